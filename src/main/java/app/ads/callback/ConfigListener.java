/*
 * Receives either the loaded list of AdConfig entries or a bare error notice with no detail.
 */
package app.ads.callback;

import java.util.ArrayList;

import app.ads.config.AdConfig;

public interface ConfigListener {

    void onConfigLoaded(ArrayList<AdConfig> config);

    void onConfigError();
}
