// Stand-in for Audience Network's SDK init, an ad service: it keeps the context it is given.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context;
    }
}
