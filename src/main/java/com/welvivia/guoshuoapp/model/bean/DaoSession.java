/*
 * Opens database access for search history. The constructor takes the DAO settings from the passed
 * map, gives this session its own copy with its own identity scope, and builds the single
 * SearchHistoryDao on that copy. The constructor also registers that DAO so the session's generic
 * entity calls reach it, and callers then fetch the DAO through getSearchHistoryDao.
 */
package com.welvivia.guoshuoapp.model.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session: the DAOs of one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must hold an entry for SearchHistoryDao.class, or get returns null and the
        // constructor throws. The copy is cloned first so that initIdentityScope sets up a scope
        // that belongs to this session only.
        DaoConfig searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        // Registering the DAO under the entity class lets AbstractDaoSession's generic methods
        // find the DAO for SearchHistory objects.
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
