// Stand-in for AdMob's SDK init, an ad service: it keeps the context and app id it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static Context context;
    static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.context = context;
        MobileAds.appId = appId;
    }
}
