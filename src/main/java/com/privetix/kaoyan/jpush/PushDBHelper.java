/*
 * Database access for pushed messages. The singleton's constructor gives PushDaoManager the
 * application context before asking it for a session. Every query then gets the DAO through
 * getPushDataDao, which asks the manager's getDaoSession each time. Reads return newest first by
 * the Time column, filter on informType "1" or "2" and on status 1 for unread, and page through 10
 * rows per page with 1-based page numbers.
 */
package com.privetix.kaoyan.jpush;

import android.util.Log;

import com.privetix.kaoyan.KaoYanApp;
import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.jpush.dao.PushDataDao;

import java.util.List;

/**
 * 推送消息数据库操作
 */
public class PushDBHelper {


    private static PushDBHelper helper;

    /**
     * Shared with getPushDataDao, and set only by the constructor.
     */
    private static PushDaoManager manager;

    public static PushDBHelper getInstance(){
        if(helper==null){
            synchronized (PushDBHelper.class){
                if(helper==null){
                    helper = new PushDBHelper();
                }
            }
        }
        return helper;
    }


    private static PushDataDao pushDataDao;

    /**
     * init must come before getDaoSession, because DaoMaster needs the context to open pushmsg.db.
     */
    public PushDBHelper() {
        manager = PushDaoManager.getInstance();
        manager.init(KaoYanApp.getInstance());
        pushDataDao = manager.getDaoSession().getPushDataDao();
    }


    /**
     * Static, but manager is set only in the constructor, so getInstance must have run first.
     */
    public static PushDataDao getPushDataDao() {
        return manager.getDaoSession().getPushDataDao();
    }

    //添加到数据库
    public void insertOrReplace(PushData pushData){
        Log.e("查询数据库","insertOrReplace:添加 "+pushData.getTitle());
         getPushDataDao().insertOrReplace(pushData);
    }

    //查询所有 通知消息列表 分页
    public List<PushData> selectPushDataList(int page){
        // Pages are 1-based with 10 rows each: page 1 skips 0 rows and page 3 skips 20, returning
        // rows 21–30.
        return getPushDataDao().queryBuilder()
                .orderDesc(PushDataDao.Properties.Time)
                .offset((page-1)*10)
                .limit(10).list();
    }

    //查询所有通知消息
    public List<PushData> selectAllPushData(){
        // Returns every stored message newest first and logs the count.
        List<PushData> list = getPushDataDao().queryBuilder().orderDesc(PushDataDao.Properties.Time)
                .list();
        Log.e("查询数据库","selectAllPushData: "+(list==null?"list=null":list.size()));
        return list;
    }
    //查询所有未读通知消息
    public List<PushData> selectAllNoReadPushData(){
        // Status 1 is unread in all of these queries.
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.Status.eq(1))
                .orderDesc(PushDataDao.Properties.Time).list();
    }
    //查询所有未读的 informType=2 的通知，且没有extras扩展内容的消息
    public List<PushData> selectAllNoReadNoExtraSystemPushData(){
        // Adds a null check on the Extras column to the unread informType "2" filter, so only
        // messages without extension content are returned.
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("2"),
                        PushDataDao.Properties.Extras.isNull(),
                        PushDataDao.Properties.Status.eq(1))
                .orderDesc(PushDataDao.Properties.Time).list();
    }

    //查询未读系统通知
    public List<PushData> selectNoReadSystemPushData(){
        // Unread messages with informType "2", newest first.
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("2"),PushDataDao.Properties.Status.eq(1))
                .orderDesc(PushDataDao.Properties.Time).list();
    }
    //查询所有系统通知
    public List<PushData> selectAllSystemPushData(){
        // All messages with informType "2", read or unread.
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("2"))
                .orderDesc(PushDataDao.Properties.Time).list();
    }
//    查询未读活动通知
    public List<PushData> selectNoReadActivityPushData(){
        // Unread messages with informType "1".
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("1"),PushDataDao.Properties.Status.eq(1))
                .orderDesc(PushDataDao.Properties.Time).list();
    }
    //    查询所有活动通知
    public List<PushData> selectAllActivityPushData(){
        // All messages with informType "1".
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("1"))
                .orderDesc(PushDataDao.Properties.Time).list();
    }
    //查询所有系统通知 分页
    public List<PushData> selectSystemPushData(int page){
        // Same 10-row, 1-based paging as selectPushDataList, limited to informType "2".
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("2"))
                .orderDesc(PushDataDao.Properties.Time)
                .offset((page-1)*10)
                .limit(10).list();

    }
    //查询所有活动通知 分页
    public List<PushData> selectActivityPushData(int page){
        // Paged informType "1" messages, 10 per page.
        return getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("1"))
                .orderDesc(PushDataDao.Properties.Time)
                .offset((page-1)*10)
                .limit(10).list();
    }

    //删除所有活动通知
    public void deleteAllActivityData(){
        // Deletes in SQL without detaching entities already loaded in the session, so objects read
        // earlier stay in memory.
        getPushDataDao().queryBuilder()
                .where(PushDataDao.Properties.InformType.eq("1"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 修改信息数据的状态
     * @param data
     */
    public void updataStatus(PushData data) {
        // Writes the whole entity by key, not only its status field.
        getPushDataDao().update(data);
    }

    public void updateStatusInTx(List<PushData> datas) {
        // Updates every entity in a single transaction.
        getPushDataDao().updateInTx(datas);
    }

    /**
     * Clears the session and closes the open helper.
     */
    public  void closeDb(){
        if(null != manager){
            manager.closeConnection();
        }
    }

}
