/*
 * Opens zombie_mash.db through SQLiteAssetHelper, which copies a database packaged in the app's
 * assets on first open; the schema version is 1.
 */
package com.ixvavex.zombiemash.Database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "zombie_mash.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
