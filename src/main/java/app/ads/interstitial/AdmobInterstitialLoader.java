/*
 * Loads one AdMob interstitial into a static slot and forwards its load, failure and close events
 * to the given InterstitialCallback, while show displays the ad from the latest load. Each load
 * replaces the previous ad and its listener. Closing also bumps a persisted ad_views counter.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.callback.InterstitialCallback;
import app.ads.config.AdConfig;

public class AdmobInterstitialLoader {

    /**
     * Shared by load and show; null until load first runs, so show needs a prior load.
     */
    private static InterstitialAd admobAd;

    public static void load(final Activity activity,  AdConfig config, final InterstitialCallback callback) {
        admobAd = new InterstitialAd(activity);
        admobAd.setAdUnitId(config.getAdmobInterstitial());
        admobAd.loadAd(new AdRequest.Builder().build());
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // The callback runs before the counter update; with no stored value the first
                // close saves 1.
                callback.onClosed();
                // count viewed ads in shared preferences
                SPUtils.getInstance().put("ad_views", SPUtils.getInstance().getInt("ad_views", 0) + 1);

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric error code is passed as text, so code 3 arrives as "3".
                callback.onError(String.valueOf(errorCode));
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public static void show() {
        admobAd.show();
    }
}
