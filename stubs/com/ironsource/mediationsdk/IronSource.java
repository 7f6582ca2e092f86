// Stand-in for the IronSource SDK, an ad service. An interstitial loads after a short delay when
// init was given an app key, else it fails to load; showing a loaded one reports opened, shown and
// closed, and showing none reports a show failure. All reports come through the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    /** The ad units that init takes. */
    public enum AD_UNIT { INTERSTITIAL }

    private static String appKey;
    private static InterstitialListener listener;
    private static boolean loaded;

    public static void init(Activity activity, String key, AD_UNIT unit) {
        appKey = key;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = appKey != null && !appKey.isEmpty();
            if (loaded) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new IronSourceError("No app key: init was not given one"));
            }
        }, 300);
    }

    /**
     * Empty here, whereas the real SDK uses these calls to follow the activity's lifecycle.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void showInterstitial() {
        boolean show = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (show) {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                listener.onInterstitialAdClosed();
            } else {
                listener.onInterstitialAdShowFailed(new IronSourceError("No interstitial is loaded"));
            }
        });
    }
}
