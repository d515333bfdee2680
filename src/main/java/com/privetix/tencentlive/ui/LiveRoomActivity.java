/*
 * A screen started through a static launcher. The launcher puts the nickname, room number and
 * password into Intent extras under private keys. onCreate reads the nickname and room number back
 * into two text views. The back entry closes the screen.
 */
package com.privetix.tencentlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privetix.tencentlive.R;

/**
 * 直播教室。直播课堂的 SDK 不在本工程中，本页显示要进入的教室号和昵称，并说明直播课堂无法在此打开
 */
public class LiveRoomActivity extends AppCompatActivity {

    /**
     * These keys are shared by the launcher and onCreate and must match on both sides.
     */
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
        // Starting an activity from a non-Activity context, such as the application context,
        // requires NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直播教室");
        // Extras may be missing when the screen is started another way, so nulls are shown as
        // empty text.
        String nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        String roomId = getIntent().getStringExtra(KEY_ROOM_ID);

        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.activity_live_room);
        ((TextView) findViewById(R.id.tv_live_room_id)).setText("教室号：" + (roomId == null ? "" : roomId));
        ((TextView) findViewById(R.id.tv_live_nick_name)).setText("昵称：" + (nickName == null ? "" : nickName));
        findViewById(R.id.tv_live_back).setOnClickListener(v -> finish());
    }
}
