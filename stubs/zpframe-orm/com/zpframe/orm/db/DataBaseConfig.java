/*
 * Stand-in for com.zpframe.orm.db.DataBaseConfig of the maker's ORM (com.zpframe.orm, not served
 * by any registry). Written from the app's use:
 * new DataBaseConfig(context, "shangdan.db", 1, listener).
 */
package com.zpframe.orm.db;

import android.content.Context;

import com.zpframe.orm.db.impl.SQLiteHelper;

/**
 * Where and how LiteOrm opens its database: the file name, the schema version and who is told
 * when the version on disk differs.
 */
public class DataBaseConfig {

    public final Context context;
    public final String dbName;
    public final int dbVersion;
    public final SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName, int dbVersion,
                          SQLiteHelper.OnUpdateListener onUpdateListener) {
        // The application context is kept so an activity passed in is not held by the database.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }
}
