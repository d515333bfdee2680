package com.privetix.kaoyan.ui.words;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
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

    private ArrayList<String> idList;
    private PlayWordService.PlayServiceBinder binder;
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
            if (word == null) {
                return;
            }
            wordTv.setText(word.getWord());
            translateTv.setText(word.getTranslate());
        }

        @Override
        public void setPlayStatus() {
            isPlaying = true;
            playTv.setText("暂停");
        }

        @Override
        public void setPlayStatusWithUser() {
            switchPlayStatus();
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
        progressTv.setText(Math.min(position + 1, total) + "/" + total);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (PlayWordService.PlayServiceBinder) service;
            if (idList != null && !idList.isEmpty()) {
                binder.setData(idList, serviceCallback);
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
        return 0;
    }

    /**
     * 标题栏之下的内容在代码中创建
     */
    @Override
    protected void setContentView() {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.layout_base, null);
        root.removeAllViews();
        LayoutInflater.from(this).inflate(getToolBarLayoutId(), root);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        wordTv = text(32, "#222222");
        wordTv.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(wordTv);
        translateTv = text(16, "#666666");
        content.addView(translateTv);
        progressTv = text(14, "#999999");
        content.addView(progressTv);

        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER);
        TextView preTv = button("上一个");
        preTv.setOnClickListener(v -> {
            if (binder != null) {
                binder.playPre();
            }
        });
        controls.addView(preTv);
        playTv = button("暂停");
        playTv.setOnClickListener(v -> togglePlay());
        controls.addView(playTv);
        TextView nextTv = button("下一个");
        nextTv.setOnClickListener(v -> {
            if (binder != null) {
                binder.playNext();
            }
        });
        controls.addView(nextTv);
        content.addView(controls);
        root.addView(content, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = root;
        setContentView(root);
    }

    private TextView text(int size, String color) {
        TextView textView = new TextView(this);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
        return textView;
    }

    private TextView button(String text) {
        TextView textView = text(16, "#FE812D");
        textView.setText(text);
        textView.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(24), SizeUtils.dp2px(20), SizeUtils.dp2px(24));
        return textView;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("单词朗读");
        showProgress(0);
        bindService(new Intent(this, PlayWordService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void togglePlay() {
        if (binder == null) {
            return;
        }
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
            binder.close();
        }
        unbindService(connection);
        super.onDestroy();
    }
}
