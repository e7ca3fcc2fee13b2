/*
 * Rebuilds greenDAO tables for a new schema without losing rows. migrate runs three passes: it
 * snapshots every existing table into a temporary copy, drops and recreates each table through its
 * DAO, then restore copies the old rows into the new layout and drops the copy. Every snapshot is
 * taken before any table is dropped, and columns reads both layouts to decide what carries over.
 */
package com.cydanex.cydanex.db;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries rows across a schema change: each table is copied to a temp table, dropped and created
 * again through its DAO's static dropTable/createTable, and the columns the old and new tables share
 * are copied back. A column the old table lacks gets its default, or 0 / '' when it is NOT NULL.
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";
    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads each DAO's table name, so the passes below work by name.
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            // Clears a copy left by an interrupted run, which would otherwise make CREATE TABLE
            // fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // Tables not yet on disk have nothing to save and are just created below.
            if (tableExists(db, table)) {
                // A TEMPORARY table lives only on this connection and is dropped after restore.
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                saved.add(table);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // These are greenDAO's generated dropTable(db, ifExists) and createTable(db,
            // ifNotExists): drop if present, then create unconditionally.
            callStatic(daoClass, "dropTable", db, true);
            callStatic(daoClass, "createTable", db, false);
        }
        for (String table : saved) {
            restore(db, table, table + TEMP_SUFFIX);
            db.execSQL("DROP TABLE \"" + table + TEMP_SUFFIX + "\"");
        }
    }

    /** Copies the shared columns back; a row whose key is already there replaces it. */
    private void restore(Database db, String table, String temp) {
        Map<String, String[]> newColumns = columns(db, table);
        Map<String, String[]> oldColumns = columns(db, temp);
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String[]> column : newColumns.entrySet()) {
            String name = column.getKey();
            String type = column.getValue()[0];
            boolean notNull = "1".equals(column.getValue()[1]);
            boolean hasDefault = column.getValue()[2] != null;
            // Text-like columns fall back to '' and all others to 0, e.g. a NOT NULL INTEGER
            // column gets 0.
            String fallback = type.toUpperCase().contains("TEXT") ? "''" : "0";
            String value;
            if (oldColumns.containsKey(name)) {
                // For a shared NOT NULL column, IFNULL turns old nulls into the fallback, e.g.
                // IFNULL("AGE", 0).
                value = notNull ? "IFNULL(\"" + name + "\", " + fallback + ")" : "\"" + name + "\"";
            } else if (notNull && !hasDefault) {
                value = fallback;
            } else {
                // A new column that is nullable or has a default is left out, so the table's own
                // default or NULL applies; columns only the old table has are never listed and are
                // lost.
                continue;
            }
            if (names.length() > 0) {
                names.append(", ");
                values.append(", ");
            }
            names.append('"').append(name).append('"');
            values.append(value);
        }
        if (names.length() == 0) {
            // With no column to copy there is no insert, and the old rows are not restored.
            return;
        }
        db.execSQL("INSERT OR REPLACE INTO \"" + table + "\" (" + names + ") SELECT " + values
                + " FROM \"" + temp + "\"");
        Log.i(TAG, "restored " + table + " (" + names + ")");
    }

    /** Column name to {type, notnull, default} from PRAGMA table_info, in table order. */
    private static Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> result = new LinkedHashMap<>();
        // An unqualified name is looked up across schemas, so this also reads the temporary copy.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                result.put(cursor.getString(cursor.getColumnIndex("name")), new String[]{
                        type == null ? "" : type,
                        cursor.getString(cursor.getColumnIndex("notnull")),
                        cursor.getString(cursor.getColumnIndex("dflt_value"))});
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void callStatic(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // Reflection failures, including a DAO without the static method, surface as a
            // RuntimeException naming the DAO and the method.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException(daoClass.getSimpleName() + "." + method + " failed", e);
        }
    }
}
