/*
 * Shows two exam-process pages whose content comes from the presenter. initWidget wires the
 * collapsing header, the two header tabs and the pager, then asks the presenter for data. The
 * presenter answers through setData, which stores the ExamCalenderData and only then builds the
 * indicator pager, so the pager has no adapter until data arrives. Each page hosts an
 * ExamCalenderFragment fed with one list from that data.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.privetix.factory.data.ExamCalenderData
import com.privetix.factory.presenter.tiku.ExamCalenderConstruct
import com.privetix.factory.presenter.tiku.ExamCalenderPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import kotlinx.android.synthetic.main.activity_exam_calender.*

class ExamCalenderActivity : BaseActivity<ExamCalenderConstruct.Presenter>(), ExamCalenderConstruct.View {
    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, ExamCalenderActivity::class.java))
        }
    }

    // Titles for the two pages, in the same order as getFragments returns the fragments.
    private var tabTitls = mutableListOf("统考流程", "推免流程")
    // Empty placeholder until setData replaces it with the presenter's result.
    private var data: ExamCalenderData = ExamCalenderData()
    override fun initPresenter(): ExamCalenderConstruct.Presenter {
        return ExamCalenderPresenter(this)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = ""
        //初始化tab
        appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange == 1.0f) {
                // The ratio reaches 1.0 only when the bar is fully collapsed, e.g. offset -300
                // with a scroll range of 300, and then the pinned indicator replaces the header
                // tabs; at -150 the ratio is 0.5 and the header tabs stay visible.
                ly_tab.visibility = View.GONE
                indicator_tab.visibility = View.VISIBLE
            } else {
                ly_tab.visibility = View.VISIBLE
                indicator_tab.visibility = View.GONE
            }
        }
        // Header tabs drive the pager directly; indexes 0 and 1 match the order in getFragments.
        tv_tab1.setOnClickListener { viewPager.currentItem = 0 }
        tv_tab2.setOnClickListener { viewPager.currentItem = 1 }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the header tab highlight in step with swipes as well as clicks; any page other
            // than 0 selects the second tab.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tv_tab1.isSelected = true
                    tv_tab2.isSelected = false
                } else {
                    tv_tab1.isSelected = false
                    tv_tab2.isSelected = true
                }
            }

        })
        // ViewPager does not call onPageSelected for the starting page, so the first tab is
        // highlighted by hand.
        tv_tab1.isSelected = true
        // The result comes back later through setData.
        mPresenter.getData()
    }

    private fun initIndicatorViewPager() {
        val indicatorViewPager = IndicatorViewPager(indicator_tab, viewPager)
        //滚动标签设置
        indicatorViewPager.setIndicatorScrollBar(
                LayoutBar(
                        this,
                        R.layout.tab_indicator,
                        ScrollBar.Gravity.CENTENT_BACKGROUND
                )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
                BaseOnTransitionTextListener()
                        .setColorId(this, R.color.colorAccent, R.color.font_title_black)
                        .setSizeId(this, R.dimen.font_16, R.dimen.font_16)
        )
        indicatorViewPager.adapter = TabIndicatorViewPagerAdapter(
                this, R.layout.tab_text, supportFragmentManager, getFragments(), tabTitls, 0F
        )
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        indicatorViewPager.setPageOffscreenLimit(2)
    }

    private fun getFragments(): MutableList<Fragment> {
        return mutableListOf(
                ExamCalenderFragment.getInstance(data.examination),
                ExamCalenderFragment.getInstance(data.push)
        )
    }

    // Called by the presenter; building the pager here is what lets the fragments receive the
    // loaded lists instead of the empty defaults. Each call builds a new IndicatorViewPager and
    // adapter.
    override fun setData(data: ExamCalenderData) {
        this.data = data
        initIndicatorViewPager()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_exam_calender
    }


}
