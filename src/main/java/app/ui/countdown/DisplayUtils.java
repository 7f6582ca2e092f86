package app.ui.countdown;

import android.content.res.Resources;

/**
 * Converts sizes for the device's display.
 */
final class DisplayUtils {

    /**
     * Returns the pixels for dp on the device's display.
     */
    static int dpToPx(final int dp) {
        // Rounds to the nearest pixel: 2 dp at density 2.0 gives 4, and 1 dp at density 1.5 gives
        // 2.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private DisplayUtils() {
    }
}
