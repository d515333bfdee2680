/*
 * Hosts the "全部课程" and "我的课程" pages on a fixed indicator and ViewPager through BaseTabHelper, and
 * controls a "get info" banner. The banner is shown unless IdentSPUtil records that it was closed
 * today. Closing it stores the close and posts a GET_INFO_POP_CLOSE event on RxBus, and this
 * fragment's subscriber hides the banner when the event arrives. Tapping the banner image opens
 * the add-WeChat pop.
 */
package com.privetix.kaoyan.ui.course.index

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.blankj.rxbus.RxBus
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseVMFragment
import com.privetix.kaoyan.base.BaseViewModel
import com.privetix.kaoyan.ui.course.ext.BaseTabHelper
import com.privetix.kaoyan.ui.tiku.view.GetInfoAddWeChatPop
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.IndicatorViewPager

class CourseIndexFragment : BaseVMFragment<BaseViewModel>() {
    lateinit var indicatorViewPager: IndicatorViewPager
    lateinit var adapter: TabIndicatorViewPagerAdapter

    override fun initData() {
        super.initData()
        MyStatusBarUtil.setPaddingSmart(activity, view?.findViewById<View>(R.id.llCourseTop))
        // The list from getFragment is cast to the element type the helper expects; its order must
        // match the order of the titles from getTitle.
        with(BaseTabHelper) { setCourseIndexTab(
            requireView().findViewById<FixedIndicatorView>(R.id.indexTablayout),
            requireView().findViewById<ViewPager>(R.id.indexViewPager),
            getFragment() as ArrayList<BaseVMFragment<BaseViewModel>>,
            getTitle()
        ) }
        // 弹窗关闭后隐藏入口
        RxBus.getDefault().subscribe(this, "GET_INFO_POP_CLOSE", object : RxBus.Callback<Boolean>() {
            // Runs for any GET_INFO_POP_CLOSE post, whatever the Boolean value, and always hides
            // the banner.
            override fun onEvent(t: Boolean) {
                requireView().findViewById<LinearLayout>(R.id.ly_get_info).visibility = View.GONE
            }
        })
        if (!IdentSPUtil.getGetInfoPopLastCloseIsClosedToday()) {
            requireView().findViewById<LinearLayout>(R.id.ly_get_info).visibility = View.VISIBLE
        }
        // The close is saved first and then posted, so the banner is hidden through the event
        // subscriber rather than directly here.
        requireView().findViewById<ImageView>(R.id.iv_get_info_close).setOnClickListener {
            IdentSPUtil.setGetInfoPopLastClose()
            RxBus.getDefault().post(true, "GET_INFO_POP_CLOSE")
        }
        requireView().findViewById<ImageView>(R.id.iv_get_info_img).setOnClickListener {
            GetInfoAddWeChatPop(requireContext()).showPop()
        }
    }

    private fun getTitle(): ArrayList<String> {
        return arrayListOf("全部课程", "我的课程")
    }

    private fun getFragment(): ArrayList<BaseVMFragment<out BaseViewModel>> {
        // The order matters: index 0 is the course page and index 1 is my courses, matching the
        // titles.
        return arrayListOf(CourseFragment(), MyCourseIndexFragment())
    }

    override fun getContentLayoutId() = R.layout.fragment_course_index
}
