/*
 * Hosts two tabs, school search and major search, each a SearchSchoolFragment given the page
 * source and a boolean that differs between the two tabs. The page source comes from the show
 * intent in initBefore and must be read before initWidget builds the fragments with it. The
 * toolbar layout id is 0, and a back arrow in the content layout closes the screen.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SearchSchoolFragment
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

/**
 * 查院校/查专业
 */
class SearchSchoolActivity : BaseActivity<BaseContract.Presenter>() {
    override fun getContentLayoutId(): Int =
        R.layout.activity_choose_school_filter


    private val tabTitls = mutableListOf("查院校","查专业")
    /**
     * Holds -1 only until initBefore runs; an intent without the extra yields PAGE_FLAG_NORMAL.
     */
    private var pageFrom = -1

    //页面来源：1、查找院校顶部进入 2、设置院校黄条进入
    override fun initBefore() {
        super.initBefore()
        pageFrom = intent.getIntExtra("pageFrom",PAGE_FLAG_NORMAL)
    }

    override fun initWidget() {
        super.initWidget()
        val indicatorViewPager =
            IndicatorViewPager(findViewById<FixedIndicatorView>(R.id.indicator_tab),
                findViewById<ViewPager>(
                    R.id.viewPager
                )
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(
                this,
                R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setColorId(
                    this,
                    R.color.colorAccent,
                    R.color.font_title_black
                )
                .setSizeId(this, R.dimen.font_16, R.dimen.font_16)
        )
        // Order must match tabTitls: the true fragment sits under the first title and the false
        // one under the second.
        val searchFragment = mutableListOf<androidx.fragment.app.Fragment>(
            SearchSchoolFragment(pageFrom,true),SearchSchoolFragment(pageFrom,false))
        indicatorViewPager.adapter =
            TabIndicatorViewPagerAdapter(
                this,
                R.layout.tab_text,
                supportFragmentManager,
                searchFragment,
                tabTitls,
                0f
            )
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild
        // the other fragment.
        indicatorViewPager.setPageOffscreenLimit(2)
    }

    override fun getToolBarLayoutId(): Int =
        0

    companion object {
        //从查找院校顶部进入
        const val PAGE_FLAG_NORMAL = 1
        //从设置院校黄条进入
        const val PAGE_FLAG_SKIP_SETTING = 2
        //用户已经设置院校
        const val PAGE_FLAG_ALREADY_SET = 3
        /**
         * Callers pass one of the PAGE_FLAG values, which is forwarded unchanged to both
         * fragments.
         */
        fun show(context: Context,pageFrom:Int) {
            val intent = Intent(context, SearchSchoolActivity::class.java)
            intent.putExtra("pageFrom",pageFrom)
            context.startActivity(intent)
        }
    }



}
