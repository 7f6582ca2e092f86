/*
 * Robolectric tests of how AdManager picks an ad network. Each test builds a manager from a
 * one-config JSON array, loads an ad, and checks the events that its AdCallback records together
 * with what SPUtils keeps under "ad_network" and "ad_views". In default mode, ActiveNetwork picks
 * the network and admob shows are counted against ConditionsUserBanClick. Rotating mode starts
 * with admob and stores the next network when the ad closes, and stored mode loads the stored
 * network and moves the stored value on. The last test goes through AddActivity to show an ad that
 * is already loaded before that screen finishes.
 */
package com.fenlenia.trackerforwhatsapp;

import static com.fenlenia.trackerforwhatsapp.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.mirage.AdManager;
import app.ads.callback.AdCallback;
import fenlenia.online.trackerforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Switches all three networks on; the trailing comma lets each test append its own keys.
     */
    private static final String ALL_NETWORKS = "'admob':true,'facebook':true,'ironsource':true,";
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the stored network, the view count and AdManager's static flags, so nothing one
        // test stores reaches the next.
        reset();
    }

    /** A manager for this config, with the SDKs started, that records what its listener hears. */
    private AdManager manager(String config) {
        // Every call gets a fresh Activity and a fresh manager, and initSdks runs before it is
        // returned, so a test's first loadAd finds the SDKs started.
        AdManager manager = new AdManager()
                .setActivity(Robolectric.buildActivity(Activity.class).setup().get())
                .setConfigs(configs("[{" + config + "}]"))
                .setProviderListener(() -> { })
                .setEventListener(new AdCallback() {
                    @Override
                    public void onError(String cause) {
                        events.add("error " + cause);
                    }

                    @Override
                    public void onClosed() {
                        events.add("closed");
                    }

                    @Override
                    public void onAdLoaded() {
                        events.add("loaded");
                    }
                });
        manager.initSdks();
        return manager;
    }

    /** Loads an ad and lets the events that it sends arrive. */
    private List<String> load(AdManager manager) throws InterruptedException {
        // The returned list is the live field, so events that arrive after runUntil stops still
        // land in it.
        events.clear();
        manager.loadAd();
        // Waits only for the first event, with the main looper running, since the manager answers
        // through it.
        runUntil(() -> !events.isEmpty());
        return events;
    }

    private static String stored() {
        // "none" tells the case where nothing is stored apart from any network name.
        return SPUtils.getInstance().getString("ad_network", "none");
    }

    // Each config gives only the chosen network's id, so a load by any other network fails.

    @Test
    public void theDefaultModeLoadsTheActiveNetworkAndCountsAdmobViews() throws Exception {
        // With no views stored, a limit of 3 leaves admob allowed.
        String serving = ALL_NETWORKS + "'ServingType':'default','ConditionsUserBanClick':3,";
        assertEquals(List.of("loaded"), load(manager(serving + "'ActiveNetwork':'facebook','FbInterstitial':'p'")));
        assertEquals(List.of("loaded"), load(manager(serving + "'ActiveNetwork':'ironsource','ironsrcappID':'k'")));
        AdManager admob = manager(serving + "'ActiveNetwork':'admob','AdmobInterstitial':'u'");
        assertEquals(List.of("loaded"), load(admob));
        events.clear();
        // Showing and closing the admob ad is what counts one view in "ad_views".
        admob.showLoadedAd();
        runUntil(() -> events.contains("closed"));
        assertEquals(1, SPUtils.getInstance().getInt("ad_views", 0));
    }

    @Test
    public void admobIsBannedOnceTheViewsPassTheLimit() throws Exception {
        String serving = "'admob':true,'ServingType':'default','ActiveNetwork':'admob','ConditionsUserBanClick':2,";
        // Two views with a limit of 2 still load admob, so the ban starts only once the views pass
        // the limit.
        SPUtils.getInstance().put("ad_views", 2);
        assertEquals(List.of("loaded"), load(manager(serving + "'AdmobInterstitial':'u'")));
        SPUtils.getInstance().put("ad_views", 3);
        // At three views only FbInterstitial is given, so the load succeeding shows that facebook
        // was picked over the banned admob.
        assertEquals(List.of("loaded"), load(manager(serving + "'facebook':true,'ironsource':true,'FbInterstitial':'p'")));
        // With facebook switched off, ironsource is the network left.
        assertEquals(List.of("loaded"), load(manager(serving + "'ironsource':true,'ironsrcappID':'k'")));
    }

    @Test
    public void theRotatingModeStartsWithAdmobAndItsCloseStoresTheNext() throws Exception {
        String rotating = "'ServingType':'rotating','OneLaunchRetating':true,'ConditionsUserBanClick':3,'AdmobInterstitial':'u',";
        // Each pair is the extra network switched on and the name expected in "ad_network" after
        // the admob ad closes.
        for (String[] next : new String[][]{{"'facebook':true", "facebook"}, {"'ironsource':true", "ironsource"}}) {
            AdManager manager = manager(rotating + "'admob':true," + next[0]);
            assertEquals(List.of("loaded"), load(manager));
            manager.showLoadedAd();
            runUntil(() -> events.contains("closed"));
            assertEquals(next[1], stored());
        }
        // With no network that it can start with, it reports an error, stores one and closes once.
        assertEquals(List.of("error Must you rest the ads", "closed"), load(manager(rotating + "'facebook':true")));
        // facebook, the only network switched on, is what gets stored.
        assertEquals("facebook", stored());
    }

    @Test
    public void theStoredNetworkModeLoadsTheStoredNetworkAndRotates() throws Exception {
        // All three ids are given, so whichever network comes up in the rotation can load.
        AdManager manager = manager(ALL_NETWORKS + "'ServingType':'stored','ConditionsUserBanClick':3,"
                + "'AdmobInterstitial':'u','FbInterstitial':'p','ironsrcappID':'k'");
        // Starting with nothing stored, each load moves the stored network on, wrapping from
        // ironsource back to admob.
        for (String next : new String[]{"facebook", "ironsource", "admob"}) {
            assertEquals(List.of("loaded"), load(manager));
            assertEquals(next, stored());
        }
    }

    @Test
    public void aStoredNetworkThatIsSwitchedOffIsReplacedAndClosesOnce() throws Exception {
        SPUtils.getInstance().put("ad_network", "admob");
        // The stored admob is switched off, so no ad loads; the listener hears a single close, and
        // the one network switched on is stored instead.
        assertEquals(List.of("closed"), load(manager("'facebook':true,'ServingType':'stored','FbInterstitial':'p'")));
        assertEquals("facebook", stored());
    }

    @Test
    public void doneAfterAddingShowsAReadyAdAndFinishesWhenItCloses() throws Exception {
        // AddActivity accepts a number only when it is in the phone's contacts.
        phoneContacts().add("Alice", "+15550100");
        AdManager ready = manager("'admob':true,'ServingType':'default','ActiveNetwork':'admob',"
                + "'ConditionsUserBanClick':3,'AdmobInterstitial':'u'");
        load(ready);
        // The loaded state lives in a static field of AdManager, which AppHost.reset clears, so it
        // carries over to the screen started next.
        assertTrue(ready.isAdLoaded());

        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.number_contact)).setText("+15550100");
        add.findViewById(R.id.ok_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing Done shows the ready ad, and the screen finishes only once that ad closes,
        // which also counts one admob view.
        runUntil(add::isFinishing);
        assertEquals(1, SPUtils.getInstance().getInt("ad_views", 0));
    }
}
