package com.fenlenia.trackerforwhatsapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenlenia.trackerforwhatsapp.remote.RemoteDataFetcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    public static PhoneContacts phoneContacts() {
        return org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, PhoneContacts.AUTHORITY);
    }

    /** Starts a config server answering with this JSON and points the app at it. */
    public static ConfigServer serveConfigs(String json) throws Exception {
        Path file = Files.createTempFile("configs", ".json");
        Files.writeString(file, json);
        return serveConfigs(file);
    }

    public static ConfigServer serveConfigs(Path file) throws Exception {
        ConfigServer server = new ConfigServer(0, file);
        RemoteDataFetcher.configUrl = server.url();
        return server;
    }

    /** Lets the main looper and its clock run until the condition holds, for at most ten seconds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The app did not get there in time");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until a screen is started, and returns its intent. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    private AppHost() {
    }
}
