/*
 * Relays ad outcomes to one static AdCallback that must be set before any notify call; both
 * notifyClosed and notifyDismissed end in onClosed.
 */
package app.ads.callback;

public class AdCallbackDispatcher {

    public static AdCallback callback;

    public static void notifyError(String cause) {
        callback.onError(cause);
    }

    public static void notifyClosed() {
        callback.onClosed();
    }

    public static void notifyDismissed() {
        callback.onClosed();
    }

    public static void notifyLoaded() {
        callback.onAdLoaded();
    }

}
