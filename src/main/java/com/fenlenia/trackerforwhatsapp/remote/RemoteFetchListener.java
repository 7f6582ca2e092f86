package com.fenlenia.trackerforwhatsapp.remote;

import java.util.ArrayList;

import app.ads.config.AdConfig;

/**
 * Receives the configs read from the remote config server, or a signal that there are none.
 */
public interface RemoteFetchListener {

    /**
     * Called on the main thread with a list that is never empty.
     */
    void onDataFetched(ArrayList<AdConfig> configs);

    void onFetchError();
}
