/*
 * Gates an action behind a runtime permission: if it is already granted, the callback's agree runs
 * at once; otherwise a tip popup explains the need, and only its right-hand button starts the
 * system request.
 */
package com.privetix.kaoyan.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.privetix.kaoyan.widget.dialog.CommonTextTipAndClickPop
import com.tbruyelle.rxpermissions2.RxPermissions

object ApplyPermissionHelper {

    fun applyPermission(context: FragmentActivity, permissionName: String, tipTitle: String, tipContent: String, callBack: OnPermissionCallBack) {
        if (PermissionUtils.isGranted(permissionName)) {
            callBack.agree()
        } else {
            var pop: CommonTextTipAndClickPop = CommonTextTipAndClickPop(context)
            pop.setTitle(tipTitle)
            pop.setContent(tipContent)
            pop.setRightListener {
                // If the popup is closed any other way, neither callback is called.
                RxPermissions(context).request(permissionName).subscribe { result ->
                    if (result) {
                        //权限同意处理
                        callBack.agree()
                    } else {
                        //权限不同意处理
                        callBack.disagree()
                    }
                }
            }
            pop.showPop()
        }
    }

    /**
     * agree may run synchronously, before any popup is shown, when the permission is already
     * granted.
     */
    interface OnPermissionCallBack {
        fun agree()
        fun disagree()
    }
}
