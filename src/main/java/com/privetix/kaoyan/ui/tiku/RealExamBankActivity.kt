/*
 * Builds a tabbed question-bank screen whose status-bar offset toolbar has login-gated sync and
 * search buttons. A tab indicator and ViewPager get their titles from getTabSubject and their
 * fragments from getFragment. Both lists come from the same Account.getUserSurvey() branch, either
 * local DB category rows or a fixed four-entry list. An RxBus subscription starts or cancels a
 * rotation on the sync icon. initWidget calls setAnimation before subscribing, so the lateinit
 * animation is set before any event can read it. initData then asks the presenter to load the
 * index.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.common.app.Fragment
import com.privetix.factory.data.tiku.IndexBean
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.factory.data.tiku.db.DBUtil
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.tiku.TiKuIndexConstruct
import com.privetix.factory.presenter.tiku.TiKuIndexPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.helper.AnimationHelper
import com.privetix.kaoyan.helper.RecordUploadHelper
import com.privetix.kaoyan.ui.search.SearchQuestionMainActivity
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.RecyclerIndicatorView
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

class RealExamBankActivity :
    BaseActivity<TiKuIndexConstruct.Presenter>(), TiKuIndexConstruct.View {
    override fun initPresenter(): TiKuIndexConstruct.Presenter {
        return TiKuIndexPresenter(this)
    }

    override fun initWidget() {
        super.initWidget()
        // Adds a top margin equal to the status bar height to the toolbar row, which comes from
        // the content layout.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<RelativeLayout>(R.id.ly_toorbar))
        initViewPager()

        // Must run before the RxBus subscription below, because onEvent reads the lateinit
        // animation and would throw if it were still unassigned.
        setAnimation()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { backClick() }
        // A logged-out user only gets a toast, and a logged-in user triggers an upload of locally
        // stored records.
        findViewById<LinearLayout>(R.id.ly_right).setOnClickListener {
            if (!Account.isLogin()) {
                ToastUtils.showShort("请先登录!")
            } else {
                RecordUploadHelper.uploadLocalDb()
            }

        }

        // Search uses the same login check as the sync button.
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            if (!Account.isLogin()) {
                ToastUtils.showShort("请先登录!")
            } else {
                SearchQuestionMainActivity.show(this)
            }
        }
        // The subscription is keyed by this activity and the tag, so only events posted under that
        // tag reach it.
        RxBus.getDefault()
            .subscribe(
                this,
                "RESUME_SYNC_USER_DATA",
                object : RxBus.Callback<Boolean>() {
                    override fun onEvent(t: Boolean?) {
                        // The non-null assertion throws if the event carries null.
                        if (t!!) {
                            // True starts the rotation on ivSync and false cancels it.
                            findViewById<ImageView>(R.id.ivSync).startAnimation(animation)
                        } else {
                            animation.cancel()
                        }

                    }

                })
    }


    /**
     * Assigned only in setAnimation.
     */
    lateinit var animation: Animation
    override fun initData() {
        super.initData()
        // Results come back through the View callbacks showIndexCatBean and showIndex.
        mPresenter.initIndex()
    }

    override fun getToolBarLayoutId(): Int {
        // Returns 0 instead of a layout id. The toolbar row ly_toorbar is found in
        // activity_real_exam_bank.
        return 0
    }

    override fun showIndexCatBean(catBeans: List<TiKuIndexCatBean?>?) {

    }

    override fun showIndex(indexBean: IndexBean?) {

    }

    fun setAnimation() {
        animation = AnimationHelper.rotateAnimation()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_real_exam_bank
    }

    /**
     * Titles and fragments are built by separate calls, so tab i pairs title i with fragment i.
     * The two lists must keep the same length and order. Selected tabs use font_title_black and
     * unselected tabs font_grey_less, both at font_15.
     */
    protected fun initViewPager() {
        val indicatorViewPager =
            IndicatorViewPager(
                findViewById<RecyclerIndicatorView>(R.id.indicator_tab),
                findViewById<ViewPager>(R.id.viewPager)
            )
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
                    R.color.font_title_black,
                    R.color.font_grey_less
                )
                .setSizeId(this, R.dimen.font_15, R.dimen.font_15)
        )
        indicatorViewPager.setAdapter(
            TabIndicatorViewPagerAdapter(
                this,
                R.layout.tab_text,
                supportFragmentManager,
                getFragment(),
                getTabSubject(),
                15F
            )
        )
    }


    /**
     * Survey value 2 selects the fixed list. Any other value, including 1, falls back to the DB
     * category names.
     */
    fun getTabSubject(): List<String> {
        when (Account.getUserSurvey()) {
            1 -> {
                return getTabSubject1()
            }
            2 -> {
                return getTabSubject2()
            }
            else -> {
                return getTabSubject1()
            }
        }

    }

    /**
     * Uses the same branching as getTabSubject so that ids stay aligned with titles.
     */
    fun getTabSubject_Id(): List<String> {
        when (Account.getUserSurvey()) {
            1 -> {
                return getTabSubject1_Id()
            }
            2 -> {
                return getTabSubject2_Id()
            }
            else -> {
                return getTabSubject1_Id()

            }
        }

    }

    /**
     * One fragment per id. The flag is true only when the survey is 2 and the id is not "0", so
     * ids "0","1","2","3" give false,true,true,true.
     */
    fun getFragment(): List<Fragment> {
        val list = ArrayList<Fragment>()
        getTabSubject_Id().forEach {
            list.add(TiKuIndexFragment.newInstance(it, Account.getUserSurvey() == 2 && it != "0"))
        }
        return list
    }


    fun getTabSubject1(): List<String> {
        val list = ArrayList<String>()
        // Queries the category rows again independently of getTabSubject1_Id. Order therefore
        // relies on queryCatName returning rows consistently.
        val list1 = DBUtil.getInstance().queryCatName()
        list1.forEach {
            list.add(it.name)
        }
        return list
    }

    fun getTabSubject1_Id(): List<String> {
        val list = ArrayList<String>()
        val list1 = DBUtil.getInstance().queryCatName()
        list1.forEach {
            list.add(it.type.toString() + "")
        }
        return list
    }

    fun getTabSubject2(): List<String> {
        return mutableListOf("英语二", "逻辑", "数学", "写作")
    }

    /**
     * Position matches getTabSubject2, so id "0" belongs to the first title.
     */
    fun getTabSubject2_Id(): List<String> {
        return mutableListOf("0", "1", "2", "3")
    }

    companion object {
        fun show(context: Context) {
            context.startActivity(
                Intent(
                    context, RealExamBankActivity::class.java
                )
            )

        }
    }
}
