/*
 * Keeps the recorded calls in one SQLite table that an SQLiteOpenHelper, built in onCreate,
 * creates on first use. query, insert, update and delete pass their columns, selection and values
 * straight to that table and never read the URI they are given. Cursors from query watch
 * CONTENT_URI, and the write methods notify it through notifyChange, so open cursors see later
 * changes.
 */
package com.melsabex.callrec.model.db.tables;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The recorded calls, one row per recording file, in an SQLite table. Every change of rows
 * notifies CONTENT_URI, so that an open list reloads.
 */
public final class RecordedCallsProvider extends ContentProvider {

    private static final String AUTHORITY = "com.melsabex.callrec.recordings";
    private static final String TABLE = "recorded_calls";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    /**
     * Every column of the table, in the order of the CREATE TABLE below; callers pass it as the
     * columns of a query.
     */
    public static final String[] projection = {"_id", "phone_number", "record_name", "link", "duration",
            "date_saved", "is_outgoing", "is_favorite"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The database file opens only on the first getReadableDatabase or getWritableDatabase
        // call. onCreate runs once per database file and onUpgrade does nothing, so an edit to the
        // CREATE TABLE reaches only new databases.
        helper = new SQLiteOpenHelper(getContext(), "recorded_calls.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // link is NOT NULL, so a row without link makes insertOrThrow throw instead of
                // returning -1.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " phone_number TEXT, record_name TEXT, link TEXT NOT NULL, duration INTEGER DEFAULT 0,"
                        + " date_saved INTEGER, is_outgoing INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, columns, selection, selectionArgs, null, null, sortOrder);
        // The cursor watches CONTENT_URI, not the given uri, so any notified change reaches every
        // open cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, values);
        // insertOrThrow either adds one row or throws, so a returning insert always notifies.
        notifyChange(1);
        // Row id 5, for example, gives .../recorded_calls/5; AppTest.insert reads the id back with
        // getLastPathSegment.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        notifyChange(count);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        notifyChange(count);
        return count;
    }

    /** Only a change of rows reloads the lists, so a delete that finds no row starts no new load. */
    private void notifyChange(int rows) {
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
    }
}
