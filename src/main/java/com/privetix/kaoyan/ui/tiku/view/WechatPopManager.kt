/*
 * Gives one entry point for each of four popups: each method builds its popup from the given
 * context, plus tip text or a callback where one is taken, and calls showPop on it right away.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context

object WechatPopManager {

    fun showSeniorSisterPop(mContext: Context) {
        AddSeniorSisterPop(mContext).showPop()
    }

    fun showReadyForExamGroup(tipString: String, mContext: Context) {
        AddQunBeiKaoPop(mContext, tipString).showPop()
    }

    fun showTrialLesson(tipString: String, mContext: Context) {
        AddFreeCoursePop(mContext, tipString).showPop()
    }

    fun showFreeCourseTimeLimit(mContext: Context, callBack: WechatPopCallBack) {
        BrowserCourseLimitTipPop(mContext, callBack).showPop()
    }

    const val WECHAT_COURSE = "Artoroas"

}
