/*
 * Shows an explanation page for one system permission chosen by position. start passes the
 * position in the intent, and initArgs reads and checks it. initWidget then fills three text views
 * from three parallel arrays at that index.
 */
package com.privetix.kaoyan.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

/**
 * 系统权限说明：权限名称、用途说明和权限描述。position 与系统权限列表的行一致：0 相机、1 位置、2 电话、3 消息推送。
 */
public class PermissionDetailActivity extends BaseActivity {

    private static final String[] TITLES = {"相机权限", "位置信息权限", "电话权限", "消息推送"};
    private static final String[] INFOS = {
            "在您设置个性化头像、拍照上传图片时需要用到",
            "为您提供附近的考研消息推送等",
            "为您提供更便捷的沟通路径，方便客服服务",
            "为您提供更便捷的消息通知"};
    private static final String[] PERMISSIONS = {
            "允许应用使用相机拍摄照片。您可以在系统设置中随时关闭。",
            "允许应用获取您的大致位置。您可以在系统设置中随时关闭。",
            "允许应用拨打电话、读取电话状态。您可以在系统设置中随时关闭。",
            "允许应用在通知栏显示消息。您可以在系统设置中随时关闭。"};

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.permission)
    TextView permission;

    private int position;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, PermissionDetailActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Read from the activity's intent rather than from the bundle argument; a missing extra
        // gives 0, the camera entry.
        position = getIntent().getIntExtra("position", 0);
        // Only TITLES is checked, so INFOS and PERMISSIONS must keep the same length and order.
        // Positions below 0 or above 3 return false.
        return position >= 0 && position < TITLES.length;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_permission_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("权限说明");
        title1.setText(TITLES[position]);
        info1.setText(INFOS[position]);
        permission.setText(PERMISSIONS[position]);
    }
}
