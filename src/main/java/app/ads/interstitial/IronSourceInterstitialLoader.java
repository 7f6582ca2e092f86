package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import c.d.d.g0;
import c.d.d.o1.c_2;
import c.d.d.r1.l;

import app.ads.callback.InterstitialCallback;
import app.ads.config.AdConfig;

/**
 * Unlike the other loaders, this one keeps no ad object. Activity and config are not used here.
 */
public class IronSourceInterstitialLoader {

    public static void load(final Activity activity, AdConfig config, final InterstitialCallback callback) {
        g0.b();
        // Registers a new listener on every load, so the callback handed to the most recent load
        // receives the events.
        g0.e(new l() {
            @Override
            public void c() {
                callback.onAdLoaded();
                Log.i("AdMediator","IronSource Loaded");
            }

            @Override
            public void i() {
                Log.i("AdMediator","Opened");
            }

            @Override
            public void g() {
                callback.onClosed();
                Log.i("AdMediator","Closed");
            }

            @Override
            public void k() {
                Log.i("AdMediator","Succeeded");
            }

            // Both failure hooks forward the same error text, so a caller may receive onError from
            // either one.
            @Override
            public void f(c_2 error) {
                callback.onError(error.b());
            }

            @Override
            public void a(c_2 error) {
                callback.onError(error.b());
                Log.i("AdMediator","Failed");
            }

            @Override
            public void h() {
                Log.i("AdMediator","Clicked");
            }
        });
    }

    /**
     * Show goes straight through without checking whether an ad is ready, unlike the Facebook
     * loader.
     */
    public static void show() {
        g0.f();
    }
}
