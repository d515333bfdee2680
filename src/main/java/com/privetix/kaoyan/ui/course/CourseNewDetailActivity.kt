/*
 * Shows one course's detail screen. It reads the course id from the launching intent and asks the
 * presenter for the course; when showCourseDetailInfo delivers it, refreshData fills the header,
 * price and bottom bar. The course's newDetail flag picks one of two bodies: value 1 builds a
 * scrolling page whose TabLayout and scroll position follow each other through the shared
 * isScrollDrag flag, and any other value builds a three-page ViewPager of fragments. mCourseDetal
 * is the shared state that every click handler reads. courseType, derived from third_link,
 * switches between live and recorded behaviour. RxBus events close the screen after payment or
 * reload the course after a purchase.
 */
package com.privetix.kaoyan.ui.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.share.bean.ShareBean
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.index.CourseTeacher
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.course.CourseDetailConstruct
import com.privetix.factory.presenter.course.CourseDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.CourseBuyTipAdapter
import com.privetix.kaoyan.adapter.course.CourseNewTeacherAdapter
import com.privetix.kaoyan.adapter.course.CourseSpecialAdapter
import com.privetix.kaoyan.adapter.course.CourseSystemAdapter
import com.privetix.kaoyan.adapter.course.CourseWhereHardAdapter
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.login.LoginAndRegisterActivity
import com.privetix.kaoyan.ui.course.fragment.coursedetail.CourseDetailFragment
import com.privetix.kaoyan.ui.course.fragment.coursedetail.CourseRecommentFragment
import com.privetix.kaoyan.ui.course.fragment.coursedetail.TeacherInfoFragment
import com.privetix.kaoyan.widget.CenterAlignImageSpan
import com.privetix.kaoyan.widget.ObservableScrollView
import com.privetix.kaoyan.widget.dialog.NormalShareDialog
import com.privetix.kaoyan.widget.web.BaiduActivity
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar

import kotlinx.android.synthetic.main.activity_course_new_detail.*

import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Implements the presenter's view callbacks; the presenter comes from initPresenter and is called
 * with the course id from the intent.
 */
class CourseNewDetailActivity : BaseActivity<CourseDetailConstruct.Presenter>() ,
    CourseDetailConstruct.View{
    /**
     * Set while the scroll view drives tab selection, so that onTabSelected leaves the scroll
     * position alone. It is cleared after each programmatic tab select.
     */
    var isScrollDrag = false
    var courseType: Int = 0 // 0 直播  1 录播
    var mId: String? = null //课程id
    /**
     * Live link copied from the course in refreshData; a null or empty value makes courseType 1.
     */
    var thirdLink:String? = null
    /**
     * Last course loaded by the presenter. It is null until showCourseDetailInfo runs and is read
     * by every click handler.
     */
    var mCourseDetal: CourseItemBean? = null
    override fun initPresenter(): CourseDetailConstruct.Presenter {
        return CourseDetailPresenter(this)
    }
    var goReiveData = false
    override fun initWidget() {
        super.initWidget()
        addOnClickEvent()
        initTitle()
    }

    private  fun initTab(){
        // Guard so that a second refreshData, such as the reload after a purchase event, adds no
        // duplicate tabs, listeners or adapters.
        if (tab_layout.tabCount > 0) return
        //课程详情顶部tab
        val mTitles = ArrayList<String>()
        mTitles.add("课程介绍")
        mTitles.add("授课讲师")
        mTitles.add("购课须知")
        tab_layout.tabMode = TabLayout.MODE_FIXED
        for ((i,item) in  mTitles.withIndex()){
            tab_layout.addTab(tab_layout.newTab())
            tab_layout.getTabAt(i)!!.text = item
        }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // When the selection came from scrolling, the page is already in place, so only a
                // user tap scrolls to the section top.
                if (!isScrollDrag) {
                    when (position) {
                        0 -> {
                            scrollView.scrollY = 0
                        }
                        1 -> {
                            scrollView.scrollY = ly_teacher.top
                        }
                        2 -> {
                            scrollView.scrollY = ly_buy_tip.top
                        }
                    }
                }
                // Cleared here as well, so the next tap after a scroll-driven selection scrolls
                // again.
                isScrollDrag = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        scrollView.setOnScrollListener(object : ObservableScrollView.OnScrollListener {
            override fun onScrollStateChanged(view: ObservableScrollView, scrollState: Int) {
                // Any non-idle scroll state counts as dragging, so a tab selected during a fling
                // does not move the page.
                isScrollDrag = scrollState != 0
            }
            override fun onScroll(
                view: ObservableScrollView,
                isTouchScroll: Boolean,
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                // Raised before a tab is selected, so the resulting onTabSelected leaves scrollY
                // alone.
                isScrollDrag = true
                if(t>= 0) { //还没滚动到老师部分时选中第一个tab
                    if( t < ly_teacher.top - 0 ) {
                        tab_layout.getTabAt(0)!!.select()
                        isScrollDrag = false
                        return
                    }
                }
                // Example with ly_teacher.top 1200 and ly_buy_tip.top 2500: t 500 selects tab 0; t
                // 1500 selects tab 1 because 2500 < 1800 fails; t 2300 selects tab 2 because the
                // buy-tip section is within 300 px of the top.
                if ( (ly_buy_tip.top < t + 300)){
                    tab_layout.getTabAt(2)!!.select()
                }else{
                    tab_layout.getTabAt(1)!!.select()
                }
                isScrollDrag = false
            }
        })
        // Attaching the adapters here ties their setup to the one-time tab setup.
        initRecycle()
    }

    //课程详情Fragment
    private var courseDetailFragment : CourseDetailFragment?= null
    //老师介绍Fragment
    private var teacherInfoFragment : TeacherInfoFragment? = null
    //为您推荐
    private var recommentFragment : CourseRecommentFragment? = null
    var mAdapter : ViewPagerAdapter? = null
        private set
    var tabTitls: ArrayList<String>? = null

    /**
     * The adapters live as long as the activity and are reused across reloads; refreshData only
     * replaces their data.
     */
    private var diffAdapter = CourseWhereHardAdapter()
    private var specialAdapter = CourseSpecialAdapter()
    private var systemAdapter = CourseSystemAdapter()
    private var teacherAdapter = CourseNewTeacherAdapter()
    private var buyTipAdapter = CourseBuyTipAdapter()

    private fun initIndicatorViewpager() {
        val indicatorViewPager = IndicatorViewPager(
            indicator_tab, course_detail_vp)
        indicatorViewPager.setIndicatorScrollBar(
            LayoutBar(
                this,
                R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND
            )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
            BaseOnTransitionTextListener()
                .setColorId(this, R.color.colorAccent, R.color.font_title_black)
                .setSizeId(this, R.dimen.font_16, R.dimen.font_16)
        )
        // The fragments must exist before the banner call below, because that call targets
        // courseDetailFragment.
        val fragments = getFragments()
        // The ended-live banner is stored on the new detail fragment before its view is built.
        if (courseType == 0) showLiveBottomLLNew()
        // tabTitls is filled by setShowLayoutByCourseTypeNew, which refreshData runs before this
        // method, so the !! holds in that order. The offscreen limit of 3 below covers all three
        // pages, so none is rebuilt when the user switches pages.
        indicatorViewPager.adapter =
            TabIndicatorViewPagerAdapter(
                this, R.layout.tab_text,
                supportFragmentManager, fragments, tabTitls!!, 0f
            )
        //预加载
        indicatorViewPager.setPageOffscreenLimit(3)
    }

    private fun initTitle(){
        translucent_fl.visibility = View.GONE
        // Builds the joint-enrolment promotion with both amounts in the accent colour. initTitle
        // also hides the trial overlay until refreshData checks for a trial link.
        val builder = SpanUtils()
            .append("2科联报直减")
            .append("400元").setForegroundColor(resources.getColor(R.color.colorAccent))
            .append(",3科联报直减")
            .append("600元").setForegroundColor(resources.getColor(R.color.colorAccent))
            .create()
        jointInFoTv!!.text = builder
        jointInFoTv.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun initRecycle() {
        // The difficulty list lays out in two columns; the other four lists are single vertical
        // columns.
        recycle_where_hard.layoutManager = GridLayoutManager(this, 2)
        recycle_where_hard.adapter = diffAdapter

        recycle_course_special.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycle_course_special.adapter = specialAdapter

        recycle_course_system.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycle_course_system.adapter = systemAdapter

        recycle_course_teacher.layoutManager= LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycle_course_teacher.adapter = teacherAdapter

        recycle_buy_tip.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycle_buy_tip.adapter = buyTipAdapter
    }


    private fun getFragments(): List<Fragment> {
        val fragmentList = ArrayList<Fragment>()
        // Each call creates fresh fragments and stores the same references that go into the
        // adapter, so the setters in refreshData reach the pages actually shown.
        courseDetailFragment = CourseDetailFragment.newInstence()
        teacherInfoFragment = TeacherInfoFragment.newInstence()
        fragmentList.add(courseDetailFragment!!)
        fragmentList.add(teacherInfoFragment!!)
        //为您推荐
        recommentFragment = CourseRecommentFragment.newInstence()
        fragmentList.add(recommentFragment!!)
        return fragmentList
    }

    override fun initBefore() {
        super.initBefore()
        // The key matches the extra written by start. Without an id no request is made, so
        // refreshData is never reached from here.
        mId = intent.getStringExtra("id")
        mId?.let {
            showLoading()
            mPresenter.getCourseDetailInfo(it)
        }
    }

    override fun initData(){
        super.initData()
        // A true PAY_SUCCESS payload closes the screen; the payload is expected to be a Boolean.
        RxBus.getDefault().subscribe(this,"PAY_SUCCESS", object : RxBus.Callback<Any>(){
            override fun onEvent(o: Any?) {
                onEvent(o as Boolean)
            }

            fun onEvent(aBoolean: Boolean){
                if(aBoolean)finish()
            }
        })
        // After a purchase the course is fetched again with the current mId, and the result goes
        // back through showCourseDetailInfo and refreshData.
        RxBus.getDefault().subscribe(this,"BUT_COURSE_SUCCESS",object:RxBus.Callback<String>(){
            override fun onEvent(id: String) {
                //重新获取课程详情
                mPresenter.getCourseDetailInfo(mId)
            }

        })

    }

    override fun showCourseDetailInfo(data: CourseItemBean?) {
        mCourseDetal = data //缓存课程详情数据，供刷新 信息时用
        refreshData()
        // Pairs with showLoading in initBefore. The failure callback below also hides the loading
        // view, so either outcome ends it.
        hideLoading()
    }

    override fun getCourseDetailInfoFailed() {
        hideLoading()
    }

    fun refreshData() {
        mCourseDetal?.apply {
            //顶部课程图片
            GlideUtil.load(
                "https://courses.example" + this.thumbImg,
                course_detail_top_iv
            )
            //课程标题
            course_detail_title_tv.text = this.title
            //如果third_Link 为空字符串说明是录播课
            thirdLink = this.third_link
            // Live course when third_link has text, recorded otherwise. The label is needed
            // because the course bean is the receiver inside apply.
            this@CourseNewDetailActivity.courseType = if (thirdLink.isNullOrEmpty()) 1 else 0

            //如果是试听课程则显示全透明试听大按钮
            translucent_fl.visibility = if(test_link.isNullOrEmpty()) View.GONE else  View.VISIBLE

            //顶部开讲时间
            course_detail_opentime_tv.text = TimeUtil.getYY_MM_DD_HH_mmBySecond(classOpenTime)+"开讲"
            //直播顶部授课老师
            if(teacherId != null && teacherId.size > 0){
                // Only the first teacher's name goes in the header; a null or empty list leaves
                // the previous text.
                val teacherBean: CourseTeacher = teacherId[0]
                //老师姓名
                course_detail_teacher_name_tv.text = teacherBean.name
            }

            val openTime : String = TimeUtil.secondLongToString(this.classOpenTime)
            val closeTime : String = TimeUtil.secondLongToString(this.classCloseTime)
            course_type2_opentime.text = this.classNum.toString() + "课时"+"      |     " + openTime  + " 至 " + closeTime + " 开课"
            course_type2_apply.text = this.num.toString() + "人已报名"
            //课程价格
            if (this.money.contains("元")){
                // Drops the last character when the price contains 元, so "99元" becomes "99".
                this.money = this.money.substring(0,this.money.length -1)

            }
            // The remaining text must parse as a number. Zero shows 免费 in both price views;
            // otherwise newDetail 1 shows yuan with a ￥ prefix.
            if(this.money?.toFloat()!=0F) {
                if(mCourseDetal?.newDetail==1){
                    course_type2_money.text = "￥"+this.money
                    course_detail_money.text = "￥"+this.money
                }else{
                    // The old-style price is shown in 雷豆 at 100 per yuan, rounded to an integer.
                    // "12.5" becomes 1250.
                    course_type2_money.text = (this.money.toDouble()*100).roundToInt().toString() + "雷豆"
                    course_detail_money.text = (this.money.toDouble()*100).roundToInt().toString() + "雷豆"
                }
            }else{
                course_type2_money.text = "免费"
                course_detail_money.text = "免费"
            }
            course_detail_sign_up.text = this.num.toString() + "人已报名"

            //处理底部展示
            setShowLayoutByCourseTypeNew()
            //处理新详情页界面
            if(mCourseDetal?.newDetail==1){
                //处理tab
                initTab()
                //切换为滚动页展示
                indicator_tab.visibility = View.GONE
                course_detail_vp.visibility = View.GONE
                // The new layout hides the ViewPager parts and shows the tab bar and the scroll
                // view; the else branch does the reverse.
                tab_layout.visibility = View.VISIBLE
                scrollView.visibility = View.VISIBLE

                // Titles are rebuilt on each refresh because the course-system title includes the
                // course type.
                setAllTitleText()
                diffAdapter.setNewData(diff)
                // The feature text is fixed in getSpecialData and does not come from the course.
                specialAdapter.setNewData(getSpecialData())
                systemAdapter.setNewData(courseSystem)
                setClassTip()
                teacherAdapter.setNewData(teacherId)

                buyTipAdapter.setNewData(notice)

            }else{
                //旧版，切换为ViewPager展示
                indicator_tab.visibility = View.VISIBLE
                course_detail_vp.visibility = View.VISIBLE
                tab_layout.visibility = View.GONE
                scrollView.visibility = View.GONE
                //处理课程tab
                initIndicatorViewpager()
                //处理立即报名Text
                if(this.buy_sign == "1"){
                    // buy_sign 1 and 2 override the button text set by
                    // setShowLayoutByCourseTypeNew; any other value keeps 立即观看 or 立即报名.
                    course_detail_register_now.text = "立即领取"
                }else if(this.buy_sign == "2"){
                    course_detail_register_now.text = "预约下场"
                }
                //课程详情
                courseDetailFragment?.let {
                    // These are the fragments that initIndicatorViewpager created just above, so
                    // the content lands on the visible pages.
                    it.setDetailContent(this.descImg)
                    if (this@CourseNewDetailActivity.courseType == 0) {
                        it.setOnImgClickListener {
                            // class_sign 1 passes 0 to JoinGroupActivity, and any other value
                            // passes 1.
                            JoinGroupActivity.start(this@CourseNewDetailActivity, if(mCourseDetal!!.class_sign == 1) 0 else 1)
                        }
                    } else {
                        // Recorded courses hide the fragment's clickable image.
                        it.setImgVisiable(View.GONE)
                    }
                }
                //课程讲师信息
                teacherInfoFragment?.let {
                    it.setTeacherInfo(this.teacherId)
                }
                //为你推荐
                recommentFragment?.let {
                    it.setRecommentData(recommend)
                }
            }

        }

        //联报入口显示
        centerJointLL.visibility = if(mCourseDetal!!.isUnin == 1)  View.VISIBLE else View.GONE
    }

    //特色
    private fun  getSpecialData() : MutableList<List<String>>{
        // Four fixed groups of three lines each; each inner list becomes one item of
        // specialAdapter.
        val datas =  ArrayList<List<String> >()
        var data1 = mutableListOf("特色8人小班， 同学都有和老师对话的机会","VP对一教学，可定制化个性教学","课程环环相扣，由浅入深把握要点")
        var data2= mutableListOf("百战名师，全科辅导不在话下","名校背景，实力无需置疑","在线答疑解惑，翻越每一座高山")
        var data3 = mutableListOf(  "专属规划，选院校择专业，有的放矢","专属学管督学，开班上课早提醒","上分突破，研路随行，上岸就在这一次")
        var data4= mutableListOf("金牌学管在线督学，集中注意提成绩","一对一课程安排，不错过每一堂精讲","日常班群辅导，研途规划总在你身边")
        datas.add(data1)
        datas.add(data2)
        datas.add(data3)
        datas.add(data4)
        return datas
    }

    private fun setClassTip(){
        val dra1 = ContextCompat.getDrawable(this, R.mipmap.class_tip_order)
        // Bounds are set once to the drawable's minimum size, and the same instance serves every
        // icon span in the three tips.
        dra1!!.setBounds(0, 0, dra1!!.getMinimumWidth(), dra1.getMinimumHeight())
        // Each "图片" segment carries a CenterAlignImageSpan built on dra1, which puts the step icon
        // between the instruction texts.
        tv_course_class_tip1.text = SpanUtils().append("登录官网")//前面文本
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("点击考研政治课程")//中间文本
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("点击考研政治课程")//中间文本
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("点击当天直播即可进入课堂")
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("课程结束后30分钟左右，可点击【回放】进行观看和复习")
            .create()
        //第二点
        tv_course_class_tip2.text = SpanUtils().append("下载【示例学堂APP】并注册登录")
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("选择相应课程")
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("进入【直播课程】")
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("以往课程直接点击观看即可")
            .create()
        //第三点
        tv_course_class_tip3.text = SpanUtils().append("一般刷新网页就可以解决")
            .append("图片").setSpans(CenterAlignImageSpan(dra1))
            .append("若还是无法观看选择重新进入课程或更换浏览器进行观看")
            .create()
    }

    /**
     * Each section title has two colours: a dark lead-in followed by an accent-coloured ending.
     */
    private fun setAllTitleText(){
        //考研到底难在哪
        tv_diff_title.text = SpanUtils().append("考研到底")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("难在哪")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
        //课程特色
        tv_special_title.text = SpanUtils().append("课程")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("特色")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()

        //课程体系
        tv_system_title.text = SpanUtils().append("2021年考研"+mCourseDetal?.type)
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("课程体系")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
        //VIP专属课程服务
        tv_service_title.text = SpanUtils().append("VIP专属课程")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("服务")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
        //上课小贴士
        tv_class_tip_title.text = SpanUtils().append("上课")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("小贴士")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
        //老师介绍
        tv_teacher_title.text = SpanUtils().append("老师")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("介绍")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
        //购课需知
        tv_buy_tip_title.text = SpanUtils().append("购课")
            .setForegroundColor(ContextCompat.getColor(this,R.color.font_black_333))
            .append("需知")
            .setForegroundColor(ContextCompat.getColor(this,R.color.colorAccent))
            .create()
    }

    //右图分享
    override fun rightClick() {
        val dialog = NormalShareDialog()
        val bean = ShareBean()
        bean.activity = this@CourseNewDetailActivity
        bean.shareType = 3
        bean.setTitle("示例学堂")
        bean.text = course_detail_title_tv.text.toString()
        // The share link is the shared course URL with the course id from the intent appended.
        val shareUrl = NetWorkUrl.SHARE_PUB_COURSE + mId

        bean.titleUrl = shareUrl
        bean.url = shareUrl
        dialog.setShareInfo(bean)
        dialog.showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds ButterKnife after the base onCreate has run.
        ButterKnife.bind(this)
    }

    fun setShowLayoutByCourseTypeNew(){
        // Called from refreshData before either body is built. It sets the live or recorded title,
        // the button text and the centre section.
        tv_title.text = if(courseType == 0) "直播课" else "课程详情"
        setRightBtnIcon(R.mipmap.detal_share)
        // Titles for the ViewPager tabs; initIndicatorViewpager relies on this list being set
        // first.
        tabTitls = ArrayList(listOf("课程详情", "老师介绍", "为你推荐"))
        //直播
        if (courseType == 0) {
            course_detail_register_now.text = "立即观看"
        } else {
            course_detail_register_now.text = "立即报名"
        }
        // Exactly one of the live and recorded centre sections is shown, because refreshData only
        // ever sets courseType to 0 or 1.
        ll_center_live.visibility = if(courseType == 0 ) View.VISIBLE else View.GONE
        ll_center_gramba.visibility = if(courseType == 1) View.VISIBLE else View.GONE
        if (courseType == 0) {//直播
            showLiveBottomLLNew()
        }

    }

    //直播课程功能处理
    fun showLiveBottomLLNew(){
        //是否可以进入直播
        mCourseDetal?.let {
            //立即观看是否可点击
            course_detail_register_now.isEnabled = it.class_sign == 1
        }
        // On the first pass through refreshData, courseDetailFragment is still null here, so the
        // ended banner is applied by the repeat call in initIndicatorViewpager.
        if(mCourseDetal!= null &&mCourseDetal!!.class_sign != 1){
            //没有开播 banner为直播结束
            courseDetailFragment?.setImgResourse(R.mipmap.live_bannere)
        }
    }

    private fun addOnClickEvent()
    {
        //加入课程
        centerJointLL.setOnClickListener{
            // Joint enrolment needs a logged-in account; otherwise a toast is shown and the login
            // screen opens.
            if(!Account.isLogin()){
                Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show()
                LoginAndRegisterActivity.show(this)
                return@setOnClickListener
            }
            BaseActivity.show(this, JointCourseChoiceActivity::class.java)
        }
        //课程试听
        course_play.setOnClickListener{
            mCourseDetal?.let {
                // sdk_type 1 opens the trial link in VideoWebActivity. Other types play inline in
                // courseDetailVideoView after the overlay and cover image are hidden.
                if(it.sdk_type == "1" && (!it.test_link.isNullOrEmpty())){
                    VideoWebActivity.show(this, it.test_link, it.title)
                    return@setOnClickListener
                }
                // With an empty trial link, an uploading message is shown and nothing plays.
                if(it.test_link.isNullOrEmpty()){
                    ToastUtils.showShort("资源正在上传中...")
                    return@setOnClickListener
                }
                translucent_fl.visibility = View.GONE
                course_detail_top_iv.visibility = View.GONE
                courseDetailVideoView.visibility = View.VISIBLE
                startPlay(it.test_link)
            }
        }
        //我要咨询
        course_detail_advisory.setOnClickListener {
            BaiduActivity.show(this, BaiduActivity::class.java)
        }
        //我要预约
        course_detail_make_appointment.setOnClickListener {
            JoinGroupActivity.start(this,3)
        }
        //立即报名
        course_detail_register_now.setOnClickListener {
            val isLogin = Account.isLogin()
            if(!isLogin){
                Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show()
                LoginAndRegisterActivity.show(this)
                return@setOnClickListener
            }
            // On old-style pages, buy_sign 1 goes straight to JoinGroupActivity, which matches the
            // 立即领取 text set in refreshData.
            if(mCourseDetal!=null && mCourseDetal!!.newDetail ==0){
                //直接预约
                if(mCourseDetal!!.buy_sign == "1"){
                    BaseActivity.show(this, JoinGroupActivity::class.java)
                    return@setOnClickListener
                }
            }

            // Live courses open third_link for viewing. Recorded ones go to PubClassOrderActivity
            // on old pages or to ConfirmOrderActivity on new ones. These branches require
            // mCourseDetal to be loaded.
            if(courseType == 0) {//课程详情直播进入学习界面
                VideoWebActivity.show(this, mCourseDetal!!.third_link, mCourseDetal!!.title)
            }else{//课程报名到课程报名界面
                if(mCourseDetal!!.newDetail ==0){
                    PubClassOrderActivity.show(this,mCourseDetal!!)
                    return@setOnClickListener
                }
                ConfirmOrderActivity.start(this,mCourseDetal)
            }

        }
    }

    private fun startPlay(sdk:String) {
        if (mCourseDetal != null&&courseDetailVideoView != null) {
            // Plays only once a course has been loaded; the second source argument is an empty
            // string.
            courseDetailVideoView.setPlaySource(sdk,"")
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_course_new_detail
    }

    companion object {
        /**
         * initBefore reads the id extra back. A null id opens the screen without loading a course.
         */
        fun start(context: Context, id:String?){
            val intent = Intent(context, CourseNewDetailActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
}
