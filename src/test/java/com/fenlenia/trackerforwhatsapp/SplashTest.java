/*
 * Robolectric tests that launch SplashActivity against configs from AppHost.serveConfigs and check
 * where control goes next: the intent it starts for MainActivity and that intent's extras, the
 * ad_views count kept in SPUtils, the offline dialog's Retry and Exit buttons, and MainActivity's
 * forced-update dialog. Most tests go through mainFromSplash, which runs the splash and hands back
 * the MainActivity intent it started. Each test begins from reset().
 */
package com.fenlenia.trackerforwhatsapp;

import static com.fenlenia.trackerforwhatsapp.AppHost.*;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.fenlenia.trackerforwhatsapp.remote.RemoteDataFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;

import ads.mirage.AdManager;
import fenlenia.online.trackerforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Runs the splash through setup() and takes the next started intent from AppHost, failing
     * unless it targets MainActivity.
     */
    private static Intent mainFromSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * These values match what the inline configs give for show_remove_ads and moreapps, so passing
     * means the configs reached MainActivity.
     */
    private static void assertExtras(Intent main) {
        assertTrue(main.getBooleanExtra("is_pro", false));
        assertEquals("https://example.com/more-apps", main.getStringExtra("more_apps"));
    }

    @Test
    public void onlineWithAdsOpensMainWithTheExtrasAfterTheAdCloses() throws Exception {
        serveConfigs(Path.of("stubs/server/configs.json"));
        assertExtras(mainFromSplash());
        // One view is counted for the one splash ad that was shown and closed.
        assertEquals(1, SPUtils.getInstance().getInt("ad_views", 0));
    }

    @Test
    public void anAdThatFailsToLoadStillOpensMainWithTheExtrasOnce() throws Exception {
        // The splash ad fails; or it closes, and the next ad, from Facebook with no placement, fails.
        String[] servings = {"'ServingType':'default'", "'ServingType':'stored','facebook':true,'AdmobInterstitial':'unit'"};
        // The index doubles as the expected ad_views count. In round 0 the splash ad fails, so 0
        // views are counted. In round 1 it is shown once and the follow-up Facebook ad, which has
        // no placement, fails, so 1 view is counted.
        for (int views = 0; views < servings.length; views++) {
            // This makes round 1 start from the same state as round 0.
            reset();
            serveConfigs("[{'AdsStat':true,'admob':true,'ActiveNetwork':'admob'," + servings[views]
                    + ",'ConditionsUserBanClick':3,'show_remove_ads':true,'moreapps':'https://example.com/more-apps'}]");
            assertExtras(mainFromSplash());
            // Five seconds of looper time run any delayed ad callbacks, such as the stubs' 300 ms
            // loads, so a late failure that started MainActivity a second time would show up on
            // the next line.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertEquals(views, SPUtils.getInstance().getInt("ad_views", 0));
        }
    }

    @Test
    public void adsOffOpensMainAtOnceWithTheExtras() throws Exception {
        serveConfigs("[{'AdsStat':false,'admob':true,'ActiveNetwork':'admob','ServingType':'default',"
                + "'AdmobInterstitial':'unit','show_remove_ads':true,'moreapps':'https://example.com/more-apps'}]");
        assertExtras(mainFromSplash());
        // With AdsStat false, the test expects no ad to be loaded at all.
        assertFalse(new AdManager().isAdLoaded());
    }

    @Test
    public void withNoConfigsMainOpensWithoutTheExtras() throws Exception {
        serveConfigs("[]");
        assertFalse(mainFromSplash().hasExtra("is_pro"));
        // The server is stopped before the splash fetches, so a failed fetch must act like an
        // empty config list.
        serveConfigs("[]").stop();
        assertFalse(mainFromSplash().hasExtra("is_pro"));
    }

    @Test
    public void offlineTheDialogRetriesOnceOnlineOrExits() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The live network info is kept so it can be restored later to let Retry succeed.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        ArrayList<View> texts = new ArrayList<>();
        view.findViewsWithText(texts, app().getString(R.string.offline_head), View.FIND_VIEWS_WITH_TEXT);
        view.findViewsWithText(texts, app().getString(R.string.offline2), View.FIND_VIEWS_WITH_TEXT);
        // Both offline strings must appear in the dialog.
        assertEquals(2, texts.size());

        // While still offline, Retry keeps the dialog and starts nothing.
        click(view, "Retry");
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(view, "Retry");
        // Once online, Retry restarts SplashActivity and finishes this one.
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Exit");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aForcedUpdateOpensTheStoreOrExits() {
        // MainActivity is set up with the contacts permission already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // With this on, Robolectric throws when an intent resolves to no activity, so the store
        // link opens only for URIs that addActivityFor has registered.
        shadowOf(app()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.example.next";
        String market = "market://details?id=com.example.next";
        addActivityFor(web);

        new AdManager().setConfigs(configs("[{'forceupdate':false}]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        RemoteDataFetcher.fetchedConfigs = configs("[{'forceupdate':true,'newPackage':'com.example.next'}]");
        new AdManager().setConfigs(RemoteDataFetcher.fetchedConfigs);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "Update");
        // Only the web URL resolves at this point, so Update opens it. Once the market URI also
        // resolves, the test expects Update to prefer it.
        assertEquals(Uri.parse(web), shadowOf(app()).getNextStartedActivity().getData());
        addActivityFor(market);
        click(dialog, "Update");
        assertEquals(Uri.parse(market), shadowOf(app()).getNextStartedActivity().getData());
        click(dialog, "Exit");
        assertTrue(main.isFinishing());
    }

    /**
     * Registers a viewer activity for ACTION_VIEW on exactly this URI, so that with
     * checkActivities on, starting it succeeds.
     */
    private static void addActivityFor(String uri) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.viewer";
        app.activityInfo.name = "Viewer";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
    }
}
