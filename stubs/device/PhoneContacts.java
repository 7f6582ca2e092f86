// Stand-in for the phone's contacts, a device: a ContentProvider for ContactsContract's authority
// that answers phone-number queries from the contacts that the start or a test adds. It stays out of
// the app's manifest; Robolectric.setupContentProvider registers it.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneContacts extends ContentProvider {
    public static final String AUTHORITY = ContactsContract.AUTHORITY;

    private final List<String[]> contacts = new ArrayList<>();

    /** Adds a contact to the phone. */
    public PhoneContacts add(String name, String number) {
        contacts.add(new String[]{name, number});
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Answers content://com.android.contacts/phone_lookup/NUMBER with the contacts of that number,
     * and content://com.android.contacts/data/phones with them all.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
        if (!lookup && !uri.getPath().equals("/data/phones")) {
            throw new IllegalArgumentException("Not a phone number query: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER});
        // Selection and sort order are ignored here, whereas the real contacts provider applies
        // them.
        for (int i = 0; i < contacts.size(); i++) {
            String[] contact = contacts.get(i);
            if (!lookup || PhoneNumberUtils.compare(contact[1], uri.getLastPathSegment())) {
                cursor.newRow().add(PhoneLookup._ID, i + 1)
                        .add(PhoneLookup.DISPLAY_NAME, contact[0])
                        .add(PhoneLookup.NUMBER, contact[1])
                        .add(Phone.NUMBER, contact[1]);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The real contacts provider accepts writes, but this one throws on every insert, delete
        // and update.
        throw new UnsupportedOperationException("The phone's contacts are read-only here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The phone's contacts are read-only here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The phone's contacts are read-only here");
    }
}
