/*
 * Startup screen that shows a spinner and then decides where to go. When AdManager.isReady() is
 * true it fetches remote ad configs. With ads on, it builds and starts an AdManager, shows the
 * first ad that loads and opens MainActivity once that ad closes or fails. With ads off, it opens
 * MainActivity at once, and on a fetch error it opens MainActivity without extras. When not ready
 * it shows an offline dialog whose retry restarts this screen. Only the first config in the
 * fetched list is read.
 */
package com.fenlenia.trackerforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.victor.loading.rotate.RotateLoading;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import ads.mirage.AdManager;
import app.ads.callback.AdCallback;
import app.ads.callback.ClosedCallback;
import app.ads.config.AdConfig;
import com.fenlenia.trackerforwhatsapp.remote.RemoteDataFetcher;
import com.fenlenia.trackerforwhatsapp.remote.RemoteFetchListener;

import java.util.ArrayList;

import fenlenia.online.trackerforwhatsapp.R;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Assigned only after its listeners are set; the ad callbacks reach the manager through this
     * field.
     */
    AdManager adManager;
   private RotateLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loading = findViewById(R.id.rotateloading);
        // The spinner keeps turning while the configs and the ad are awaited.
        loading.start();
        Log.i(TAG, "SplashActivity");
        // Nothing is fetched unless AdManager.isReady() is true.
        if (AdManager.isReady()){
        Log.i(TAG, "User is online");
            RemoteDataFetcher.fetchRemoteData(new RemoteFetchListener() {
                @Override
                public void onDataFetched(ArrayList<AdConfig> configs) {
                    Log.i(TAG, "Fetched");
                    // The first config's ads flag chooses between the ad path and going straight
                    // to MainActivity.
                    if (configs.get(0).isAdsStat()){
                        Log.i(TAG, "Lets Build Mirage");
                        // A local AdManager shadows the field while it is being configured.
                        AdManager adManager=new AdManager();
                        adManager.setActivity(SplashActivity.this);
                        // The fetched configs are handed over before any listener is set or the
                        // SDKs are started.
                        adManager.setConfigs(configs);

                        adManager.setProviderListener(new ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // When a provider closes, the next ad is loaded through the field,
                                // which is assigned before initSdks so it is set by the time
                                // callbacks arrive.
                                SplashActivity.this.adManager.loadAd();
                            }
                        });

                        adManager.setEventListener(new AdCallback() {
                            @Override
                            public void onAdLoaded() {
                                Log.i(TAG, "AD loaded");
                                // Only the first loaded ad is shown here; later loads are kept
                                // for the next screen to show.
                                if (firstLoad){
                                    firstLoad=false;
                                    // Showing the ad leads to onClosed or onError below, which is
                                    // where the screen actually moves on.
                                    SplashActivity.this.adManager.showLoadedAd();
                                }
                            }

                            @Override
                            public void onClosed() {
                                Log.i(TAG, "AD closed");

                                // Both the close and error paths open MainActivity with the same
                                // extras, so startup continues whether or not an ad works. Once
                                // the splash has finished, later ad events open nothing.
                                if (isFinishing()) return;
                                Intent it = new Intent(SplashActivity.this, MainActivity.class);
                                // is_pro carries the config's show_remove_ads flag, and more_apps
                                // carries its moreapps value.
                                it.putExtra("is_pro",configs.get(0).isShow_remove_ads());
                                it.putExtra("more_apps",configs.get(0).getMoreapps());
                                startActivity(it);
                                // Loading starts again before this screen finishes, so the manager
                                // can get another ad ready.
                                SplashActivity.this.adManager.loadAd();
                                finish();
                            }

                            @Override
                            public void onError(String error) {
                                Log.i(TAG, "AD Failed To Load");
                                if (isFinishing()) return;
                                Intent it = new Intent(SplashActivity.this, MainActivity.class);
                                it.putExtra("is_pro",configs.get(0).isShow_remove_ads());
                                it.putExtra("more_apps",configs.get(0).getMoreapps());
                                startActivity(it);
                                SplashActivity.this.adManager.loadAd();
                                finish();
                            }
                        });

                        adManager.getBuilder();
                        // Until this line the field is null; if the assignment moved after
                        // initSdks, an early callback would find it null.
                        SplashActivity.this.adManager = adManager;
                        SplashActivity.this.adManager.initSdks();
                    }else{
                        Log.i(TAG, "Ads is off");
                        // With ads off no AdManager is built, and MainActivity opens with the same
                        // two extras.
                        Intent it = new Intent(SplashActivity.this, MainActivity.class);
                        it.putExtra("is_pro",configs.get(0).isShow_remove_ads());
                        it.putExtra("more_apps",configs.get(0).getMoreapps());
                        startActivity(it);
                        finish();
                    }
                }
                @Override
                public void onFetchError() {
                    // Without configs there are no extras, so MainActivity starts with none set.
                    Log.i(TAG, "Ads failed to fetch settings");
                    Intent it = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(it);
                    finish();
                }
            });
        }else{
            Log.i(TAG, "User is offline");
            // The offline dialog cannot be cancelled, leaving Retry and Exit as the only ways out.
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder
                    .setTitle(getString(R.string.offline_head))
                    .setMessage(getString(R.string.offline2))
                    .setCancelable(false)
                    .setPositiveButton("Retry", R.drawable.ic_retry, new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int clickedIndex) {
                            // Retry acts only once AdManager.isReady() is true. It then replaces
                            // this screen with a fresh SplashActivity that runs the whole check
                            // again; otherwise the handler does nothing.
                            if (AdManager.isReady()){
                                Intent it=new Intent(SplashActivity.this,SplashActivity.class);
                                startActivity(it);
                                finish();
                                dialog.dismiss();
                            }

                        }
                    })
                    .setNegativeButton("Exit", R.drawable.ic_close, new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int clickedIndex) {
                            // Exit closes the splash and then the dialog.
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }

    }

    /**
     * Set to false after the first ad load so the show in onAdLoaded happens only once.
     */
    private boolean firstLoad = true;



}
