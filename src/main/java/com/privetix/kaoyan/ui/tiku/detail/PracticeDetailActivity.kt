/*
 * Shows a set of practice questions, or a single question, as swipeable pages with a horizontal
 * strip of question numbers, plus favouriting, screenshot sharing and error reporting for the
 * current question. Launch extras decide the mode: a nonzero questionId loads one question,
 * otherwise a SinglePracticeListBean chooses which presenter query fetches the list. The presenter
 * answers through showQuestionData, which builds one fragment per question, wires the ViewPager
 * and jumps to a preset index. The pager and the number strip keep each other in step, and both
 * refresh the favourite icon and post RxBus refresh events for the pages around the selected one.
 */
package com.privetix.kaoyan.ui.tiku.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.share.bean.ShareBean
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.utils.ScreenShotUtil
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.PracticeConstruct
import com.privetix.factory.presenter.tiku.PracticePresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.remarks.PagerReportErrorActivity
import com.privetix.kaoyan.ui.tiku.PracticeFirstActivity
import com.privetix.kaoyan.ui.tiku.adapter.QuestionNumAdapter
import com.privetix.kaoyan.widget.dialog.NormalShareDialog
import com.privetix.kaoyan.widget.pop.share.ShareAndReportPop
import com.privetix.kaoyan.widget.pop.share.onSharePopClickListener
import kotlinx.android.synthetic.main.activity_practice_detail.*
import java.io.File

/**
 * 练习界面
 */
class PracticeDetailActivity : BaseActivity<PracticeConstruct.Presenter>(), PracticeConstruct.View {

    lateinit var questionNumAdapter: QuestionNumAdapter

    /**
     * Set only in list mode, when questionId is 0; in single-question mode it stays uninitialised,
     * so reads of it are guarded by isInitialized or by the isMock short-circuit.
     */
    lateinit var questionCatData: SinglePracticeListBean

    var type: Int = 0
    var mockId: Int = 0
    var catId: Int = 0

    //是否在线题目
    var isOnline: Boolean = true
    var questionId: Int = 0
    lateinit var fragments: MutableList<Fragment>
    var isManager: Boolean = false
    var isMock: Boolean = false
    lateinit var allQuestionData: List<QuestionData>

    /**
     * Favourite state toggled during this session, keyed by question id; it takes precedence over
     * the isCollect value that came with the question data.
     */
    private val collectMap = mutableMapOf<Int, Boolean>()

    override fun initBefore() {
        super.initBefore()
        // The guide screen opens once, and the stored flag is then cleared so later launches skip
        // it.
        if (IdentSPUtil.getIsShowPracticeDetailGuide()) {
            PracticeFirstActivity.start(this, true)
            IdentSPUtil.setIsShowPracticeDetailGuide(false)
        }
    }

    override fun initArgs(bundle: Bundle?): Boolean {
        questionId = intent.getIntExtra("questionId", 0)
        isOnline = intent.getBooleanExtra("isOnline", true)
        // A questionId of 0 selects list mode. Here catId, mockId, type, isManager and isMock come
        // from the bean; in single mode they keep their defaults of 0 and false.
        if (questionId == 0) {
            questionCatData = intent.getSerializableExtra("questionCatData") as SinglePracticeListBean
            catId = questionCatData.catId
            mockId = questionCatData.id
            type = questionCatData.type
            isManager = questionCatData.isManager
            isMock = questionCatData.isMock
        }
        return super.initArgs(bundle)
    }

    override fun initPresenter(): PracticeConstruct.Presenter = PracticePresenter(this)

    override fun getContentLayoutId(): Int = R.layout.activity_practice_detail

    override fun getToolBarLayoutId(): Int = 0

    override fun initWidget() {
        super.initWidget()

        addClickEvent()
        // The branch must match initArgs. Only list mode builds questionNumAdapter; single mode
        // hides the strip instead.
        if (questionId == 0) {
            setMulitQuestionUi()
        } else {
            setOnQuestionUi()
        }


    }

    fun addClickEvent() {
        tvTimeAddBack.setOnClickListener {
            finish()
        }

        ivCollect.setOnClickListener {
            setCollectSate(true)
        }

        ivMore.setOnClickListener {
            showOptionPop()
        }
    }


    /**
     * 单独题目ui
     */
    fun setOnQuestionUi(){

        recycler.visibility = View.GONE
        if (isOnline) {
            // Online and offline single questions use different presenter lookups. Both are
            // expected to report back through showQuestionData.
            mPresenter.getQuestionById(questionId)
        } else {
            mPresenter.getSingleQuestionById(questionId)
        }
    }

    /**
     * 多道题ui
     */
    fun setMulitQuestionUi(){
        initQuestionNum()

        // Manager lists load either a mock paper by type and mockId or a single set by manageId;
        // ordinary users load by catId, type and mockId.
        if (isManager) {
            if (isMock) {
                mPresenter.getManagerMockQuestionData(type, mockId)
            } else {
                mPresenter.getManagerSingleQuestionData(questionCatData.manageId)
            }
        } else {
            mPresenter.getPracticeQuestionData(catId, type, mockId)
        }
    }

    private fun showOptionPop() {
        val shareAndReportPop = ShareAndReportPop(this, object : onSharePopClickListener {
            override fun share() {
                // The file name is the current millisecond time, so every share writes a new JPEG
                // in the app's external Pictures directory.
                val savePath: String =
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath.toString() + File.separator + System.currentTimeMillis() + ".jpeg"
                ScreenShotUtil.shoot(
                    this@PracticeDetailActivity,
                    savePath
                )
                //启动分享dialog
                val shareInfo = ShareBean()
                val dialog = NormalShareDialog()
                shareInfo.setShareType(1)
                shareInfo.setImagePath(savePath)
                shareInfo.setActivity(this@PracticeDetailActivity)
                dialog.setShareInfo(shareInfo)
                dialog.showDialog(supportFragmentManager)
            }

            override fun report() {
                // Reporting does nothing until the questions have arrived; after that it reports
                // the id of the question on the current page.
                if (!this@PracticeDetailActivity::allQuestionData.isInitialized) return
                PagerReportErrorActivity.show(
                    this@PracticeDetailActivity,
                    allQuestionData[viewPager.currentItem].id.toString(),
                    1
                )
            }
        })
        // Places the popup left of the More icon. For example, a 300 px popup and a 60 px icon
        // give halfWidth 150 and xOffset 120, so x = -(120 + 90) = -210 and y = -20.
        val halfWidth = shareAndReportPop.contentView.measuredWidth / 2
        val xOffset = halfWidth - ivMore.width / 2
        shareAndReportPop.showAsDropDown(ivMore, (-(xOffset + halfWidth * 0.6)).toInt(), -20, 0)

    }

    /**
     * With isAdd true this toggles the favourite of the current page and sends the new value to
     * the presenter. With false it only redraws the icon from the stored or server value. Example:
     * question 42 arrives with isCollect false; a tap sends true, stores true and shows the
     * success toast; a second tap reads true from collectMap and sends false.
     */
    private fun setCollectSate(isAdd: Boolean) {
        // Taps that come before the question data arrives are ignored.
        if (!::allQuestionData.isInitialized) return
        val questionData = allQuestionData[viewPager.currentItem]
        val isCollect = collectMap.get(questionData.id) ?: questionData.isCollect
        if (isAdd) {
            mPresenter.collectQuestion(questionData.id, isMock, !isCollect)
            setCollect(!isCollect, questionData.id)

            if (!isCollect) {
                ToastUtils.showShort("收藏成功")
            } else {
                ToastUtils.showShort("取消收藏")
            }
        } else {
            setCollect(isCollect, questionData.id)
        }
    }

    fun setCollect(isCollect: Boolean, questionId: Int) {
        // Recording the value here is what makes the next toggle read the updated state instead of
        // the server value.
        collectMap[questionId] = isCollect
        ivCollect.setImageResource(if (isCollect) R.mipmap.p_more_collection_pressed else R.mipmap.p_more_collection_default)
    }

    fun initQuestionNum() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler.layoutManager = linearLayoutManager
        questionNumAdapter = QuestionNumAdapter()
        recycler.adapter = questionNumAdapter
        // Tapping a number selects it, moves the pager to that question and then refreshes the
        // icon and the neighbouring pages, just as a swipe does.
        questionNumAdapter.setOnItemClickListener { adapter, view, position ->
            questionNumAdapter.setSelectIndex(position)
            viewPager.currentItem = position
            setCollectSate(false)
            notifyNextQuestionLoadUi(position)
        }
    }

    protected fun initViewPager(fragments: List<Fragment>) {


        // 创建ViewPager适配器
        val pagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every question fragment alive, so answers on pages
        // already visited are not rebuilt.
        viewPager.offscreenPageLimit = fragments.size
        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Swiping keeps the number strip and the favourite icon in step with the page.
            override fun onPageSelected(position: Int) {
                recycler.scrollToPosition(position)
                questionNumAdapter.setSelectIndex(position)
                setCollectSate(false)
                notifyNextQuestionLoadUi(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun showQuestionData(questionData: MutableList<QuestionData>) {
        // The adapter exists only in list mode, so single-question results skip the strip.
        if (::questionNumAdapter.isInitialized) {
            questionNumAdapter.setNewData(questionData)
        }

        allQuestionData = questionData

        fragments = mutableListOf()
        // A fragment's position in this list matches its index in allQuestionData, which the
        // pager, the strip and the report and favourite actions all rely on.
        questionData.forEachIndexed { index, data ->
            fragments.add(
                PracticeDetailFragment.newInstance(
                    data,
                    catId == 0 || (questionId != 0 && isOnline),
                    index
                )
            )

            // For mock papers, finds the index of the question chosen for display so showPosition
            // can jump to it.
            if (isMock && questionCatData.showQuestionId != 0 && questionCatData.showQuestionId == data.id) {
                questionCatData.showIndex = index
            }
        }

        // Reads the first question, so the list is expected to hold at least one entry; the pager
        // starts on that page.
        setCollect(questionData[0].isCollect, questionData[0].id)


        initViewPager(fragments)

        // Page 0 is selected without an onPageSelected callback, so the refresh events are posted
        // by hand here.
        notifyNextQuestionLoadUi(0)

        showPosition()
    }

    private fun showPosition() {
        // Index 0 is already showing, so only a nonzero showIndex needs a jump; this also skips
        // the call in single mode, where the bean is unset.
        if (::questionCatData.isInitialized && questionCatData.showIndex != 0) {
            questionNumAdapter.setSelectIndex(questionCatData.showIndex)
            viewPager.currentItem = questionCatData.showIndex
        }
    }


    override fun showTime(time: Long) {

    }

    override fun showCommitResult() {
        TODO("not implemented")
    }

    override fun showMockAnwserSheet(questionSheet: MutableList<MultiItemEntity>) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after the superclass has filled it, so no saved state, fragment state
        // included, is handed back when the activity is recreated.
        outState.clear()
    }

    /**
     * Posts three refresh events tagged "REFRESH_QUESTION_UI": one for the next page, one for the
     * current page and one for the previous page. At position 0 the last value posted is -1.
     */
    private fun notifyNextQuestionLoadUi(position: Int) {
        RxBus.getDefault().post(
            position + 1,
            "REFRESH_QUESTION_UI"
        )
        RxBus.getDefault().post(
            position,
            "REFRESH_QUESTION_UI"
        )
        RxBus.getDefault().post(
            position - 1,
            "REFRESH_QUESTION_UI"
        )
    }

    companion object {

        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean) {
            val intent = Intent(context, PracticeDetailActivity::class.java)
            intent.putExtra("questionCatData", questionCatData)
            context.startActivity(intent)
        }

        @JvmStatic
        fun show(context: Context, questionId: Int) {
            val intent = Intent(context, PracticeDetailActivity::class.java)
            intent.putExtra("questionId", questionId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun show(context: Context, questionId: Int, isOnline: Boolean) {
            val intent = Intent(context, PracticeDetailActivity::class.java)
            intent.putExtra("questionId", questionId)
            intent.putExtra("isOnline", isOnline)
            context.startActivity(intent)
        }
    }
}
