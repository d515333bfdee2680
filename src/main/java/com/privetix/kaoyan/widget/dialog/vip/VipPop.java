/*
 * Shows a centered VIP promotion popup. Its image is picked by showType from four mipmap resources
 * and scaled to the popup's maximum width, keeping the image's aspect ratio. setShowType and
 * initPopupContent both go through setShowImage, which returns early until ivShow has been found,
 * so the type may be set before or after inflation. showPop builds the XPopup wrapper on the first
 * call and reuses it on later calls. The start button forwards the click to an optional listener,
 * shows a toast and dismisses; the close button only dismisses.
 */
package com.privetix.kaoyan.widget.dialog.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.privetix.common.utils.LogUtil;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

/**
 * 小窗弹窗，含图片+开通VIP+关闭按钮
 */

public class VipPop extends CenterPopupView implements View.OnClickListener {
    public static final int VIP_AFTER_REGISTER = 101;//注册后的VIP弹窗
    public static final int VIP_LGSR = 102;//雷公算人
    public static final int VIP_VIDEO = 103;//视频模块
    public static final int VIP_AUDIO = 104;//音频模块
    /**
     * Read by calculateHeightAndWidth. A value other than the four constants matches no case
     * there, and imageId stays 0.
     */
    private int showType = VIP_AFTER_REGISTER;//默认注册后弹出的弹窗
    private Context context;
    private ImageView tvClose;
    private ImageView tvStartVip;
    private View.OnClickListener clickListener;
    public VipPop(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_vip_pop;
    }
    private ImageView ivShow;
    private void findView(){
        tvClose = findViewById(R.id.tv_close);
        tvStartVip = findViewById(R.id.iv_start_vip);
        ivShow = findViewById(R.id.iv_pop_image);
        tvClose.setOnClickListener(this);
        tvStartVip.setOnClickListener(this);
        setShowImage();
    }

    /**
     * 设置展示的弹窗，默认为注册后的弹窗
     */
    private void setShowImage(){
        if (ivShow==null)
            return;
        calculateHeightAndWidth();
    }
    /**
     * Pixel size of the current image as decoded, rewritten on each calculateHeightAndWidth call.
     */
    private int imageRealWidth,imageRealHeight;
    /**
     * 计算图片的高宽
     */
    private void calculateHeightAndWidth() {
        // Width limit that the XPopup base class gives the popup; the image is stretched or shrunk
        // to exactly this width.
        int maxWidth = getMaxWidth();
        LogUtil.i("弹窗的宽度："+maxWidth);
        int imageId = 0;
        switch (showType){
            case VIP_AFTER_REGISTER:
                imageId= R.mipmap.icon_vip_pop_register;
                break;
            case VIP_LGSR:
                imageId= R.mipmap.icon_vip_pop_lgsr;
                break;
            case VIP_VIDEO:
                imageId= R.mipmap.icon_vip_pop_video;
                break;
            case VIP_AUDIO:
                imageId= R.mipmap.icon_vip_pop_audio;
                break;
        }
        // The bitmap is decoded only to read its size; the view loads the same resource again
        // through setImageResource.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),imageId);
        imageRealHeight = bitmap.getHeight();
        imageRealWidth = bitmap.getWidth();
        LogUtil.i("图片的实际宽高："+imageRealWidth+"-"+imageRealHeight);
        // Fractional ratio, e.g. maxWidth 900 and image width 400 give 2.25, so the height keeps
        // the image's aspect ratio.
        float displayRate = (float) maxWidth/imageRealWidth;
        LogUtil.i("宽度放大比例："+displayRate);
        LogUtil.i("高度应该是："+(imageRealHeight*displayRate));
        // Edits the existing params and then sets them back, so the view lays out with the new
        // size.
        ViewGroup.LayoutParams layoutParams = ivShow.getLayoutParams();
        layoutParams.width = maxWidth;
        // Rounded to the nearest pixel. A 400x300 image with maxWidth 900 gets a height of
        // round(300*2.25) = 675.
        layoutParams.height = Math.round(imageRealHeight*displayRate);
        ivShow.setLayoutParams(layoutParams);
        ivShow.setImageResource(imageId);
    }

    public VipPop setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }
    /**
     * 选择展示的弹窗
     */
    public VipPop setShowType(int showType){
        this.showType = showType;
        setShowImage();
        return this;
    }
    private BasePopupView show;
    public void showPop() {
        if (show != null) {
            show();
            return;
        }
        show = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .popupType(PopupType.Center).
                        asCustom(this).
                        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_start_vip) {
            // Acts only after showPop has created the wrapper. The listener runs before the toast
            // and the dismissal.
            if (show!=null) {
                if (clickListener != null)
                    clickListener.onClick(v);
                Toast.makeText(getContext(), "购买VIP", Toast.LENGTH_SHORT)
                        .show();
                show.dismiss();
            }
        }else if (v.getId() == R.id.tv_close) {
            // Close only dismisses, and only once the wrapper exists; the listener is not told.
            if (show!=null){
                show.dismiss();
            }
        }
    }
}
