/*
 * Shows two course-list tabs, system courses and public courses, in a ViewPager under an indicator
 * bar, using the layout's own back button. initData wires that button and builds the pager.
 * getFragment and getTabSubject supply parallel lists that the adapter pairs by position, so
 * fragment i appears under title i. Other screens open it through the companion show method, and
 * no extras are passed.
 */
package com.privetix.kaoyan.ui.course

import android.content.Context
import android.content.Intent

import com.privetix.common.common.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter.OnlineCourseCenterPublicFragment
import com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter.OnlineCourseCenterSystemFragment
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import kotlinx.android.synthetic.main.activity_online_course_center.*

/**
 * 在线课程中心
 */
class OnlineCourseCenterActivity : BaseActivity<BaseContract.Presenter>() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_online_course_center
    }

    // No toolbar layout id is supplied; leaving the screen is handled by iv_back, wired in
    // initData.
    override fun getToolBarLayoutId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        iv_back.setOnClickListener {
            finish()
        }
        initViewPager()
    }

    private fun initViewPager() {
        val indicatorViewPager =
            IndicatorViewPager(indicator_tab, viewPager)
        // The full-radius indicator layout sits behind the selected tab text, which is white when
        // selected and brown otherwise, at the same size in both states.
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(
                this, R.layout.full_radius_tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setColorId(this, R.color.white, R.color.black_826a5a)
                .setSizeId(this, R.dimen.font_14, R.dimen.font_14)
                .setBold(true, true)
        )
        // The fragment and title lists are built fresh here and not kept in a field, so the
        // adapter holds the only references to them.
        indicatorViewPager.adapter =
            TabIndicatorViewPagerAdapter(
                this, R.layout.tab_text, supportFragmentManager,
                getFragment(), getTabSubject(), 0f
            )
    }

    // The order here must match getTabSubject: index 0 is the system-course tab and index 1 is the
    // public-course tab.
    private fun getFragment(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(OnlineCourseCenterSystemFragment.getInstance())
        fragments.add(OnlineCourseCenterPublicFragment.getInstance())
        return fragments
    }

    private fun getTabSubject(): MutableList<String> {
        return mutableListOf("系统课", "公开课")
    }

    companion object {
        /**
         * The intent carries no extras, because this activity reads no launch parameters.
         */
        fun show(context: Context?) {
            val intent = Intent(context, OnlineCourseCenterActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
