/*
 * A progress dialog with a fixed loading message that the user cannot cancel, so whoever shows it
 * must also dismiss it.
 */
package com.fenlenia.trackerforwhatsapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while an ad loads.
 */
public class AdLoadingDialog extends ProgressDialog {

    public AdLoadingDialog(Context context) {
        super(context);
        setMessage("Loading ad...");
        setCancelable(false);
    }
}
