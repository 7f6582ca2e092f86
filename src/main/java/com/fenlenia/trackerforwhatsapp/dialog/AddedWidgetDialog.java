package com.fenlenia.trackerforwhatsapp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that a contact was added to the list.
 */
public class AddedWidgetDialog {

    /**
     * Not cancelable, so the listener runs only through Done; a null name shows as "null".
     */
    public static void show(Context context, String name, OnDoneListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Contact added")
                .setMessage(name + " is now on your list.")
                .setCancelable(false)
                .setPositiveButton("Done", (dialog, which) -> listener.onDone())
                .show();
    }
}
