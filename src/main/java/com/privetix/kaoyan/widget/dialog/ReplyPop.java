/*
 * Bottom XPopup input bar for writing either a comment or a reply to a named user, with optional
 * camera, album and picture controls. Callers chain setters such as setHint, setReplyName, setFlag
 * and the listener setters, then call showPop. The views exist only after initPopupContent, so
 * values set earlier are stored and applied in findView, while later calls update the views
 * directly. flag decides both when publish is enabled and how the text is cut on sending: a
 * comment is sent whole, a reply drops its "@name: " prefix. Publish passes flag and text to
 * OnContentListener and dismisses, and the camera button asks for camera permission first.
 */
package com.privetix.kaoyan.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.NavigationUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.FixedEditText;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ReplyPop extends BottomPopupView implements View.OnClickListener {

    /**
     * Passed back to OnContentListener with the text, so the receiver can tell a comment from a
     * reply.
     */
    public final static int FLAG_COMMENT = 302;

    public final static int FLAG_REPLY = 301;

    private ImageView ivCamera, ivPicture, ivPic, ivDeletePic;

    private RelativeLayout relativePhoto;

    private TextView tvPublish;

    private String mHint;

    private String replyUserName;

    private int colorBlue = Color.parseColor("#5077E0");

    private boolean isSendPic = false;

    private static ReplyPop mReplyPop;

    /**
     * Popup built by the latest showPop call.
     */
    private BasePopupView show;

    private OnContentListener onContentListener;
    private FixedEditText editComment;

    private OnCameraListener onCameraListener;
    private OnAlbumListener onAlbumListener;
    private OnDeleteListener onDeleteListener;

    /**
     * Starts in comment mode; findView or setReplyName switches it to reply when a name is set.
     */
    private int flag = FLAG_COMMENT;
    private Context context;

    public ReplyPop(@NonNull Context context) {
        super(context);
        this.context = context;

    }


    @Override
    protected void initPopupContent() {
        // findView must run before initViewData, which uses editComment and tvPublish.
        super.initPopupContent();
        findView();
        initViewData();
    }

    private void findView() {
        editComment = findViewById(R.id.edit_comment);
        tvPublish = findViewById(R.id.tv_publish);
        ivCamera = findViewById(R.id.iv_take_photo);
        ivPicture = findViewById(R.id.photo_album);
        ivPic = findViewById(R.id.iv_photo);
        ivDeletePic = findViewById(R.id.iv_cancle);
        ivDeletePic.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivPicture.setOnClickListener(this);
        // Hidden by default; isSendPic(true) makes them visible.
        ivCamera.setVisibility(GONE);
        ivPicture.setVisibility(GONE);
        // A name set before the views existed is applied here, inserting the prefix and switching
        // to reply mode.
        if (!TextUtils.isEmpty(replyUserName)) {
            setReplyUI(replyUserName);
            flag = FLAG_REPLY;
        }
        // With a navigation bar present, the bottom padding equals its height so the input row
        // sits above it, with 16 dp of padding on the right.
        if (NavigationUtil.checkDeviceHasNavigationBar(getContext())) {
            findViewById(R.id.ll_reply_bottom).setPadding(0, 0, SizeUtils.dp2px(16), NavigationUtil.getBottomNavigatorHeight(getContext()));
        }
        if (mHint != null) {
            editComment.setHint(mHint);
            // Cleared after use so the stored hint is applied only once.
            mHint = null;
        }
    }

    private void initViewData() {

        // Publish starts disabled until the text meets the rule for the current flag.
        tvPublish.setSelected(false);
        tvPublish.setEnabled(false);
        editComment.setFocusable(true);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In reply mode with no name set, neither branch runs and the button keeps its
                // last state.
                if (flag == FLAG_COMMENT) {
                    if (s.length() > 0) {
                        tvPublish.setSelected(true);
                        tvPublish.setEnabled(true);
                    } else {
                        tvPublish.setSelected(false);
                        tvPublish.setEnabled(false);
                    }
                } else if (!TextUtils.isEmpty(replyUserName)) {
                    // a reply needs text beyond the "@name: " prefix
                    if (s.length() > replyUserName.length() + 3) {
                        // For the name "Tom" the prefix "@Tom: " has 3 + 3 = 6 characters, so
                        // publish turns on from the seventh character.
                        tvPublish.setSelected(true);
                        tvPublish.setEnabled(true);
                    } else {
                        tvPublish.setSelected(false);
                        tvPublish.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvPublish.setOnClickListener(this);
    }

    public static ReplyPop create(Context context) {
        if (mReplyPop == null) {
            return new ReplyPop(context);
        } else {
            return mReplyPop;
        }
    }


    /**
     * Before init the hint waits in mHint for findView; afterwards it is applied at once.
     */
    public ReplyPop setHint(String hint) {
        this.mHint = hint;
        if (editComment != null) {
            editComment.setHint(mHint);
        }
        return this;
    }

    /**
     * Before initialisation this only stores the name for findView. Once the views exist, it also
     * switches the flag; a reused pop that goes from a reply to a comment drops the "@name: "
     * prefix, as a comment is sent whole.
     */
    public ReplyPop setReplyName(String user) {
        boolean wasReply = !TextUtils.isEmpty(this.replyUserName);
        this.replyUserName = user;
        if (editComment != null) {
            if (TextUtils.isEmpty(user)) {
                flag = FLAG_COMMENT;
                if (wasReply) {
                    editComment.setFixText("", R.color.font_blue_in_login_reward);
                }
            } else {
                flag = FLAG_REPLY;
                setReplyUI(user);
            }
        }
        return this;
    }


    private void setReplyUI(String user) {
        // Puts "@user: " into the edit box as fixed text in the blue colour resource.
        editComment.setFixText("@" + user + ": ", R.color.font_blue_in_login_reward);
    }

    /**
     * Only stores the mode; the prefix and the publish state follow it at the next text change or
     * publish tap.
     */
    public ReplyPop setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Uses the image views directly, so it must be called after initPopupContent; passing false
     * only stores the value and hides nothing.
     */
    public ReplyPop isSendPic(boolean isSendPic) {
        this.isSendPic = isSendPic;
        if (isSendPic) {
            ivCamera.setVisibility(VISIBLE);
            ivPicture.setVisibility(VISIBLE);
            ivPic.setVisibility(VISIBLE);
            ivDeletePic.setVisibility(VISIBLE);
        }
        return this;
    }


    public void hide() {
        dismiss();
    }

    public ReplyPop setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
        return this;
    }

    public ReplyPop setOnCameraListener(OnCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
        return this;
    }

    public ReplyPop setOnAlbumListener(OnAlbumListener onAlbumListener) {
        this.onAlbumListener = onAlbumListener;
        return this;
    }

    public ReplyPop setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    public interface OnContentListener {
        void onContent(int flag, String content);
    }

    public interface OnCameraListener {
        void onCamera();
    }

    public interface OnAlbumListener {
        void OnAlbum();
    }

    public interface OnDeleteListener {
        void OnDelete();
    }

    public void setPicture(String path) {
    }

    /**
     * Each call builds a new popup around this view and replaces show.
     */
    public void showPop() {
        show = new XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .popupType(PopupType.Bottom)
                .setPopupCallback(new XpopupSimpleBack())
                .asCustom(this)
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_publish) {
            if (onContentListener != null) {
                String content = editComment.getText().toString().trim();
                // In reply mode, the "@name: " prefix is dropped up to the first ":". For example,
                // "@Tom: hi" sends " hi". With no ":", indexOf is -1 and the whole text is sent. A
                // comment is sent whole.
                if (flag == FLAG_REPLY && content.contains("@")) {
                    int i = content.indexOf(":");
                    String substring = content.substring(i + 1);
                    onContentListener.onContent(flag, substring);
                } else {
                    onContentListener.onContent(flag, content);
                }

            }
            // Dismisses after publish even when no content listener is set.
            dismiss();
        } else if (v.getId() == R.id.iv_take_photo) {
            // The context must be a FragmentActivity for the cast; a granted permission calls
            // onCamera, and a denial shows a toast instead.
            new RxPermissions((FragmentActivity) context).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        if (onCameraListener != null) {
                            onCameraListener.onCamera();
                        }
                    } else {
                        ToastUtils.showShort(R.string.photo_permission);
                    }
                }
            });

        } else if (v.getId() == R.id.photo_album) {
            if (onAlbumListener != null) {
                onAlbumListener.OnAlbum();
            }
        } else if (v.getId() == R.id.iv_cancle) {
            if (onDeleteListener != null) {
                onDeleteListener.OnDelete();
            }
        }
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    public void clearContent() {
        editComment.setText("");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_reply;
    }


}
