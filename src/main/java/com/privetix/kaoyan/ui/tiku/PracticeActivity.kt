/*
 * Runs a timed practice or mock-exam session with one PracticeFragment per question in a
 * ViewPager. The intent bean fixes isManager and isMock, and initData uses them to choose one of
 * three presenter loads. The presenter answers through showQuestionData, which builds the pages,
 * jumps to the first unanswered question and starts the timer; showTime then keeps curTime
 * current. Answers arrive over RxBus and go through saveUserAnswer, which either stores them
 * locally (practice) or commits them through the presenter (mock), charging curTime minus lastTime
 * to the question. questionData and fragments are lateinit, so pager, collect and jump handlers
 * rely on showQuestionData having run.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.share.bean.ShareBean
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.utils.ScreenShotUtil
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.db.PracticeManager
import com.privetix.factory.net.trans.SchedulerTransformer
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.PracticeConstruct
import com.privetix.factory.presenter.tiku.PracticePresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.remarks.PagerReportErrorActivity
import com.privetix.kaoyan.ui.tiku.view.CollectionPop
import com.privetix.kaoyan.widget.dialog.CommonTextTipAndClickPop
import com.privetix.kaoyan.widget.dialog.NormalShareDialog
import com.privetix.kaoyan.widget.draft.DraftPop
import com.privetix.kaoyan.widget.pop.share.ShareAndReportPop
import com.privetix.kaoyan.widget.pop.share.onSharePopClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupType

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.io.File

import kotlinx.android.synthetic.main.activity_practice.*

class PracticeActivity : BaseActivity<PracticeConstruct.Presenter>(), PracticeConstruct.View, View.OnClickListener {

    // The extra must be present: a missing extra is null, and casting it to the non-null bean type
    // throws. questionCatData, isMock and isManager decide every later branch.
    override fun initArgs(bundle: Bundle?): Boolean {
        val intent = intent
        if (intent != null) {
            questionCatData = intent?.getSerializableExtra("catId") as SinglePracticeListBean
            isMock = questionCatData.isMock
            isManager = questionCatData.isManager
        }
        return super.initArgs(bundle)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_practice
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    // The guide screen opens at most once, because the flag is cleared right after it is launched.
    override fun initBefore() {
        super.initBefore()
        if (IdentSPUtil.getIsShowPracticeGuide()) {
            PracticeFirstActivity.start(this, false)
            IdentSPUtil.setIsShowPracticeGuide(false)
        }
    }

    override fun initWidget() {
        super.initWidget()
        // Two subscriptions share this tag and differ only in payload type. An Int is a pager
        // position to jump to directly, and a String is a question id resolved by toOneQuestion.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ANSWER_ASHEET", object : RxBus.Callback<Int>() {
            override fun onEvent(position: Int?) {
                if (position != null) {
                    Log.d("PracticeActivity", "答题卡的跳转")
                    questionViewPager.currentItem = position
                }
            }
        })
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ANSWER_ASHEET", object : RxBus.Callback<String>() {
            override fun onEvent(questionId: String?) {
                if (questionId != null) {
                    toOneQuestion(questionId)
                }
            }
        })


        // The payload is ignored, so any value on this tag closes the screen.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_CLOSE_ACTIVITY", object : RxBus.Callback<Boolean>() {
            override fun onEvent(close: Boolean?) {
                finish()
            }
        })
        // Each answer reported by a page is saved first, and only then may the pager advance.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_SAVE_USER_RECORD", object : RxBus.Callback<QuestionData>() {
            override fun onEvent(data: QuestionData) {
                currentQuestionData = data
                saveUserAnswer(currentQuestionData)


                // Auto-advance applies only to single-choice questions that have options. After
                // 200 ms the pager moves to the next page, or opens the answer sheet when it is
                // already on the last page.
                if (((currentQuestionData.optionsData != null) && (!currentQuestionData.isMultiChoice) && currentQuestionData.optionsData.size > 0)) {
                    questionViewPager.postDelayed({
                        if (questionViewPager.currentItem == fragments.size - 1) {
                            toAnswerSheet()
                        } else {
                            questionViewPager.currentItem = questionViewPager.currentItem + 1
                        }
                    }, 200)
                }


            }
        })
        ivDraft.setOnClickListener(this)
        tvTimeAddBack.setOnClickListener(this)
        ivAsheet.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        ivMore.setOnClickListener(this)
    }

    override fun initPresenter(): PracticeConstruct.Presenter {
        return PracticePresenter(this)
    }


    // Filled in initArgs from the intent and read by initData, saving and the answer sheet.
    lateinit var questionCatData: SinglePracticeListBean
    var isManager: Boolean = false
    var isMock: Boolean = false

    companion object {

        /**
         * Packs the bean under the "catId" key that initArgs reads back.
         */
        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean) {
            context.startActivity(Intent(context, PracticeActivity::class.java).apply {
                putExtra("catId", questionCatData)
            })
        }
    }

    override fun initData() {
        super.initData()
        if (isManager) {
            if (isMock) {
                //管理员真题
                mPresenter.getManagerMockQuestionData(questionCatData.type, questionCatData.mockId)
            } else {
                //管理员自定义
                mPresenter.getManagerSingleQuestionData(questionCatData.manageId)
            }
        } else {
            mPresenter.getPracticeQuestionData(questionCatData.catId, questionCatData.type, questionCatData.id)
        }
    }

    override fun showMockAnwserSheet(mockAnswerSheet: MutableList<MultiItemEntity>) {
        TODO("not implemented")
    }


    //更新每张题的耗时
    var lastTime: Long = 0

    //当前时间
    var curTime: Long = 0

    //计时
    override fun showTime(time: Long) {
        // Each tick becomes curTime, which saveUserAnswer and saveAnswerQuestionToLocal subtract
        // lastTime from to get time per question. It is shown after conversion to Int.
        curTime = time
        tvTimeAddBack.text = TimeUtil.getHM(curTime.toInt())
        // In mock mode the time-up prompt fires only on the tick whose value exactly equals
        // totalTime.
        if (isMock) {
            //模考要考试时间
            if (time == totalTime) {
                showTimeOut()
            }
        }
    }

    // 3600 * 3 = 10800, in the same unit as the value passed to showTime.
    val totalTime = 3600 * 3L


    lateinit var questionData: List<QuestionData>

    lateinit var fragments: MutableList<Fragment>
    var currentQuestionData: QuestionData = QuestionData()
    // Needs a non-empty list, because element 0 becomes the current question. Each fragment
    // receives its list index. toOneQuestion("") lands on the first unanswered question, and then
    // counting starts.
    override fun showQuestionData(questionData: List<QuestionData>) {
        this.questionData = questionData
        currentQuestionData = questionData[0]
        tvProgress.text = "1/" + questionData.size
        setCollect(currentQuestionData.isCollect)
        fragments = ArrayList()
        var index = 0
        for (data in questionData) {
            fragments.add(PracticeFragment.newInstance(data, index))
            index++
        }
        initViewPager(fragments)
        toOneQuestion("")
        mPresenter.countTime()
    }

    // Runs after a submit and replaces this screen with the result screen for the same bean.
    override fun showCommitResult() {
        hideLoading()
        PracticeResultActivity.show(this, questionCatData)
        finish()
    }

    var tipPop: CommonTextTipAndClickPop? = null
    var finishPop: CommonTextTipAndClickPop? = null
    var draftPop: DraftPop? = null
    var isQuestionsCollect = false


    /**
     * 根据 id 跳转到对应的题目(id 为空的，会跳到第一个未做的题)
     * @param questionId
     *
     */
    fun toOneQuestion(questionId: String) {
        // A non-empty id matches against data.id.toString(). An empty id picks the first question
        // whose userAnswer is null or empty, e.g. answers ["A", "", null] select index 1. If
        // nothing matches, the pager stays where it is.
        questionData.forEachIndexed { index, data ->
            if (!TextUtils.isEmpty(questionId)) {
                if (TextUtils.equals(data.id.toString(), questionId)) {
                    questionViewPager.currentItem = index
                    RxBus.getDefault().post(index, "REFRESH_QUESTION_UI")
                    return
                }
            } else {
                if (data.userAnswer.isNullOrEmpty()) {
                    questionViewPager.currentItem = index
                    RxBus.getDefault().post(index, "REFRESH_QUESTION_UI")
                    notifyNextQuestionLoadUi(index)
                    return
                }
            }
        }
    }

    // offscreenPageLimit equals the page count, so every fragment stays attached and keeps its
    // answer state while the user swipes.
    protected fun initViewPager(fragments: List<Fragment>) {
        val mAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        questionViewPager.adapter = mAdapter
        questionViewPager.offscreenPageLimit = fragments.size


        questionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // misScrolled separates a drag that moved pages from one that did not. DRAGGING
                // clears it and SETTLING sets it. An IDLE on the last page with it still clear
                // means the user pulled past the end, which opens the answer sheet.
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (
                                questionViewPager.currentItem == fragments.size - 1
                                && !misScrolled
                        ) {
                            toAnswerSheet()
                        }
                        misScrolled = true
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        misScrolled = false

                        //切换题之前保存
                        if (
                                currentQuestionData.id != questionData[questionViewPager.currentItem].id &&
                                (isMock))
                            // In mock mode only, the question being left is committed when it
                            // differs from currentQuestionData.
                            saveUserAnswer(questionData[questionViewPager.currentItem])

                    }
                    ViewPager.SCROLL_STATE_SETTLING -> misScrolled = true
                }
            }


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Updates the "n/total" counter, category and collect icon for the newly selected
            // question, then refreshes it and its neighbours.
            override fun onPageSelected(position: Int) {
                Log.e("测试onPageSelected", "$position")
                tvProgress.text = "" + (1 + position) + "/" + fragments.size
                tvCat.text = questionData[position].catName
                setCollect(questionData[position].isCollect)
                notifyNextQuestionLoadUi(position)
            }

        })
    }

    var misScrolled = false
    // isQuestionsCollect mirrors the current question's isCollect, and the collect click toggles
    // from it.
    fun setCollect(question: Boolean) {
        isQuestionsCollect = question
        ivCollect.setImageResource(if (isQuestionsCollect) R.mipmap.p_more_collection_pressed else R.mipmap.p_more_collection_default)
    }

    lateinit var collectPop: CollectionPop

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.ivDraft -> draftPop()
            R.id.ivCollect -> {
                // The toggled value is written into the question data first, then applied to the
                // icon. That new state is what the presenter receives and the pop shows.
                questionData[questionViewPager.currentItem].isCollect = !isQuestionsCollect
                setCollect(!isQuestionsCollect)
                mPresenter.collectQuestion(questionData[questionViewPager.currentItem].id, isMock, isQuestionsCollect)
                showCollectPop(isQuestionsCollect)
            }


            R.id.ivMore -> showOptionPop()
            R.id.ivAsheet -> toAnswerSheet()
            R.id.tvTimeAddBack -> onBackPressed()
            else -> {
            }
        }
    }

    private fun showOptionPop() {
        val shareAndReportPop = ShareAndReportPop(this, object : onSharePopClickListener {
            override fun share() {
                // The screenshot goes to the app's external pictures directory under a
                // millisecond-timestamp name, and that path is shared as shareType 1.
                val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath.toString() + File.separator + System.currentTimeMillis() + ".jpeg"
                ScreenShotUtil.shoot(this@PracticeActivity, path)
                val dialog = NormalShareDialog()
                dialog.setShareInfo(ShareBean().apply {
                    shareType = 1
                    imagePath = path
                    activity = this@PracticeActivity
                })
                dialog.showDialog(supportFragmentManager)
            }

            override fun report() {
                PagerReportErrorActivity.show(this@PracticeActivity, questionData[questionViewPager.currentItem].id.toString(), 1)
            }
        })
        // Half the pop width minus a centring term sets the x offset. For example, content width
        // 200 and ivMore width 40 give w = 100 and an offset of -(100 + 60 - 20) = -140.
        var w = shareAndReportPop.contentView.measuredWidth / 2
        shareAndReportPop.showAsDropDown(
                ivMore,
                -(w + w.toDouble() * 0.6 - ivMore.width / 2).toInt() /*xOffSet*/,
                -20 /*yOffSet*/,
                0 /*gravity*/
        )
    }

    // The mode flags are copied back onto the bean before it is passed on. In mock mode the
    // current answer is stored through IdentSPUtil, and the question's id and singleId go along as
    // well.
    private fun toAnswerSheet() {
        questionCatData.isMock = isMock
        questionCatData.isManager = isManager
        if (!isMock) {
            AnswerAsheetActivity.show(this, questionCatData)
        } else {
            IdentSPUtil.setTempAnswer(currentQuestionData.userAnswer)
            AnswerAsheetActivity.show(this, questionCatData, currentQuestionData.id, currentQuestionData.singleId)
        }
    }

    private fun showCollectPop(question: Boolean) {
        // Created on first use and reused after that.
        if (!::collectPop.isInitialized) {
            collectPop = CollectionPop(this)
        }
        collectPop.setContent(question)
        collectPop.showPop()
    }

    fun draftPop() {
        // Kept in a field so one instance serves every opening.
        if (draftPop == null) {
            draftPop = DraftPop(this)
        }
        XPopup.Builder(this).autoOpenSoftInput(false)
                .popupType(PopupType.Bottom).asCustom(draftPop)
                .show()
    }

    // Back never closes directly; it always goes through the exit confirmation.
    override fun onBackPressed() {
        showExitPop()
    }

    /**
     * 退出答题对话框
     */
    fun showExitPop() {
        // On confirm, the single record found by catId and id is saved off the main thread through
        // SchedulerTransformer. Completion finishes the screen. An error shows a toast and stays;
        // after onError, RxJava ignores the later onComplete.
        if (tipPop == null) {
            tipPop = CommonTextTipAndClickPop(this)
        }
        tipPop!!.setContent("您确定退出答题吗？").setRightListener {
            showLoading()
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                try {
                    PracticeManager.getInstance().saveAnswerSingle(PracticeManager.getInstance().querySingleRecordById(questionCatData.catId, questionCatData.id), false, false)
                    emitter.onNext(true)
                } catch (e: Exception) {
                    emitter.onError(e)
                }
                emitter.onComplete()
            }).compose(SchedulerTransformer())
                    .subscribe({}, {
                        hideLoading()
                        ToastUtils.showShort("提交失败！" + it.message)
                    }, {
                        hideLoading()
                        finish()
                    })
        }.showPop()
    }

    // time is curTime minus lastTime, e.g. 95 - 60 = 35. Practice mode stores locally. Mock mode
    // commits with flag 0, replaces useTime with time and advances lastTime, so the next question
    // is charged only from this point.
    fun saveUserAnswer(t: QuestionData) {
        if (!isMock) {
            saveAnswerQuestionToLocal(t)
        } else {
            Log.e("测试测试", "${t.userAnswer}")

            var time = (curTime - lastTime)
            if (isManager) {
                mPresenter.commitManagerMockAnswer(t.id, t.userAnswer, t.singleId, time.toInt(), 0, questionCatData.type)
            } else {
                mPresenter.commitMockAnswer(t.id, t.userAnswer, t.singleId, time.toInt(), 0)
            }
            t.useTime = time.toInt()
            lastTime = curTime
            currentQuestionData = t
        }
    }

    /**
     * 保存答案
     * @param data       问题
     */
    fun saveAnswerQuestionToLocal(data: QuestionData) {
        // Here useTime accumulates rather than being replaced, so revisiting a question adds to
        // its total. The database write runs through SchedulerTransformer with no result handlers.
        val draftManager = PracticeManager.getInstance()

        val time = (curTime - lastTime)

        data.useTime += time.toInt()
        currentQuestionData = data
        lastTime = curTime
        Observable.just(1)
                .map { integer ->
                    draftManager.saveAnswerQuestion(data, false)
                    integer
                }.compose(SchedulerTransformer())
                .subscribe()
    }

    // Clearing after super drops everything the framework just wrote, so nothing is restored on
    // recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    // Submitting from here uses flag 1, where saveUserAnswer uses 0. It sends the current question
    // with its stored useTime rather than a freshly computed interval.
    private fun showTimeOut() {
        if (finishPop == null) {
            finishPop = CommonTextTipAndClickPop(this)
        }
        finishPop!!.setContent("模考时间已到，是否交卷？")
                .setLeftText("继续做题", "立即交卷")
                .setRightListener {
                    showLoading()
                    if (isManager) {
                        mPresenter.commitManagerMockAnswer(currentQuestionData.id, currentQuestionData.userAnswer, currentQuestionData.singleId, currentQuestionData.useTime, 1, currentQuestionData.type)
                    } else {
                        mPresenter.commitMockAnswer(currentQuestionData.id, currentQuestionData.userAnswer, currentQuestionData.singleId, currentQuestionData.useTime, 1)
                    }
                }.showPop()
    }

    /**
     * 通知下一题做题(预加载下一页)
     *
     * @param position       当前题目位置
     */
    private fun notifyNextQuestionLoadUi(position: Int) {
        // Posts position + 1, position and position - 1 on REFRESH_QUESTION_UI. At the ends one of
        // these falls outside the list, e.g. -1 for position 0.
        RxBus.getDefault().post((position + 1), "REFRESH_QUESTION_UI")
        RxBus.getDefault().post(position, "REFRESH_QUESTION_UI")
        RxBus.getDefault().post((position - 1), "REFRESH_QUESTION_UI")
    }

}
