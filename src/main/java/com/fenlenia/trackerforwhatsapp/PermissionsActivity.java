/*
 * Asks for READ_CONTACTS when the user taps the allow button. On grant it opens MainActivity and
 * closes itself; on denial it warns and stays open so the user can try again.
 */
package com.fenlenia.trackerforwhatsapp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import es.dmoral.toasty.Toasty;

import java.util.List;

import fenlenia.online.trackerforwhatsapp.R;

public class PermissionsActivity extends AppCompatActivity {
    private void openMain(List<String> permissions) {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        // Finishing keeps the back button from returning to this screen.
        finish();
    }

    private void showPermissionDenied(List<String> permissions) {
        Toasty.warning(this, "Please allow the permission ", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Both callbacks are registered before start, so either result reaches one of them.
     */
    public void allow_button(View view) {
        PermissionRequest request = AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS);
        request.onGranted(permissions -> {
            openMain(permissions);
        });
        request.onDenied(permissions -> {
            showPermissionDenied(permissions);
        });
        request.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
    }
}
