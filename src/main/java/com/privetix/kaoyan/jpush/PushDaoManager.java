/*
 * Lazily opens the greenDAO database "pushmsg.db" and keeps one DaoMaster and one DaoSession. init
 * must store a context before the first getDaoMaster or getDaoSession call, because opening the
 * database needs it. closeConnection clears the session and closes the open helper.
 */
package com.privetix.kaoyan.jpush;

import android.content.Context;

import com.privetix.kaoyan.jpush.dao.DaoMaster;
import com.privetix.kaoyan.jpush.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class PushDaoManager {

    private DaoMaster daoMaster;
    private DaoSession mSession;
    private DaoMaster.DevOpenHelper mHelper;
    private Context mContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PushDaoManager daoManager;
    private static  String DB_NAME = "pushmsg.db";


    public static PushDaoManager getInstance(){

        if (daoManager==null){
            synchronized (PushDaoManager.class){
                if (daoManager==null){
                    daoManager = new PushDaoManager();
                }
            }
        }
        return daoManager;
    }


    /**
     * Only stores the context; the database is not opened until getDaoMaster.
     */
    public void init(Context context){
        mContext = context;

    }

    public DaoMaster getDaoMaster(){
        if (daoMaster==null){
           // DevOpenHelper drops and recreates all tables when the schema version changes, so
           // stored messages are lost on upgrade.
           mHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME, null);
           daoMaster = new DaoMaster(mHelper.getWritableDb());
        }
        return  daoMaster;
    }

    public DaoSession getDaoSession(){
        if (mSession==null){
            if (daoMaster==null){
               daoMaster = getDaoMaster();
            }
            // One session is cached and reused, so entities loaded through it share its identity
            // scope.
            mSession =daoMaster.newSession();
        }
        return mSession;
    }

    //是否开启GreenDao 相关的日志打印
    public void setDebug() {
        // These flags are static, so SQL and value logging applies to every QueryBuilder in the
        // process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * The session is cleared before the helper is closed.
     */
    public void closeConnection() {
        closeDaoSession();
        closeHelper();
    }
    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * 关闭 session
     */
    public void closeDaoSession() {
        if (mSession != null) {
            // clear empties the session's entity cache before the reference is dropped.
            mSession.clear();
            mSession = null;
        }
    }
}
