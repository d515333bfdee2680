/*
 * Entry screen for a live class that takes a room id and a password; the room id can be prefilled
 * from the "roomId" extra that start puts in the intent. On tapping enter it checks the login
 * state and that both fields are non-empty. Only then does it launch LiveRoomActivity with the
 * user's nickname and the two values.
 */
package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.tencentlive.ui.LiveRoomActivity;

public class LiveCourseActivity extends BaseActivity {

    @BindView(R.id.roomId)
    EditText roomIdET;
    @BindView(R.id.roomPwd)
    EditText roomPwdET;
    @BindView(R.id.enterClass)
    TextView enterClass;

    private String mRoomId;
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Fills the @BindView fields and the enterClass click handler from this activity's views.
         ButterKnife.bind(this);
    }

    public static void start(Context context,String ids){
        Intent intent = new Intent(context, LiveCourseActivity.class);
        intent.putExtra("roomId",ids);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // A missing extra leaves mRoomId null, so the room field stays empty for manual entry.
        mRoomId = getIntent().getStringExtra("roomId");

        mType = mRoomId != null ? 1 : 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("直播间");

        if (mRoomId != null) {
            roomIdET.setText(mRoomId);
        }
    }

    @OnClick(R.id.enterClass)
    public void onViewClicked() {
        // The checks run in the order login, room id, password, and the first failure shows a
        // toast and stops.
        if (!Account.isLogin()) {
            Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        String roomId = roomIdET.getText().toString();
        String roomPwd = roomPwdET.getText().toString();
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, "请输入教室号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roomPwd)) {
            Toast.makeText(this, "口令", Toast.LENGTH_SHORT).show();
            return;
        }
        // The nickname is read from the stored user at the moment of the tap.
        LiveRoomActivity.launcherLiveActivity(LiveCourseActivity.this, Account.getUser().getNickname(), roomId, roomPwd);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_course_layout;
    }
}
