/*
 * Gives a small reflection-based store over SQLite for classes annotated with @Table. Each
 * non-static, non-synthetic field that the class itself declares becomes a column. int fields
 * become INTEGER and every other field becomes TEXT. The public methods all go through table(),
 * which creates a table the first time this helper touches it and records the name. values(),
 * columns() and primaryKey() convert objects to rows, and query() rebuilds objects from rows by
 * reflection. init() must run before getInstance() returns anything but null.
 */
package com.fenrenix.blaze.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：表名取@Table，列为实体自身声明的非static字段（String/int），主键为@PrimaryKey字段；
 * 表在第一次使用时创建
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "blaze.db";
    private static DataBaseHelper instance;
    /**
     * Table names this instance has already issued CREATE TABLE for. It lives only in memory, so
     * after a restart each table's DDL runs once more; IF NOT EXISTS makes that harmless.
     */
    private final Set<String> tables = new HashSet<>();

    private DataBaseHelper(Context context) {
        // Fixed at version 1, and onCreate and onUpgrade are empty, because tables are created on
        // demand by table() and never migrated.
        super(context, DB_NAME, null, 1);
    }

    //由Application初始化
    public static void init(Context context) {
        instance = new DataBaseHelper(context.getApplicationContext());
    }

    public static DataBaseHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 取第一条，没有则返回null
     */
    public <T> T fecth(Class<T> clazz) {
        // The limit "1" makes SQLite return at most one row, so this yields the first row in table
        // order or null on an empty table.
        List<T> list = query(clazz, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 插入一条，失败返回-1；自增主键插入后写回对象
     */
    public long save(Object obj) {
        Field key = primaryKey(obj.getClass());
        // Only an AUTO_INCREMENT key is left out of the insert so SQLite assigns it; a BY_MYSELF
        // key such as RegionInfo.seqid is written from the object.
        boolean auto = key != null && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on a duplicate primary key.
        long id = table(obj.getClass()).insert(tableName(obj.getClass()), null, values(obj, auto ? key : null));
        if (auto && id >= 0) {
            // The row id is narrowed to int and written back, so an auto-increment key field must
            // be an int.
            setValue(key, obj, (int) id);
        }
        return id;
    }

    /**
     * 按主键更新
     */
    public int update(Object obj) {
        Field key = primaryKey(obj.getClass());
        // Passing the key as skip leaves it out of the SET list; the row is matched by the key's
        // value as a string, for example "seqid=?" with "110000".
        return table(obj.getClass()).update(tableName(obj.getClass()), values(obj, key),
                key.getName() + "=?", new String[]{String.valueOf(getValue(key, obj))});
    }

    /**
     * 删除该表全部数据
     */
    public int delete(Class<?> clazz) {
        // A null where clause deletes every row; the return value is the number of rows removed.
        return table(clazz).delete(tableName(clazz), null, null);
    }

    /**
     * 按级别和上级seqid查询地区
     */
    public <T> List<T> queryByWhere(Class<T> clazz, int level, int parentSeqid) {
        // The column names level and parent_seqid are hard-coded, so only classes that declare
        // both fields, such as RegionInfo, can use this; level 2 with a province's seqid returns
        // its cities.
        return query(clazz, "level=? AND parent_seqid=?",
                new String[]{String.valueOf(level), String.valueOf(parentSeqid)}, null);
    }

    private <T> List<T> query(Class<T> clazz, String selection, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        // The null column list selects all columns, and table() ensures the table exists first, so
        // querying a new table returns an empty list.
        Cursor cursor = table(clazz).query(tableName(clazz), null, selection, args, null, null, null, limit);
        try {
            while (cursor.moveToNext()) {
                // The class needs an accessible no-argument constructor; otherwise the reflection
                // error is rethrown as a RuntimeException.
                T obj = clazz.newInstance();
                for (Field field : columns(clazz)) {
                    // Every declared field must exist as a column, or getColumnIndexOrThrow throws
                    // IllegalArgumentException.
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // Only int fields are read as integers; every other field receives a String,
                    // so entity fields must be int or String.
                    setValue(field, obj, field.getType() == int.class ? cursor.getInt(index) : cursor.getString(index));
                }
                list.add(obj);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            // The cursor is closed on both the normal path and the exception path.
            cursor.close();
        }
        return list;
    }

    //返回数据库，表不存在时先建表
    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = getWritableDatabase();
        String name = tableName(clazz);
        if (!tables.contains(name)) {
            // For RegionInfo the statement declares seqid INTEGER PRIMARY KEY, name TEXT, level
            // INTEGER and parent_seqid INTEGER, in the order reflection returns the fields.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(field.getName())
                        .append(field.getType() == int.class ? " INTEGER" : " TEXT");
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
            // Recorded only after execSQL succeeds, so a failed CREATE is attempted again on the
            // next call.
            tables.add(name);
        }
        return db;
    }

    private static String tableName(Class<?> clazz) {
        // The class must carry @Table; otherwise getAnnotation returns null and this line throws
        // NullPointerException.
        return clazz.getAnnotation(Table.class).value();
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            // Static constants and synthetic fields are not columns; only fields declared by the
            // class itself count, and superclass fields are ignored.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            // Makes private fields readable and writable, so entities need no getters or setters
            // for persistence.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.getAnnotation(PrimaryKey.class) != null) return field;
        }
        return null;
    }

    //skip：不写入的字段（自增主键或更新时的主键）
    private static ContentValues values(Object obj, Field skip) {
        ContentValues values = new ContentValues();
        for (Field field : columns(obj.getClass())) {
            // Field.equals(null) is false, so a null skip writes every column.
            if (field.equals(skip)) continue;
            Object value = getValue(field, obj);
            // A null String becomes SQL NULL; Integer values keep their type, and anything else is
            // stored as its String.valueOf text.
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Integer) {
                values.put(field.getName(), (Integer) value);
            } else {
                values.put(field.getName(), String.valueOf(value));
            }
        }
        return values;
    }

    private static Object getValue(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setValue(Field field, Object obj, Object value) {
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
