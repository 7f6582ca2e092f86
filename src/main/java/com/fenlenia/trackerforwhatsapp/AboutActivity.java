package com.fenlenia.trackerforwhatsapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fenlenia.online.trackerforwhatsapp.R;

/**
 * Tells the user what the app is for.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is only a fixed layout and holds no state to restore.
        setContentView(R.layout.activity_about);
    }
}
