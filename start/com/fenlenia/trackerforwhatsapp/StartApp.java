/*
 * Runs the app end to end inside Robolectric and prints what a user would see. It adds two
 * contacts, serves configs.json, then takes the launcher intent and loops. In each pass it opens
 * the screen last started, advances the main looper, and prints the log lines, toasts and dialogs
 * that are new since the last pass. The loop stops once three seconds of wall time pass with no
 * new screen.
 */
package com.fenlenia.trackerforwhatsapp;

import static android.os.Looper.getMainLooper;
import static com.fenlenia.trackerforwhatsapp.AppHost.app;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.ConfigServer;

/**
 * The start, not a test: runs the app in its host, Robolectric, as a phone starts it, with the
 * stubs' contacts and config server, and prints each screen that opens, the app's log, and the
 * toasts and dialogs shown. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Only log lines from these tags, at INFO or above, are printed.
     */
    private static final Set<String> APP_TAGS = Set.of("SplashActivity", "MirageBuilder", "MirageAd",
            "AdMediator", "MyApplication", "AddActivity");

    /**
     * Exits 0 when the run succeeds, else 1 after printing each failure's trace.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * logsShown and toastsShown are cursors kept across printWhatWasShown calls, so each item is
     * printed once. dialogsShown matches dialogs by instance.
     */
    private int logsShown;
    private int toastsShown;
    private final List<Dialog> dialogsShown = new ArrayList<>();

    @Test
    public void start() throws Exception {
        AppHost.phoneContacts().add("Alice", "+15550100").add("Bob", "+15550101");
        ConfigServer server = AppHost.serveConfigs(Path.of("stubs/server/configs.json"));
        // This is the manifest's launcher activity; if it is null, the loop only idles.
        Intent next = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        long restingSince = System.currentTimeMillis();
        // The rest timer restarts whenever a screen opens. For example, screens at 0 s and 1.2 s
        // end the run near 4.2 s.
        while (System.currentTimeMillis() - restingSince < 3000) {
            if (next != null) {
                // asSubclass throws if the started component is not an Activity.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("Screen opened: " + screen.getSimpleName()
                        + (next.getExtras() == null ? "" : " with " + next.getExtras()));
                Robolectric.buildActivity(screen, next).setup();
                restingSince = System.currentTimeMillis();
            }
            // Advances the looper clock by 100 ms so delayed posts run, such as the ad stubs' 300
            // ms loads. The real sleep that follows gives work on other threads wall time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            printWhatWasShown();
            // Takes and removes the next started intent, or null if there is none.
            next = shadowOf(app()).getNextStartedActivity();
        }
        server.stop();
        System.out.println("The app rests.");
    }

    private void printWhatWasShown() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (APP_TAGS.contains(item.tag) && item.type >= Log.INFO) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast's text is printed, so if two toasts appear within one pass, only
        // the second is shown.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogsShown.contains(dialog)) {
                dialogsShown.add(dialog);
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    /**
     * Walks the views depth first and joins each non-empty TextView text, Buttons included, as
     * "[text] ". Empty texts add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
