/*
 * Shows one of three promotion pages chosen by the type extra: 0 for an activity group, 1 for a
 * study-material pack and 3 for a course booking. Each type sets its own title, banner,
 * highlighted prompt text and button label. Tapping the button copies a contact id to the
 * clipboard and then opens a dialog showing the same id. That id is read from stored preferences,
 * with a fixed fallback when nothing is stored. A separate confirm dialog launches the chat app
 * directly and shows a toast when the app can't be started.
 */
package com.privetix.kaoyan.ui.course;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.common.utils.CopyUtil;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.widget.dialog.TipOpenWechatDialog;
import com.privetix.kaoyan.widget.dialog.listener.IdialogCallBack;

public class JoinGroupActivity extends BaseActivity {

    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.center_info_tv)
    TextView centerInfoTv;
    @BindView(R.id.join_tv_prompt)
    TextView joinTvPrompt;
    @BindView(R.id.tv_join_info)
    TextView tvJoinInfo;
    @BindView(R.id.tv_join_info3)
    TextView tvJoinInfo3;
    @BindView(R.id.btn_join_group)
    Button btnJoinGroup;

    /**
     * Any other value, 2 included, matches no case in setContentShow, so the layout's own texts
     * stay.
     */
    private int type = 0;//0：活动群,1:资料包,3:预约课程
    /**
     * Holds the copy-success dialog so its buttons can dismiss it; a local variable in
     * showWechatDialog shadows this name.
     */
    private AlertDialog dialog;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTitle();
        // initTitle does nothing, so the title for each type is set in setContentShow.
        setContentShow();
    }

    private void setContentShow() {
        SpannableString content = null;
        SpannableString content4 = null;
        switch (type) {
            case 0://邀请入群
                tv_title.setText("活动群");
                topImg.setImageResource(R.mipmap.group_bannerc);
                centerInfoTv.setVisibility(View.VISIBLE);
                content = new SpannableString("本次活动主要在微信群进行,请务必入群,否则可能无法参加活动!");
                // Span offsets count characters with the end exclusive, so 7 to 10 colours three
                // characters; the offsets must change with any edit to the text.
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#FE812D")), 7, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                content4 = new SpannableString("按照提示添加活动小助手为好友,备注''公开课''");
                // 19 to 22 colours the three characters between the paired quote marks of the
                // remark hint.
                content4.setSpan(new ForegroundColorSpan(Color.parseColor("#FE812D")), 19, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvJoinInfo3.setText("等待小助手验证通过,邀请入群");
                btnJoinGroup.setText("点我入群");
                break;
            case 1://领取资料包
                tv_title.setText("资料包");
                topImg.setImageResource(R.mipmap.data_banner);
                content = new SpannableString("本学习资料属于公开课活动赠送礼包,所有观看公开课的同学均可领取");
                // 1 to 5 colours four characters near the start of the sentence.
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#FE812D")), 1, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                content4 = new SpannableString("按照提示添加活动小助手为好友,备注''公开课资料''");
                content4.setSpan(new ForegroundColorSpan(Color.parseColor("#FE812D")), 19, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvJoinInfo3.setText("等待小助手验证通过,发放相关学习资料");
                btnJoinGroup.setText("点我领取");
                break;
            case 3://直播课预约
                tv_title.setText("预约课程");
                topImg.setImageResource(R.mipmap.reservation_banner);
                // Unlike the other two cases, this prompt gets no highlight span.
                content = new SpannableString("示例教育定期举办系列公开课,感兴趣的同学可以预约下一场公开课直播");
                content4 = new SpannableString("按照提示添加活动小助手为好友,备注''预约''");
                content4.setSpan(new ForegroundColorSpan(Color.parseColor("#FE812D")), 19, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvJoinInfo3.setText("等待小助手验证通过,发放相关学习资料");
                btnJoinGroup.setText("点我预约");
                break;
        }
        // Null only when type matched no case; the layout's own text is then kept.
        if (content != null) {
            joinTvPrompt.setText(content);
        }
        if (content4 != null) {
            tvJoinInfo.setText(content4);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_join_group)
    public void onViewClicked() {
        // Copying first means the id is already on the clipboard when the dialog appears.
        copyToBoard();
        showWechatDialog();
    }


    /**
     * Filled only when the dialog is shown.
     */
    private String wechat;//微信号

    private void showWechatDialog() {
        wechat = IdentSPUtil.getWechat();
        TipOpenWechatDialog dialog = new TipOpenWechatDialog();
        // TextUtils.isEmpty treats null and "" alike, so both get the fixed fallback id.
        if (TextUtils.isEmpty(wechat)){
            wechat = "wx_helper_demo";
        }
        dialog.setCallBack(new IdialogCallBack() {
            @Override
            public void goOn() {
                // Here goOn only closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.setChat(wechat);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 显示复制内容成功dialog
     */
    private void showCopySuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent; the builder supplies the dialog window.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_radiu_proprmtl, null, false);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView confirmTv = view.findViewById(R.id.tv_confirm);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog first and then opens the chat app.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                openWeChat();
            }
        });

        builder.setView(view);
        // Stored in the field because the button listeners, created before this point, read it
        // when they are clicked.
        dialog = builder.create();
        dialog.show();
    }

    private void openWeChat() {
        try {
            Intent intent = new Intent();
            // Names the chat app's launcher activity explicitly; a MAIN/LAUNCHER intent brings up
            // that app's main screen.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the chat app in its own task rather than on this
            // activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException when the app is absent, ends in this
            // toast.
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 复制微信号到剪切板
     */
    private void copyToBoard() {
        // Copies the stored id, or the fixed id when none is stored, matching the dialog.
        String id = IdentSPUtil.getWechat();
        CopyUtil.copyText(this, TextUtils.isEmpty(id) ? "wx_helper_demo" : id);
    }

    private void initTitle() {

    }




}
