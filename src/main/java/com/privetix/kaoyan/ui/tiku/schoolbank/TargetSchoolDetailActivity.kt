/*
 * Shows the detail page for one school whose id arrives as the "schoolId" extra, with a header, a
 * follow button, goal-setting controls and five tabbed fragments in a ViewPager. initData builds
 * the fragment list, wires the pager to it, then asks SchoolDetailPresenter for the detail. The
 * presenter calls back setDetail, which fills the header and hands article parts to the fragments
 * at positions 0 and 3. setSaveSchoolSuccess and showCollectResult are the presenter's replies to
 * saving the goal and toggling the follow. The score-query and sign-up buttons first check
 * IdentSPUtil.isExamOpenDuration and show a time notice instead when it is false.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.privetix.common.common.app.Fragment
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.school.SchoolBean
import com.privetix.factory.data.school.SchoolDetailData
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.SchoolDetailConstruct
import com.privetix.factory.presenter.tiku.SchoolDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SchoolDetailExtraFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SchoolDetailInfoFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.AddAssistantPop
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamEnterPop
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamEnterType
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamProcessPop
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamTimePop
import com.privetix.kaoyan.ui.tiku.schoolbank.view.LabelView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewType
import com.privetix.kaoyan.ui.tiku.view.ToastCustom
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.Indicator
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import de.hdodenhof.circleimageview.CircleImageView

class TargetSchoolDetailActivity : BaseActivity<SchoolDetailConstruct.Presenter>(),
    SchoolDetailConstruct.View {
    /**
     * Stays 0 when the intent carries no "schoolId" extra, because the current value is the
     * default used when reading it.
     */
    private var schoolId: Int = 0

    companion object {
        fun show(context: Context, schoolId: Int) {
            val intent = Intent(context, TargetSchoolDetailActivity::class.java)
            // The key must match the one read in initBefore.
            intent.putExtra("schoolId", schoolId)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_school_detail
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    override fun initPresenter(): SchoolDetailConstruct.Presenter {
        return SchoolDetailPresenter(this)
    }

    override fun initBefore() {
        super.initBefore()
        schoolId = intent.getIntExtra("schoolId", schoolId)
    }

    override fun initWidget() {
        super.initWidget()
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<LinearLayout>(R.id.toolbar))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            backClick()
        }
        findViewById<TextView>(R.id.tvChangeTarget).setOnClickListener {
            // Opens the school search in normal mode and closes this page, so returning does not
            // show the old detail.
            SearchSchoolActivity.show(this, SearchSchoolActivity.PAGE_FLAG_NORMAL)
            finish()
        }
        findViewById<TextView>(R.id.btnSetTarget).setOnClickListener {
            // The bottom bar is hidden at once without waiting for the reply; setSaveSchoolSuccess
            // then shows the goal mark and the change-target button.
            mPresenter.saveChooseSchool(schoolId)
            findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_add_assistant_img).setOnClickListener {
            AddAssistantPop(this).showPop()
        }
        findViewById<TextView>(R.id.btnExamProcess).setOnClickListener {
            // 考试流程
            ExamProcessPop(this).showExamProcessPop()
        }
        findViewById<TextView>(R.id.btnExamLook).setOnClickListener {
            // 成绩查询
            if (!IdentSPUtil.isExamOpenDuration()) {
                // Outside the open period an ExamTimePop titled with this feature's name replaces
                // the entry pop; the sign-up button below uses the same check.
                ExamTimePop("成绩查询", this).showPop()
                return@setOnClickListener
            }
            ExamEnterPop(ExamEnterType.SCORE, this).showPop()
        }

        findViewById<TextView>(R.id.btnExamSignUp).setOnClickListener {
            // 考试报名
            if (!IdentSPUtil.isExamOpenDuration()) {
                ExamTimePop("考试报名", this).showPop()
                return@setOnClickListener
            }
            ExamEnterPop(ExamEnterType.SIGN_UP, this).showPop()
        }
    }

    override fun initData() {
        super.initData()
        // The fragments must exist before initViewPager hands them to the adapter and before
        // setDetail indexes them; reading the lateinit list earlier would throw.
        initFragments()
        initViewPager()
        mPresenter.getDetail(schoolId)
    }

    /**
     * Positions are fixed by initFragments: indexes 0 and 3 must stay SchoolDetailInfoFragment,
     * because setDetail casts them.
     */
    private lateinit var fragments: List<Fragment>

    private fun initViewPager() {
        val indicator: Indicator = findViewById<FixedIndicatorView>(R.id.indicator_tab)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // IndicatorViewPager links the tab strip to the pager; tab titles come from the same
        // string array used for the offscreen limit. With five titles the pager keeps up to five
        // pages on each side of the current one, so no fragment is destroyed while switching tabs.
        val indicatorViewPager = IndicatorViewPager(indicator, viewPager)
        //设置tab滑条
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(
                this,
                R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )
        //设置tab文本
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener().setColorId(
                this,
                R.color.font_dark_dark,
                R.color.font_dark_light
            ).setSizeId(
                this,
                R.dimen.font_12,
                R.dimen.font_12
            )
        )

        //设置适配器
        indicatorViewPager.adapter = TabIndicatorViewPagerAdapter(
            this,
            R.layout.tab_text,
            supportFragmentManager,
            fragments,
            getTabSubject(),
            2f
        )


        //设置vp缓存的页面个数
        indicatorViewPager.setPageOffscreenLimit(getTabSubject().size)

    }


    /**
     * 准备Fragment列表
     */
    private fun initFragments() {
        // Info fragments get the schoolId for their own use, while Extra fragments get only a view
        // type; the order must line up with the tab title array.
        val fragmentList: ArrayList<Fragment> = arrayListOf()
        fragmentList.add(SchoolDetailInfoFragment(SchoolViewType.GUIDE, schoolId))
        fragmentList.add(SchoolDetailExtraFragment(SchoolViewType.RATIO))
        fragmentList.add(SchoolDetailExtraFragment(SchoolViewType.SCORE))
        fragmentList.add(SchoolDetailInfoFragment(SchoolViewType.PROFILE, schoolId))
        fragmentList.add(SchoolDetailExtraFragment(SchoolViewType.SENIOR))

        fragments = fragmentList
    }

    private fun getTabSubject(): MutableList<String> {
        val resources = resources
        // Called twice per setup, for the adapter titles and for the offscreen limit.
        val array = resources.getStringArray(R.array.school_detail_tab)
        return array.toMutableList()
    }

    override fun setDetail(data: SchoolDetailData) {
        // isGoal decides whether the goal mark and the change button are shown or the bottom
        // action bar is shown instead.
        setBtnStatus(data.isGoal)
        val school = data.school
        setSchoolBasicUi(school)
        //保研指南
        val fragment = fragments[0] as SchoolDetailInfoFragment
        fragment.partData = data.article.desc
        //院校简介
        val school_fragment = fragments[3] as SchoolDetailInfoFragment
        school_fragment.partData = data.article.files
    }

    override fun setSaveSchoolSuccess() {
        setBtnStatus(true)
    }

    override fun showCollectResult() {
        // The text is chosen from the state before the toggle: if the button was selected
        // (following), the unfollow message is shown, and then the state is flipped locally.
        val str =
            if (findViewById<TextView>(R.id.btnFollowSchool).isSelected) "取消关注" else "已关注院校"
        ToastCustom(str, this).showPop()
        setCollectBtnStatus(findViewById<TextView>(R.id.btnFollowSchool).isSelected.not())
    }

    private fun setSchoolBasicUi(data: SchoolBean) {
        findViewById<TextView>(R.id.tv_school).setText(data.name)
        findViewById<TextView>(R.id.tvSchoolAddress).setText("${data.area}")
        val tagList: MutableList<String> =
            data.charact_name
        findViewById<LabelView>(R.id.labelView).setDataSource(tagList)

        GlideUtil.loadCircleImage(
            findViewById<CircleImageView>(R.id.school_head),
            "https://images.example${data.img}"
        )
        // Only the exact string "1" counts as followed; null or any other value gives false.
        val isCollected = TextUtils.equals(data.is_collect, "1")
        setCollectBtnStatus(isCollected)
        // The listener is rebound on each setDetail call; the presenter's reply arrives through
        // showCollectResult.
        findViewById<TextView>(R.id.btnFollowSchool).setOnClickListener {
            mPresenter.followSchool(schoolId)
        }
    }

    private fun setCollectBtnStatus(isCollected: Boolean) {
        // The view's selected flag holds the follow state that showCollectResult reads back.
        findViewById<TextView>(R.id.btnFollowSchool).text = if (isCollected) "已关注" else "关注院校"
        findViewById<TextView>(R.id.btnFollowSchool).isSelected = isCollected
    }

    /**
     * Goal set: show the goal mark and change-target button and hide the bottom bar. Not set: the
     * reverse, so the bottom bar offers setting the goal.
     */
    private fun setBtnStatus(isHaveGoalSchool: Boolean) {
        // 已经拥有保研目标院校
        if (isHaveGoalSchool) {
            // 已关注和修改按钮  底部两个按钮不展示
            findViewById<ImageView>(R.id.iv_goal_mark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChangeTarget).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_goal_mark).visibility = View.GONE
            findViewById<TextView>(R.id.tvChangeTarget).visibility = View.GONE

            // 底部两个按钮展示
            findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.VISIBLE
        }
    }
}
