/*
 * Part of the stand-in for the maker's ORM com.zpframe.orm (not served by any registry): how a
 * bean class maps onto a SQLite table. Written for this project from the beans' use of @Table,
 * @PrimaryKey, @Ignore and @Mapping.
 */
package com.zpframe.orm.db.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.util.Log;

import com.zpframe.orm.db.annotation.Ignore;
import com.zpframe.orm.db.annotation.Mapping;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table of one bean class: its name (from @Table, else the class name), one column per
 * stored field (declared in the class or its own superclasses; static, transient, @Ignore and
 * @Mapping fields are left out), and the @PrimaryKey column if there is one.
 *
 * Field types and how they are stored: String TEXT; int, long, short, byte, boolean (1/0) and
 * their wrappers INTEGER; float, double REAL; char TEXT; Date INTEGER (milliseconds); enums TEXT
 * (the constant's name); byte[] BLOB; any other Serializable (arrays such as String[] or
 * double[], lists) BLOB written with Java serialization. Fields of other types are not stored.
 */
public final class EntityTable {

    private static final String TAG = "LiteOrm";

    enum Kind { TEXT, INT, LONG, SHORT, BYTE, BOOLEAN, CHAR, FLOAT, DOUBLE, DATE, ENUM, BLOB, SERIAL }

    static final class Column {
        final Field field;
        final String name;
        final Kind kind;

        Column(Field field, Kind kind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
        }

        String sqlType() {
            switch (kind) {
                case TEXT:
                case CHAR:
                case ENUM:
                    return "TEXT";
                case FLOAT:
                case DOUBLE:
                    return "REAL";
                case BLOB:
                case SERIAL:
                    return "BLOB";
                default:
                    return "INTEGER";
            }
        }
    }

    private static final Map<Class<?>, EntityTable> CACHE = new HashMap<>();

    final Class<?> type;
    final String name;
    final List<Column> columns;
    /** Null when the class has no @PrimaryKey field. */
    final Column key;
    final boolean autoKey;

    public static synchronized EntityTable of(Class<?> type) {
        EntityTable t = CACHE.get(type);
        if (t == null) {
            t = new EntityTable(type);
            CACHE.put(type, t);
        }
        return t;
    }

    private EntityTable(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.name = table != null ? table.value() : type.getName().replace('.', '_').replace('$', '_');

        List<Column> cols = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Column keyColumn = null;
        boolean auto = false;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String cn = c.getName();
            if (cn.startsWith("java.") || cn.startsWith("javax.") || cn.startsWith("android.")) {
                break;
            }
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(Mapping.class)
                        || !seen.add(f.getName())) {
                    continue;
                }
                Kind kind = kindOf(f.getType());
                if (kind == null) {
                    continue;
                }
                f.setAccessible(true);
                Column col = new Column(f, kind);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null && keyColumn == null) {
                    keyColumn = col;
                    auto = pk.value() == PrimaryKey.AssignType.AUTO_INCREMENT;
                    if (auto && kind != Kind.INT && kind != Kind.LONG) {
                        throw new IllegalStateException(type.getName() + "." + f.getName()
                                + ": an AUTO_INCREMENT key must be an int or a long");
                    }
                    cols.add(0, col);
                } else {
                    cols.add(col);
                }
            }
        }
        if (cols.isEmpty()) {
            throw new IllegalStateException(type.getName() + " has no field that can be stored");
        }
        this.columns = Collections.unmodifiableList(cols);
        this.key = keyColumn;
        this.autoKey = auto;
    }

    private static Kind kindOf(Class<?> t) {
        if (t == String.class) return Kind.TEXT;
        if (t == int.class || t == Integer.class) return Kind.INT;
        if (t == long.class || t == Long.class) return Kind.LONG;
        if (t == short.class || t == Short.class) return Kind.SHORT;
        if (t == byte.class || t == Byte.class) return Kind.BYTE;
        if (t == boolean.class || t == Boolean.class) return Kind.BOOLEAN;
        if (t == char.class || t == Character.class) return Kind.CHAR;
        if (t == float.class || t == Float.class) return Kind.FLOAT;
        if (t == double.class || t == Double.class) return Kind.DOUBLE;
        if (t == byte[].class) return Kind.BLOB;
        if (Date.class.isAssignableFrom(t)) return Kind.DATE;
        if (t.isEnum()) return Kind.ENUM;
        if (Serializable.class.isAssignableFrom(t) || (t.isArray() && t.getComponentType().isPrimitive())) {
            return Kind.SERIAL;
        }
        return null;
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    String quotedName() {
        return quote(name);
    }

    /**
     * Creates the table if it is missing, and adds a column for each stored field the existing
     * table lacks (a field added to a bean after its table was made).
     */
    void createOrUpdate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName()).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(c.name)).append(' ').append(c.sqlType());
            if (c == key) {
                sql.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + quotedName() + ")", null);
        try {
            int nameIndex = info.getColumnIndex("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex));
            }
        } finally {
            info.close();
        }
        for (Column c : columns) {
            if (!existing.contains(c.name)) {
                db.execSQL("ALTER TABLE " + quotedName() + " ADD COLUMN " + quote(c.name) + " " + c.sqlType());
            }
        }
    }

    /**
     * True when the key is numbered by the database and this bean has none yet (0 or null).
     */
    boolean needsNewKey(Object bean) {
        if (!autoKey) {
            return false;
        }
        Object v = read(key, bean);
        return v == null || ((Number) v).longValue() == 0;
    }

    void setNewKey(Object bean, long id) {
        try {
            if (key.kind == Kind.INT) {
                key.field.set(bean, (int) id);
            } else {
                key.field.set(bean, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    String nullColumnHack() {
        return key != null ? key.name : columns.get(0).name;
    }

    ContentValues toValues(Object bean, boolean withKey) {
        ContentValues cv = new ContentValues();
        for (Column c : columns) {
            if (c == key && !withKey) {
                continue;
            }
            Object v = sqlValue(c, bean);
            if (v == null) {
                cv.putNull(c.name);
            } else if (v instanceof Long) {
                cv.put(c.name, (Long) v);
            } else if (v instanceof Double) {
                cv.put(c.name, (Double) v);
            } else if (v instanceof byte[]) {
                cv.put(c.name, (byte[]) v);
            } else {
                cv.put(c.name, (String) v);
            }
        }
        return cv;
    }

    private static Object read(Column c, Object bean) {
        try {
            return c.field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The field's value as SQLite stores it: Long, Double, String, byte[] or null.
     */
    Object sqlValue(Column c, Object bean) {
        Object v = read(c, bean);
        if (v == null) {
            return null;
        }
        switch (c.kind) {
            case TEXT:
            case CHAR:
                return v.toString();
            case ENUM:
                return ((Enum<?>) v).name();
            case INT:
            case LONG:
            case SHORT:
            case BYTE:
                return ((Number) v).longValue();
            case BOOLEAN:
                return ((Boolean) v) ? 1L : 0L;
            case FLOAT:
            case DOUBLE:
                return ((Number) v).doubleValue();
            case DATE:
                return ((Date) v).getTime();
            case BLOB:
                return v;
            case SERIAL:
                return serialize(c, v);
            default:
                throw new IllegalStateException(c.kind.name());
        }
    }

    private byte[] serialize(Column c, Object v) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(v);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            // A value that cannot be serialised (e.g. a list holding non-serialisable beans) is
            // stored as NULL rather than failing the whole save.
            Log.w(TAG, type.getSimpleName() + "." + c.name + " not stored: " + e);
            return null;
        }
    }

    /**
     * Makes an empty bean to fill from a row: through the no-argument constructor when the class
     * has one, otherwise without running a constructor.
     */
    @SuppressWarnings("unchecked")
    <T> T newBean() {
        try {
            Constructor<?> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            return (T) k.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
                return (T) allocate.invoke(theUnsafe.get(null), type);
            } catch (Exception e2) {
                throw new IllegalStateException("cannot create " + type.getName(), e2);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /**
     * Copies the cursor's current row into the bean. Fields whose column is not in the cursor
     * (see QueryBuilder.columns) are left as they are.
     */
    void fill(Object bean, Cursor cursor) {
        for (Column c : columns) {
            int i = cursor.getColumnIndex(c.name);
            if (i < 0) {
                continue;
            }
            Class<?> ft = c.field.getType();
            try {
                if (cursor.isNull(i)) {
                    if (!ft.isPrimitive()) {
                        c.field.set(bean, null);
                    }
                    continue;
                }
                Object v;
                switch (c.kind) {
                    case TEXT:
                        v = cursor.getString(i);
                        break;
                    case CHAR: {
                        String s = cursor.getString(i);
                        if (s.isEmpty()) {
                            continue;
                        }
                        v = s.charAt(0);
                        break;
                    }
                    case ENUM:
                        v = enumValue(ft, cursor.getString(i));
                        break;
                    case INT:
                        v = cursor.getInt(i);
                        break;
                    case LONG:
                        v = cursor.getLong(i);
                        break;
                    case SHORT:
                        v = cursor.getShort(i);
                        break;
                    case BYTE:
                        v = (byte) cursor.getInt(i);
                        break;
                    case BOOLEAN:
                        v = cursor.getLong(i) != 0;
                        break;
                    case FLOAT:
                        v = cursor.getFloat(i);
                        break;
                    case DOUBLE:
                        v = cursor.getDouble(i);
                        break;
                    case DATE: {
                        Date d = (Date) ft.getConstructor(long.class).newInstance(cursor.getLong(i));
                        v = d;
                        break;
                    }
                    case BLOB:
                        v = cursor.getBlob(i);
                        break;
                    case SERIAL:
                        v = deserialize(c, cursor.getBlob(i));
                        if (v == null) {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                c.field.set(bean, v);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, type.getSimpleName() + "." + c.name + " not read: " + e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> enumType, String name) {
        return Enum.valueOf((Class) enumType, name);
    }

    private Object deserialize(Column c, byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, type.getSimpleName() + "." + c.name + " not read: " + e);
            return null;
        }
    }

    /**
     * Binds values to a statement's '?' placeholders, in order, each with its own SQLite type.
     */
    static void bind(SQLiteProgram program, Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            int index = i + 1;
            if (v == null) {
                program.bindNull(index);
            } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                program.bindLong(index, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                program.bindLong(index, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                program.bindDouble(index, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                program.bindBlob(index, (byte[]) v);
            } else {
                program.bindString(index, v.toString());
            }
        }
    }
}
