// Stand-in for AdMob's interstitial, an ad service. A load reports after a short delay, through the
// main looper, to the listener set by then: loaded when an ad unit id is set, else a load error;
// show() of a loaded ad reports opened and then closed, and spends the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** AdMob's error code for a request that can't be filled. */
    static final int ERROR_CODE_NO_FILL = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset ad unit id gives a no-fill failure here, whereas real AdMob throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        main.postDelayed(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }, 300);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                listener.onAdOpened();
                listener.onAdClosed();
            });
        }
    }
}
