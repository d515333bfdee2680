/*
 * Drives the home screen: a list whose first two rows are a fixed banner and function block,
 * followed by paged hot-info rows, under a header with an exam countdown, a target-school label
 * and a closable info strip. The presenter is asked for data, and it answers through showIndex,
 * showHot, showBanner and showAd. showIndex decides whether an ad is requested. showAd holds the
 * ad back while the daily info popup is open, and that popup's success callback shows it later.
 * showBanner writes into the first baseViewModel entry and refreshes adapter position 0.
 */
package com.privetix.kaoyan.ui.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.InitData
import com.privetix.factory.data.base.BannerBean
import com.privetix.factory.data.remarks.index.RemarksItemBean
import com.privetix.factory.data.tiku.TikuAdBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.TiKuConstruct
import com.privetix.factory.presenter.tiku.TiKuPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.helper.RecordUploadHelper
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity
import com.privetix.kaoyan.ui.tiku.ExamCalenderActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.SearchSchoolActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.SetTargetSchoolActivity
import com.privetix.kaoyan.ui.tiku.view.AdvPop
import com.privetix.kaoyan.ui.tiku.view.GetInfoAddWeChatPop

class HomeFragment : BaseFragment<TiKuConstruct.Presenter>() , TiKuConstruct.View {
    private var infoPop: GetInfoAddWeChatPop? = null
    private lateinit var tvTargetSchool: TextView
    private lateinit var tvExamCalender: TextView
    private lateinit var ly_get_info: LinearLayout
    private lateinit var tvExamDays: TextView
    /**
     * Set from the index's school sign and used by schoolClick to pick which school screen opens.
     */
    private var hasChooseSchool = false
    private var adPop: AdvPop? = null
    private lateinit var rvContent: RecyclerView
    private var schoolId = 0
    private var isAdShow = false //广告是否已弹出
    /**
     * Starts at 1, is reset on first init and is raised by one before each load-more request.
     */
    private var page = 1
    /**
     * The two fixed rows. showBanner expects the banner entry at index 0.
     */
    private var baseViewModel : ArrayList<HomeViewModel> = arrayListOf(
        HomeViewModel( HOME_VIEW_TYPE_BANNER ),
        HomeViewModel( HOME_VIEW_TYPE_FUNCTION )
    )
    private var contentAdapter = HomeContentAdapter()
    override fun initPresenter(): TiKuConstruct.Presenter=TiKuPresenter(this)

    override fun initWidget(root: View?) {
        super.initWidget(root)

        root?.run {
            rvContent = findViewById(R.id.recycler_content)
            tvExamDays = findViewById(R.id.tvExamDays)
            tvTargetSchool = findViewById(R.id.tv_target_school)
            tvExamCalender = findViewById(R.id.tv_exam_calender)
            ly_get_info = findViewById(R.id.ly_get_info)
            // The school label is still empty here, so the calendar shows until showIndex fills
            // the label.
            showOrHideTargetSchool(false)
        }
        tvExamCalender.setOnClickListener {
            ExamCalenderActivity.show(requireContext())
        }
        // Stores the close time, then broadcasts GET_INFO_POP_CLOSE; the subscriber in addEvent
        // hides ly_get_info.
        root?.findViewById<ImageView>(R.id.iv_ly_get_info_close)?.setOnClickListener {
            IdentSPUtil.setGetInfoPopLastClose()
            RxBus.getDefault().post(true, "GET_INFO_POP_CLOSE")
        }
        root?.findViewById<ImageView>(R.id.iv_go_to_get_info)?.setOnClickListener {
            GetInfoAddWeChatPop(requireContext()).showPop()
        }
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Past a 50 px offset the header swaps to the school label. An offset of 51 with a
                // school name shows the school, and an offset of 30 shows the calendar.
                showOrHideTargetSchool(rvContent.computeVerticalScrollOffset()>50)
            }
        })

    }

    private fun showOrHideTargetSchool(isShow:Boolean) {
        // An empty label never shows, so the calendar stays visible at any scroll until a school
        // name is set.
        if(isShow&& !TextUtils.isEmpty(tvTargetSchool.text)){
            tvTargetSchool.visibility=View.VISIBLE
            tvExamCalender.visibility=View.GONE
        }else{
            tvTargetSchool.visibility=View.GONE
            tvExamCalender.visibility=View.VISIBLE
        }
    }

    override fun initData() {
        initContent()
        initFloatingPop()
        addEvent()
    }

    /**
     * Resets paging and requests the index, the first hot-info page and the banner.
     */
    override fun onFirstInit() {
        super.onFirstInit()
        mPresenter.initIndex()
        page = 1
        mPresenter.getRemarksIndex(page)
        mPresenter.getBanner()
    }

    override fun lazyData() {
        super.lazyData()
        RecordUploadHelper.uploadLocalDb()
        // Requests the index again, so showIndex and its ad check can run more than once.
        mPresenter.initIndex()
    }

    private fun addEvent() {
        RxBus.getDefault().subscribe(
            this,
            "GET_INFO_POP_CLOSE",
            object : RxBus.Callback<Boolean>() {
                override fun onEvent(aBoolean: Boolean?) {
                    ly_get_info.visibility = View.GONE
                }
            })
    }

    /**
     * 专业信息弹窗相关
     */
    private fun initFloatingPop() {
        // The strip stays hidden only if its stored close happened today.
        if(!IdentSPUtil.getGetInfoPopLastCloseIsClosedToday()){
            ly_get_info.visibility=View.VISIBLE
        }
        // The show time is stored before showing, so the automatic popup appears at most once a
        // day.
        if(!IdentSPUtil.getGetInfoPopAutoLastShowIsToday()){
            IdentSPUtil.setGetInfoPopAutoLastShow()
            infoPop = GetInfoAddWeChatPop(requireContext())
            infoPop?.setCallBack(object : OnNormalCallBack{
                override fun onSuccess(result: Any) {
                    // adPop is set only once showAd has run, so if no ad has arrived yet nothing
                    // is shown.
                    adPop?.showPop()
                }

                override fun onFailed() {
                }
            })
            infoPop?.showPop()
        }

    }

    private fun initContent(){
        contentAdapter.setNewData(baseViewModel)
        rvContent.layoutManager = LinearLayoutManager(requireContext())
        rvContent.adapter = contentAdapter
        // Each load-more raises page first, so the second request asks for page 2. showHot stops
        // paging on an empty result.
        contentAdapter.setOnLoadMoreListener({
            page++
            mPresenter.getRemarksIndex(page)
        }, rvContent)
        contentAdapter.setCallBack(object : HomeViewClickListener {
            override fun onClickSchool() {
                schoolClick()
            }

            override fun onClickHotInfo(data: RemarksItemBean) {
                ArticleDetailActivity.start(context,data.id,0)
            }

        })
    }

    override fun getContentLayoutId(): Int  =   R.layout.fragment_ti_ku

    override fun showAd(tikuAdBean: TikuAdBean) {
        context?.run {
            adPop = AdvPop(tikuAdBean, this)
            // If the info popup auto-showed today and is still open, the ad is kept in adPop for
            // the popup's success callback and isAdShow stays false.
            if(IdentSPUtil.getGetInfoPopAutoLastShowIsToday()&&infoPop!=null&&infoPop!!.isShow()) return
            isAdShow=true
            adPop?.showPop()
        }
    }

    override fun showHot(data: List<RemarksItemBean>?) {
        // A null or empty list ends paging. A non-empty list completes the load and keeps
        // load-more enabled.
        if (data == null || data.isEmpty()) {
            contentAdapter.loadMoreEnd()
            contentAdapter.setEnableLoadMore(false)
        } else {
            contentAdapter.loadMoreComplete()
            data.forEach {
                // Rows are appended after the two fixed rows, one per item.
                contentAdapter.addData(HomeViewModel(HOME_VIEW_TYPE_HOT_INFO,null,it))
            }
        }
    }

    override fun showBanner(data: List<BannerBean>?) {
        baseViewModel[0].bannerList  = data
        contentAdapter.notifyItemChanged(0)
    }

    override fun showIndex(indexBean: InitData?) {

        if (indexBean != null) {
            // Countdown text shows the two-digit year of due_date plus one, with due_date
            // converted from seconds to ms. A parsed 9 becomes 10. After it come the remaining
            // days, drawn in the accent colour at size 20.
            tvExamDays.text =
                SpanUtils().append("距")
                    .append((TimeUtils.millis2String(indexBean.due_date.toLong() * 1000, "yy").toInt()+1).toString()).append("考研还有")
                    .append(TimeUtil.calculationDayBySecond(indexBean.due_date).toString())
                    .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setFontSize(20, true).append("天").create()
            indexBean.school?.let {
                // A sign of 1 marks a chosen school. Any other value hides the label.
                hasChooseSchool = it.sign == 1
                if (hasChooseSchool) {
                    SpanUtils.with(tvTargetSchool)
                        .append(it.attribute.name).setBold()
                        .append("\n我的目标院校").setForegroundColor(requireContext().resources.getColor(R.color.font_dark_light))
                        .create()
                    schoolId = it.attribute.school_id
                }else{
                    tvTargetSchool.visibility=View.GONE
                }
            }
        }
        // An ad is requested when no show time is stored or when the stored seconds fall on a day
        // other than today.
        if(TextUtils.isEmpty(IdentSPUtil.getTikuAdShowTime())){
            mPresenter.getAd()
        }else{
            if(!TimeUtils.isToday(IdentSPUtil.getTikuAdShowTime().toLong()*1000)){
                mPresenter.getAd()
            }
        }
    }
    private fun schoolClick() {
        // With no school chosen this opens the set-target screen. Otherwise it opens search with
        // the already-set flag.
        if (!hasChooseSchool) {
            SetTargetSchoolActivity.show(requireContext())
        } else {
            SearchSchoolActivity.show(requireContext(), SearchSchoolActivity.PAGE_FLAG_ALREADY_SET)
        }
    }
}
