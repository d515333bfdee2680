/*
 * Builds the course tab: one lazy network load fills a vertical list of section titles and course
 * cards plus a banner carousel with a hand-made indicator strip. initData wires the header
 * buttons, the list and an RxBus listener, and lazyData then requests the course index, whose
 * success path runs initRvData before initBannerData. The adapters hold the same list instances as
 * emptyList and bannerBeanList, so every refresh mutates those lists in place and then notifies.
 * onPageSelected indexes indicators by page position, so indicators must hold one view per entry
 * in bannerBeanList.
 */
package com.privetix.kaoyan.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.base.BannerBean
import com.privetix.factory.data.course.index.CourseIndexBean
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.index.CourseTitleBean
import com.privetix.factory.data.course.index.CourseViewType
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.CourseIndexAdapter
import com.privetix.kaoyan.adapter.course.MyBannerAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.course.CourseDetailActivity
import com.privetix.kaoyan.ui.course.CourseListActivity
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity
import com.privetix.kaoyan.ui.course.SearchCourseActivity
import com.privetix.kaoyan.ui.course.TwentyTwoExamActivity
import com.privetix.kaoyan.ui.course.VideoWebActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import io.reactivex.disposables.Disposable

class CourseFragment : BaseFragment<BaseContract.Presenter>(), View.OnClickListener {

    /**
     * Backing list shared with indexAdapter; initRvData clears and refills this same instance, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    var emptyList: MutableList<MultiItemEntity> = ArrayList()
    var indexAdapter: CourseIndexAdapter = CourseIndexAdapter(context, emptyList)

    /**
     * Shared with bannerAdapter in the same way; initBannerData refills it in place and initBanner
     * then notifies.
     */
    var bannerBeanList: MutableList<BannerBean> = ArrayList()
    var bannerAdapter = MyBannerAdapter(bannerBeanList)

    /**
     * One indicator view per banner page, kept in page order so a page position maps directly to
     * its indicator.
     */
    var indicators: MutableList<ImageView> = ArrayList()

    override fun getContentLayoutId(): Int = R.layout.fragment_course

    override fun initData() {
        super.initData()
        MyStatusBarUtil.setPaddingSmart(activity, requireView().findViewById(R.id.llCourseTop))
        initOnclick()
        initRv()
        // The subscriber is this fragment and the tag is "BUT_COURSE_SUCCESS"; the payload is a
        // course id whose enrollment count is raised by one in the list already shown, without
        // reloading.
        RxBus.getDefault().subscribe(this, "BUT_COURSE_SUCCESS",object : RxBus.Callback<String>() {
            override fun onEvent(courseId: String) {
                Log.e("购买成功","id=$courseId")
                //刷新单个课程 报名人数
                indexAdapter.data.forEach {
                    if (it is CourseItemBean && it.id == courseId) {
                        it.num += 1
                        indexAdapter.notifyDataSetChanged()
                        // This return leaves onEvent itself, not just the lambda, so only the
                        // first matching item is incremented even if the same id appears in both
                        // sections.
                        return
                     }
                }
            }
         })
    }

    private fun initOnclick() {
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivOnlineClass).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivFaceToFace).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivEnglish).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMBA).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivOnlineClassCenter).setOnClickListener(this)
    }

    private fun initBanner() {
        // The banner is set up only while it has no adapter; on later loads bannerAdapter already
        // holds the refilled bannerBeanList, so notifying is enough.
        if (requireView().findViewById<Banner<BannerBean, MyBannerAdapter>>(R.id.banner).adapter == null) {
            requireView().findViewById<Banner<BannerBean, MyBannerAdapter>>(R.id.banner)?.apply {
                addBannerLifecycleObserver(this@CourseFragment)
                setBannerGalleryEffect(10, 10)
                setBannerRound(20f)
                setAdapter(bannerAdapter)
                addOnPageChangeListener(object : OnPageChangeListener{
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                    override fun onPageSelected(position: Int) {
                        indicators.forEach {
                            it.isSelected = false
                        }
                        // After every indicator is cleared, only the one at the current position
                        // is marked, which fails with an index error if the indicator count
                        // differs from the page count.
                        indicators[position].isSelected = true
                    }
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

                bannerAdapter.setListener(object : OnBannerListener<Any> {
                    override fun OnBannerClick(o: Any?, position: Int) {
                        // A url_type of "1" means url carries a course id for the detail screen;
                        // any other value opens url as a web page with an empty title.
                        val bean = o as BannerBean
                        if (bean.url_type == "1") {
                            CourseDetailActivity.start(context, bean.url)
                        } else {
                            VideoWebActivity.show(context, bean.url, "")
                        }
                    }

                })
            }
        } else {
            requireView().findViewById<Banner<BannerBean, MyBannerAdapter>>(R.id.banner).adapter?.notifyDataSetChanged()
        }
    }

    private fun initRv() {
        requireView().findViewById<RecyclerView>(R.id.course_rv).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off and up to 20 item views are cached off-screen.
        requireView().findViewById<RecyclerView>(R.id.course_rv).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.course_rv).adapter = indexAdapter
        requireView().findViewById<RecyclerView>(R.id.course_rv).setItemViewCacheSize(20)

        indexAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.centerMoreTv -> {
                        // The title type comes from addRvTitle: 0 for the free live section and 1
                        // for the system section, and each is passed straight on as the list
                        // screen's category; other types do nothing.
                        when ((adapter.getItem(position) as CourseTitleBean).type) {
                            1 -> {
                                //系统
                                CourseListActivity.start(context, 1)
                            }
                            0 -> {
                                //直播
                                CourseListActivity.start(context, 0)
                            }
                        }
                    }
                    R.id.item_course_other_card -> {
                        val item = adapter.getItem(position) as CourseItemBean
                        CourseDetailActivity.start(context,item.id)
                    }

                    R.id.item_course_live_card -> {
                        val item = adapter.getItem(position) as CourseItemBean
                        // A live card opens the detail screen only when third_link is non-empty;
                        // otherwise the tap has no effect.
                        if (!TextUtils.isEmpty(item.third_link)) {
                            //第三方课程
                            CourseDetailActivity.start(context,item.id)
                        }
                    }
                }
            }
        }
    }

    override fun lazyData() {
        super.lazyData()
        // showLoading runs on subscribe, while hideLoading runs on failure or once a response with
        // non-null data has filled both the list and the banner.
        HttpCourseUtil.getNewCourseIndex().subscribe(object : BaseObserver<BaseResult<CourseIndexBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                showLoading()
            }

            override fun onSuccess(t: BaseResult<CourseIndexBean>?) {
                if (t != null) {
                    if (null != t.data) {
                        initRvData(t.data!!)
                        initBannerData(t.data!!)
                        // Set only after data has been applied, not on failure.
                        mIsFirstInitData = true
                        hideLoading()
                    }
                }
            }

            override fun onFail(responseThrowable: ResponseThrowable?) {
                super.onFail(responseThrowable)
                hideLoading()
            }
        })

    }

    private fun initBannerData(data: CourseIndexBean) {
        // Cleared before the null check, so a response with no banner leaves an empty carousel;
        // indicators are rebuilt only when a banner list is present.
        bannerBeanList.clear()
        if (data.banner != null) {
            bannerBeanList.addAll(data.banner)
            createIndicator()
        }
        initBanner()
    }

    private fun createIndicator() {
        indicators.clear()
        requireView().findViewById<LinearLayout>(R.id.banner_indicator).removeAllViews()
        // For example, 3 banners give 3 bars of 20dp by 3dp with the first one selected; with zero
        // banners the strip stays empty.
        val pageSize = bannerBeanList.size
        if (pageSize > 0) {
            (1..pageSize).forEach {
                val imageView = ImageView(context)
                val ll = LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(3f))
                // This margin is in raw pixels, unlike the dp-converted width and height.
                ll.leftMargin = 10
                imageView.layoutParams = ll
                imageView.setBackgroundResource(R.drawable.selector_course_banner_indicator)
                requireView().findViewById<LinearLayout>(R.id.banner_indicator).addView(imageView)
                indicators.add(imageView)
            }

            indicators[0].isSelected = true
        }
    }

    /**
     * Fills rows in a fixed order: live title (type 0), live items tagged PUB, system title (type
     * 1), system items tagged SYSTEM. With 2 live and 3 system courses that gives 7 rows with
     * titles at positions 0 and 3, and both titles are added even when a section is empty.
     */
    fun initRvData(course: CourseIndexBean) {
        emptyList.clear()
        //直播
        addRvTitle("免费公开课", 0)
        val live = course.live
        initListData(live, CourseViewType.PUB)
        //其他
        addRvTitle("系统课", 1)
        val data = course.data
        initListData(data, CourseViewType.SYSTEM)
        indexAdapter.notifyDataSetChanged()
    }

    /**
     * Title rows carry the type that the centerMoreTv click handler reads to choose the list
     * category.
     */
    fun addRvTitle(title: String, type: Int) {
        val manager = CourseTitleBean()
        manager.title = title
        manager.type = type
        emptyList.add(manager)
    }

    /**
     * Stamps each course with courType so the adapter can pick its card style, then appends it
     * after the preceding title; an empty list adds nothing.
     */
    fun initListData(courseList: ArrayList<CourseItemBean>, courType: CourseViewType) {
        if (courseList.size > 0) {
            courseList.forEach { course ->
                course.courseType = courType
                emptyList.add(course)
            }
        }
    }


    /**
     * The English and MBA buttons open CourseListActivity with categories 2 and 3, next to 0 and
     * 1, which the section title rows use.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSearch -> {
                //搜索
                SearchCourseActivity.start(context)
            }

            R.id.ivOnlineClass -> {
                val documentUrl = NetWorkUrl.DOCUMENT_TWENTY_TWO_ONLINE_CLASS
                TwentyTwoExamActivity.show(context, "22考研网课",documentUrl)
            }
            R.id.ivFaceToFace -> {
                val documentUrl = NetWorkUrl.DOCUMENT_TWENTY_TWO_FACE_TO_FACE_CLASS
                TwentyTwoExamActivity.show(context, "22考研面授", documentUrl)
            }

            R.id.ivEnglish -> {
                //英语
                CourseListActivity.start(context,2)
            }
            R.id.ivMBA -> {
                //MBA
                CourseListActivity.start(context,3)
            }

            R.id.ivOnlineClassCenter -> {
                //网课中心
                OnlineCourseCenterActivity.show(context)
            }

        }
    }

}
