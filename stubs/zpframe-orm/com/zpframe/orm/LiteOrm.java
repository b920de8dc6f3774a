/*
 * Stand-in for com.zpframe.orm.LiteOrm of the maker's ORM (com.zpframe.orm, not served by any
 * registry). Written from the app's use: DBHelper calls LiteOrm.newInstance(config) and keeps the
 * result as a DataBase.
 */
package com.zpframe.orm;

import com.zpframe.orm.db.DataBase;
import com.zpframe.orm.db.DataBaseConfig;
import com.zpframe.orm.db.impl.SQLiteDataBase;

/**
 * Entry point: opens the database the config names and returns the object that stores beans in
 * it.
 */
public abstract class LiteOrm implements DataBase {

    protected LiteOrm() {
    }

    public static LiteOrm newInstance(DataBaseConfig config) {
        return new SQLiteDataBase(config);
    }
}
