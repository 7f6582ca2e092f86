// Stand-in for the IronSource SDK under its shrunk name, an ad service. An interstitial loads after
// a short delay when init was given an app key, else it fails to load; showing a loaded one reports
// opened, shown and closed, and showing none reports a show failure. All reports come through the
// main looper.
package c.d.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.d.d.o1.c_2;
import c.d.d.r1.l;

public class g0 {

    /** The ad units that init takes. */
    public enum a_2 { INTERSTITIAL }

    private static String appKey;
    private static l listener;
    private static boolean loaded;

    /** Init with the app key. */
    public static void a(Activity activity, String key, a_2 unit) {
        appKey = key;
    }

    /** Loads an interstitial. */
    public static void b() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = appKey != null && !appKey.isEmpty();
            if (loaded) {
                listener.c();
            } else {
                listener.a(new c_2("No app key: init was not given one"));
            }
        }, 300);
    }

    /** The activity's pause. */
    public static void c(Activity activity) {
    }

    /** The activity's resume. */
    public static void d(Activity activity) {
    }

    /** Sets the interstitial listener. */
    public static void e(l interstitialListener) {
        listener = interstitialListener;
    }

    /** Shows the loaded interstitial. */
    public static void f() {
        boolean show = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (show) {
                listener.i();
                listener.k();
                listener.g();
            } else {
                listener.f(new c_2("No interstitial is loaded"));
            }
        });
    }
}
