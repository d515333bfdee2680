/*
 * Bottom share sheet that sends the dialog's ShareBean to ShareProxy for whichever of five
 * platform buttons is tapped, then closes, while the cancel button only closes. The bean starts as
 * a fresh instance and can be replaced with setShareInfo, and setShareType changes whichever bean
 * is current. Taps reach onViewClicked through the Butter Knife binding class.
 */
package com.privetix.kaoyan.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.common.share.bean.ShareBean;
import com.privetix.kaoyan.share.ShareProxy;
import com.privetix.video.R;

public class NormalShareDialog extends BaseBottomDialog {
    private ShareBean shareBean = new ShareBean();

    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    @OnClick({com.privetix.kaoyan.R.id.tv_share_wx, com.privetix.kaoyan.R.id.tv_share_qq, com.privetix.kaoyan.R.id.tv_share_weibo, com.privetix.kaoyan.R.id.tv_share_qzone, com.privetix.kaoyan.R.id.tv_share_wxf, com.privetix.kaoyan.R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Runs before the id is checked, so even cancel fills in a default image path for share
        // type 1 when none is set; the path is the files directory's path with "share.png"
        // appended directly.
        if (shareBean.getShareType() == 1 && TextUtils.isEmpty(shareBean.getImagePath())) {
            shareBean.setImagePath(getActivity().getFilesDir().getPath() + "share.png");
        }
        int id = view.getId();
        if (id != R.id.tv_cancel) {
            switch (id) {
                //微信
                case com.privetix.kaoyan.R.id.tv_share_wx:
                    ShareProxy.getInstance().share(ShareProxy.SHARE_TO_WX, shareBean);
                    dismiss();
                    break;
                //朋友圈
                case com.privetix.kaoyan.R.id.tv_share_wxf:
                    ShareProxy.getInstance().share(ShareProxy.SHARE_TO_WXF, shareBean);
                    dismiss();
                    break;
                //空间
                case com.privetix.kaoyan.R.id.tv_share_qzone:
                    ShareProxy.getInstance().share(ShareProxy.SHARE_TO_QQZONE, shareBean);
                    dismiss();
                    break;
                //qq
                case com.privetix.kaoyan.R.id.tv_share_qq:
                    ShareProxy.getInstance().share(ShareProxy.SHARE_TO_QQ, shareBean);
                    dismiss();
                    break;
                //微博
                case com.privetix.kaoyan.R.id.tv_share_weibo:
                    ShareProxy.getInstance().share(ShareProxy.SHARE_TO_WB, shareBean);
                    dismiss();
                    break;
                // Ids other than the five share buttons and cancel leave the dialog open.
                default:
                    break;
            }
        } else {
            dismiss();
        }
    }


    @Override
    protected int getRootViewId() {
        return com.privetix.kaoyan.R.layout.dialog_share_normal;
    }

    @Override
    protected void initViewData() {
        super.initViewData();
    }

    /**
     * 设置分享的类型
     *
     * @param shareType 分享类型
     */
    public void setShareType(int shareType) {
        // Recreates the bean if setShareInfo was given null.
        if (shareBean == null)
            shareBean = new ShareBean();
        shareBean.setShareType(shareType);
    }


    public void setShareInfo(ShareBean shareBean) {
        // Keeps the caller's object itself, so later setShareType calls and the image-path fill-in
        // change that same object.
        this.shareBean = shareBean;
    }
}
