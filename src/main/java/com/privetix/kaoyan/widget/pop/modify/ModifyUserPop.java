/*
 * Runs a centered form that edits one account field at a time: phone, email, password or nickname,
 * chosen by setModifyType. setUi switches the title, hints, visible inputs and keyboard types for
 * that type. The text watcher enables the get-code button only when the input is a valid phone
 * number or email. On confirm, the nickname is saved directly through HttpBBSUtil. The password is
 * checked locally first, then sent, like the phone and email, through
 * ModifyUserHelp.modifyAccount. After each successful save it posts a refresh event, clears the
 * saved cookie and dismisses.
 */
package com.privetix.kaoyan.widget.pop.modify;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModifyUserPop extends CenterPopupView {
    private View.OnClickListener onCancelListener;
    private OnContentListener onOkListener;

    private TextView tvPopTitle, tvGetCode, tvCancel, tvOk;
    private EditText etInputAccount;
    private EditText etInputCode, etInputPwd;
    private BasePopupView show;
    private TextView nickNameInfo;
    //修改的类型
    private int type = 101;
    //是否可以发送验证码
    private boolean canSendCode = false;
    /**
     * Set by setUi for phone (true) and email (false). It decides which regex enables the code
     * button and whether sendCode uses SMS or email. Password and nickname modes keep the previous
     * value.
     */
    private boolean isModifyPhone;
    /**
     * When true, the titles say "set" instead of "modify", for an account that has no phone or
     * email yet.
     */
    private boolean isEmpty=false;

    private Context context;
    public ModifyUserPop(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public ModifyUserPop(@NonNull Context context, boolean isEmpty) {
        this(context);
        this.context=context;
        this.isEmpty=isEmpty;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
        setListener();
    }

    private void setListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked on the raw text, but the trimmed text is sent. For
                // example, "  ab" has length 4 and passes, and "ab" is saved.
                if(type==ModifyUserHelp.TYPE_NICK_NAME && (etInputAccount.getText().length()<2||etInputAccount.getText().length()>8)){
                    ToastUtils.showShort("昵称输入不合法");
                    return;
                }
                if(type==ModifyUserHelp.TYPE_NICK_NAME){
                    HttpBBSUtil.setNickName(etInputAccount.getText().toString().trim())
                            .subscribe(new BaseObserver<BaseResult>() {
                                @Override
                                protected void onSuccess(BaseResult baseResult) {
                                    // The text is read again when the server replies, so an edit
                                    // made while the request is in flight would be stored locally
                                    // instead of what was sent.
                                    Account.setNickName(etInputAccount.getText().toString().trim());
                                    IdentSPUtil.setModifyUserNicknameState("UPDATE");
                                    IdentSPUtil.saveCookie(getContext(),"");
                                    RxBus.getDefault().post(true,"REFRESH_USER_DATA");
                                    ToastUtils.showShort("修改成功");
                                    show.dismiss();
                                }
                            });
                    return;
                }
                // In password mode, etInputAccount holds the old password, while etInputPwd and
                // etInputCode hold the new password twice; all three must be filled.
                if(type==ModifyUserHelp.TYPE_PASSWORD&&(TextUtils.isEmpty(etInputAccount.getText())||
                        TextUtils.isEmpty(etInputCode.getText())||TextUtils.isEmpty(etInputPwd.getText()))){
                    ToastUtils.showShort("请将密码输入完整");
                    return;
                }

                if(type==ModifyUserHelp.TYPE_PASSWORD&&!TextUtils.equals(etInputPwd.getText(),etInputCode.getText())){
                    ToastUtils.showShort("两次新密码输入不相同");
                    return;
                }

                // The checks run in order: complete, both new entries match, then the new one
                // differs from the old. Each failure stops with its own toast.
                if( type==ModifyUserHelp.TYPE_PASSWORD && TextUtils.equals(etInputAccount.getText(),etInputPwd.getText())){
                    ToastUtils.showShort("新密码不能与旧密码一样哦");
                    return;
                }

                // In phone and email mode, the code field may be empty, so this catches a missing
                // code. In password mode, it only repeats the filled-in check already passed. In
                // password mode, etInputCode holds the new password and is sent as code.
                if (!TextUtils.isEmpty(etInputAccount.getText()) && !TextUtils.isEmpty(etInputCode.getText())) {
                    ModifyUserHelp.modifyAccount(etInputAccount.getText().toString(), etInputCode.getText().toString(),type)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResult>() {
                                @Override
                                public void accept(BaseResult baseResult) throws Exception {
                                    RxBus.getDefault().post(true,"REFRESH_USER_DATA");
                                    ToastUtils.showShort(baseResult.getMessage());
                                    // Saving an empty string clears the stored cookie after a
                                    // successful change.
                                    IdentSPUtil.saveCookie(context,"");//清除Cookie
                                    show.dismiss();
                                }
                            });
                } else {
                    ToastUtils.showShort("验证码错误！");
                }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canSendCode mirrors the validity of the current input as last evaluated by the
                // text watcher.
                if (canSendCode) {
                    ModifyUserHelp.sendCode(tvGetCode,etInputAccount.getText().toString(),isModifyPhone);
                }else {
                    Toast.makeText(context,"请检查内容格式",Toast.LENGTH_SHORT).show();
                }
            }
        });
        etInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is turned off first, so any edit that makes the text invalid disables
                // it. Then at most one of the two checks below turns it back on, chosen by
                // isModifyPhone.
                canSendCode = false;
                tvGetCode.setSelected(false);
                tvGetCode.setEnabled(false);
                if (isModifyPhone && RegexUtils.isMobileSimple(s.toString())) {
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(true);
                    canSendCode = true;
                }
                if (!isModifyPhone && RegexUtils.isEmail(s.toString())) {
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(true);
                    canSendCode = true;
                }

            }
        });
    }

    private void findView(){
        tvPopTitle = findViewById(R.id.tv_pop_title);
        tvGetCode = findViewById(R.id.tv_get_code);
        // tv_cancel comes from the com.privetix.video R class, and that id must exist in
        // pop_modify_user.
        tvCancel = findViewById(com.privetix.video.R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        etInputAccount = findViewById(R.id.et_input_account);
        etInputCode = findViewById(R.id.et_input_code);
        etInputPwd = findViewById(R.id.et_input_pwd);
        nickNameInfo = findViewById(R.id.nickNameInfo);
        // setUi can only apply the chosen type here, once the views exist; the button starts
        // disabled until valid input is typed.
        setUi();
        tvGetCode.setSelected(false);
        tvGetCode.setEnabled(false);
    }

    private void setUi(){
        // Before initPopupContent, the views are still null, so setModifyType only stores the
        // type, and findView applies it later.
        if (etInputAccount == null || tvPopTitle == null) {
            return;
        }
        // The account field is cleared on every mode switch. Nickname mode hides the code field,
        // and no other branch makes it visible again.
        etInputAccount.setText("");
        etInputPwd.setVisibility(GONE);
        nickNameInfo.setVisibility(GONE);
        if (type == ModifyUserHelp.TYPE_PHONE) {
            isModifyPhone = true;
            tvPopTitle.setText(isEmpty?"设置手机号":"修改手机号");
            etInputAccount.setHint("请填写手机号");
            etInputCode.setHint("请填写验证码");
            tvGetCode.setVisibility(VISIBLE);
            etInputCode.setText("");

            etInputAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            etInputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == ModifyUserHelp.TYPE_EMAIL) {
            isModifyPhone = false;
            tvPopTitle.setText(isEmpty?"设置手邮箱":"修改邮箱");
            etInputAccount.setHint("请填写邮箱");
            etInputCode.setHint("请填写验证码");
            tvGetCode.setVisibility(VISIBLE);
            etInputCode.setText("");

            etInputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etInputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == ModifyUserHelp.TYPE_PASSWORD) {
            etInputPwd.setVisibility(VISIBLE);
            tvPopTitle.setText("修改密码");
            etInputAccount.setHint("请填写原密码");
            etInputPwd.setHint("请填写新密码");
            etInputCode.setHint("请填写新密码");
            tvGetCode.setVisibility(GONE);

            etInputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etInputCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else if (type == ModifyUserHelp.TYPE_NICK_NAME) {
            nickNameInfo.setVisibility(View.VISIBLE);
            tvPopTitle.setVisibility(View.GONE);
            etInputAccount.setHint("请输入昵称");
            etInputPwd.setVisibility(View.GONE);
            etInputCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.GONE);

            etInputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        }
    }

    /**
     * Returns this so it can be chained before showPop; after the popup has been created, it
     * refreshes the form right away.
     */
    public ModifyUserPop setModifyType(int type) {
        this.type = type;
        setUi();
        return this;
    }

    public ModifyUserPop setCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ModifyUserPop setOkListener(OnContentListener onOkListener) {
        this.onOkListener = onOkListener;
        return this;
    }
    /**
     * The first call builds the popup with touch-outside dismissal turned off and stores the
     * handle that the save handlers use to dismiss; later calls reshow this same view.
     */
    public void showPop(){
        if(show!=null){
            this.show();
        }else {
            show=new XPopup.Builder(context).dismissOnTouchOutside(false).autoOpenSoftInput(false).popupType(PopupType.Bottom).asCustom(this)
                    .show();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface OnContentListener {
        void onContent(boolean isModifyOk);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_modify_user;
    }
}
