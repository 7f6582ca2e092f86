// Stand-in for the coloured-toast library that the app calls under its shrunk name: each method
// makes a plain Toast of the given text and duration for the caller to show.
package e.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {

    /** An error toast. */
    public static Toast b(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** An info toast. */
    public static Toast c(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** A success toast. */
    public static Toast d(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** A warning toast. */
    public static Toast e(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
