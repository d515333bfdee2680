/*
 * Shows a full-screen prompt to pick a target school. Opening it records through IdentSPUtil that
 * the choose-school step was skipped. Its button opens SearchSchoolActivity with the skip-setting
 * flag and closes this page.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import kotlinx.android.synthetic.main.activity_choose_school_tip.*

/**
 * 择校提示页
 */
class ChooseSchoolTipActivity : BaseActivity<BaseContract.Presenter>() {
    override fun initWidget() {
        super.initWidget()
        ScreenUtils.setFullScreen(this)
        // The skip is recorded as soon as the page is set up, before the user taps anything.
        IdentSPUtil.setSkipChooseSchool()
        BarUtils.addMarginTopEqualStatusBarHeight(iv_back)
        iv_back.setOnClickListener {
            backClick()
        }
        tv_choose.setOnClickListener {
            SearchSchoolActivity.show(this, SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING)
            // Finishing here keeps the tip page from reappearing on back.
            finish()
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_school_tip
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    companion object{
        /**
         * Starts with no extras; the page needs no input.
         */
        fun show(context:Context){
            context.startActivity(Intent(context,ChooseSchoolTipActivity::class.java))

        }
    }
}
