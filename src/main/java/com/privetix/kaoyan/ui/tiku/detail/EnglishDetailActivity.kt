/*
 * Shows English practice or mock-exam questions as ViewPager pages, one EnglishDetailFragment per
 * PracticeEnglishData group. Its arguments arrive as a serialized ActivityJumpBean, and initWidget
 * picks one of three presenter loads. The presenter answers through showEnglishQuestion, which
 * builds the pages, and through showAllQuestionNum, which sets the title counter. RxBus topics
 * connect it with the pages: a QuestionData received on the change topic becomes the current
 * question, and the activity posts child positions and refresh requests back out. Collect toggles
 * made here are kept in collectMap so they win over stale flags on later deliveries.
 */
package com.privetix.kaoyan.ui.tiku.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.google.android.material.tabs.TabLayout
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.share.bean.ShareBean
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.utils.ScreenShotUtil
import com.privetix.factory.data.tiku.PracticeEnglishData
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.record.ActivityJumpBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.EnglishConstruct
import com.privetix.factory.presenter.tiku.EnglishPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.remarks.PagerReportErrorActivity
import com.privetix.kaoyan.ui.tiku.PracticeFirstActivity
import com.privetix.kaoyan.ui.tiku.view.CollectionPop
import com.privetix.kaoyan.widget.dialog.NormalShareDialog
import com.privetix.kaoyan.widget.pop.share.ShareAndReportPop
import com.privetix.kaoyan.widget.pop.share.onSharePopClickListener
import kotlinx.android.synthetic.main.activity_practice_detail_english.*
import java.io.File

class EnglishDetailActivity : BaseActivity<EnglishConstruct.Presenter>(), EnglishConstruct.View {

    lateinit var fragments: MutableList<Fragment>
    lateinit var collectPop: CollectionPop
    /**
     * Page index and question index within that page's opData for jumpBean.showQuestionId; both
     * stay 0 when the id is absent or not found.
     */
    private var showParentIndex = 0
    private var showChildIndex = 0
    lateinit var jumpBean: ActivityJumpBean
    var isMock = false
    var readType = 0
    /**
     * Tab labels, passed to the adapter only in mock mode.
     */
    var titles = mutableListOf<String>("完型填空", "阅读A1", "阅读A2", "阅读A3", "阅读A4", "阅读B", "翻译", "写作1", "写作2")
    lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Question id to the collect state last toggled in this activity; it takes precedence over
     * QuestionData.isCollect when a question arrives on the bus.
     */
    private val collectMap = mutableMapOf<Int, Boolean>()
    /**
     * Stays 1 until showAllQuestionNum supplies the real total.
     */
    private var allQuestionNum = 1
    override fun initPresenter(): EnglishConstruct.Presenter = EnglishPresenter(this)
    lateinit var currentQuestionData: QuestionData
    override fun getToolBarLayoutId(): Int = 0
    override fun getContentLayoutId(): Int = R.layout.activity_practice_detail_english
    override fun initBefore() {
        super.initBefore()
        // The guide opens at most once, because the flag is cleared right after launching it.
        if (IdentSPUtil.getIsShowPracticeDetailGuide()) {
            PracticeFirstActivity.start(this, true)
            IdentSPUtil.setIsShowPracticeDetailGuide(false)
        }
    }

    override fun initArgs(bundle: Bundle?): Boolean {
        jumpBean = intent!!.getSerializableExtra("jumpBean") as ActivityJumpBean
        readType = jumpBean.readType
        // A catId of 0 marks a mock paper, which changes loading, tabs, title counting and the
        // collect request.
        isMock = jumpBean.catId == 0
        return super.initArgs(bundle)
    }

    override fun initWidget() {
        super.initWidget()
        showLoading()
        // Mock is checked first, so readType is ignored for mock papers.
        if (isMock) {
            mPresenter.getMockQuestionDetail(jumpBean.mockId)
        } else if (readType != 0) {
            mPresenter.getQuestionReadAData(jumpBean.catId, jumpBean.type, jumpBean.mockId, readType)
        } else {
            mPresenter.getPracticeQuestionData(jumpBean.catId, jumpBean.type, jumpBean.mockId)
        }
        addClickEvent()
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE", object : RxBus.Callback<QuestionData>() {
            override fun onEvent(t: QuestionData?) {
                if (t != null) {
                    currentQuestionData = t
                    // A local toggle overrides the flag carried by the delivered QuestionData.
                    if (collectMap[currentQuestionData.id] != null) {
                        setCollectUi(collectMap[currentQuestionData.id]!!)
                    } else {
                        setCollectUi(currentQuestionData.isCollect)

                    }
                    if (jumpBean.catId != 0) {
                        // Assumes five questions per page, e.g. page 2 with
                        // currentQuestionPosition 3 shows 3 + 2*5 = 13 over allQuestionNum.
                        tvD_title.text = "${t.currentQuestionPosition + viewPager.currentItem * 5}/" + allQuestionNum
                    }
                }

            }
        })
    }

    fun addClickEvent() {
        tvTimeAddBack.setOnClickListener { finish() }
        // currentQuestionData is only set once data has loaded, so taps before that do nothing.
        ivCollect.setOnClickListener { if (this::currentQuestionData.isInitialized) collect(currentQuestionData) }
        ivMore.setOnClickListener { showOptionPop() }
    }


    private fun showCollectPop(isCollect: Boolean) {
        // Created lazily on first use, then reused.
        if (!this::collectPop.isInitialized) {
            collectPop = CollectionPop(this)
        }
        collectPop.setContent(isCollect)
        collectPop.showPop()
    }

    fun collect(data: QuestionData) {
        // The state is flipped and recorded before the request is sent, and showCollectResult
        // leaves it unchanged afterwards.
        data.isCollect = !data.isCollect
        collectMap.put(data.id, data.isCollect)
        setCollectUi(data.isCollect)
        mPresenter.collectQuestion(data.id, isMock, data.isCollect)
        showCollectPop(data.isCollect)
    }

    fun setCollectUi(isCollect: Boolean) {
        ivCollect.setImageResource(if (isCollect) R.mipmap.p_more_collection_pressed else R.mipmap.p_more_collection_default)
    }

    fun setOtherUI(englishData: List<@JvmSuppressWildcards PracticeEnglishData>) {
        hideLoading()
        fragments = mutableListOf()
        var position = 0
        englishData.forEach {
            fragments.add(EnglishDetailFragment.newInstance(it, isMock, position))
            // The break exits only the inner loop, so if the id appears in several groups the last
            // match wins.
            if (jumpBean.showQuestionId != 0) {
                var index = 0
                for (model in it.opData) {
                    if (jumpBean.showQuestionId == model.id) {
                        showParentIndex = position
                        showChildIndex = index
                        break
                    }
                    index += 1
                }
            }
            position += 1
        }
        initViewPager(fragments)
        // A non-zero jumpBean.position is posted as the child index without changing page;
        // otherwise toOneQuestion applies the indices found above.
        if (jumpBean.position != 0) {
            RxBus.getDefault().post(jumpBean.position, "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD")
        } else {
            toOneQuestion()
        }
        // With no match this is the first question of the first group; an empty list or empty
        // first opData throws IndexOutOfBoundsException.
        currentQuestionData = englishData[showParentIndex].opData[showChildIndex]
        setCollectUi(currentQuestionData.isCollect)
    }

    fun toOneQuestion() {
        // Zero is skipped because the pager already starts on page 0.
        if (showParentIndex != 0) {
            viewPager.currentItem = showParentIndex
        }
        if (showChildIndex != 0) {
            RxBus.getDefault().post(showChildIndex, "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD")
        }
    }

    protected fun initViewPager(fragments: List<Fragment>) {
        if (isMock) {
            tablayout.visibility = View.VISIBLE
            viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
            tablayout.setupWithViewPager(viewPager)
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tablayout.visibility = View.GONE
            viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        }
        viewPager.adapter = viewPagerAdapter
        // Keeping every page alive means each fragment exists to receive the bus posts.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                notifyNextQuestionLoadUi(position)
            }

        })
    }

    override fun showCollectResult(isSuccess: Boolean) {

    }

    override fun showCommitResult() {

    }

    override fun showEnglishQuestion(englishData: List<@JvmSuppressWildcards PracticeEnglishData>) {
        setOtherUI(englishData)

    }

    override fun showAllQuestionNum(num: Int) {
        // In mock mode the title counter is left untouched.
        if (isMock)return
        allQuestionNum = num
        tvD_title.text = "1/$allQuestionNum"
    }

    override fun showTime(time: Long) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super drops everything super saved, so nothing from it is
        // restored on recreation.
        outState?.clear()
    }

    private fun showOptionPop() {
        val shareAndReportPop = ShareAndReportPop(this, object : onSharePopClickListener {
            override fun share() {
                val pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // The file name is the current time in milliseconds with .jpeg, placed in the
                // app's external pictures directory.
                val path = pictures?.absolutePath.toString() + File.separator + System.currentTimeMillis() + ".jpeg"
                ScreenShotUtil.shoot(this@EnglishDetailActivity, path)
                val normalShareDialog = NormalShareDialog()
                normalShareDialog.setShareInfo(ShareBean().apply {
                    shareType = 1
                    imagePath = path
                    activity = this@EnglishDetailActivity
                })
                normalShareDialog.showDialog(supportFragmentManager)
            }

            override fun report() {
                // Reporting needs a loaded question id.
                if (!this@EnglishDetailActivity::currentQuestionData.isInitialized) return
                PagerReportErrorActivity.show(this@EnglishDetailActivity, currentQuestionData.id.toString(), 1)
            }
        })
        // Worked example: a popup 400 px wide and ivMore 40 px wide give xoff 200, xOffset 180 and
        // moreViewLocation 120, so the x offset is -300.
        val xoff = shareAndReportPop.contentView.measuredWidth / 2
        val xOffset = xoff - ivMore.width / 2
        val moreViewLocation = xoff * 0.6
        shareAndReportPop!!.showAsDropDown(ivMore, (-(xOffset + moreViewLocation)).toInt(), -20, Gravity.NO_GRAVITY)
    }

    /**
     * 通知加载ui
     * @param: [position]
     */
    private fun notifyNextQuestionLoadUi(position: Int) {
        // The next, current and previous pages are refreshed, so at either end an out-of-range
        // position such as -1 or the page count is posted too.
        RxBus.getDefault().post(position + 1, "REFRESH_QUESTION_UI")
        RxBus.getDefault().post(position, "REFRESH_QUESTION_UI")
        RxBus.getDefault().post(position - 1, "REFRESH_QUESTION_UI")
    }


    companion object {
        @JvmStatic
        fun show(context: Context, params: ActivityJumpBean) {
            val intent = Intent(context, EnglishDetailActivity::class.java)
            // The key must match the "jumpBean" read in initArgs.
            intent.putExtra("jumpBean", params)
            context.startActivity(intent)
        }

    }

}
