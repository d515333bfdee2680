/*
 * Runs DBManager.copyDatabase on the IntentService worker thread each time the service is started.
 * It records local DB version 4 in preferences only when the copy reports success, and logs the
 * elapsed milliseconds.
 */
package com.privetix.kaoyan.service;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.data.tiku.db.DBManager;
import com.privetix.factory.persistence.sp.IdentSPUtil;

public class DBService extends IntentService {

    public DBService() {
        // The string becomes the name of the worker thread that runs onHandleIntent.
        super("databasecopy");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DBManager dbManager = new DBManager(getApplicationContext());
        long t = System.currentTimeMillis();
        LogUtil.logI(DBService.class.getSimpleName(),"拷贝开始："+t);
        boolean success = dbManager.copyDatabase();
        if (success) {
            IdentSPUtil.setLocalDBVersion(4);
        }
        long tt = System.currentTimeMillis()-t;
        LogUtil.logI(DBService.class.getSimpleName(),"拷贝结束："+tt);
        // The outcome is posted under the UPDATING tag whether or not the copy succeeded, so
        // subscribers must read the boolean.
        RxBus.getDefault().post(success,"UPDATING");

    }
}
