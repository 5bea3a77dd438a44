package com.welvivia.guoshuoapp.model.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table SEARCH_HISTORY (_id, KEY_WORD, UPDATE_TIME) holding SearchHistory rows. Queries are built
 * with queryBuilder(): where(Properties.X.eq(value)), orderDesc(Properties.X), then list() or
 * build().unique(); values always travel as bound arguments.
 */
public class SearchHistoryDao {

    public static final String TABLENAME = "SEARCH_HISTORY";

    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property KeyWord = new Property("KEY_WORD");
        public static final Property UpdateTime = new Property("UPDATE_TIME");
    }

    /** A column of the table. */
    public static class Property {
        final String column;

        Property(String column) {
            this.column = column;
        }

        public Condition eq(Object value) {
            return new Condition(column + " = ?", String.valueOf(value));
        }
    }

    /** A where clause with its one argument. */
    public static class Condition {
        final String sql;
        final String arg;

        Condition(String sql, String arg) {
            this.sql = sql;
            this.arg = arg;
        }
    }

    public class QueryBuilder {
        private final List<String> where = new ArrayList<>();
        private final List<String> args = new ArrayList<>();
        private final List<String> order = new ArrayList<>();

        public QueryBuilder where(Condition condition) {
            where.add(condition.sql);
            args.add(condition.arg);
            return this;
        }

        public QueryBuilder orderDesc(Property property) {
            order.add(property.column + " DESC");
            return this;
        }

        public QueryBuilder build() {
            return this;
        }

        public List<SearchHistory> list() {
            List<SearchHistory> out = new ArrayList<>();
            try (Cursor c = db.query(TABLENAME, new String[]{"_id", "KEY_WORD", "UPDATE_TIME"},
                    where.isEmpty() ? null : String.join(" AND ", where), args.toArray(new String[0]),
                    null, null, order.isEmpty() ? null : String.join(", ", order))) {
                while (c.moveToNext()) {
                    SearchHistory h = new SearchHistory();
                    h.setId(c.getLong(0));
                    h.setKeyWord(c.getString(1));
                    h.setUpdateTime(c.getLong(2));
                    out.add(h);
                }
            }
            return out;
        }

        /** The one matching row, or null; more than one match is an error. */
        public SearchHistory unique() {
            List<SearchHistory> rows = list();
            if (rows.size() > 1) throw new IllegalStateException("Expected unique result, but count was " + rows.size());
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    private final SQLiteDatabase db;

    public SearchHistoryDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLENAME
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WORD TEXT, UPDATE_TIME INTEGER NOT NULL)");
    }

    static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /** Inserts the row, or replaces the row with the same id; a new row's id is set on the entity. */
    public long insertOrReplace(SearchHistory entity) {
        ContentValues values = new ContentValues();
        if (entity.getId() != null) values.put("_id", entity.getId());
        values.put("KEY_WORD", entity.getKeyWord());
        values.put("UPDATE_TIME", entity.getUpdateTime());
        long rowId = db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        entity.setId(rowId);
        return rowId;
    }

    public void deleteAll() {
        db.delete(TABLENAME, null, null);
    }
}
