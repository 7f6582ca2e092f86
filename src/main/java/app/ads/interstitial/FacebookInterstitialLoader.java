/*
 * Loads one Audience Network interstitial for the config's FbInterstitial placement and maps its
 * dismiss, error and load events onto an InterstitialCallback; display, click and impression
 * events are dropped. Each load replaces the static ad that show uses.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.callback.InterstitialCallback;
import app.ads.config.AdConfig;

public class FacebookInterstitialLoader {

    private static InterstitialAd fbAd;

    public static void load(final Activity activity,  AdConfig config, final InterstitialCallback callback) {
        fbAd = new InterstitialAd(activity, config.getFbInterstitial());
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.onClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Passes the SDK's message text, unlike the AdMob loader, which passes a numeric
                // code.
                callback.onError(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                callback.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener travels in the load config, so this load's events reach this call's
        // callback.
        fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public static void show() {
        // If the ad is missing, not yet loaded or invalidated, show returns silently and no
        // callback fires.
        if (fbAd != null && fbAd.isAdLoaded()) {
            if (fbAd.isAdInvalidated()) {
                return;
            }
            fbAd.show();
        }


    }
}
