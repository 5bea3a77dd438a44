/*
 * Maps SearchHistory objects to rows of one SQLite table for greenDAO. The static createTable and
 * dropTable build or remove the table. The bindValues methods write an entity into an insert or
 * update statement in column order. The readEntity methods rebuild entities from a cursor at the
 * same positions. After an insert, the row id is copied back into the entity, so later updates and
 * deletes find it by key.
 */
package com.welvivia.guoshuoapp.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of SearchHistory: table SEARCH_HISTORY (_id, KEY_WORD, UPDATE_TIME).
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /** The columns, for queryBuilder().where(...) and orderDesc(...). */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal. readKey and readEntity read the
         * cursor at offset plus that ordinal, so the order here must stay the same as the CREATE
         * TABLE statement.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property KeyWord = new Property(1, String.class, "keyWord", false, "KEY_WORD");
        public static final Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes the call a no-op when the table already exists; false makes a second
     * call fail.
     */
    static void createTable(Database db, boolean ifNotExists) {
        // "_id" is INTEGER PRIMARY KEY, so it is SQLite's row id and gets a value even when none
        // is bound. UPDATE_TIME is NOT NULL, which matches the primitive long in the entity.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"KEY_WORD\" TEXT,\"UPDATE_TIME\" INTEGER NOT NULL );");
    }

    static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
        // Bind indexes 1 to 3 follow the column order. A null id or keyword is left unbound after
        // clearBindings, which stores NULL; a null id therefore lets SQLite pick the row id on
        // insert.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getKeyWord() != null) stmt.bindString(2, entity.getKeyWord());
        // updateTime is a primitive, so it is always bound, and a never-set entity stores 0.
        stmt.bindLong(3, entity.getUpdateTime());
    }

    /**
     * Same binding for the platform SQLiteStatement. Keep it identical to the DatabaseStatement
     * version above, because the two are used on different paths.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getKeyWord() != null) stmt.bindString(2, entity.getKeyWord());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0, so a row without an id is not mistaken for
        // id 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // offset is where this entity's columns start in the cursor row. The id is at offset, the
        // keyword at offset + 1 and the time at offset + 2; for example, at offset 3 they are
        // columns 3, 4 and 5.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKeyWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so a following update or delete of the
        // same object targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // A null id means the entity has not been stored yet. Unlike getKey, this method reads the
        // entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows updates to existing rows through this DAO.
        return true;
    }
}
