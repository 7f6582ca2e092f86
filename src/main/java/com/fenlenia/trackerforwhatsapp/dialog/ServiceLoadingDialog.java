/*
 * A progress dialog with a fixed waiting message that the user cannot cancel, so the code that
 * shows it must also dismiss it.
 */
package com.fenlenia.trackerforwhatsapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while the app's service starts.
 */
public class ServiceLoadingDialog extends ProgressDialog {

    public ServiceLoadingDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        setCancelable(false);
    }
}
