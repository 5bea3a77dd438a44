/*
 * Lazily created singleton over a greenDAO session for the search-history table. The first
 * constructor call opens the database through initDB, and the static session is shared by all
 * instances. Each instance then keeps its own SearchHistoryDao for saving, listing, finding and
 * clearing entries.
 */
package com.welvivia.guoshuoapp.model.api;

import android.database.sqlite.SQLiteDatabase;

import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.model.bean.DaoMaster;
import com.welvivia.guoshuoapp.model.bean.DaoSession;
import com.welvivia.guoshuoapp.model.bean.SearchHistory;
import com.welvivia.guoshuoapp.model.bean.SearchHistoryDao;

import java.util.List;

public class DbController{

    static final String DATA_BASE_NAME = "shigucheapp.db";

    static DaoSession daoSession;
    static DbController dbController;

    SearchHistoryDao historyDao;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static DbController getInstance() {
        if (dbController == null) {
            dbController = new DbController();
        }
        return dbController;
    }

    public DbController() {
        if (daoSession == null) {
            initDB();
        }
        historyDao = daoSession.getSearchHistoryDao();
    }


    /**
     * Opens or creates shigucheapp.db through DevOpenHelper and replaces the shared session; DAOs
     * taken before a second call keep pointing at the old session.
     */
    public static void initDB() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApp.Companion.instance(), DATA_BASE_NAME);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void saveHistory(SearchHistory stationsBean) {
        // insertOrReplace overwrites any existing row with the same primary key instead of adding
        // a duplicate.
        historyDao.insertOrReplace(stationsBean);
    }

    public List<SearchHistory> historyList() {
        // Newest first, ordered by UpdateTime descending.
        return historyDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.UpdateTime).list();
    }

    public SearchHistory getByKW(String keyword) {
        // unique() returns null when no row matches the keyword.
        return historyDao.queryBuilder().where(SearchHistoryDao.Properties.KeyWord.eq(keyword)).build().unique();
    }

    public void cleanHistory() {
        historyDao.deleteAll();
    }
}
