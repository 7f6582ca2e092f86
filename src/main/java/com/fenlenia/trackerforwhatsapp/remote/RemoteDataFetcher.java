package com.fenlenia.trackerforwhatsapp.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.ads.config.AdConfig;

/**
 * Reads the ad configs, a JSON array of AdConfig objects, from the remote config server.
 */
public class RemoteDataFetcher {

    /**
     * The config server's address.
     */
    public static String configUrl = "http://localhost:8080/configs";

    /**
     * The configs of the last successful fetch.
     */
    public static ArrayList<AdConfig> fetchedConfigs = new ArrayList<>();

    /**
     * Fetches off the main thread and answers the listener on the main thread; a failure, or an
     * answer with no config in it, is onFetchError.
     */
    public static void fetchRemoteData(RemoteFetchListener listener) {
        // Bound to the main looper whatever thread calls this, so the listener always runs on the
        // main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<AdConfig> configs = null;
            // Any exception, from a bad URL, the connection or bad JSON, is logged and leaves
            // configs null.
            try (Reader reader = new InputStreamReader(new URL(configUrl).openStream(), StandardCharsets.UTF_8)) {
                configs = new Gson().fromJson(reader, new TypeToken<ArrayList<AdConfig>>() {}.getType());
            } catch (Exception e) {
                Log.w("RemoteDataFetcher", "Fetching the configs failed", e);
            }
            // A final copy, because configs is reassigned and the posted lambda needs an
            // effectively final value.
            ArrayList<AdConfig> fetched = configs;
            mainThread.post(() -> {
                // Gson gives null for an empty body, and an empty array has no config; both count
                // as errors.
                if (fetched == null || fetched.isEmpty()) {
                    listener.onFetchError();
                } else {
                    // Set only on the main thread and only on success, so a failed fetch keeps the
                    // previous configs.
                    fetchedConfigs = fetched;
                    listener.onDataFetched(fetched);
                }
            });
        }).start();
    }
}
