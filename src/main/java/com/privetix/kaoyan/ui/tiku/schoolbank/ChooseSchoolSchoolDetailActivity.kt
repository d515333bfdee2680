/*
 * Shows one school's detail page during school selection. Extras read in initBefore decide which
 * buttons are visible. initData builds a three-tab pager of SchoolDetailInfoFragment pages and
 * asks the presenter for the detail. setDetail then fills the header and hands each page its
 * article section by index. Tapping confirm calls saveChooseSchool; on success,
 * setSaveSchoolSuccess sets isChosen, posts an RxBus event tagged "RXBUS_CHOOSE_SCHOOL" and
 * redraws the buttons.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.BarUtils
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.school.SchoolBean
import com.privetix.factory.data.school.SchoolDetailData
import com.privetix.factory.presenter.tiku.SchoolDetailConstruct
import com.privetix.factory.presenter.tiku.SchoolDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SchoolDetailInfoFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.AddAssistantPop
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewType
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import kotlinx.android.synthetic.main.activity_choose_choose_school_detail.*

/**
 * 择校-学校详情
 */
class ChooseSchoolSchoolDetailActivity : BaseActivity<SchoolDetailConstruct.Presenter>(),
    SchoolDetailConstruct.View {

    // Whether this school is already the user's target; it drives setBtnStatus and stays false if
    // the extra is absent.
    private var isChosen: Boolean = false
    // Stays 0 if the extra is absent; passed to the presenter for loading and saving, and to every
    // page.
    private var schoolId:Int = 0

    override fun initPresenter(): SchoolDetailConstruct.Presenter {
        return SchoolDetailPresenter(this)
    }

    override fun initBefore() {
        super.initBefore()
        // Keys must match those written by show(); a missing extra keeps the field's current
        // default.
        isChosen = intent.getBooleanExtra("isChosen", isChosen)
        schoolId = intent.getIntExtra("schoolId", schoolId)
    }

    override fun initWidget() {
        super.initWidget()
        BarUtils.addMarginTopEqualStatusBarHeight(iv_back)
        // Sets the initial button state from the flag read in initBefore.
        setBtnStatus()
        iv_back.setOnClickListener {
            backClick()
        }
        tv_change_target.setOnClickListener {
            // Opens search with the already-set flag and closes this page, so going back does not
            // land here.
            SearchSchoolActivity.show(this, SearchSchoolActivity.PAGE_FLAG_ALREADY_SET)
            finish()
        }
        school_tv_confirm.setOnClickListener {
            mPresenter.saveChooseSchool(schoolId)
            // The confirm button is hidden right away, while the buttons for the chosen state
            // appear only once setSaveSchoolSuccess runs.
            school_tv_confirm.visibility = View.GONE
        }

        iv_add_assistant_img.setOnClickListener {
            AddAssistantPop(this).showPop()
        }
    }


    override fun initData() {
        super.initData()
        // The pager must be built first, because setDetail writes to fragments[0..2], which
        // getFragment fills here.
        initViewPager()
        mPresenter.getDetail(schoolId)
    }

    // Pages in tab order; setDetail needs at least three entries at indexes 0, 1 and 2.
    var fragments = mutableListOf<SchoolDetailInfoFragment>()

    private fun initViewPager() {
        val indicator = findViewById<FixedIndicatorView>(R.id.indicator_tab)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val indicatorViewPager = IndicatorViewPager(indicator,viewPager)
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(
                this,
                R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )

        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setColorId(this, R.color.font_dark_dark, R.color.font_dark_light)
                .setSizeId(this, R.dimen.font_16, R.dimen.font_16)
        )
        // This local refers to the same list object as the field, because getFragment returns the
        // field.
        val fragments = getFragment()
        val  titles = getTabSubject()

        indicatorViewPager.adapter = TabIndicatorViewPagerAdapter(
            this,
            R.layout.tab_text, supportFragmentManager,fragments, titles, 8f
        )

        // With three pages, a limit of 3 keeps every page alive when switching tabs.
        indicatorViewPager.setPageOffscreenLimit(3)
    }

    // Appends three pages to the field list; position 0 pairs with "招生简章", 1 with "录取分数线" and 2
    // with "专业资料".
    private fun getFragment(): MutableList<SchoolDetailInfoFragment> {
        fragments.add(SchoolDetailInfoFragment(SchoolViewType.GUIDE, schoolId))
        fragments.add(SchoolDetailInfoFragment(SchoolViewType.GUIDE, schoolId))
        fragments.add(SchoolDetailInfoFragment(SchoolViewType.GUIDE, schoolId))
        return fragments
    }

    // Title order must match page order in getFragment and the indexes used in setDetail.
    private fun getTabSubject(): MutableList<String> {
        val subjects = mutableListOf<String>()
        subjects.add("招生简章")
        subjects.add("录取分数线")
        subjects.add("专业资料")
        return subjects
    }

    private fun setSchoolBasicUi(data: SchoolBean) {
        tv_school_name.text = data.name
        tv_school_type1.text = data.tag
        // is_mark equal to "1" shows "是"; any other value, null included, shows "否".
        tv_school_other_info.text =
            "自划线院校：" + (if (data.is_mark == "1") "是" else "否") + "  " + "地址：" + data.area
        // The image path from the data is appended to a fixed host prefix before loading as a
        // circle.
        GlideUtil.loadCircleImage(iv_school_head, "https://school.example" + data.img)
    }

    override fun setDetail(data: SchoolDetailData) {
        val school = data.school
        setSchoolBasicUi(school)
        // desc goes to the brochure tab, score to the cutoff tab and files to the materials tab.
        fragments[0].partData = data.article.desc
        fragments[1].partData = data.article.score
        fragments[2].partData = data.article.files
    }

    override fun setSaveSchoolSuccess() {
        isChosen = true
        // Broadcasts true under this tag so other screens can react to the new choice.
        RxBus.getDefault().post(true, "RXBUS_CHOOSE_SCHOOL")
        setBtnStatus()
    }

    // Chosen state shows change-target and assistant and hides confirm; the unchosen state is the
    // exact opposite.
    private fun setBtnStatus() {
        if (isChosen) {
            tv_change_target.visibility = View.VISIBLE
            iv_add_assistant_img.visibility = View.VISIBLE
            school_tv_confirm.visibility = View.GONE
        } else {
            tv_change_target.visibility = View.GONE
            school_tv_confirm.visibility = View.VISIBLE
            iv_add_assistant_img.visibility = View.GONE
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_choose_school_detail
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    companion object {
        /**
         * Extra keys here must match those read in initBefore.
         */
        fun show(context: Context, schoolId:Int, isChosen: Boolean) {
            val intent = Intent(context, ChooseSchoolSchoolDetailActivity::class.java)
            intent.putExtra("isChosen", isChosen)
            intent.putExtra("schoolId", schoolId)
            context.startActivity(intent)
        }
    }
}
