package com.fenlenia.trackerforwhatsapp.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app-wide SQLite database that keeps the tracked contacts.
 */
public class AppDataBase extends SQLiteOpenHelper {
    static final String TABLE = "contacts";
    private static AppDataBase instance;
    private final Context application;

    private AppDataBase(Context application) {
        // Every instance opens the same tracker.db file at schema version 1.
        super(application, "tracker.db", null, 1);
        this.application = application;
    }

    /**
     * One database for the whole app, opened on the first call, or again when the process hosts a
     * new application object, as a test host does.
     */
    public static synchronized AppDataBase getInstance(Context context) {
        // Compared by identity, so a new application object gets a new helper rather than one tied
        // to the old object.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new AppDataBase(context.getApplicationContext());
        }
        return instance;
    }

    public TrackerDao trackerDao() {
        // Each call wraps the helper's open database in a new DAO, so the DAOs share one
        // connection.
        return new TrackerDao(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a duplicate id cannot be inserted; getAll orders by the
        // implicit rowid.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, number TEXT NOT NULL, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
