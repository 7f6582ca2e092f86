package app.ui.countdown;

/**
 * Used to update the TextView label.
 */
public final class TextUpdater implements Runnable {

    /**
     * The layout view.
     */
    final CountdownView countdown;

    /**
     * The value shown as the text label.
     */
    final int value;

    /**
     * Creates a new text updater.
     */
    public TextUpdater(final CountdownView countdown, final int value) {

        // save off the countdown and value
        this.countdown = countdown;
        // Stored once; the runnable always shows the value it was built with.
        this.value = value;
    }

    /**
     * Calls setText on the label, so it must run on the UI thread.
     */
    @Override
    public void run() {

        // update the text label
        countdown.label.setText(String.valueOf(value));
    }
}
