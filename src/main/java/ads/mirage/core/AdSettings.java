package ads.mirage.core;

import ads.mirage.AdConstants;

/**
 * The ad network in use for this run of the app.
 */
public class AdSettings {

    /**
     * Used when no network is stored under "ad_network".
     */
    public static final String defaultAdNetwork = AdConstants.ADMOB;

    /**
     * Static, so it holds for the life of the process and starts at the default on each new run.
     */
    public static String adNetwork = defaultAdNetwork;
}
