package com.fenlenia.trackerforwhatsapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenia.trackerforwhatsapp.remote.RemoteDataFetcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ads.mirage.AdManager;
import app.ads.callback.AdCallbackDispatcher;
import app.ads.callback.AdCallbackHolder;
import app.ads.config.AdConfig;
import device.PhoneContacts;
import server.ConfigServer;

/**
 * Runs the app under Robolectric as a phone would: the phone's contacts, the config server and
 * the main looper.
 */
public final class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears what the app keeps in static state and preferences, as a new install would. */
    public static void reset() throws Exception {
        // true commits at once, so the next test reads empty preferences.
        SPUtils.getInstance().clear(true);
        // A throwaway manager clears the configs left by earlier tests.
        new AdManager().setConfigs(new ArrayList<>());
        RemoteDataFetcher.fetchedConfigs = new ArrayList<>();
        AdCallbackDispatcher.callback = null;
        AdCallbackHolder.closedCallback = null;
        // Reset by reflection; set(null, …) works only because both fields are static.
        for (String field : new String[]{"adLoaded", "activeNetwork"}) {
            java.lang.reflect.Field state = AdManager.class.getDeclaredField(field);
            state.setAccessible(true);
            state.set(null, field.equals("adLoaded") ? false : null);
        }
    }

    /** Clicks the first button under root whose text has these words. */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws NoSuchElementException when no button has the text, failing the test at this
        // point.
        found.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
    }

    public static PhoneContacts phoneContacts() {
        // Registers the fake contacts provider under its authority, so contact lookups reach it.
        return org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, PhoneContacts.AUTHORITY);
    }

    /** The configs in this JSON array, written with single quotes. */
    public static ArrayList<AdConfig> configs(String json) {
        // Every single quote is swapped, so values cannot contain an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), new TypeToken<ArrayList<AdConfig>>() {}.getType());
    }

    /** Starts a config server answering with this JSON, written with single quotes, and points the app at it. */
    public static ConfigServer serveConfigs(String json) throws Exception {
        // A new temp file for each call; the server answers with its contents.
        Path file = Files.createTempFile("configs", ".json");
        Files.writeString(file, json.replace('\'', '"'));
        return serveConfigs(file);
    }

    public static ConfigServer serveConfigs(Path file) throws Exception {
        // Port 0 lets the system choose a free port, and url() gives the address in use.
        ConfigServer server = new ConfigServer(0, file);
        // The static URL stays repointed until something sets it again.
        RemoteDataFetcher.configUrl = server.url();
        return server;
    }

    /** Lets the main looper and its clock run until the condition holds, for at most ten seconds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of real time, not looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The app did not get there in time");
            }
            // Moves the looper's clock 100 ms each pass, so posted delays fire without real
            // waiting.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep lets background threads, such as the config fetch, make
            // progress.
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until a screen is started, and returns its intent. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        // Assigns inside the condition so the intent taken off the queue is kept rather than lost.
        runUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    private AppHost() {
    }
}
