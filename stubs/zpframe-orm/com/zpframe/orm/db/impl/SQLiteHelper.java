/*
 * Stand-in for com.zpframe.orm.db.impl.SQLiteHelper of the maker's ORM (com.zpframe.orm, not
 * served by any registry). Written from the app's use: DBHelper passes a
 * SQLiteHelper.OnUpdateListener to DataBaseConfig.
 */
package com.zpframe.orm.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file. Tables are not created here but when a bean class is first used
 * (see EntityTable), so onCreate has nothing to do; a version change is handed to the listener.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Called when the database on disk has another version than the one configured.
     */
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final OnUpdateListener onUpdateListener;

    public SQLiteHelper(Context context, String name, int version, OnUpdateListener listener) {
        super(context, name, null, version);
        this.onUpdateListener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(db, oldVersion, newVersion);
        }
    }
}
