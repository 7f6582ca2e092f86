// Stand-in for Audience Network's interstitial, an ad service. A load reports after a short delay,
// through the main looper: loaded when a placement id is given, else an error with a message;
// show() of a loaded ad reports displayed and then dismissed, and spends the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        main.postDelayed(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No placement id"));
            }
        }, 300);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false in this stub, whereas a real ad reports true once it has expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            });
        }
    }

    /** The load's settings, built in place. */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
