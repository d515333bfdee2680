/*
 * Bottom popup offering to pick an image from the gallery or take a photo. showPop builds the
 * XPopup wrapper once and reuses it afterwards. The gallery and shoot options first request
 * storage and camera permissions through RxPermissions. Only when all are granted do they report
 * the choice to the callback, as 0 for gallery or 1 for shoot, and dismiss. Cancel reports
 * onFailed. The context must be a FragmentActivity for the permission request.
 */
package com.privetix.kaoyan.ui.community.pop

import android.Manifest
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.net.BaseObserver
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupType
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * @title: 从相册选择，或者拍摄
 */
class CommunitySelectImgPop(
    context: Context,
    callBack: OnNormalCallBack
) :
    BottomPopupView(context) {
    var callBack: OnNormalCallBack = callBack
    /**
     * Holds the wrapper created on the first showPop. It stays null until then, and getPerMission
     * dismisses through it.
     */
    private var show: BasePopupView? = null
    fun showPop() {
        // Later calls reopen the same instance instead of building a new one.
        if (show != null) {
            show()
        } else
            show=XPopup.Builder(getContext())
                .autoOpenSoftInput(false)
                .popupType(PopupType.Bottom)
                .asCustom(this)
                .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_community_select_img
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Cancel reports failure before closing, so callers can tell it apart from a choice.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callBack.onFailed()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_gallery).setOnClickListener {
            getPerMission(0)
        }
        findViewById<TextView>(R.id.tv_shoot).setOnClickListener {
            getPerMission(1)
        }
    }

    private fun getPerMission(type: Int) {
        RxPermissions(context as FragmentActivity).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe(object : BaseObserver<Boolean>() {
            // t is true only when every requested permission was granted. A denial leaves the
            // popup open and the callback uncalled, so the user can try again.
            override fun onSuccess(t: Boolean) {
                if (t) {
                    callBack.onSuccess(type)
                    show!!.dismiss()
                } else {
                    ToastUtils.showShort("请授予应用权限")
                }
            }

        })
    }
}
