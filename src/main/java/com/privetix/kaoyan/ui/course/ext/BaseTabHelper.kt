/*
 * Wires a CourseIndexFragment's tab strip to its ViewPager, storing the new IndicatorViewPager and
 * TabIndicatorViewPagerAdapter in that fragment's indicatorViewPager and adapter fields. The
 * indicator object is created first, then styled with a layout scroll bar and a text transition
 * listener, then given the adapter built from the passed fragments and titles.
 */
package com.privetix.kaoyan.ui.course.ext

import androidx.viewpager.widget.ViewPager
import com.privetix.common.common.app.Fragment
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.ui.course.index.CourseIndexFragment
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.Indicator
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

object BaseTabHelper {


    /**
     * As a member extension of an object, this can only be called where BaseTabHelper is a
     * receiver, for example inside with(BaseTabHelper); the context!! and childFragmentManager!!
     * assertions throw if the fragment is not attached.
     */
    fun CourseIndexFragment.setCourseIndexTab(
        tabLayout: FixedIndicatorView,
        viewPage: ViewPager,
        fragments: List<Fragment>,
        titles: List<String>
    ) {
        // Assigned before the listener, adapter and offscreen-limit calls below, which all go
        // through this field.
        indicatorViewPager = IndicatorViewPager(tabLayout, viewPage)
        tabLayout.setScrollBar(
            LayoutBar(
                context,
                R.layout.tab_indicator_course,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setBold(true, true)
                .setColorId(context!!, R.color.font_yellow, R.color.font_dark_dark_shallow)
                .setSizeId(context!!, R.dimen.font_18, R.dimen.font_16)
        )
        adapter = TabIndicatorViewPagerAdapter(
            context!!,
            R.layout.tab_text,
            childFragmentManager!!,
            fragments,
            titles,
            0f
        )
        indicatorViewPager.adapter = adapter
        indicatorViewPager.setPageOffscreenLimit(2)
    }
}
