/*
 * Holds one served set of ad settings as a mutable bean: network on/off flags, banner and
 * interstitial unit ids for several networks, and generic custom slots. The interstitial loaders
 * read their unit id from it when load runs, so calling a setter after that load has no effect on
 * the ad already requested. Accessors neither validate nor convert, so null or empty ids pass to
 * the ad SDKs unchanged.
 */
package app.ads.config;

/**
 * With no declared constructor, a new instance starts with false flags, zero ints and null strings
 * until setters or direct field writes fill it.
 */
public class AdConfig {

    /**
     * Spelt as the key in the served configs, which name the fields.
     */
    boolean OneLaunchRetating;
    /**
     * Fields are package-private, so other code in app.ads.config can set them without going
     * through the setters below.
     */
    int ConditionsUserBanClick;
    int showingTimes;
    /**
     * These flags share one declaration; each has an is getter and a set setter, and app_stats and
     * show_remove_ads keep their underscores in the accessor names.
     */
    boolean mod, facebook, ironsource, app_stats, admob;
    boolean show_remove_ads, forceupdate, CustomBoolean_1, CustomBoolean_2;
    /**
     * Zero is both the default and a legal value, so a caller cannot tell an unset slot from a
     * served 0.
     */
    int CustomInt_1, CustomInt_2;
    String CustomString_1, CustomString_2;
    String privacyUrl;
    String moreapps;
    /**
     * Stored like any other string; the IronSource interstitial loader reads no field of this
     * class.
     */
    String ironsrcappID;
    String pub_id;
    boolean AdsStat;
    String newPackage;
    String AdmobBanner;
    String AdmobInterstitial;
    String UnityBanner;
    String UnityInterstitial;
    /**
     * The only id kept as an int, so a Unity game id that is not a whole number cannot be held
     * here.
     */
    int Unity_game_ID;
    String FbBanner;
    String FbInterstitial;
    String IronSrcBanner;
    String IronSrcInterstitial;
    /**
     * Free text with no check against the network flags or ids, so any value, null included, is
     * kept.
     */
    String ActiveNetwork;
    String ServingType;

    public String getActiveNetwork() {
        return ActiveNetwork;
    }

    public void setActiveNetwork(String network) {
        this.ActiveNetwork = network;
    }

    public String getUnityBanner() {
        return UnityBanner;
    }

    public String getUnityInterstitial() {
        return UnityInterstitial;
    }

    public int getUnity_game_ID() {
        return Unity_game_ID;
    }

    public String getFbBanner() {
        return FbBanner;
    }

    /**
     * FacebookInterstitialLoader passes this as the placement id when it builds each ad.
     */
    public String getFbInterstitial() {
        return FbInterstitial;
    }

    public String getIronSrcBanner() {
        return IronSrcBanner;
    }

    public String getIronSrcInterstitial() {
        return IronSrcInterstitial;
    }

    public String getAdmobBanner() {
        return AdmobBanner;
    }

    /**
     * AdmobInterstitialLoader sets this as the ad unit id on every load; a null here reaches the
     * SDK as is.
     */
    public String getAdmobInterstitial() {
        return AdmobInterstitial;
    }

    public boolean isAdsStat() {
        return AdsStat;
    }

    public String getNewPackage() {
        return newPackage;
    }

    public void setMod(boolean mod) {
        this.mod = mod;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public void setApp_stats(boolean app_stats) {
        this.app_stats = app_stats;
    }

    public void setShow_remove_ads(boolean show_remove_ads) {
        this.show_remove_ads = show_remove_ads;
    }


    public void setCustomInt_1(int customInt_1) {
        CustomInt_1 = customInt_1;
    }

    public void setCustomInt_2(int customInt_2) {
        CustomInt_2 = customInt_2;
    }

    public void setCustomString_1(String customString_1) {
        CustomString_1 = customString_1;
    }

    public void setCustomString_2(String customString_2) {
        CustomString_2 = customString_2;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setMoreapps(String moreapps) {
        this.moreapps = moreapps;
    }


    public void setPub_id(String pub_id) {
        this.pub_id = pub_id;
    }
    public void setAdmobBanner(String admobBanner) {
        AdmobBanner = admobBanner;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        AdmobInterstitial = admobInterstitial;
    }

    public void setUnityBanner(String unityBanner) {
        UnityBanner = unityBanner;
    }

    public void setUnityInterstitial(String unityInterstitial) {
        UnityInterstitial = unityInterstitial;
    }

    /**
     * Stored as given; since 0 is also the default, a zero id and one never set look the same.
     */
    public void setUnity_game_ID(int unity_game_ID) {
        Unity_game_ID = unity_game_ID;
    }

    public void setFbBanner(String fbBanner) {
        FbBanner = fbBanner;
    }

    public void setFbInterstitial(String fbInterstitial) {
        FbInterstitial = fbInterstitial;
    }

    public void setIronSrcBanner(String ironSrcBanner) {
        IronSrcBanner = ironSrcBanner;
    }

    public void setIronSrcInterstitial(String ironSrcInterstitial) {

        IronSrcInterstitial = ironSrcInterstitial;
    }


    public void setAdsStat(boolean adsStat) {
        AdsStat = adsStat;
    }

    public void setNewPackage(String newPackage) {
        this.newPackage = newPackage;
    }

    public boolean isMod() {
        return mod;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isShow_remove_ads() {
        return show_remove_ads;
    }

    public boolean isForceupdate() {
        return forceupdate;
    }


    public int getCustomInt_1() {
        return CustomInt_1;
    }

    public int getCustomInt_2() {
        return CustomInt_2;
    }

    public String getCustomString_1() {
        return CustomString_1;
    }

    public String getCustomString_2() {
        return CustomString_2;
    }

    public boolean isCustomBoolean_1() {
        return CustomBoolean_1;
    }

    public boolean isCustomBoolean_2() {
        return CustomBoolean_2;
    }

    /**
     * Reads the field OneLaunchRetating; only the accessors use the Rotating spelling.
     */
    public boolean isOneLaunchRotating() {
        return OneLaunchRetating;
    }

    public int getConditionsUserBanClick() {
        return ConditionsUserBanClick;
    }

    public void setConditionsUserBanClick(int conditionsUserBanClick) {
        ConditionsUserBanClick = conditionsUserBanClick;
    }

    public void setCustomBoolean_1(boolean customBoolean_1) {
        CustomBoolean_1 = customBoolean_1;
    }

    public void setCustomBoolean_2(boolean customBoolean_2) {
        CustomBoolean_2 = customBoolean_2;
    }

    public void setOneLaunchRotating(boolean oneLaunchRotating) {
        OneLaunchRetating = oneLaunchRotating;
    }
    public void setForceupdate(boolean forceupdate) {
        this.forceupdate = forceupdate;
    }


    /**
     * Within this class only setShowingTimes changes the value, so it stays 0 until that call.
     */
    public int getShowingTimes() {
        return showingTimes;
    }

    /**
     * Takes any int, negative included, with no range check.
     */
    public void setShowingTimes(int showingTimes) {
        this.showingTimes = showingTimes;
    }




    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getMoreapps() {
        return moreapps;
    }



    public String getIronsrcappID() {
        return ironsrcappID;
    }

    public void setIronsrcappID(String ironsrcappID) {
        this.ironsrcappID = ironsrcappID;
    }

    public void setIronsource(boolean ironsource) {
        this.ironsource = ironsource;
    }

    public boolean isIronsource() {
        return ironsource;
    }

    public boolean isApp_stats() {
        return app_stats;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public boolean isAdmob() {
        return admob;
    }

    public String getServingType() {
        return ServingType;
    }

    public void setServingType(String servingType) {
        this.ServingType = servingType;
    }

    public String getPub_id() {
        return pub_id;
    }


}
