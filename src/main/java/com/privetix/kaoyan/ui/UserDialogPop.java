/*
 * A centered popup asks the user to accept the user agreement and privacy policy. initPopupContent
 * binds the three text views, builds the notice with two tappable titles that each open
 * DealActivity on a document URL, and turns on link handling. showTiDialog shows the popup through
 * XPopup with back-press and outside-touch dismissal turned off. Agreeing stores consent and
 * forwards to the listener from setClickListener; refusing first shows a ProtocolTipDialog and, on
 * a later refusal, finishes all activities, using a persisted flag to tell the two cases apart.
 */
package com.privetix.kaoyan.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.normal.DealActivity;
import com.privetix.kaoyan.widget.dialog.ProtocolTipDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class UserDialogPop extends CenterPopupView implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvDisagree;
    private TextView tvAgree;

    public UserDialogPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_tip_layout2;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        tvContent = findViewById(R.id.tvContent);
        tvDisagree = findViewById(R.id.tvDisagree);
        tvAgree = findViewById(R.id.tvAgree);

        tvAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);

        SpannableString text1 = new SpannableString("《用户协议》");
        SpannableString text2 = new SpannableString("《隐私政策》");

        // The span covers the whole bracketed title, so a tap anywhere on it opens the page; the
        // same title text is passed to DealActivity as the page title.
        text1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("点击", "onClick:用户协议");
                DealActivity.show(getContext(), "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
            }
        }, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("点击", "onClick:隐私政策");
                DealActivity.show(getContext(), "隐私政策", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
            }
        }, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SpanUtils applies setForegroundColor to the segment appended just before it, so the
        // accent color lands only on each clickable title while the plain text keeps its default
        // color.
        SpannableStringBuilder s = new SpanUtils()
                .append("感谢您选择示例网旗下APP“示例备考” 以及一直以来的信任！\n根据最新监管要求，我们更新了用户协议和隐私政策，" +
                        "特向您说明如下：\n" +
                        "1.示例备考是示例学业服务机构开发、拥有、运营的考研备考应用；" +
                        "保护用户隐私是示例备考的一项基本政策，我们不会泄露您的个人信息；\n" +
                        "2.基于您的明示授权，为了给您带来更好的备考体验，我们会根据您使用的服务具体功能需要，" +
                        "收集必要的用户信息和设备权限，您有权拒绝或取消授权；\n" +
                        "3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途；\n" +
                        "4.您可以阅读最新的")
                .append(text1).setForegroundColor(getResources().getColor(R.color.colorAccent)) //前景
                .append("、").append(text2).setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append("了解我们申请使用的相关权限的情况。")
                .append("\n").create();

        tvContent.setText(s);
        // A TextView does not route taps to ClickableSpan without a movement method such as
        // LinkMovementMethod, so without this the titles would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());//设置带样式的字符串可获取点击事件
    }

    public void showTiDialog() {
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    /**
     * The host sets this through setClickListener; agreeing still saves consent when it is null.
     */
    public View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree:
                // Consent is saved before the listener runs, so the listener already sees it
                // stored.
                IdentSPUtil.setIsAgreeProtocolNew(true);
                if (clickListener != null) {
                    clickListener.onClick(tvAgree);
                }
                break;
            case R.id.tvDisagree:
                // The flag is set on the first refusal and never cleared in this class, so every
                // later refusal, even in a new session, finishes all activities.
                if (IdentSPUtil.getIsTipDisagreeUserDialog()) {//第二次不同意
                    ActivityUtils.finishAllActivities();
                } else {
                    IdentSPUtil.setIsTipDisagreeUserDialog();
                    new ProtocolTipDialog(getContext()).showPop();
                }
                break;
        }
    }
}
