/*
 * Callback for an ad's outcome: loaded, closed, or failed with a text cause.
 */
package app.ads.callback;

public interface AdCallback {

    void onError(String cause);

    void onClosed();

    void onAdLoaded();
}
