/*
 * Receives only a close event, with no load or error notice.
 */
package app.ads.callback;

public interface ClosedCallback {

    void onClosed();
}
