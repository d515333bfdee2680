/*
 * Gives one session its own PushDataDao over the shared database. Its identity scope, of the
 * chosen type, caches loaded entities until clear is called.
 */
package com.privetix.kaoyan.jpush.dao;

import com.privetix.kaoyan.jpush.bean.PushData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pushDataDaoConfig;

    private final PushDataDao pushDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions.
        pushDataDaoConfig = daoConfigMap.get(PushDataDao.class).clone();
        pushDataDaoConfig.initIdentityScope(type);

        pushDataDao = new PushDataDao(pushDataDaoConfig, this);

        // Registering by entity class lets the session's generic calls route PushData objects to
        // this DAO.
        registerDao(PushData.class, pushDataDao);
    }

    public void clear() {
        pushDataDaoConfig.clearIdentityScope();
    }

    public PushDataDao getPushDataDao() {
        return pushDataDao;
    }

}
