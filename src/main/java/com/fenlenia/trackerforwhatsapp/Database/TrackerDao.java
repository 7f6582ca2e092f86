/*
 * Maps rows of the contacts table to Contact objects and back, over the writable database that
 * AppDataBase.trackerDao passes in; getAll reads every row, insert adds one and delete removes by
 * id.
 */
package com.fenlenia.trackerforwhatsapp.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the tracked contacts, in the order they were added.
 */
public class TrackerDao {
    private final SQLiteDatabase db;

    TrackerDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<Contact> getAll() {
        List<Contact> contacts = new ArrayList<>();
        // Sorting on rowid gives the add order, and the projection lists number, name, id in the
        // order the Contact constructor takes them.
        try (Cursor cursor = db.query(AppDataBase.TABLE, new String[]{"number", "name", "id"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return contacts;
    }

    public void insert(Contact contact) {
        ContentValues values = new ContentValues();
        values.put("id", contact.getId());
        values.put("number", contact.getNumber());
        values.put("name", contact.getName());
        // Throws when the id is already stored, since id is the primary key, or when the number is
        // null, since number is NOT NULL.
        db.insertOrThrow(AppDataBase.TABLE, null, values);
    }

    /**
     * Removes the row with the contact's id.
     */
    public void delete(Contact contact) {
        db.delete(AppDataBase.TABLE, "id = ?", new String[]{contact.getId()});
    }
}
