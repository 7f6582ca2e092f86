package com.fenlenia.trackerforwhatsapp.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import com.fenlenia.trackerforwhatsapp.Database.Contact;

import java.util.List;

/**
 * Looks numbers up in the phone's contacts and in the saved list.
 */
public class ContactUtils {

    public static boolean contactExists(Context context, String number) {
        // A phone contact whose display name is null counts as missing.
        return getContactName(number, context) != null;
    }

    /**
     * Returns the display name of the phone contact with this number, or null when there is none.
     */
    public static String getContactName(String number, Context context) {
        // Uri.encode keeps characters such as + and spaces from breaking the path.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // The resolver may return null, which counts as no match.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Whether a saved contact already has this number.
     */
    public static boolean hasFirstMatch(List<Contact> contacts, String number) {
        // An exact string match, so two differently formatted forms of one number do not match.
        return contacts.stream().anyMatch(contact -> contact.getNumber().equals(number));
    }
}
