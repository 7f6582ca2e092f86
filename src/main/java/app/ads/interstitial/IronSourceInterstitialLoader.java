/*
 * Asks the IronSource SDK to load an interstitial and forwards ready, closed and both failure
 * events to an InterstitialCallback, logging events under the AdMediator tag. The SDK holds the
 * ad, so this class keeps no state and show only asks the SDK to display it.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.ads.callback.InterstitialCallback;
import app.ads.config.AdConfig;

public class IronSourceInterstitialLoader {

    public static void load(final Activity activity, AdConfig config, final InterstitialCallback callback) {
        IronSource.loadInterstitial();
        // The listener is set on the SDK as a whole, not on one ad, so the callback from the
        // latest load receives the events.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                callback.onAdLoaded();
                Log.i("AdMediator","IronSource Loaded");
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.i("AdMediator","Opened");
            }

            @Override
            public void onInterstitialAdClosed() {
                callback.onClosed();
                Log.i("AdMediator","Closed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.i("AdMediator","Succeeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // Show and load failures both reach onError, so only the message tells them apart.
                callback.onError(error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                callback.onError(error.getErrorMessage());
                Log.i("AdMediator","Failed");
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.i("AdMediator","Clicked");
            }
        });
    }

    public static void show() {
        // The outcome comes back through the listener: success is only logged, while failure and
        // close reach the callback.
        IronSource.showInterstitial();
    }
}
