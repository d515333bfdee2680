/*
 * Shows the signed-in user's profile and a list of settings rows. initData and every
 * "REFRESH_USER_DATA" bus event call showUser, which reads the stored account and fills the text
 * views and the avatar. onViewClicked dispatches each row by view ID to a popup, another page, the
 * dialer, an update check or logout. An avatar change goes from choosePic through image
 * compression to uploadHead. A successful upload stores the new path and posts the refresh event,
 * so the screen redraws through the same showUser path.
 */
package com.privetix.kaoyan.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.helper.update.UpdateHelper;
import com.privetix.kaoyan.login.ForgetPassActivity;
import com.privetix.kaoyan.ui.normal.DealActivity;
import com.privetix.kaoyan.ui.permission.SystemPermissionActivity;
import com.privetix.kaoyan.ui.personal.feedback.FeedbackCenterActivity;
import com.privetix.kaoyan.widget.pop.image.SelectImageBottomPop;
import com.privetix.kaoyan.widget.pop.modify.ModifyUserHelp;
import com.privetix.kaoyan.widget.pop.modify.ModifyUserPop;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人设置：头像、昵称、手机号、邮箱、密码的修改，账号注销，系统权限，意见反馈，检查更新，
 * 客服电话，协议与版权，退出登录。视图id与 PersonSettingActivity_ViewBinding 一致
 */
public class PersonSettingActivity extends BaseActivity {

    //客服电话
    private static final String SERVICE_PHONE = "10000000000";
    //官网
    private static final String WEB_SITE = "https://www.portal.example";
    //用户头像地址前缀
    private static final String HEAD_HOST = "https://images.example";

    @BindView(R.id.current_version)
    TextView currentVersionTv;
    @BindView(R.id.setting_user_name_tv)
    TextView settingUserNameTv;
    @BindView(R.id.setting_nick_name_tv)
    TextView settingNickNameTv;
    @BindView(R.id.setting_phone_tv)
    TextView settingPhoneTv;
    @BindView(R.id.setting_email_tv)
    TextView settingEmailTv;
    @BindView(R.id.center_user_img)
    ImageView centerUserImg;
    @BindView(R.id.set_head_container)
    RelativeLayout setHeadContainer;
    @BindView(R.id.set_modify_pwd_container)
    RelativeLayout setModifyPwdContainer;
    @BindView(R.id.set_nick_name_container)
    RelativeLayout setNickNameContainer;
    @BindView(R.id.set_modify_email_container)
    RelativeLayout setModifyEmailContainer;
    @BindView(R.id.set_modify_phone_container)
    RelativeLayout setModifyPhoneContainer;
    @BindView(R.id.rl_service_phone)
    RelativeLayout rlServicePhone;
    @BindView(R.id.set_gov_container)
    RelativeLayout rl_copyright;
    @BindView(R.id.rl_copyright)
    RelativeLayout setGovContainer;
    @BindView(R.id.rl_account_logout)
    RelativeLayout setAccountLogout;
    @BindView(R.id.tvQuitAccount)
    TextView tvQuitAccount;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_lgw_url)
    TextView tvLgwUrl;
    @BindView(R.id.rl_user_protocol)
    RelativeLayout rlUserProtocol;
    @BindView(R.id.rl_private_protocol)
    RelativeLayout rlPrivateProtocol;
    @BindView(R.id.version_check)
    RelativeLayout version_check;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonSettingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("个人设置");
        // For example, a version name of "2.1.0" shows as "V2.1.0".
        currentVersionTv.setText("V" + AppUtils.getAppVersionName());
        tvServicePhone.setText(SERVICE_PHONE);
        // Only the scheme is removed for display; the full address is used when the row is
        // clicked.
        tvLgwUrl.setText(WEB_SITE.replace("https://", ""));
    }

    @Override
    protected void initData() {
        super.initData();
        showUser();
    }

    @Override
    protected void registerRxBus() {
        super.registerRxBus();
        // 修改昵称、手机号、邮箱后刷新
        RxBus.getDefault().subscribe(this, "REFRESH_USER_DATA", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // The event value is ignored. Any post on this tag reruns showUser, including this
                // activity's own posts after logout and after an avatar upload.
                showUser();
            }
        });
    }

    private void showUser() {
        User user = Account.getUser();
        // Without a stored user, the views keep the layout's text.
        if (user == null) {
            return;
        }
        settingNickNameTv.setText(user.getNickname());
        settingUserNameTv.setText(user.getUsername());
        // An empty phone number or email shows "未设置" instead of a blank field.
        settingPhoneTv.setText(TextUtils.isEmpty(user.getPhone()) ? "未设置" : user.getPhone());
        settingEmailTv.setText(TextUtils.isEmpty(user.getEmail()) ? "未设置" : user.getEmail());
        // The stored image path is appended to HEAD_HOST, and the default head from IdentSPUtil is
        // passed as the fallback image.
        GlideUtil.loadCircleImage(centerUserImg, HEAD_HOST + user.getImage(), IdentSPUtil.getUserDefaultHead());
    }

    @OnClick({R.id.set_head_container, R.id.set_modify_pwd_container, R.id.set_nick_name_container,
            R.id.set_modify_email_container, R.id.set_modify_phone_container, R.id.rl_service_phone,
            R.id.set_gov_container, R.id.rl_copyright, R.id.rl_account_logout, R.id.tvQuitAccount,
            R.id.rl_user_protocol, R.id.rl_private_protocol, R.id.version_check,
            R.id.rl_system_permission, R.id.set_suggest})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Read once per click and may be null. Only the phone and email branches use it: they pass
        // true when there is no user or the value is not set yet.
        User user = Account.getUser();
        if (id == R.id.set_head_container) {
            new SelectImageBottomPop(this).setOnSelectListener(new SelectImageBottomPop.OnSelectListener() {
                @Override
                public void onSelected(int type) {
                    // The popup's choice decides whether choosePic uses the camera or the gallery.
                    choosePic(type == SelectImageBottomPop.TYPE_CAMERA);
                }
            }).showPop();
        } else if (id == R.id.set_nick_name_container) {
            new ModifyUserPop(this).setModifyType(ModifyUserHelp.TYPE_NICK_NAME).showPop();
        } else if (id == R.id.set_modify_phone_container) {
            new ModifyUserPop(this, user == null || TextUtils.isEmpty(user.getPhone()))
                    .setModifyType(ModifyUserHelp.TYPE_PHONE).showPop();
        } else if (id == R.id.set_modify_email_container) {
            new ModifyUserPop(this, user == null || TextUtils.isEmpty(user.getEmail()))
                    .setModifyType(ModifyUserHelp.TYPE_EMAIL).showPop();
        } else if (id == R.id.set_modify_pwd_container) {
            // 账号没有密码（验证码登录注册的账号）时无法填写原密码，改用验证码修改密码
            if (TextUtils.isEmpty(Account.getPassword())) {
                ForgetPassActivity.Companion.show(this, true);
            } else {
                // With a saved password, the popup changes it in place in TYPE_PASSWORD mode.
                new ModifyUserPop(this).setModifyType(ModifyUserHelp.TYPE_PASSWORD).showPop();
            }
        } else if (id == R.id.rl_account_logout) {
            show(this, AccountDestoryActivity.class);
        } else if (id == R.id.rl_system_permission) {
            SystemPermissionActivity.start(this);
        } else if (id == R.id.set_suggest) {
            show(this, FeedbackCenterActivity.class);
        } else if (id == R.id.version_check) {
            // The check runs from this activity, so install-permission results come back through
            // onActivityResult below.
            UpdateHelper.getInstance().checkAppVersion(this);
        } else if (id == R.id.rl_service_phone) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
        } else if (id == R.id.set_gov_container) {
            // The website address goes through NetWorkUrl.host before DealActivity shows it, while
            // the document rows pass NetWorkUrl constants directly.
            DealActivity.show(this, "官方网站", NetWorkUrl.host(WEB_SITE));
        } else if (id == R.id.rl_copyright) {
            DealActivity.show(this, "版权声明", NetWorkUrl.DOCUMENT_COPYRIGHT);
        } else if (id == R.id.rl_user_protocol) {
            DealActivity.show(this, "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
        } else if (id == R.id.rl_private_protocol) {
            DealActivity.show(this, "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
        } else if (id == R.id.tvQuitAccount) {
            // 退出登录保留账号和密码，个人中心刷新为未登录状态
            Account.setLogout();
            // The refresh event goes out before finish so that subscribers can redraw for the
            // logged-out state.
            RxBus.getDefault().post(true, "REFRESH_USER_DATA");
            ToastUtils.showShort("已退出登录");
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void choosePic(boolean isCamera) {
        // Single selection with a limit of one image; the camera flag decides the source. A null
        // or empty result uploads nothing.
        RxPicker.of().single(true).camera(isCamera).limit(1, 1).start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) {
                        if (imageItems != null && !imageItems.isEmpty()) {
                            // Only the first item's path is compressed, and the compressed file's
                            // path is what gets uploaded.
                            uploadHead(ImageUtil.compressImage(getApplicationContext(), imageItems.get(0).getPath()));
                        }
                    }
                });
    }

    private void uploadHead(String path) {
        File file = new File(path);
        // The file is sent as one multipart part named "upload" that carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        // The loading indicator is shown before the request and hidden on both success and error.
        showLoading();
        HttpBBSUtil.modifyHeadImage(part).subscribe(new BaseObserver<BaseResult<BaseResult<String>>>() {
            @Override
            protected void onSuccess(BaseResult<BaseResult<String>> result) {
                hideLoading();
                // The response nests two results, and the inner data is the new image path. When
                // that path is missing, the outer message is shown instead and nothing is stored.
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().getData())) {
                    // Storing the path and then posting the refresh event makes showUser load the
                    // new avatar.
                    Account.setPhoto(result.getData().getData());
                    RxBus.getDefault().post(true, "REFRESH_USER_DATA");
                    ToastUtils.showShort("修改成功");
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the loading indicator is hidden so a failed
                // upload does not leave it showing.
                super.onError(e);
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then every result is forwarded to UpdateHelper whatever
        // its request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 检查更新时申请安装权限后返回
        UpdateHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
