// Stand-in part of LitePal: maps a model class to one SQLite table (a column per non-static, non-transient field; "id" is the primary key).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModelTable {
    private static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private ModelTable() {
    }

    public static synchronized void init(Context context) {
        if (helper != null) return;
        // The database name and version are fixed and onUpgrade does nothing, unlike LitePal,
        // which takes both from its litepal.xml and upgrades the tables when the version rises.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the model's table created on first use. */
    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize is not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        // A table is only created when missing and is never altered, so a field added to a model
        // later gets no column here, while LitePal adds such columns on a version upgrade.
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id")
                && (field.getType() == long.class || field.getType() == int.class
                || field.getType() == Long.class || field.getType() == Integer.class);
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == String.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) return "INTEGER";
        return null;
    }

    /** Stored fields of the model (its own and inherited ones below LitePalSupport), without id. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || isId(field) || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && isId(field)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            Object value = field.get(model);
            String name = field.getName();
            if (value == null) values.putNull(name);
            else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
            else if (value instanceof Date) values.put(name, ((Date) value).getTime());
            else if (value instanceof Double || value instanceof Float) values.put(name, ((Number) value).doubleValue());
            else if (value instanceof Number) values.put(name, ((Number) value).longValue());
            else if (value instanceof byte[]) values.put(name, (byte[]) value);
            else values.put(name, value.toString());
        }
        return values;
    }

    static void setId(Object model, long id) throws IllegalAccessException {
        Field field = idField(model.getClass());
        if (field == null) return;
        if (field.getType() == int.class || field.getType() == Integer.class) field.set(model, (int) id);
        else field.set(model, id);
    }

    /** Rows of the query as model objects, built through the constructor with fewest parameters. */
    public static <T> List<T> read(Class<T> modelClass, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    field.set(model, value(field.getType(), cursor, index));
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object value(Class<?> type, Cursor cursor, int index) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }

    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (c.isSynthetic()) continue;
            if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
        }
        if (best == null) throw new InstantiationException("no constructor in " + modelClass.getName());
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == boolean.class) args[i] = false;
            else if (t == char.class) args[i] = '\0';
            else if (t == long.class) args[i] = 0L;
            else if (t == float.class) args[i] = 0f;
            else if (t == double.class) args[i] = 0d;
            else if (t == byte.class) args[i] = (byte) 0;
            else if (t == short.class) args[i] = (short) 0;
            else if (t == int.class) args[i] = 0;
            else if (t == String.class) args[i] = "";
        }
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }

    /** The where clause and its arguments from LitePal's conditions (clause first, then values). */
    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
