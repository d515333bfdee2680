/*
 * Builds a joint-enrolment course picker with one JointCourseListFragment per title inside a
 * tabbed ViewPager, and fills all four tabs from a single network request. Each fragment reports
 * selection changes back through notifyPrice, and page switches also trigger repricing, so the
 * price shown reflects only the visible page's selection. The price is the sum of the selected
 * courses' money, minus a fixed discount for two courses or for three or more. The sign-up button
 * passes the same current-page selection to ConfirmOrderActivity. onSuccess indexes fragments at
 * positions 0 to 3, so the list must already hold the four fragments that initWidget creates.
 */
package com.privetix.kaoyan.ui.course

import android.text.method.LinkMovementMethod
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SpanUtils
import com.privetix.common.common.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.joint.JointCourse
import com.privetix.factory.data.course.joint.JointCourseResult
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.listener.onCbCheckedNotifyPrice
import com.privetix.kaoyan.ui.course.fragment.courselist.JointCourseListFragment
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_joint_course_choice_layout.*

/**
 *
 * className:JointCourseChoiceActivity
 * packageName:com.privetix.kaoyan.ui.course
 * description:联报选课
 */
class JointCourseChoiceActivity : BaseActivity<BaseContract.Presenter>(), View.OnClickListener,
    onCbCheckedNotifyPrice {
    // The number of labels sets how many fragments initWidget creates, and their order must match
    // the positions onSuccess fills.
    var titles = listOf("领学上岸", "火箭直通营", "专业课", "管理类备考")
    // Filled once in initWidget, then indexed by ViewPager position in getCurrentPageCourses and
    // by fixed position in onSuccess.
    var fragments: MutableList<Fragment> = ArrayList()

    override fun getContentLayoutId(): Int {
        return R.layout.activity_joint_course_choice_layout
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = "课程选择"
        // Creates one fragment per title and registers this activity with each one, so checkbox
        // changes inside a fragment come back as notifyPrice.
        titles.forEach { _ ->
            var itemFragment = JointCourseListFragment.newInstance()
            itemFragment.setNotifyListener(this)
            fragments.add(itemFragment)
        }
        // Runs after the loop because the adapter receives the fragments list here.
        initViewPager()
        tvSignUpNow.setOnClickListener(this)
        setTipTv()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page keeps its own selection, so the total must be recomputed for the newly
            // visible page.
            override fun onPageSelected(position: Int) {
                setCurrentPagePrice()
            }
        })
    }

    private fun initViewPager() {
        val indicatorViewPager = IndicatorViewPager(indicator_tab, viewPager)
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(this, R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND)
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setSizeId(this, R.dimen.font_14, R.dimen.font_12)
                .setColorId(this, R.color.colorAccent, R.color.font_title_black)
                .setBold(true, true)
        )
        indicatorViewPager.adapter = TabIndicatorViewPagerAdapter(
            this, R.layout.tab_text, supportFragmentManager, fragments,
            titles, 0f
        )
    }

    // Example: on a page with "300" and "250" selected, the sum is 550, and 550 > 400 with two
    // courses, so tvMoney shows 150 and discountTv shows "550-400=150" with the discount note; a
    // single course gets no discount.
    private fun setCurrentPagePrice() {
        val courseList = getCurrentPageCourses()
        if (courseList.size == 0) {
            discountTv.visibility = View.GONE
        } else {
            discountTv.visibility = View.VISIBLE
        }
        var money = if (courseList.size <= 0) {
            0
        } else {
            courseList.sumBy {
                try {
                    // A money value that is not an integer counts as 0 instead of aborting the
                    // whole sum.
                    Integer.parseInt(it.money)
                } catch (e: Exception) {
                    0
                }
            }
        }
        var stringBuffer = StringBuffer()
        stringBuffer.append(money)
        // The two-course rule needs exactly two; three or more courses totalling 500 fall through
        // to "no discount" because 500 is not above 600.
        if (courseList.size == 2 && money > 400) {
            money -= 400
            stringBuffer.append("-400=${money},已优惠400")
        } else if (courseList.size >= 3 && money > 600) {
            money -= 600
            stringBuffer.append("-600=${money},已优惠600")
        } else {
            stringBuffer.append(",暂无优惠")
        }
        // tvMoney shows the total after any discount, while discountTv shows how it was reached.
        tvMoney.text = "￥${money}"
        discountTv.text = stringBuffer.toString()
    }

    private fun setTipTv() {
        var spanUtils = SpanUtils()
            .append("2科联报直减")
            .append("400元")
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .append(",3科联报直减")
            .append("600元")
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .create()

        tipTv.text = spanUtils
        tipTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
        super.initData()
        // One request returns the course lists for every tab.
        HttpCourseUtil.getJointCourseList()
            .subscribe(object : BaseObserver<BaseResult<JointCourseResult>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }

                override fun onSuccess(t: BaseResult<JointCourseResult>?) {
                    hideLoading()
                    // Position-to-field mapping is 0 on, 1 rocket, 2 profession, 3 preparation,
                    // and it must stay aligned with the titles order.
                    if (t?.isSuccess!!) {
                        (fragments.get(0) as JointCourseListFragment).setJointCourseData(t.data.on)
                        (fragments.get(1) as JointCourseListFragment).setJointCourseData(t.data.rocket)
                        (fragments.get(2) as JointCourseListFragment).setJointCourseData(t.data.profession)
                        (fragments.get(3) as JointCourseListFragment).setJointCourseData(t.data.preparation)
                    }
                }

                override fun onFail(responseThrowable: ResponseThrowable?) {
                    super.onFail(responseThrowable)
                    // On failure only the loading state is cleared; fragments keep whatever data
                    // they already had.
                    hideLoading()
                }
            })

    }

    private fun initTestData(): MutableList<JointCourse> {
        val data = mutableListOf<JointCourse>()
        for (min in 0 until fragments.size) {
            data.add(
                JointCourse((2022.toString() + "考研全科vip提分课"),
                    (10000 + min * 1000).toString(), false)
            )
        }
        return data
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tvSignUpNow -> {
                // Only the visible page's selection is sent, and it may be an empty list.
                ConfirmOrderActivity.start(this, getCurrentPageCourses())
            }
        }
    }

    private fun getCurrentPageCourses(): MutableList<CourseItemBean> {
        // currentItem indexes fragments directly, relying on the adapter showing pages in list
        // order.
        val fragment = fragments[viewPager.currentItem]
        if (fragment is JointCourseListFragment) {
            return fragment.getChoiceData()
        }
        // A page that is not a JointCourseListFragment counts as an empty selection, which prices
        // as 0 and hides discountTv.
        return mutableListOf()

    }

    // Called by the fragments registered in initWidget whenever their selection changes.
    override fun notifyPrice() {
        setCurrentPagePrice()
    }
}
