/*
 * Lazily created singleton that sends share requests to WX and QQ. share(int, ShareBean) maps a
 * target code to shareToWX with a timeline or session scene, or to shareToQQ or shareToQzone. Each
 * of these builds a request from the bean's shareType and hands it either to a WX API object or to
 * the Tencent instance made in the constructor. Every QQ and Qzone share reports back through the
 * one shared listener, which acts only on errors. The context from Factory.app() is kept in a
 * static field for resource and string lookups.
 */
package com.privetix.kaoyan.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.common.share.bean.ShareBean;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.Factory;
import com.privetix.kaoyan.R;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Function: 分享代理类<br>
 */
public class ShareProxy {
    /**
     * Holds the single instance, assigned under the class lock in getInstance.
     */
    private static ShareProxy shareProxy;
    /**
     * Static but written by the private constructor, which only getInstance calls, with
     * Factory.app().
     */
    private static Context mContext;

    public static final String WX_APPID = "YOUR_WX_APP_ID";// 微信分享id,必须和清单文件中的一致
    // QQ appid
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";


    public static final int SHARE_TO_QQ = 3;
    public static final int SHARE_TO_QQZONE = 5;
    public static final int SHARE_TO_WXF = 1;
    public static final int SHARE_TO_WX = 2;
    public static final int SHARE_TO_WB = 4;
    private Tencent mTencent;
    /**
     * These values go straight into SendMessageToWX.Req.scene, so they must equal the SDK's
     * session and timeline scene constants.
     */
    public static final int SHARE_WX_WXSceneSession = 0;//分享给好友
    public static final int SHARE_WX_WXSceneTimeline = 1;//分享朋友圈
    /**
     * Passed to Tencent.createInstance as the FileProvider authority the SDK uses for local files.
     */
    private String Authorities = "com.privetix.kaoyan.fileprovider";//file_paths.xml authorities属性


    /**
     * 获取分享单例
     */
    public static ShareProxy getInstance() {
        // The outer null check skips the lock on later calls; the inner one stops two threads that
        // both saw null from each creating an instance.
        if (shareProxy == null) {
            synchronized (ShareProxy.class) {
                if (shareProxy == null) {
                    shareProxy = new ShareProxy(Factory.app());
                }
            }
        }
        return shareProxy;
    }

    private ShareProxy(Context context) {
        mContext = context;
        // Created once per ShareProxy and reused by every QQ and Qzone share.
        mTencent = Tencent.createInstance(QQ_APPID, context, Authorities);
        // Marks permission as granted in the Tencent SDK before any share call uses it.
        Tencent.setIsPermissionGranted(true);
    }

    /**
     * 旧的分享入口，已弃用
     */
    @Deprecated
    public void share(int allType, int obj0, String shareStr) {
        getShareData(allType, obj0, shareStr);
    }

    /**
     * 新的分享
     *
     * @param allType 1 微信朋友圈 2 微信好友 3 qq好友 5 qq空间 (参考shareProxy)
     * @param bean    分享数据
     */
    public void share(int allType, ShareBean bean) {
        // Each branch goes through getInstance(), which returns this same singleton; unknown codes
        // fall to default and nothing is sent.
        switch (allType) {
            case SHARE_TO_WXF:
                getInstance().shareToWX(bean, SHARE_WX_WXSceneTimeline);
                break;
            case SHARE_TO_WX:
                getInstance().shareToWX(bean, SHARE_WX_WXSceneSession);
                break;
            case SHARE_TO_QQ:
                getInstance().shareToQQ(bean);
                break;
            case SHARE_TO_QQZONE:
                getInstance().shareToQzone(bean);
                break;
            default:
                break;
        }

    }


    /**
     * 微信分享<br>
     */
    public void shareToWX(ShareBean bean, int scene) {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APPID, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // shareType 2 sends text, 1 an image and 3 a webpage; any other value leaves req.message
        // unset, yet the request is still sent with only its scene.
        if (bean.getShareType() == 2) { // 文本
            // 初始化一个WXTextObject对象，填写分享的文本内容
            WXTextObject textObj = new WXTextObject();
            textObj.text = bean.getText();
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(textObj);
            msg.title = bean.getTitle();
            msg.description = bean.getText();
            req.transaction = buildTransaction("text");// transaction字段用于唯一标识一个请求
            req.message = msg;
        } else if (bean.getShareType() == 1) { // 图片
            //向微信终端分享图片
            WXImageObject imgObj = new WXImageObject();
            // With no bitmap attached, one is loaded from imagePath and stored back on the bean,
            // so a repeat share reuses it.
            if (bean.getBitmap() == null) {
                File file = new File(bean.getImagePath());
                bean.setBitmap(ImageUtils.getBitmap(file));
            }
            // If loading also failed, the image object is sent without data.
            if (bean.getBitmap() != null) { //图片不为空时写入字节数据
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect and the full image
                // is sent as bytes.
                bean.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                imgObj.imageData = baos.toByteArray(); //设置分享图片byte数组
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            req.transaction = buildTransaction("img");// transaction字段用于唯一标识一个请求
            req.message = msg;
        } else if (bean.getShareType() == 3) { // 网页
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = bean.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = bean.getTitle();
            msg.description = bean.getText();
            // 设置缩略图
            msg.setThumbImage(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon));
            req.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求
            req.message = msg;
        }
        // SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈
        // SendMessageToWX.Req.WXSceneSession  分享到好友会话
        req.scene = scene;
        // 向微信发送请求
        api.sendReq(req);
    }

    /**
     * Appends the current millisecond time to the type, so "img" at time 12345 gives "img12345";
     * two requests of one type in the same millisecond get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到qq空间
     */
    public void shareToQzone(final ShareBean shareBean) {
        Bundle params = new Bundle();
        // Images go through mTencent.shareToQQ with the auto-open-Qzone flag rather than through
        // shareToQzone. Other types share a link whose target falls back to a fixed site URL when
        // the bean has none.
        if (shareBean.getShareType() == 1) {
            // 本地图片
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareBean.getImagePath());
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            // The bean's activity is required, since the SDK starts its share screen from it.
            mTencent.shareToQQ(shareBean.getActivity(), params, listener);
        } else {
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE,
                    shareBean.getTitle());//必填
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY,
                    shareBean.getText());//选填
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL,
                    TextUtils.isEmpty(shareBean.getUrl()) ? "https://kaoyan.example/" : shareBean.getUrl());//必填
            mTencent.shareToQzone(shareBean.getActivity(), params, listener);
        }
    }

    /**
     * 分享到qq好友
     *
     * @param bean
     */
    public void shareToQQ(ShareBean bean) {
        // Type 1 sends the local image at imagePath; every other type sends a default link share
        // built from the bean's title, text and url, with url used as given.
        if (bean.getShareType() == 1) {
            final Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, bean.getImagePath());
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));
            mTencent.shareToQQ(bean.getActivity(), params, listener);
        } else {
            final Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE,
                    bean.getTitle());//必填
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY,
                    bean.getText());//选填
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
                    bean.getUrl());//必填
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));//应用名
            mTencent.shareToQQ(bean.getActivity(), params, listener);
        }
    }

    /**
     * 分享回调，出错时提示
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onWarning(int i) {

        }

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
            // The toast joins the error code and message with a colon, so code -6 with message
            // "bad" shows "-6:bad".
            ToastUtils.showShort(uiError.errorCode + ":" + uiError.errorMessage);
            LogUtil.logE("分享报错", uiError.toString());
        }

        @Override
        public void onCancel() {
        }
    };

    private void getShareData(int allType, int objs,
                              String shareStr) {

    }

}
