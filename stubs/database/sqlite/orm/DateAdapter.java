// Replacement for the small ORM that symeto's analytics code uses (database.sqlite.orm.DateAdapter),
// written from its caller (symeto/.../dbhelper/SqlImpl): open() opens or creates the database and
// hands a version change to the UpgradeListener; insert() stores an object's fields (String, numbers,
// booleans) in a table named after its class, created when missing; queryAll() reads them back as
// objects (the class needs a no-argument constructor); deleteById() removes a row by its id column
// (the class's own int or long field "id", or one added to the table). Values go in as parameters.
package database.sqlite.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DateAdapter {

    private static final String TAG = "DateAdapter";
    private static final String ID = "id";

    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteOpenHelper helper;
    private final boolean debug;

    private DateAdapter(SQLiteOpenHelper helper, boolean debug) {
        this.helper = helper;
        this.debug = debug;
    }

    /** debug logs each statement. */
    public static DateAdapter open(Context context, String name, boolean debug, int version,
                                   final UpgradeListener listener) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) listener.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) listener.onUpgrade(db, oldVersion, newVersion);
            }
        };
        DateAdapter adapter = new DateAdapter(helper, debug);
        helper.getWritableDatabase();
        return adapter;
    }

    public synchronized long insert(Object object) {
        Class<?> type = object.getClass();
        SQLiteDatabase db = ensureTable(type);
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Field field : columns(type)) {
            Object value = get(field, object);
            if (ID.equals(field.getName())) {
                idField = field;
                if (value == null || ((Number) value).longValue() == 0) continue;
            }
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        if (debug) Log.d(TAG, "insert into " + table(type) + " " + values);
        long rowId = db.insertOrThrow(table(type), null, values);
        if (idField != null && rowId != -1) {
            Object current = get(idField, object);
            if (current == null || ((Number) current).longValue() == 0) setNumber(idField, object, rowId);
        }
        return rowId;
    }

    public synchronized List<?> queryAll(Class<?> type) {
        SQLiteDatabase db = ensureTable(type);
        if (debug) Log.d(TAG, "select * from " + table(type));
        List<Object> result = new ArrayList<Object>();
        Cursor cursor = db.query(table(type), null, null, null, null, null, ID);
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object object = constructor.newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        set(field, object, cursor.getString(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        set(field, object, cursor.getLong(index) != 0);
                    } else if (t == float.class || t == Float.class) {
                        set(field, object, cursor.getFloat(index));
                    } else if (t == double.class || t == Double.class) {
                        set(field, object, cursor.getDouble(index));
                    } else {
                        setNumber(field, object, cursor.getLong(index));
                    }
                }
                result.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + type.getName() + " from its table", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public synchronized int deleteById(Class<?> type, int id) {
        SQLiteDatabase db = ensureTable(type);
        if (debug) Log.d(TAG, "delete from " + table(type) + " where id=" + id);
        return db.delete(table(type), "\"" + ID + "\"=?", new String[]{String.valueOf(id)});
    }

    private SQLiteDatabase ensureTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type))
                .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            if (ID.equals(field.getName())) continue;
            Class<?> t = field.getType();
            String sqlType = t == String.class ? "TEXT"
                    : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL" : "INTEGER";
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType);
        }
        sql.append(")");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql.toString());
        return db;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName();
    }

    /** The stored fields: instance fields of the class and its superclasses with a supported type. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                Class<?> t = field.getType();
                boolean supported = t == String.class || t.isPrimitive() && t != char.class
                        || Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.")
                        || t == Boolean.class;
                if (!supported) continue;
                if (ID.equals(field.getName()) && !(t == int.class || t == Integer.class || t == long.class || t == Long.class)) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setNumber(Field field, Object object, long value) {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            set(field, object, (int) value);
        } else if (t == short.class || t == Short.class) {
            set(field, object, (short) value);
        } else if (t == byte.class || t == Byte.class) {
            set(field, object, (byte) value);
        } else {
            set(field, object, value);
        }
    }
}
