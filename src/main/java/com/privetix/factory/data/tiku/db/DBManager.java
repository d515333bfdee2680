/*
 * Installs a prebuilt database file shipped in the app's assets. copyDatabase copies the asset
 * named by LOCAL_DB_NAME into the app's database directory under the different name DB_NAME. It
 * returns true only when that target file is in place, and removes a partly written file on
 * failure.
 */
package com.privetix.factory.data.tiku.db;

import android.content.Context;
import android.util.Log;

import com.privetix.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
    private static final String TAG = "DBManager";
    //数据库在assets里面存放的位置
    public static final String LOCAL_DB_NAME = "kaoyan_3.db";
    public static final String DB_NAME = "GRA.db";
    private final int BUFFER_SIZE = 1024;
    private Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    public boolean copyDatabase() {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        Log.e("DBUtilCopy", dbFile.getPath());
        // An existing file counts as a finished copy and is never replaced here. That holds
        // because every failure path below deletes the file.
        if (dbFile.exists()) {
            return true;
        }
        //输入流，是我们要向外拷贝的数据库
        InputStream inputStream = null;
        //输出流
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            //先自己创建databases
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();
            inputStream = mContext.getAssets().open(LOCAL_DB_NAME);
            //输出到我们要拷贝到的目录
            fos = new FileOutputStream(dbFile);
            // Copies in 1024-byte chunks. For example, a 3000-byte asset is read as 1024, 1024 and
            // 952 bytes, then read returns -1 and the loop ends.
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            //读
            while ((count = inputStream.read(buffer)) > 0) {
                //写
                fos.write(buffer, 0, count);
                fos.flush();
            }
            LogUtil.logI("DBService", "copy success");
            copied = true;
        } catch (IOException e) {
            // copied stays false here. The file created above is removed after the streams close.
            LogUtil.logI("DMService", "write exception");
        } finally {
            // A return inside this catch overrides the normal result. If a stream fails to close,
            // even a fully written copy reports false and is deleted.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // a failed close counts as a failed copy
                dbFile.delete();
                return false;
            }
        }
        if (!copied) {
            dbFile.delete();
        }
        return copied;
    }


}
