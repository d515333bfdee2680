package com.privetix.tencentlive.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 直播教室。直播课堂的 SDK 不在本工程中，本页显示要进入的教室号和昵称，并说明直播课堂无法在此打开
 */
public class LiveRoomActivity extends AppCompatActivity {

    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_ROOM_PWD = "roomPwd";

    /**
     * 进入直播教室
     *
     * @param nickName 在教室中显示的昵称
     * @param roomId   教室号
     * @param roomPwd  教室口令，可为空
     */
    public static void launcherLiveActivity(Context context, String nickName, String roomId, String roomPwd) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_ROOM_PWD, roomPwd);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直播教室");
        String nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        String roomId = getIntent().getStringExtra(KEY_ROOM_ID);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        root.addView(text("教室号：" + (roomId == null ? "" : roomId), 18));
        root.addView(text("昵称：" + (nickName == null ? "" : nickName), 15));
        root.addView(text("直播课堂暂不能在本应用中打开", 14));
        TextView backTv = text("返回", 16);
        backTv.setPadding(0, padding, 0, 0);
        backTv.setOnClickListener(v -> finish());
        root.addView(backTv);
        setContentView(root);
    }

    private TextView text(String content, int size) {
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextSize(size);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 8, 0, 8);
        return textView;
    }
}
