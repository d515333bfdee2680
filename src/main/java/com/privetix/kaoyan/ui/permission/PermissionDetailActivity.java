package com.privetix.kaoyan.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

/**
 * 系统权限说明：权限名称、用途说明和权限描述。position 与系统权限列表的行一致：0 相机、1 位置、2 电话、3 消息推送。
 * 内容在代码中创建，视图id与 PermissionDetailActivity_ViewBinding 一致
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
        position = getIntent().getIntExtra("position", 0);
        return position >= 0 && position < TITLES.length;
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

        int padding = SizeUtils.dp2px(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(text(R.id.title1, 17, "#333333"));
        content.addView(text(R.id.info1, 14, "#666666"));
        content.addView(text(R.id.permission, 14, "#999999"));
        root.addView(content, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = root;
        setContentView(root);
    }

    private TextView text(int id, int size, String color) {
        TextView textView = new TextView(this);
        textView.setId(id);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        textView.setPadding(0, SizeUtils.dp2px(6), 0, SizeUtils.dp2px(6));
        return textView;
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
