/*
 * Part of the stand-in for the maker's ORM com.zpframe.orm (not served by any registry): the
 * DataBase that LiteOrm.newInstance returns, on android.database.sqlite. Written for this project
 * from the calls DBHelper makes.
 */
package com.zpframe.orm.db.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.zpframe.orm.LiteOrm;
import com.zpframe.orm.db.DataBaseConfig;
import com.zpframe.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each bean class gets its table the first time it is used. Every value goes into SQL as a bound
 * parameter. Calls are serialised on this object, so one instance may be shared by threads.
 */
public class SQLiteDataBase extends LiteOrm {

    private final SQLiteHelper helper;
    /** Classes whose table has been created or brought up to date in this database. */
    private final Set<Class<?>> ready = new HashSet<>();

    public SQLiteDataBase(DataBaseConfig config) {
        this.helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private EntityTable table(SQLiteDatabase db, Class<?> type) {
        EntityTable t = EntityTable.of(type);
        if (!ready.contains(type)) {
            t.createOrUpdate(db);
            ready.add(type);
        }
        return t;
    }

    @Override
    public synchronized long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        return saveOne(db(), entity);
    }

    private long saveOne(SQLiteDatabase db, Object entity) {
        EntityTable t = table(db, entity.getClass());
        if (t.needsNewKey(entity)) {
            long id = db.insertWithOnConflict(t.quotedName(), t.nullColumnHack(), t.toValues(entity, false),
                    SQLiteDatabase.CONFLICT_REPLACE);
            t.setNewKey(entity, id);
            return id;
        }
        return db.insertWithOnConflict(t.quotedName(), t.nullColumnHack(), t.toValues(entity, true),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized int save(Collection<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (entity != null) {
                    saveOne(db, entity);
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized int delete(Object entity) {
        if (entity == null) {
            return 0;
        }
        SQLiteDatabase db = db();
        EntityTable t = table(db, entity.getClass());
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(t.quotedName()).append(" WHERE ");
        List<Object> args = new ArrayList<>();
        if (t.key != null) {
            sql.append(EntityTable.quote(t.key.name)).append(" = ?");
            args.add(t.sqlValue(t.key, entity));
        } else {
            // Without a key, the row is the one equal in every column; IS also matches NULLs.
            for (int i = 0; i < t.columns.size(); i++) {
                EntityTable.Column c = t.columns.get(i);
                if (i > 0) {
                    sql.append(" AND ");
                }
                sql.append(EntityTable.quote(c.name)).append(" IS ?");
                args.add(t.sqlValue(c, entity));
            }
        }
        return executeUpdateDelete(db, sql.toString(), args.toArray());
    }

    @Override
    public synchronized int deleteAll(Class<?> claxx) {
        SQLiteDatabase db = db();
        EntityTable t = table(db, claxx);
        return executeUpdateDelete(db, "DELETE FROM " + t.quotedName(), null);
    }

    private static int executeUpdateDelete(SQLiteDatabase db, String sql, Object[] args) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            EntityTable.bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    @Override
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        return queryByKey(id, claxx);
    }

    @Override
    public synchronized <T> T queryById(String id, Class<T> claxx) {
        return queryByKey(id, claxx);
    }

    private <T> T queryByKey(Object id, Class<T> claxx) {
        SQLiteDatabase db = db();
        EntityTable t = table(db, claxx);
        if (t.key == null) {
            throw new IllegalStateException(claxx.getName() + " has no @PrimaryKey field");
        }
        String sql = "SELECT * FROM " + t.quotedName() + " WHERE " + EntityTable.quote(t.key.name) + " = ? LIMIT 1";
        ArrayList<T> rows = read(db, t, sql, new Object[]{id});
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public synchronized <T> ArrayList<T> queryAll(Class<T> claxx) {
        SQLiteDatabase db = db();
        EntityTable t = table(db, claxx);
        return read(db, t, "SELECT * FROM " + t.quotedName(), null);
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder builder) {
        SQLiteDatabase db = db();
        EntityTable t = table(db, builder.getQueryClass());
        StringBuilder sql = new StringBuilder("SELECT ");
        String[] columns = builder.getColumns();
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(EntityTable.quote(columns[i]));
            }
        }
        sql.append(" FROM ").append(t.quotedName());
        appendWhere(sql, builder);
        String order = builder.getOrder();
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        return read(db, t, sql.toString(), builder.getWhereArgs());
    }

    @Override
    public synchronized long queryCount(Class<?> claxx) {
        return queryCount(QueryBuilder.get(claxx));
    }

    @Override
    public synchronized long queryCount(QueryBuilder builder) {
        SQLiteDatabase db = db();
        EntityTable t = table(db, builder.getQueryClass());
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(t.quotedName());
        appendWhere(sql, builder);
        Cursor cursor = rawQuery(db, sql.toString(), builder.getWhereArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static void appendWhere(StringBuilder sql, QueryBuilder builder) {
        String where = builder.getWhere();
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
    }

    private static <T> ArrayList<T> read(SQLiteDatabase db, EntityTable t, String sql, Object[] args) {
        ArrayList<T> rows = new ArrayList<>();
        Cursor cursor = rawQuery(db, sql, args);
        try {
            while (cursor.moveToNext()) {
                T bean = t.newBean();
                t.fill(bean, cursor);
                rows.add(bean);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * rawQuery binds every argument as text; this binds each with its own type (numbers as
     * numbers), so comparisons behave the same whatever a column's affinity.
     */
    private static Cursor rawQuery(SQLiteDatabase db, String sql, final Object[] args) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                EntityTable.bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }
}
