/*
 * Process-wide startup: creates the Firebase Analytics instance, starts OneSignal with verbose log
 * output and no visual alerts, and picks the ad network.
 */
package com.fenlenia.trackerforwhatsapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import ads.mirage.core.AdSettings;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // The saved ad_network preference, or AdSettings.defaultAdNetwork when none is saved, is
        // written to the static AdSettings.adNetwork, and the same value is logged.
        Log.i("MyApplication", AdSettings.adNetwork = SPUtils.getInstance().getString("ad_network", AdSettings.defaultAdNetwork));

    }
}
