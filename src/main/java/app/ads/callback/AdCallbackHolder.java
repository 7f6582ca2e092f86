/*
 * Keeps one static ClosedCallback, which must be set before notifyClosed forwards a close to it.
 */
package app.ads.callback;

public class AdCallbackHolder {

    public static ClosedCallback closedCallback;

    public static void notifyClosed() {
        closedCallback.onClosed();
    }
}
