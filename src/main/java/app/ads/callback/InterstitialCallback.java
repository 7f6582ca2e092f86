/*
 * The interstitial loaders map each SDK's load, close and error events onto these three methods.
 */
package app.ads.callback;

public interface InterstitialCallback {

    void onError(String cause);

    void onClosed();

    void onAdLoaded();
}
