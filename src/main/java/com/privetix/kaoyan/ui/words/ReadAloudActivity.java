/*
 * Shows the word list being read aloud by PlayWordService and controls the service through its
 * binder. On connection, a list from the intent is handed to the service together with the
 * callback; without one, the service's own list is taken back so that progress still has a total.
 * The service reports words, progress and state through serviceCallback. The previous, play/pause
 * and next buttons call the binder and do nothing until the service is bound. isPlaying mirrors
 * the play button's label and is flipped only after a pause or resume command is sent.
 */
package com.privetix.kaoyan.ui.words;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.factory.data.word.WordSimpleInfoBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.service.ServiceCallback;

import java.util.ArrayList;

/**
 * 单词朗读：绑定 PlayWordService 依次朗读单词表中的单词，显示当前单词和进度，可上一个、暂停/继续、下一个。
 * 从通知栏打开时不带单词表，只显示正在朗读的内容
 */
public class ReadAloudActivity extends BaseActivity {

    /**
     * Word ids from the intent, or the service's list when the screen was opened without one; its
     * size is the progress total.
     */
    private ArrayList<String> idList;
    /**
     * Null until onServiceConnected runs and again after a disconnect; every caller checks it
     * first.
     */
    private PlayWordService.PlayServiceBinder binder;
    /**
     * Starts as true, so the first press of the play button sends pause.
     */
    private boolean isPlaying = true;

    private TextView wordTv;
    private TextView translateTv;
    private TextView progressTv;
    private TextView playTv;

    /**
     * 朗读服务的回调：当前单词、播放状态、进度
     */
    private final ServiceCallback serviceCallback = new ServiceCallback() {
        @Override
        public void showWord(WordSimpleInfoBean word) {
            // A null word leaves the previous word on screen.
            if (word == null) {
                return;
            }
            wordTv.setText(word.getWord());
            translateTv.setText(word.getTranslate());
        }

        @Override
        public void setPlayStatus() {
            // The flag is set to true rather than toggled, because the service is reporting that
            // playback has started.
            isPlaying = true;
            playTv.setText("暂停");
        }

        @Override
        public void setPlayStatusWithUser() {
            // the notification's play/pause: pause or resume as the screen's button does
            togglePlay();
        }

        @Override
        public void setProgress(int time) {
            showProgress(time);
        }

        @Override
        public void onError() {
            ToastUtils.showShort("音频播放失败");
        }

        @Override
        public void readFinid() {
            // Reaching the end of the list and cancelling from the notification both leave the
            // button showing resume, so the next press sends resume.
            isPlaying = false;
            playTv.setText("继续");
        }

        @Override
        public void onNoticationCancel() {
            isPlaying = false;
            playTv.setText("继续");
        }
    };

    private void switchPlayStatus() {
        isPlaying = !isPlaying;
        playTv.setText(isPlaying ? "暂停" : "继续");
    }

    private void showProgress(int position) {
        int total = idList == null ? 0 : idList.size();
        // Shows a 1-based position capped at the total: with 20 ids, position 0 shows 1/20 and
        // position 19 or beyond shows 20/20; with no list it shows 0/0.
        progressTv.setText(Math.min(position + 1, total) + "/" + total);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (PlayWordService.PlayServiceBinder) service;
            if (idList != null && !idList.isEmpty()) {
                binder.setData(idList, serviceCallback);
            } else {
                // setCallback returns the list the service is already reading, so a screen opened
                // from the notification can still count progress.
                idList = binder.setCallback(serviceCallback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    public static void show(Context context, ArrayList<String> idList) {
        Intent intent = new Intent(context, ReadAloudActivity.class);
        intent.putStringArrayListExtra("data", idList);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(android.os.Bundle bundle) {
        idList = getIntent().getStringArrayListExtra("data");
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_aloud;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("单词朗读");
        wordTv = findViewById(R.id.tv_read_word);
        translateTv = findViewById(R.id.tv_read_translate);
        progressTv = findViewById(R.id.tv_read_progress);
        playTv = findViewById(R.id.tv_read_play);
        findViewById(R.id.tv_read_pre).setOnClickListener(v -> {
            if (binder != null) {
                binder.playPre();
            }
        });
        playTv.setOnClickListener(v -> togglePlay());
        findViewById(R.id.tv_read_next).setOnClickListener(v -> {
            if (binder != null) {
                binder.playNext();
            }
        });
        // Draws the starting progress before the service reports any.
        showProgress(0);
        // BIND_AUTO_CREATE creates the service if it is not running; the list is sent only once
        // the connection arrives.
        bindService(new Intent(this, PlayWordService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void togglePlay() {
        if (binder == null) {
            return;
        }
        // The command follows the current flag, and only then do the flag and label flip, so the
        // button alternates between pause and resume.
        if (isPlaying) {
            binder.pause();
        } else {
            binder.resume();
        }
        switchPlayStatus();
    }

    @Override
    protected void onDestroy() {
        if (binder != null) {
            // close is sent while the binder is still held; unbindService runs even when binder is
            // null, because bindService registered the connection.
            binder.close();
        }
        unbindService(connection);
        super.onDestroy();
    }
}
