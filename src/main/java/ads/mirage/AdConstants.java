package ads.mirage;

/**
 * Names shared by the configs and AdManager: the networks that a config gives in ActiveNetwork and
 * that "ad_network" stores, and the serving modes.
 */
public class AdConstants {

    /**
     * Configs and the stored "ad_network" value carry these exact strings, so changing one stops
     * them matching.
     */
    public static final String ADMOB = "admob";
    public static final String FACEBOOK = "facebook";
    public static final String IRONSOURCE = "ironsource";

    /**
     * The ServingType of the default mode, where ActiveNetwork picks the network.
     */
    public static final String SERVING_TYPE_DEFAULT = "default";

    /**
     * The network that the rotating mode starts with.
     */
    public static final String ONE_LAUNCH_NETWORK = ADMOB;
}
