package com.welvivia.guoshuoapp.model.bean;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the DAOs of one open database.
 */
public class DaoSession {

    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(SQLiteDatabase db) {
        searchHistoryDao = new SearchHistoryDao(db);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
