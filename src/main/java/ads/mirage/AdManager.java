/*
 * Chooses one of three interstitial ad networks (AdMob, IronSource or Facebook Audience Network),
 * loads an ad through the matching loader and later shows it. The caller sets up an instance
 * through chained setters (activity, config list, listeners), then calls initSdks and loadAd, and
 * calls showLoadedAd once the event listener hears of a load. loadAd decides from the first
 * AdConfig. Its serving type selects the config's own active network, the constant
 * ONE_LAUNCH_NETWORK, or a network stored under "ad_network" in SharedPreferences that moves on as
 * ads load or close, and an "ad_views" count above the config's limit steers away from AdMob.
 * Loader callbacks record the network that loaded in static state, which showLoadedAd reads, and
 * pass their events to AdCallbackDispatcher. The config list, loaded flag and active network are
 * static, so all instances share them.
 */
package ads.mirage;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import app.ads.callback.AdCallbackDispatcher;
import app.ads.callback.AdCallbackHolder;
import app.ads.callback.ClosedCallback;
import app.ads.callback.ConfigListener;
import app.ads.callback.InterstitialCallback;
import app.ads.config.AdConfig;
import ads.mirage.dismiss.AdCallback;
import app.ads.interstitial.AdmobInterstitialLoader;
import app.ads.interstitial.FacebookInterstitialLoader;
import app.ads.interstitial.IronSourceInterstitialLoader;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import static ads.mirage.AdConstants.ADMOB;
import static ads.mirage.AdConstants.FACEBOOK;
import static ads.mirage.AdConstants.IRONSOURCE;
import static ads.mirage.AdConstants.ONE_LAUNCH_NETWORK;
import static ads.mirage.AdConstants.SERVING_TYPE_DEFAULT;

public class AdManager {

    /**
     * This class reads only element 0 itself, though loadConfigs hands the whole list to its
     * listener; setConfigs on any instance replaces it for all, and loadAd and initSdks throw
     * IndexOutOfBoundsException while it is empty.
     */
    private static ArrayList<AdConfig> adConfigs = new ArrayList<>();
    /**
     * This holds the network whose last load succeeded. It stays null until the first onAdLoaded,
     * and showLoadedAd uses it to pick a loader.
     */
    private static String activeNetwork = null;
    /**
     * Static flag behind isAdLoaded. Loader callbacks set it true on load and, on most paths,
     * false on close; the banned-user fallbacks of the default serving type clear it on error
     * instead.
     */
    private static boolean adLoaded = false;
    /**
     * Per instance, unlike the other state, and read at the moment loadAd or initSdks runs, so a
     * later setActivity affects only later calls.
     */
    public Activity activity;

    /**
     * Used as the fallback when loadAd starts no loader, so the next non-rotating loadAd reads an
     * enabled network; for example, stored FACEBOOK with IronSource off, Facebook off and AdMob on
     * becomes ADMOB.
     */
    public static void recordNetwork(AdConfig adConfig, AdCallback callback) {
        // Only the first enabled flag is stored, in the order IronSource, AdMob, Facebook. If none
        // is enabled, nothing is stored. The callback fires once in every case.
        if (adConfig.isIronsource()) {
            SPUtils.getInstance().put("ad_network", IRONSOURCE);
        } else {
            if (adConfig.isAdmob()) {
                SPUtils.getInstance().put("ad_network", ADMOB);
            } else {
                if (adConfig.isFacebook()) {
                    SPUtils.getInstance().put("ad_network", FACEBOOK);
                }
                callback.onDismissed();
                return;
            }
        }
        callback.onDismissed();
    }

    /**
     * Returns the value it stores. Every onAdLoaded here calls it before notifyLoaded, so a
     * listener that reacts to the load by calling showLoadedAd already finds the new network.
     */
    static String setActiveNetwork(String value) {
        activeNetwork = value;
        return activeNetwork;
    }

    /**
     * Reports device connectivity only, through NetworkUtils; it says nothing about whether an ad
     * is loaded, which isAdLoaded tracks.
     */
    public static boolean isReady() {
        return NetworkUtils.isConnected();
    }

    /**
     * The IronSource SDK takes pause and resume from the host activity; the AdMob and Facebook
     * SDKs get no such calls here.
     */
    public static void pauseAds(Activity activity) {
        IronSource.onPause(activity);
    }

    public static void resumeAds(Activity activity) {
        IronSource.onResume(activity);
    }

    /**
     * Load the ad from the network chosen by the config
     */
    public void loadAd() {
        // Every config access reads adConfigs.get(0) afresh, so an empty list throws here before
        // any branch; the ad_network and ad_views logs use the same defaults as the checks below.
        Log.d("MirageBuilder", "ServingType is :: " + adConfigs.get(0).getServingType());
        Log.d("MirageBuilder", "Is one rotating :: " + adConfigs.get(0).isOneLaunchRotating());
        Log.d("MirageBuilder", "getConditionsUserBanClick :: " + adConfigs.get(0).getConditionsUserBanClick());
        Log.d("MirageBuilder", "Active Network is :: " + adConfigs.get(0).getActiveNetwork());
        Log.d("MirageBuilder", "Facebook enabled:: " + adConfigs.get(0).isFacebook());
        Log.d("MirageBuilder", "IronSrc enabled :: " + adConfigs.get(0).isIronsource());
        Log.d("MirageBuilder", "Admob enabled" + adConfigs.get(0).isAdmob());
        Log.d("MirageBuilder", "Active Network is from SP:: " + SPUtils.getInstance().getString("ad_network", ADMOB));
        Log.d("MirageBuilder", "ad_views : " + SPUtils.getInstance().getInt("ad_views", 0));

        // The default serving type follows the config's own active network. Any other type uses
        // either ONE_LAUNCH_NETWORK or the stored ad_network, depending on isOneLaunchRotating.
        // getServingType() must be non-null, and so must getActiveNetwork() whenever its network
        // flag is on.
        if (adConfigs.get(0).getServingType().equals(SERVING_TYPE_DEFAULT)) {
            // The three network checks in this branch are separate ifs with no return between
            // them, each comparing getActiveNetwork() to a different constant; if the active
            // network's own flag is off, its block is skipped.
            if (adConfigs.get(0).isIronsource() && adConfigs.get(0).getActiveNetwork().equals(IRONSOURCE)) {
                IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                    @Override
                    public void onClosed() {
                        adLoaded = false;
                        AdCallbackDispatcher.notifyClosed();
                    }

                    @Override
                    public void onError(String e) {
                        AdCallbackDispatcher.notifyError(e);
                    }

                    @Override
                    public void onAdLoaded() {
                        setActiveNetwork(IRONSOURCE);
                        // notifyLoaded runs before adLoaded becomes true on this path, so a
                        // listener calling isAdLoaded() inside it still sees the earlier value;
                        // several other paths set the flag first.
                        AdCallbackDispatcher.notifyLoaded();
                        adLoaded = true;
                    }
                });
            }

            // Only the AdMob block applies the ad_views ban; the IronSource and Facebook blocks in
            // this branch load without it.
            if (adConfigs.get(0).isAdmob() && adConfigs.get(0).getActiveNetwork().equals(ADMOB)) {
                /***
                 * IS YOUR AD-VIEW BANNED???
                 */
                if (adConfigs.get(0).getConditionsUserBanClick() < SPUtils.getInstance().getInt("ad_views", 1)) {
                    Log.d("MirageBuilder", "Ad showing ban is active");
                    // A banned user gets Facebook if it is enabled, else IronSource; with neither
                    // enabled, no loader starts and the listener hears nothing from this call.
                    if (adConfigs.get(0).isFacebook()) {
                        Log.i("MirageAd", "Switched To Facebook");
                        FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                            @Override
                            public void onClosed() {
                                AdCallbackDispatcher.notifyClosed();
                            }

                            @Override
                            public void onError(String e) {
                                adLoaded = false;
                                AdCallbackDispatcher.notifyError(e);


                            }

                            @Override
                            public void onAdLoaded() {
                                setActiveNetwork(FACEBOOK);
                                adLoaded = true;
                                AdCallbackDispatcher.notifyLoaded();
                            }
                        });

                    } else if (adConfigs.get(0).isIronsource()) {
                        Log.d("MirageAd", "Switched To IronSource");
                        IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                            @Override
                            public void onClosed() {
                                AdCallbackDispatcher.notifyClosed();

                            }

                            @Override
                            public void onError(String e) {
                                adLoaded = false;
                                AdCallbackDispatcher.notifyError(e);

                            }

                            @Override
                            public void onAdLoaded() {
                                setActiveNetwork(IRONSOURCE);
                                adLoaded = true;
                                AdCallbackDispatcher.notifyLoaded();

                            }
                        });
                    }
                } else {
                    // Not banned, so AdMob loads as the config names it.
                    AdmobInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                        @Override
                        public void onClosed() {
                            adLoaded = false;
                            AdCallbackDispatcher.notifyClosed();


                        }

                        @Override
                        public void onError(String e) {
                            AdCallbackDispatcher.notifyError(e);


                        }

                        @Override
                        public void onAdLoaded() {
                            setActiveNetwork(ADMOB);
                            AdCallbackDispatcher.notifyLoaded();
                            adLoaded = true;


                        }
                    });
                }
            }
            if (adConfigs.get(0).isFacebook() && adConfigs.get(0).getActiveNetwork().equals(FACEBOOK)) {
                FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                    @Override
                    public void onClosed() {
                        adLoaded = false;
                        AdCallbackDispatcher.notifyClosed();


                    }

                    @Override
                    public void onError(String e) {
                        AdCallbackDispatcher.notifyError(e);


                    }

                    @Override
                    public void onAdLoaded() {
                        setActiveNetwork(FACEBOOK);
                        AdCallbackDispatcher.notifyLoaded();
                        adLoaded = true;


                    }
                });
            }
        } else {
            // One-launch rotating takes its network from ONE_LAUNCH_NETWORK, not from preferences,
            // and each started loader returns at once. Its onClosed callbacks still write a next
            // network to ad_network, which this method uses to choose only in the non-rotating
            // branch.
            if (adConfigs.get(0).isOneLaunchRotating()) {
                if (adConfigs.get(0).isAdmob() && ONE_LAUNCH_NETWORK.equals(ADMOB)) {
                    // The inverse of the ban check above: a limit at or above the count lets AdMob
                    // load, for example limit 3 with 2 views.
                    if (adConfigs.get(0).getConditionsUserBanClick() >= SPUtils.getInstance().getInt("ad_views", 1)) {
                        AdmobInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                            @Override
                            public void onClosed() {
                                adLoaded = false;
                                AdCallbackDispatcher.notifyClosed();

                                // The callback re-reads adConfigs.get(0) when it fires, so
                                // setConfigs between load and close changes these tests. With the
                                // AdMob flag this path needs, Facebook on stores FACEBOOK and
                                // Facebook off stores IRONSOURCE.
                                if (adConfigs.get(0).isFacebook()) {
                                    SPUtils.getInstance().put("ad_network", FACEBOOK);
                                } else if (adConfigs.get(0).isAdmob()) {
                                    SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                } else if (adConfigs.get(0).isIronsource()) {
                                    SPUtils.getInstance().put("ad_network", ADMOB);
                                }

                            }

                            @Override
                            public void onError(String e) {
                                AdCallbackDispatcher.notifyError(e);

                            }

                            @Override
                            public void onAdLoaded() {
                                adLoaded = true;
                                setActiveNetwork(ADMOB);
                                AdCallbackDispatcher.notifyLoaded();


                            }
                        });
                        // Returning here keeps the Facebook and IronSource checks below from
                        // starting a second loader in the same call.
                        return;
                    } else {
                        // Banned: Facebook first, then IronSource. With neither enabled nothing
                        // returns, so control falls through to the remaining checks.
                        if (adConfigs.get(0).isFacebook()) {
                            FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                                @Override
                                public void onClosed() {
                                    adLoaded = false;
                                    AdCallbackDispatcher.notifyClosed();
                                    // Facebook is enabled on this path, so the first test holds
                                    // and IRONSOURCE is stored.
                                    if (adConfigs.get(0).isFacebook()) {
                                        SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                    } else if (adConfigs.get(0).isAdmob()) {
                                        SPUtils.getInstance().put("ad_network", ADMOB);
                                    } else if (adConfigs.get(0).isIronsource()) {
                                        SPUtils.getInstance().put("ad_network", FACEBOOK);
                                    }

                                }

                                @Override
                                public void onError(String e) {
                                    AdCallbackDispatcher.notifyError(e);


                                }

                                @Override
                                public void onAdLoaded() {
                                    adLoaded = true;
                                    setActiveNetwork(FACEBOOK);
                                    AdCallbackDispatcher.notifyLoaded();

                                }
                            });
                            return;

                        } else if (adConfigs.get(0).isIronsource()) {
                            IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                                @Override
                                public void onClosed() {
                                    adLoaded = false;
                                    AdCallbackDispatcher.notifyClosed();

                                    // This path is reached only with Facebook off and AdMob on, so
                                    // the second test holds and FACEBOOK is stored.
                                    if (adConfigs.get(0).isFacebook()) {
                                        SPUtils.getInstance().put("ad_network", ADMOB);
                                    } else if (adConfigs.get(0).isAdmob()) {
                                        SPUtils.getInstance().put("ad_network", FACEBOOK);
                                    } else if (adConfigs.get(0).isIronsource()) {
                                        SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    AdCallbackDispatcher.notifyError(e);


                                }

                                @Override
                                public void onAdLoaded() {
                                    adLoaded = true;
                                    setActiveNetwork(IRONSOURCE);
                                    AdCallbackDispatcher.notifyLoaded();

                                }
                            });
                            return;
                        }
                    }
                }
                // Reached when the AdMob block did not return: AdMob off, ONE_LAUNCH_NETWORK not
                // ADMOB, or banned with both fallbacks off.
                if (adConfigs.get(0).isFacebook() && ONE_LAUNCH_NETWORK.equals(FACEBOOK)) {
                    FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                        @Override
                        public void onClosed() {
                            adLoaded = false;

                            AdCallbackDispatcher.notifyClosed();
                            // Facebook is on here, so IRONSOURCE is stored after close.
                            if (adConfigs.get(0).isFacebook()) {
                                SPUtils.getInstance().put("ad_network", IRONSOURCE);
                            } else if (adConfigs.get(0).isAdmob()) {
                                SPUtils.getInstance().put("ad_network", ADMOB);
                            } else if (adConfigs.get(0).isIronsource()) {
                                SPUtils.getInstance().put("ad_network", FACEBOOK);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            AdCallbackDispatcher.notifyError(e);

                        }

                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                            setActiveNetwork(FACEBOOK);

                            AdCallbackDispatcher.notifyLoaded();

                        }
                    });
                    return;
                }
                if (adConfigs.get(0).isIronsource() && ONE_LAUNCH_NETWORK.equals(IRONSOURCE)) {
                    IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                        @Override
                        public void onClosed() {
                            adLoaded = false;
                            AdCallbackDispatcher.notifyClosed();

                            // Next network after close: ADMOB if Facebook is on, else FACEBOOK if
                            // AdMob is on, else IRONSOURCE.
                            if (adConfigs.get(0).isFacebook()) {
                                SPUtils.getInstance().put("ad_network", ADMOB);
                            } else if (adConfigs.get(0).isAdmob()) {
                                SPUtils.getInstance().put("ad_network", FACEBOOK);
                            } else if (adConfigs.get(0).isIronsource()) {
                                SPUtils.getInstance().put("ad_network", IRONSOURCE);
                            }

                        }

                        @Override
                        public void onError(String e) {
                            AdCallbackDispatcher.notifyError(e);

                        }

                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                            setActiveNetwork(IRONSOURCE);
                            AdCallbackDispatcher.notifyLoaded();

                        }
                    });
                    return;
                }
                // No loader started. The error goes out first, then recordNetwork resets
                // ad_network to the first enabled network and calls back synchronously, so
                // notifyDismissed follows within this call.
                AdCallbackDispatcher.notifyError("Must you rest the ads");

                recordNetwork(adConfigs.get(0), new AdCallback() {
                    @Override
                    public void onDismissed() {
                        AdCallbackDispatcher.notifyDismissed();

                    }
                });
            } else {

                // Rotation by preference. ad_network defaults to ADMOB when absent, so a first run
                // tries AdMob if it is enabled and the user is not banned.
                if (adConfigs.get(0).isAdmob() && SPUtils.getInstance().getString("ad_network", ADMOB).equals(ADMOB)) {
                    if (adConfigs.get(0).getConditionsUserBanClick() >= SPUtils.getInstance().getInt("ad_views", 1)) {
                        AdmobInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                            @Override
                            public void onClosed() {
                                adLoaded = false;
                                AdCallbackDispatcher.notifyClosed();
                            }

                            @Override
                            public void onError(String e) {
                                AdCallbackDispatcher.notifyError(e);

                            }

                            @Override
                            public void onAdLoaded() {
                                adLoaded = true;
                                setActiveNetwork(ADMOB);
                                AdCallbackDispatcher.notifyLoaded();

                                // This path writes the next network on load, not on close, and a
                                // failed load writes nothing, so the next call retries the same
                                // network. With all three enabled the cycle runs ADMOB, FACEBOOK,
                                // IRONSOURCE, then ADMOB again, through this write and those in
                                // the Facebook and IronSource blocks below.
                                if (adConfigs.get(0).isFacebook()) {
                                    SPUtils.getInstance().put("ad_network", FACEBOOK);
                                } else if (adConfigs.get(0).isAdmob()) {
                                    SPUtils.getInstance().put("ad_network", ADMOB);
                                } else if (adConfigs.get(0).isIronsource()) {
                                    SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                }

                            }
                        });
                        return;
                    } else {
                        // Banned from AdMob: Facebook if enabled, else IronSource, and these
                        // fallbacks write the next network on close. With both off, control falls
                        // through; the stored ADMOB matches neither check below, so recordNetwork
                        // runs.
                        Log.d("MirageBuilder", "Use is banned");
                        if (adConfigs.get(0).isFacebook()) {
                            FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                                @Override
                                public void onClosed() {
                                    adLoaded = false;
                                    AdCallbackDispatcher.notifyClosed();

                                    // Facebook is on here, so IRONSOURCE is stored.
                                    if (adConfigs.get(0).isFacebook()) {
                                        SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                    } else if (adConfigs.get(0).isAdmob()) {
                                        SPUtils.getInstance().put("ad_network", ADMOB);
                                    } else if (adConfigs.get(0).isIronsource()) {
                                        SPUtils.getInstance().put("ad_network", FACEBOOK);
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    AdCallbackDispatcher.notifyError(e);

                                }

                                @Override
                                public void onAdLoaded() {
                                    adLoaded = true;
                                    setActiveNetwork(FACEBOOK);
                                    AdCallbackDispatcher.notifyLoaded();

                                }
                            });
                            return;

                        } else if (adConfigs.get(0).isIronsource()) {
                            IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                                @Override
                                public void onClosed() {
                                    adLoaded = false;
                                    AdCallbackDispatcher.notifyClosed();

                                    // Reached with Facebook off and AdMob on, so FACEBOOK is
                                    // stored. On the next call no block matches, and recordNetwork
                                    // resets ad_network to IRONSOURCE, which is on because this
                                    // path required it.
                                    if (adConfigs.get(0).isFacebook()) {
                                        SPUtils.getInstance().put("ad_network", ADMOB);
                                    } else if (adConfigs.get(0).isAdmob()) {
                                        SPUtils.getInstance().put("ad_network", FACEBOOK);
                                    } else if (adConfigs.get(0).isIronsource()) {
                                        SPUtils.getInstance().put("ad_network", IRONSOURCE);
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    AdCallbackDispatcher.notifyError(e);

                                }

                                @Override
                                public void onAdLoaded() {
                                    adLoaded = true;
                                    setActiveNetwork(IRONSOURCE);
                                    AdCallbackDispatcher.notifyLoaded();

                                }
                            });
                            return;
                        }
                    }
                }
                // Matches only when the stored value is FACEBOOK; because of the ADMOB default, an
                // absent key never selects this block.
                if (adConfigs.get(0).isFacebook() && SPUtils.getInstance().getString("ad_network", ADMOB).equals(FACEBOOK)) {
                    FacebookInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                        @Override
                        public void onClosed() {
                            adLoaded = false;
                            AdCallbackDispatcher.notifyClosed();

                        }

                        @Override
                        public void onError(String e) {
                            AdCallbackDispatcher.notifyError(e);

                        }

                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                            setActiveNetwork(FACEBOOK);
                            AdCallbackDispatcher.notifyLoaded();
                            // Next network after a Facebook load: IRONSOURCE if enabled, else
                            // ADMOB, else FACEBOOK again.
                            if (adConfigs.get(0).isIronsource()) {
                                SPUtils.getInstance().put("ad_network", IRONSOURCE);
                            } else if (adConfigs.get(0).isAdmob()) {
                                SPUtils.getInstance().put("ad_network", ADMOB);
                            } else if (adConfigs.get(0).isFacebook()) {
                                SPUtils.getInstance().put("ad_network", FACEBOOK);
                            }


                        }
                    });
                    return;
                }
                if (adConfigs.get(0).isIronsource() && SPUtils.getInstance().getString("ad_network", ADMOB).equals(IRONSOURCE)) {
                    IronSourceInterstitialLoader.load(activity, adConfigs.get(0), new InterstitialCallback() {
                        @Override
                        public void onClosed() {
                            adLoaded = false;
                            AdCallbackDispatcher.notifyClosed();

                        }

                        @Override
                        public void onError(String e) {
                            AdCallbackDispatcher.notifyError(e);

                        }

                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                            setActiveNetwork(IRONSOURCE);
                            AdCallbackDispatcher.notifyLoaded();
                            // Next network after an IronSource load: ADMOB if enabled, else
                            // FACEBOOK, else IRONSOURCE again.
                            if (adConfigs.get(0).isAdmob()) {
                                SPUtils.getInstance().put("ad_network", ADMOB);
                            } else if (adConfigs.get(0).isFacebook()) {
                                SPUtils.getInstance().put("ad_network", FACEBOOK);
                            } else if (adConfigs.get(0).isIronsource()) {
                                SPUtils.getInstance().put("ad_network", IRONSOURCE);
                            }


                        }
                    });
                    return;
                }
                // Reached when the stored network is disabled or matches none of the three, or
                // after the AdMob ban with no fallback enabled. Unlike the rotating branch, no
                // error is dispatched, only notifyDismissed, after recordNetwork has stored the
                // first enabled network for the next call.
                recordNetwork(adConfigs.get(0), new AdCallback() {
                    @Override
                    public void onDismissed() {
                        AdCallbackDispatcher.notifyDismissed();

                    }
                });

            }

        }
    }



    /**
     * Returns the same instance, so it can continue or end a setter chain.
     */
    public AdManager getBuilder() {
        return this;
    }

    /**
     * Shows through the loader of the network whose load last succeeded; before any load it does
     * nothing. This class does not clear activeNetwork on close or error, so it keeps naming the
     * last network that loaded.
     */
    public void showLoadedAd() {
        if (activeNetwork != null) {
            if (activeNetwork.equals(ADMOB)) {
                AdmobInterstitialLoader.show();
            }
            if (activeNetwork.equals(IRONSOURCE)) {
                IronSourceInterstitialLoader.show();
            }
            if (activeNetwork.equals(FACEBOOK)) {
                FacebookInterstitialLoader.show();
            }
        }


    }

    /**
     * Reports the stored list rather than fetching it: an empty list goes to onConfigError, any
     * other to onConfigLoaded as the same list object; a null list throws on isEmpty.
     */
    public void loadConfigs(ConfigListener listener) {
        if (adConfigs.isEmpty()) listener.onConfigError();
        else listener.onConfigLoaded(adConfigs);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * Needs the activity and a non-empty config list, since it reads the IronSource app id from
     * element 0 and registers only the interstitial unit. After the three SDK inits it calls
     * notifyClosed on AdCallbackHolder, the holder that setProviderListener fills.
     */
    public void initSdks() {
        IronSource.init(activity, adConfigs.get(0).getIronsrcappID(), IronSource.AD_UNIT.INTERSTITIAL);
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
        AudienceNetworkAds.initialize(activity);
        AdCallbackHolder.notifyClosed();
    }

    /**
     * Must be set before loadAd or initSdks, which pass this activity to the loaders and SDKs.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Stores into a static field of AdCallbackHolder, so the last call from any instance wins.
     */
    public AdManager setProviderListener(ClosedCallback callback) {
        AdCallbackHolder.closedCallback = callback;
        return this;
    }


    /**
     * The fully qualified type is needed because the simple name AdCallback is imported from
     * ads.mirage.dismiss for recordNetwork. The listener is stored statically in
     * AdCallbackDispatcher, which every loader callback here reports through.
     */
    public AdManager setEventListener(app.ads.callback.AdCallback callback) {

        AdCallbackDispatcher.callback = callback;
        return this;
    }

    /**
     * Stores the given list itself, without copying, in the static field, so later changes by the
     * caller reach loadAd and any callbacks still pending.
     */
    public AdManager setConfigs(ArrayList<AdConfig> configs) {
        adConfigs = configs;
        return this;
    }
}
