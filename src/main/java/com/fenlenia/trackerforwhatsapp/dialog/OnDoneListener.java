package com.fenlenia.trackerforwhatsapp.dialog;

/**
 * Called when the user is done with a dialog.
 */
public interface OnDoneListener {

    /**
     * Runs from a dialog button, and so on the main thread.
     */
    void onDone();
}
