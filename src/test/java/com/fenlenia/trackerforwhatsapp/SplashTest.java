package com.fenlenia.trackerforwhatsapp;

import static com.fenlenia.trackerforwhatsapp.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void onlineWithAdsOpensMainAfterTheAdCloses() throws Exception {
        serveConfigs(Path.of("stubs/server/configs.json"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_pro", false));
        assertEquals("https://example.com/more-apps", main.getStringExtra("more_apps"));
    }
}
