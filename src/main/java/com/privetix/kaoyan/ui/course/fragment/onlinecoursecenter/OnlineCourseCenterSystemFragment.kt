/*
 * Builds a subject-tabbed pager of course lists, set up from initData. An IndicatorViewPager links
 * indicator_tab to viewPager, draws the tab_indicator layout as a centered background bar and
 * animates tab text color and size. TabIndicatorViewPagerAdapter pairs each fragment from
 * getFragment with the title at the same index from getTabSubject. Both lists hold six entries in
 * matching order, and adding a subject means adding to both.
 */
package com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter

import com.privetix.common.common.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.course.index.CourseType
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

import kotlinx.android.synthetic.main.fragment_online_course_center_system.*

/**
 * @Description:系统课程
 */
class OnlineCourseCenterSystemFragment : BaseFragment<BaseContract.Presenter>() {

    companion object {
        fun getInstance() = OnlineCourseCenterSystemFragment()
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_online_course_center_system

    override fun initData() {
        super.initData()
        initViewPager()
    }

    private fun initViewPager() {
        val mViewPager = IndicatorViewPager(indicator_tab, viewPager)
        mViewPager.setIndicatorScrollBar(LayoutBar(requireContext(), R.layout.tab_indicator, ScrollBar.Gravity.CENTENT_BACKGROUND))
        mViewPager.setIndicatorOnTransitionListener(BaseOnTransitionTextListener().setColorId(requireContext(), R.color.colorAccent, R.color.font_title_black).setSizeId(requireContext(), R.dimen.font_15, R.dimen.font_13))
        // Nested pages use childFragmentManager, so the course fragments belong to this fragment
        // rather than to the activity.
        mViewPager.adapter = TabIndicatorViewPagerAdapter(requireContext(), R.layout.tab_text, childFragmentManager, getFragment(), getTabSubject(), 0f)

    }

    /**
     * One fragment per subject tab
     */
    private fun getFragment(): List<Fragment> {
        val fragment = mutableListOf<Fragment>()
                .apply {
                    // Index 0 here pairs with index 0 of getTabSubject, so ALLCourse shows under
                    // the first title, EnglishCourse under the second, and so on.
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.ALLCourse)))
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.EnglishCourse)))
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.MathCourse)))
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.PoliticalCourse)))
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.ManagerCourse)))
                    add(OnlineCourseCenterFragment.show(getCourseType(CourseType.ProfessionalCourse)))

                }

        return fragment
    }

    /**
     * Tab titles
     */
    private fun getTabSubject(): List<String> {
        // The order must match getFragment; reordering one list alone puts titles over the wrong
        // course lists.
        return mutableListOf(
                "全科",
                "英语",
                "数学",
                "政治",
                "管综",
                "专业课"
        )
    }

    /**
     * 获取类型
     */
    private fun getCourseType(type: CourseType): Int {
        // Converts the enum through CourseType.getType into the Int that
        // OnlineCourseCenterFragment.show takes.
        return CourseType.getType(type)
    }


}
