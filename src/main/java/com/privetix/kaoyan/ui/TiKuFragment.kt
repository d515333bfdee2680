/*
 * Drives a home screen that shows a countdown to a due date, a weekly learning calendar, a
 * four-entry shortcut grid, a banner carousel and a paged list of remark articles. Nearly all
 * loading goes through the presenter: initData wires the views, onFirstInit and pull-to-refresh
 * request data, and the presenter answers through showIndex, showHot, showBanner and showAd. The
 * page counter is shared between the requests and showHot, which uses it to choose between
 * replacing and appending the list. showIndex also sets hasChooseSchool and schoolId, which
 * schoolClick reads, and it may request an ad. adPop, infoPop and isAdShow let the ad popup and
 * the daily info popup avoid showing at the same time.
 */
package com.privetix.kaoyan.ui

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.InitData
import com.privetix.factory.data.base.BannerBean
import com.privetix.factory.data.remarks.index.CenterItemBean
import com.privetix.factory.data.remarks.index.RemarksItemBean
import com.privetix.factory.data.tiku.TikuAdBean
import com.privetix.factory.persistence.Account
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.TiKuConstruct
import com.privetix.factory.presenter.tiku.TiKuPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.MyBannerAdapter
import com.privetix.kaoyan.adapter.remarks.RemarksBottomAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.base.FragmentContainerActivity
import com.privetix.kaoyan.helper.RecordUploadHelper
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.login.LoginAndRegisterActivity
import com.privetix.kaoyan.sentence.activity.SentenceIndexActivity
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity
import com.privetix.kaoyan.ui.course.VideoWebActivity
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity
import com.privetix.kaoyan.ui.room.SelfStudyRoomInfoActivity
import com.privetix.kaoyan.ui.tiku.ExamCalenderActivity
import com.privetix.kaoyan.ui.tiku.LearnCalenderActivity
import com.privetix.kaoyan.ui.tiku.RealExamBankActivity
import com.privetix.kaoyan.ui.tiku.adapter.TiKuCenterItemAdapter
import com.privetix.kaoyan.ui.tiku.adapter.TiKuLearnCalenderAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolSchoolDetailActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolTipActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.SearchSchoolActivity
import com.privetix.kaoyan.ui.tiku.view.AddQunBeiKaoPop
import com.privetix.kaoyan.ui.tiku.view.AddSeniorSisterPop
import com.privetix.kaoyan.ui.tiku.view.AdvPop
import com.privetix.kaoyan.ui.tiku.view.GetInfoAddWeChatPop
import com.privetix.kaoyan.ui.words.WordHomeActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.fragment_ti_ku_old.*

class TiKuFragment : BaseFragment<TiKuConstruct.Presenter>(), TiKuConstruct.View,
    View.OnClickListener {


    // Set in showIndex only when the school sign is 1. It stays 0 until then and is passed to the
    // school detail screen by schoolClick.
    private var schoolId: Int = 0
    // Decides which screen schoolClick opens. It is rewritten on every showIndex that carries a
    // school object.
    private var hasChooseSchool: Boolean = false
    override fun initPresenter(): TiKuConstruct.Presenter = TiKuPresenter(this)

    // Cleared and refilled on every showIndex, then handed to calenderAdapter.
    private var calenderData: MutableList<InitData.WeekRecordBean> = mutableListOf()
    private val calenderAdapter: TiKuLearnCalenderAdapter by lazy {
        TiKuLearnCalenderAdapter()
    }
    private val centerAdapter: TiKuCenterItemAdapter by lazy {
        TiKuCenterItemAdapter()
    }

    private val hotAdapter: RemarksBottomAdapter by lazy {
        RemarksBottomAdapter(0)
    }
    // One-based page of the remarks list. First init and refresh reset it to 1 before requesting,
    // and load-more increments it before requesting, so showHot sees the page its data belongs to.
    private var page: Int = 1
    // Shared with bannerAdapter. showBanner changes this list in place instead of building a new
    // adapter.
    private val bannerBeanList: MutableList<BannerBean> = mutableListOf()
    private val bannerAdapter: MyBannerAdapter by lazy { MyBannerAdapter(bannerBeanList) }

    private var selfStudyNum: Int = 0

    // Created in showAd. It can still be null when the info popup's success callback runs, and
    // then no ad is shown.
    private var adPop: AdvPop? = null
    // Becomes true only when showAd displays the ad itself, rather than leaving it for the info
    // popup callback.
    private var isAdShow = false
    private var infoPop: GetInfoAddWeChatPop? = null

    override fun initData() {
        // keep the countdown text below the status bar
        BarUtils.addMarginTopEqualStatusBarHeight(tvDays)

        // The pull-to-refresh gesture is active only while the app bar is fully expanded.
        // Collapsing makes the offset negative, so dragging the list then scrolls instead of
        // refreshing.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> homeSwipeRefresh.isEnabled = (verticalOffset >= 0) })

        // Seven columns, so the calendar records fill rows of seven cells.
        recycler_calender.layoutManager = GridLayoutManager(requireContext(), 7)
        recycler_calender.adapter = calenderAdapter

        initCenter()
        initHot()
        ly_target_school.setOnClickListener(this)
        ly_learn_calender.setOnClickListener(this)
        iv_ad.setOnClickListener(this)
        ly_long_hard_line.setOnClickListener(this)
        ly_real_exam_bank.setOnClickListener {
            RealExamBankActivity.show(requireContext())
        }
        ly_learn_word.setOnClickListener(this)
        ly_graduate_calender.setOnClickListener(this)
        ly_graduate_self_learn_room.setOnClickListener(this)
        // Resets page to 1 before asking for remarks, so showHot replaces the list instead of
        // appending to it.
        homeSwipeRefresh.setOnRefreshListener {
            mPresenter.initIndex()
            page = 1
            mPresenter.getRemarksIndex(page)
            mPresenter.getBanner()
        }
        // Every close of the info strip goes through this tag, so any subscriber to it can hide
        // its own strip too.
        RxBus.getDefault().subscribe(this, "GET_INFO_POP_CLOSE", object : RxBus.Callback<Boolean>() {
            override fun onEvent(t: Boolean?) {
                ly_get_info.visibility = View.GONE
            }
        })
        iv_get_info_close.setOnClickListener {
            IdentSPUtil.setGetInfoPopLastClose()
            RxBus.getDefault().post(true, "GET_INFO_POP_CLOSE")
        }
        iv_get_info_img.setOnClickListener {
            GetInfoAddWeChatPop(requireContext()).showPop()
        }
        if (!IdentSPUtil.getGetInfoPopLastCloseIsClosedToday()) {
            ly_get_info.visibility = View.VISIBLE
        }
        // Limits the automatic info popup to one showing per day, as judged by IdentSPUtil. The
        // show is recorded before the popup is built.
        if (!IdentSPUtil.getGetInfoPopAutoLastShowIsToday()) {
            IdentSPUtil.setGetInfoPopAutoLastShow()
            infoPop = GetInfoAddWeChatPop(requireContext())
            infoPop?.setCallBack(object : OnNormalCallBack {
                override fun onSuccess(result: Any) {
                    // When the info popup reports success, it shows the ad that showAd held back.
                    // If showAd has not run yet, adPop is null and nothing appears.
                    adPop?.showPop()
                    if (isAdShow)
                        return
                }

                override fun onFailed() {

                }
            })
            infoPop?.showPop()
        }
    }

    // Loads the index, the first page of remarks and the banner, in the same way a pull-to-refresh
    // does.
    override fun onFirstInit() {
        super.onFirstInit()
        mPresenter.initIndex()
        page = 1
        mPresenter.getRemarksIndex(page)
        mPresenter.getBanner()
    }

    // Uploads local records and refreshes only the index. The remarks list and page are left as
    // they are.
    override fun lazyData() {
        super.lazyData()
        RecordUploadHelper.uploadLocalDb()
        mPresenter.initIndex()
    }


    // Four fixed entries. The click listener picks the action by position, so the order of the add
    // calls must match the when branches.
    private fun initCenter() {
        recycler_center.layoutManager = GridLayoutManager(requireContext(), 4)
        recycler_center.adapter = centerAdapter
        val list: MutableList<CenterItemBean> = mutableListOf()
        list.add(CenterItemBean("院校库", R.mipmap.home_college_icon, "0"))
        list.add(CenterItemBean("学长学姐", R.mipmap.home_senior_icon, "0"))
        list.add(CenterItemBean("精选课程", R.mipmap.home_course_icon, "0"))
        list.add(CenterItemBean("考研资料", R.mipmap.home_data_icon, "0"))
        centerAdapter.setNewData(list)

        centerAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                // Only the school entry checks login. The other three entries open without it.
                0 -> {
                    if (!Account.isLogin()) {
                        ToastUtils.showShort("请先登录")
                        LoginAndRegisterActivity.show(requireContext())
                        return@setOnItemClickListener
                    }
                    schoolClick()
                }
                1 -> AddSeniorSisterPop(requireContext()).showPop()
                2 -> {
                    //课程列表
                    OnlineCourseCenterActivity.show(context)
                }
                3 -> {
                    //考研资料
                    FragmentContainerActivity.start(requireContext(), 3)

                }
            }

        }

    }

    // Three routes: if a school is chosen, its detail page opens. If not, the tip screen opens
    // unless the skip flag is stored, in which case the search screen opens in skip mode.
    private fun schoolClick() {
        if (!hasChooseSchool) {
            if (!IdentSPUtil.isChooseSkipSchool()) {
                ChooseSchoolTipActivity.show(requireContext())
            } else {
                SearchSchoolActivity.show(requireContext(), SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING)
            }
        } else {
            ChooseSchoolSchoolDetailActivity.show(requireContext(), schoolId, true)
        }
    }


    // Load-more increments page and then requests it. showHot later ends or completes the
    // load-more state.
    private fun initHot() {
        recycler_hot_info.layoutManager = LinearLayoutManager(requireContext())
        recycler_hot_info.adapter = hotAdapter
        hotAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            mPresenter.getRemarksIndex(page)
        }, recycler_hot_info)
        // Opens the article using the id of the tapped item, with that item cast to
        // RemarksItemBean.
        hotAdapter.setOnItemChildClickListener { adapter, _, position ->
            ArticleDetailActivity.start(context, (adapter.data[position] as RemarksItemBean).id, 0)
        }
    }

    // Setup runs once, while the banner has no adapter. Later calls only notify, because the
    // adapter already reads bannerBeanList, which showBanner has refilled.
    private fun initBanner() {
        if (banner.adapter == null) {
            banner?.run {
                addBannerLifecycleObserver(this@TiKuFragment)
                setBannerGalleryEffect(0, 14)
                setIndicator(RectangleIndicator(requireContext()))
                (this as Banner<BannerBean, MyBannerAdapter>).setAdapter(bannerAdapter)
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                bannerAdapter.setListener { data, _ ->
                    val bean = data as BannerBean
                    // url_type "1" opens the course detail screen with the url. Any other value,
                    // null included, opens the url in the web screen.
                    if (bean.url_type.equals("1")) {
                        CourseNewDetailActivity.start(requireContext(), bean.url)
                    } else {
                        VideoWebActivity.show(this@TiKuFragment.context, bean.url, "")
                    }
                }
            }
        } else {
            banner?.adapter?.notifyDataSetChanged()
        }
    }

    // The ad is held back when the automatic info popup was shown today and is still on screen.
    // adPop is kept anyway, so that popup's success callback can show it later.
    override fun showAd(tikuAdBean: TikuAdBean) {
        context?.run {
            adPop = AdvPop(tikuAdBean, this)
            if (IdentSPUtil.getGetInfoPopAutoLastShowIsToday() && infoPop?.isShow() == true) {
                return
            }
            isAdShow = true
            adPop?.showPop()
        }
    }

    // On page 1 the list is replaced, even with null. On later pages, a null or empty result ends
    // and disables load-more, and otherwise the rows are appended.
    override fun showHot(data: MutableList<RemarksItemBean>?) {
        if (page == 1) {
            hotAdapter.setNewData(data)
        } else {
            if (data == null || data.size == 0) {
                hotAdapter.loadMoreEnd()
                hotAdapter.setEnableLoadMore(false)
            } else {
                hotAdapter.loadMoreComplete()
                hotAdapter.addData(data)
            }
        }
    }

    // Cleared even when data is null, so a null response empties the banner.
    override fun showBanner(data: MutableList<BannerBean>?) {
        bannerBeanList.clear()
        data?.run {
            bannerBeanList.addAll(data)
        }
        initBanner()
    }

    // Stops the refresh spinner first, so it ends even when indexBean is null.
    override fun showIndex(indexBean: InitData?) {
        homeSwipeRefresh.isRefreshing = false
        indexBean?.run {
            // due_date is in seconds, so it is multiplied by 1000 for millis2String. Its "yy" form
            // plus one gives the year shown; for example, a date in 2023 gives "23", so 24 is
            // shown.
            tvDays.text = SpanUtils()
                .append("距")
                .append((TimeUtils.millis2String(due_date.toLong() * 1000, "yy").toInt() + 1).toString())
                .append("考研还有")
                .append(TimeUtil.calculationDayBySecond(due_date).toString())
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .setFontSize(20, true)
                .append("天")
                .create()
            tv_learn_room_people_count.text = self_learn_num + "人正在学习"
            selfStudyNum = self_learn_num.toInt()

            school?.run {
                // Only sign 1 counts as a chosen school. The target-school row is shown or hidden
                // to match.
                hasChooseSchool = sign == 1
                if (hasChooseSchool) {
                    ly_target_school.visibility = View.VISIBLE
                    tv_target_school.text = school.attribute.name
                    schoolId = school.attribute.school_id
                } else {
                    ly_target_school.visibility = View.GONE
                }
            }

            // Cleared before week_record is checked. The adapter gets new data only when the
            // record list is non-empty.
            calenderData.clear()
            week_record?.run {
                if (isNotEmpty()) {
                    calenderData.addAll(week_record)
                    calenderAdapter.setNewData(calenderData)
                }
            }
        }
        // Requests an ad when no show time is stored, or when the stored time, held in seconds, is
        // not today.
        if (TextUtils.isEmpty(IdentSPUtil.getTikuAdShowTime())) {
            mPresenter.getAd()
        } else {
            if (!TimeUtils.isToday(IdentSPUtil.getTikuAdShowTime().toLong() * 1000)) {
                mPresenter.getAd()
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_ti_ku_old

    // Every view registered with this listener requires login. Without it the user gets a toast
    // and the login screen instead.
    override fun onClick(v: View?) {
        if (!Account.isLogin()) {
            ToastUtils.showShort("请先登录")
            LoginAndRegisterActivity.show(requireContext())
            return
        }
        when (v) {
            ly_target_school -> {
                schoolClick()
            }
            ly_learn_calender -> LearnCalenderActivity.show(requireContext())
            iv_ad -> {
                AddQunBeiKaoPop(requireContext(), "与万千研友一起学习").showPop()
            }
            ly_learn_word -> {
                // WordHomeActivity is opened only while the fragment is attached to an activity.
                activity?.run {
                    WordHomeActivity.show(this)
                }
            }
            ly_long_hard_line -> SentenceIndexActivity.show(requireContext())
            ly_real_exam_bank -> RealExamBankActivity.show(requireContext())
            ly_graduate_self_learn_room -> SelfStudyRoomInfoActivity.show(requireContext())
            ly_graduate_calender -> ExamCalenderActivity.show(requireContext())
        }
    }
}
