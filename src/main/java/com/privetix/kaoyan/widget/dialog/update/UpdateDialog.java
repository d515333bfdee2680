/*
 * Simulates a download progress display inside a dialog. startDown launches a worker thread that
 * counts pro from 0 up to 99, one step every 200 ms. Each value goes as msg.what to a Handler
 * bound to the looper of the thread that built the dialog, and that Handler writes it into the
 * progress bar and the label. onDismiss pushes pro past the loop bound so the worker stops, and
 * drops queued messages so no late update reaches the views. pro is volatile, and both of its
 * increments happen under the dialog's monitor.
 */
package com.privetix.kaoyan.widget.dialog.update;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.dialog.BaseDialogView;

public class UpdateDialog extends BaseDialogView {
    @BindView(R.id.update_pro)
    ProgressBar updatePro;
    @BindView(R.id.update_tv)
    TextView updateTv;

    @Override
    protected int getRootViewId() {
        return R.layout.dialog_update_down_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private volatile int pro = 0;//进度值默认等于0
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            updatePro.setProgress(msg.what);
            updateTv.setText("下载进度:" + msg.what);

        }
    };

    public void startDown() {
        // Resets the count so each call starts again from 0; every call also starts a separate
        // worker thread.
        pro = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //循环进行进度条的计算
                while (pro < 100) {
                    Message msg = Message.obtain();//创建消息对象
                    msg.what = pro;//将进度值赋予到消息中
                    mHandler.sendMessage(msg);//发送消息
                    synchronized (UpdateDialog.this) {
                        pro++;//进度值+1
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        synchronized (this) {
            // 110 lies beyond the loop bound of 100, so the worker leaves its loop after its
            // current sleep; a count that already finished is left as it is.
            if (pro < 100) {
                pro = 110;
            }
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
