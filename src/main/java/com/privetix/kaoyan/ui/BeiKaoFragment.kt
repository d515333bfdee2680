/*
 * Builds the exam-preparation home tab: a collapsing header whose toolbar fades in as it scrolls,
 * a search entry, a dismissable info strip, an eight-item shortcut grid and a tabbed pager of
 * three child fragments. initData wires views and RxBus listeners as soon as the view exists.
 * lazyData starts the index request, and its success loads the header banner and, on the first
 * success only, builds the grid and the pager. The page-switch flag in IdentSPUtil is read in two
 * places, the pager setup and the REFRESH_VIEW_PAGER_XIAZAI event, and whichever acts on it clears
 * it.
 */
package com.privetix.kaoyan.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.google.android.material.appbar.AppBarLayout
import com.privetix.common.common.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.base.BannerBean
import com.privetix.factory.data.remarks.index.CenterItemBean
import com.privetix.factory.data.remarks.index.RemarksIndexBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpRemarksUtil
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.MyBannerAdapter
import com.privetix.kaoyan.adapter.remarks.IndexCenterRvAdapter
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import com.privetix.kaoyan.ui.course.VideoWebActivity
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity
import com.privetix.kaoyan.ui.remarks.SearchRemarksActivity
import com.privetix.kaoyan.ui.remarks.fragment.DownDataFragment
import com.privetix.kaoyan.ui.remarks.fragment.EncyClopediaFragment
import com.privetix.kaoyan.ui.remarks.fragment.RemarksBottomFragment
import com.privetix.kaoyan.ui.tiku.ExamCalenderActivity
import com.privetix.kaoyan.ui.tiku.view.GetInfoAddWeChatPop
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.Indicator
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import io.reactivex.disposables.Disposable

class BeiKaoFragment : BaseFragment<BaseContract.Presenter>() {
    /**
     * Assigned only in initTabAndViewPage, so the event handler checks isInitialized before
     * touching it.
     */
    lateinit var indicatorViewPager: IndicatorViewPager
    /**
     * Page number sent with the index request; nothing in this class changes it from 1.
     */
    var page = 1

    var bannerBeanList:List<BannerBean> = mutableListOf<BannerBean>()
    var indicators:MutableList<ImageView> = mutableListOf<ImageView>()
    var bannerAdapter = MyBannerAdapter(bannerBeanList)
    //中间列表数据
    var centerList: MutableList<CenterItemBean> = mutableListOf()
    var centerAdaper = IndexCenterRvAdapter()



    override fun initData() {
        super.initData()
        // Maps collapse progress to toolbar opacity. verticalOffset runs from 0 down to minus
        // totalScrollRange, so with a range of 300 an offset of -150 gives abs(-150 / 300f) = 0.5,
        // and fully collapsed gives 1. Dividing by a Float keeps the fraction from truncating to
        // 0.
        requireView().findViewById<AppBarLayout>(R.id.beikaoAppBar).addOnOffsetChangedListener(object:AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                requireView().findViewById<Toolbar>(R.id.toolbar).alpha = (Math.abs(verticalOffset / requireView().findViewById<AppBarLayout>(R.id.beikaoAppBar).totalScrollRange.toFloat()))
            }

        })
        requireView().findViewById<TextView>(R.id.ivSearch).setOnClickListener {
            //跳转搜索页面
            SearchRemarksActivity.start(context)
        }
        MyStatusBarUtil.setMargin(context, requireView().findViewById<View>(R.id.ivSearch))
        // The fragment is the subscriber key for this tag. The handler switches pages only when
        // the flag is set and the fragment is visible, then clears the flag so the switch happens
        // once.
        RxBus.getDefault().subscribe(this,"REFRESH_VIEW_PAGER_XIAZAI",object : RxBus.Callback<Int>() {
            override fun onEvent(t: Int?) {
                // Before the first load there is no pager yet; initTabAndViewPage makes the switch then.
                if (IdentSPUtil.getIsNeedChangeXiaZai() && isVisible && ::indicatorViewPager.isInitialized){
                    indicatorViewPager.setCurrentItem(3,false)
                    IdentSPUtil.setIsNeedChangeXiaZai(false)
                }

            }
        })

        // The close button below posts this tag, so hiding the strip goes through this handler
        // rather than happening directly in the click listener.
        RxBus.getDefault().subscribe(this,"GET_INFO_POP_CLOSE",object :RxBus.Callback<Boolean>(){
            override fun onEvent(t: Boolean?) {
               requireView().findViewById<LinearLayout>(R.id.ly_get_info).visibility = View.GONE
            }

        })

        // The strip is shown unless IdentSPUtil reports it was closed today; the close button
        // writes that record.
        if (!IdentSPUtil.getGetInfoPopLastCloseIsClosedToday()){
            requireView().findViewById<LinearLayout>(R.id.ly_get_info).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.iv_get_info_close).setOnClickListener {
            // Records the close before broadcasting, so the next initData check sees it and keeps
            // the strip hidden.
            IdentSPUtil.setGetInfoPopLastClose()
            RxBus.getDefault().post(true,"GET_INFO_POP_CLOSE")
        }

        requireView().findViewById<ImageView>(R.id.iv_get_info_img).setOnClickListener {
            GetInfoAddWeChatPop(requireContext()).showPop()
        }

    }

    lateinit var adapter: TabIndicatorViewPagerAdapter
    /**
     * Must run after the view exists and only once; it is called from the first successful network
     * load.
     */
    private fun initTabAndViewPage() {
        val indicator =
            requireView().findViewById<FixedIndicatorView>(R.id.indicator_tab)
        val viewPage =
            requireView().findViewById<ViewPager>(R.id.viewPage)

        // Binds the tab strip to the pager. The transition listener below gives selected and
        // unselected tabs different bold, color and size values.
        indicatorViewPager = IndicatorViewPager(indicator, viewPage)
        requireView().findViewById<FixedIndicatorView>(R.id.indicator_tab)
            .setScrollBar(
                LayoutBar(
                    context,
                    R.layout.tab_indicator,
                    ScrollBar.Gravity.CENTENT_BACKGROUND
                )
            )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener().setBold(
                true,
                false
            )
                .setColorId(
                    context!!,
                    R.color.font_title_black,
                    R.color.font_dark_dark_shallow
                )
                .setSizeId(
                    context!!,
                    R.dimen.font_16,
                    R.dimen.font_14
                )
        )



        // Titles and fragments are paired by index, so tabTitles and getFragment must keep the
        // same order and length, three each.
        adapter = TabIndicatorViewPagerAdapter(
            context!!,
            R.layout.tab_text,
            fragmentManager!!,
            getFragment(),
            tabTitles,
            0f
        )

        indicatorViewPager.adapter = adapter
        // With three pages, a limit of four keeps every child alive once it is created.
        indicatorViewPager.setPageOffscreenLimit(4)


        // Handles a flag that was set before the pager existed, when the RxBus handler had to skip
        // it.
        if (IdentSPUtil.getIsNeedChangeXiaZai()){
            indicatorViewPager.setCurrentItem(3,false)
            IdentSPUtil.setIsNeedChangeXiaZai(false)
        }

    }

    var tabTitles = listOf<String>("考情资讯", "考研百科", "资料下载")
    /**
     * Creates new child instances on each call, in tab order; the second gets argument 1 and the
     * third gets argument 0.
     */
    fun getFragment(): MutableList<Fragment>{
        val list = mutableListOf<Fragment>()
        list.add(EncyClopediaFragment.getInstance())
        list.add(RemarksBottomFragment.getInstance(1))
        list.add(DownDataFragment.getInstance(0))

        return list
    }

    override fun getContentLayoutId() = R.layout.fragment_beikao

    /**
     * Appends the eight items and then hands the list to the adapter. It is called once, from the
     * first load, since each call adds the items again.
     */
    fun initCenterRv() {
        initCenerRvData()
        requireView().findViewById<RecyclerView>(R.id.center_rv).layoutManager = GridLayoutManager(context,4)
        requireView().findViewById<RecyclerView>(R.id.center_rv).adapter = centerAdaper

        centerAdaper.setNewData(centerList)
        // Position 1 is the item with an empty id string, and it opens the calendar screen
        // instead. Every other position opens its articleId, with 0 as the third argument.
        centerAdaper.setOnItemClickListener { adapter, view, position ->
            if (position == 1) {
                //报名流程
                ExamCalenderActivity.show(requireContext())
            }else{
                val data = adapter.data[position] as CenterItemBean
                ArticleDetailActivity.start(context,data.articleId,0)
            }
        }

    }

    /**
     * Order matters: the click handler routes by position, and the item at index 1 has no id.
     */
    fun initCenerRvData() {
        centerList.add(CenterItemBean("报名时间", R.mipmap.news_apply_time,"11389"))
        centerList.add(CenterItemBean("报名流程", R.mipmap.news_process,""))
        centerList.add(CenterItemBean("考试内容", R.mipmap.news_content,"11390"))
        centerList.add(CenterItemBean("考试时间", R.mipmap.news_test_time,"11391"))
        centerList.add(CenterItemBean("考试证件", R.mipmap.news_certificate,"11392"))
        centerList.add(CenterItemBean("成绩查询", R.mipmap.news_grade,"11393"))
        centerList.add(CenterItemBean("复试/调剂事项", R.mipmap.news_matter,"11394"))
        centerList.add(CenterItemBean("调剂入口", R.mipmap.news_entrance,"11395"))



    }

    override fun lazyData() {
        super.lazyData()
            initDataFromNet()
    }

    fun initDataFromNet(){
        // The loading indicator shows on subscribe and is hidden on failure or after the data is
        // applied.
        HttpRemarksUtil.getRemarksIndex(page).subscribe(object :BaseObserver<BaseResult<RemarksIndexBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                showLoading()
            }
            override fun onSuccess(t: BaseResult<RemarksIndexBean>?) {
                if (t != null) {
                    if (t.data != null){

                        // Only the first banner is used. Its image path is appended to the media
                        // host, and R.mipmap.beikao_img is passed to GlideUtil as the default
                        // image.
                        val imgUrl = "https://media.example" + t.data.banner[0].bannerImg
                        GlideUtil.load(imgUrl,requireView().findViewById<ImageView>(R.id.bgImg),R.mipmap.beikao_img)
                        requireView().findViewById<ImageView>(R.id.bgImg).setOnClickListener {
                            // url_type "1" opens a course detail by url; any other value opens the
                            // url in the web video screen.
                            if (t.data.banner[0].url_type =="1"){
                                CourseNewDetailActivity.start(requireContext(),t.data.banner[0].url)
                            }else{
                                VideoWebActivity.show(context,t.data.banner[0].url,"")
                            }
                        }

                        // mIsFirstInitData is false until the first success, so the grid and pager
                        // are built once. Later loads refresh only the banner and the list data.
                        if (!mIsFirstInitData){
                            initCenterRv()

                            initTabAndViewPage()
                        }

                        if (adapter != null && t.data != null){
                            adapter.currentFragment
                            // The list from the response goes to page 0's fragment, but only when
                            // that fragment is a RemarksBottomFragment.
                            val fragment = adapter.getFragmentForPage(0)
                            if (fragment is RemarksBottomFragment){
                                fragment.setRvNewData(t.data.data)
                            }
                        }
                        // Set after setup so that later reloads skip the one-time build above.
                        mIsFirstInitData = true
                        hideLoading()
                    }

                }

            }

            // Clears the loading indicator that onSubscribe showed; the screen keeps whatever it
            // displayed before.
            override fun onFail(responseThrowable: ResponseThrowable?) {
                super.onFail(responseThrowable)
                hideLoading()
            }
        })

    }


}
