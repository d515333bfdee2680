/*
 * Runs an English practice or mock-exam session from the SinglePracticeListBean passed in the
 * intent. The presenter loads the question groups, and showEnglishQuestion builds one fragment per
 * group into a ViewPager. Fragments post RxBus events carrying the inner question index, answered
 * questions and requests to move on. From these the activity keeps parentIndex (the page) and
 * childIndex (the question inside it), which drive currentQuestionData, the progress text and the
 * collect icon. Answers are saved locally through PracticeManager in practice mode or committed
 * through the presenter in mock mode, with time per question taken from the clock ticks in
 * showTime.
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
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.share.bean.ShareBean
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.utils.ScreenShotUtil
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.tiku.PracticeEnglishData
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.db.PracticeManager
import com.privetix.factory.net.trans.SchedulerTransformer
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.EnglishConstruct
import com.privetix.factory.presenter.tiku.EnglishPresenter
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
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_practice.*

import java.io.File
import java.util.LinkedHashMap

/**
 * 英语练习页面（含模考）
 */
class EnglishPracticeActivity : BaseActivity<EnglishConstruct.Presenter>(), EnglishConstruct.View, View.OnClickListener{

    /**
     * Filled in initArgs from the "catId" extra; it is lateinit, so initData and every later read
     * depend on the intent having carried the bean.
     */
    lateinit var questionCatData: SinglePracticeListBean

    private var isMock = false//是否模考
    /**
     * One-based position shown in tvProgress as "current/total"; it is recomputed on each
     * question-change event.
     */
    private var currentProgress = 1
    /**
     * Set false when a drag starts and true once the pager settles or goes idle, so an idle state
     * that still sees false means the drag ended without a settling phase, such as pulling past
     * the last page.
     */
    var misScrolled = false




    companion object{
        /**
         * Puts the bean under the "catId" key that initArgs reads back with getSerializableExtra.
         */
        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean) {
            val intent = Intent(context, EnglishPracticeActivity::class.java)
            intent.putExtra("catId", questionCatData)
            context.startActivity(intent)
        }
    }
    fun isMock(): Boolean {
        return isMock
    }

    fun setMock(mock: Boolean) {
        isMock = mock
    }


    /**
     * The guide screen is shown at most once: the flag is read from IdentSPUtil and cleared
     * straight away, so later launches skip it.
     */
    override fun initBefore() {
        super.initBefore()
        if(IdentSPUtil.getIsShowPracticeGuide()){
            PracticeFirstActivity.start(this,false)
            IdentSPUtil.setIsShowPracticeGuide(false)
        }
    }

    override fun initArgs(bundle: Bundle?): Boolean {
        val intent = intent
        if (null != intent) {
            // This is a non-null cast, so a missing or differently typed extra makes it throw.
            questionCatData = intent.getSerializableExtra("catId") as SinglePracticeListBean
            // The mock flag is copied from the bean here, and every later branch reads isMock.
            setMock(questionCatData.isMock)
        }
        return super.initArgs(bundle)
    }


    override fun getToolBarLayoutId(): Int {
        return 0
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_practice
    }


    override fun initWidget() {
        super.initWidget()
        addViewClickEvent()
        registEvent()
    }

    override fun initPresenter(): EnglishConstruct.Presenter{
        return EnglishPresenter(this)
    }

    override fun initData() {
        super.initData()
        // Loads the questions for the bean's catId, type and id through the presenter.
        mPresenter.getPracticeQuestionData(questionCatData.catId, questionCatData.type, questionCatData.id)
        // Advance request: after 200 ms the pager moves to the next page and calls setCurrentPage
        // on it if it is an EnglishPracticeFragment. On the last page (for example currentItem 3
        // of 4 fragments) it opens the answer sheet instead.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ENFGLISH_PAERR", object : RxBus.Callback<Boolean>(){
            override fun onEvent(t: Boolean?) {
                questionViewPager.postDelayed({
                    if (questionViewPager.currentItem < fragments.size - 1) {
                        questionViewPager.currentItem = questionViewPager.currentItem + 1
                        val fragment = fragments[questionViewPager.currentItem]
                        if (fragment is EnglishPracticeFragment) {
                            fragment.setCurrentPage()
                        }
                    } else {
                        toAnswerSheet()
                    }
                }, 200)
            }

        })
    }

    //添加view点击事件
    fun addViewClickEvent(){
        // All five views route to this activity's onClick.
        ivDraft.setOnClickListener(this)
        tvTimeAddBack.setOnClickListener(this)
        ivAsheet.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        ivMore.setOnClickListener(this)
    }

    //注册事件
    fun registEvent(){
        // The tag strings must match the posting side character for character, so keep their
        // spellings as they are. The answer sheet sends a question id as a string, and a null
        // payload is ignored.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ANSWER_ASHEET", object : RxBus.Callback<String>(){
            override fun onEvent(t: String?) {
                if (t != null) {
                    Log.d("PracticeActivity", "答题卡的跳转")
                    toOneQuestionByQuestionId(t)
                }
            }
        })
        RxBus.getDefault().subscribe(this,"RESUME_PRACTICE_CLOSE_ACTIVITY",object :RxBus.Callback<Boolean>(){
            override fun onEvent(t: Boolean?) {
                finish()
            }
        })
        // Carries the question that was just answered. In mock mode the gap since the previous
        // save is its useTime, so curTime 130 and lastTime 100 give 30. Resetting lastTime starts
        // the next question's clock.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_SAVE_USER_RECORD", object : RxBus.Callback<QuestionData>(){
            override fun onEvent(t: QuestionData) {

                currentQuestionData = t
                if (isMock) {
                    val useTime = (curTime - lastTime).toInt()
                    mPresenter.commitMockAnswer(t.id,t.userAnswer,t.singleId,useTime,0)
                    lastTime = curTime
                    currentQuestionData.useTime = useTime
                }else{
                    saveAnswerQuestion(t)
                }
                // For these four catIds, the same set that gets EnglishPracticeInuptFragment, the
                // activity moves on by itself after saving: to the next page, or to the answer
                // sheet on the last.
                if(t.catId == 10||t.catId == 11||t.catId == 25||t.catId == 26){
                    if(questionViewPager.currentItem ==questionViewPager.childCount-1 ){
                        toAnswerSheet()
                    }else{
                        questionViewPager.currentItem = questionViewPager.currentItem + 1
                    }
                }
            }
        })

        // The payload is the question index inside the current page. If it is out of range, for
        // example 5 on a page of 3, the catch falls back to the page's first question.
        RxBus.getDefault().subscribe(this, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE", object : RxBus.Callback<Int>(){
            override fun onEvent(t: Int?) {
                if (t != null) {
                    Log.e("题目刷新","childIndex: $childIndex")
                        childIndex = t
                    try {
                        currentQuestionData = allPracticeData[parentIndex].opData[childIndex]
                    } catch (e: Exception) {
                        currentQuestionData = allPracticeData[parentIndex].opData[0]
                    }
                    // Only collectMap is consulted here, so an id that was never toggled in this
                    // session shows as not collected.
                    val collect = collectMap[currentQuestionData.id]
                    if(collect!=null){
                        setCollectUi(collect)
                    }else {
                        setCollectUi(false)
                    }

                    if (isMock) {  //模考
                        currentProgress = currentQuestionData.number
                        tvProgress.text = "$currentProgress/$questionTotalNum"
                    } else {
                        // For catId 8 or 23 each earlier page counts as five questions, so
                        // parentIndex 2 and childIndex 1 give 1+1+10 = 12. Otherwise each earlier
                        // page counts as one, so parentIndex 2 and childIndex 0 give 3.
                        if (currentQuestionData.catId == 8 || currentQuestionData.catId == 23) {
                            currentProgress = childIndex + 1 + parentIndex * 5
                            tvProgress.text = "$currentProgress/$questionTotalNum"
                        } else {
                            currentProgress = childIndex + 1 + parentIndex
                            tvProgress.text = "$currentProgress/$questionTotalNum"
                        }

                    }
                }

            }
        })

    }

    /**
     * Sets the lateinit allPracticeData and fragments that the click and bus handlers read, so
     * those handlers require this to have run. An empty list would throw at the first index. The
     * method then starts the clock and jumps to the first question whose do_sign is 0.
     */
    override fun showEnglishQuestion(data: MutableList<PracticeEnglishData>) {

        allPracticeData = data
        currentQuestionData = allPracticeData[0].opData[0]
        fragments = data.mapIndexed { index, practiceEnglishData ->
            if (practiceEnglishData.catId == 10||practiceEnglishData.catId == 11||practiceEnglishData.catId == 25||practiceEnglishData.catId == 26) {
                EnglishPracticeInuptFragment.newInstance(practiceEnglishData,isMock, index)
            } else {
                EnglishPracticeFragment.newInstance(practiceEnglishData, isMock, index)
            }
        } as MutableList<Fragment>
        initViewPager(fragments)

        mPresenter.countTime()
        toOneQuestionByQuestionId("")
    }

    /**
     * Stores the total and resets the progress text to "1/total".
     */
    override fun showAllQuestionNum(num: Int) {
        questionTotalNum = num
        tvProgress.text = "1/$questionTotalNum"
    }



    override fun showCollectResult(result: Boolean) {

    }


    /**
     * After a commit, the screen hides loading, opens the result screen for the same bean and
     * closes itself.
     */
    override fun showCommitResult() {
        hideLoading()
        PracticeResultActivity.show(this,questionCatData)
        finish()
    }




    /**
     * curTime holds the latest value from showTime, and lastTime holds curTime at the previous
     * save; their difference is the time charged to a question.
     */
    var lastTime: Long = 0
    var curTime: Long = 0
    /**
     * 初始化题目的viewpager
     * @param fragments
     */
    protected fun initViewPager(fragments: List<Fragment>) {
        val adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        questionViewPager.adapter = adapter
        questionViewPager.offscreenPageLimit = fragments.size
        questionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Only the page changes here, so childIndex keeps its old value until the fragment
            // posts a question-change event.
            override fun onPageSelected(i: Int) {

                //观察当前的页面
                tvCat.text = allPracticeData[i].cate_name
                parentIndex =i
                Log.e("题目刷新","onPageSelected: $parentIndex")
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Opens the answer sheet only when the pager is on the last page,
                        // childIndex is on that page's last question and the drag ended without
                        // settling.
                        if (questionViewPager.currentItem == fragments.size - 1 && !misScrolled && childIndex == allPracticeData[questionViewPager.currentItem].opData.size - 1) {
                            //收集数据，传递数据,
                            toAnswerSheet()
                        }
                        misScrolled = true
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> misScrolled = false
                    ViewPager.SCROLL_STATE_SETTLING -> misScrolled = true
                }


            }
        })
    }

    /**
     * 跳转到答题卡界面
     */

    private fun toAnswerSheet() {
        // In mock mode the current answer is stored through IdentSPUtil, and the current
        // question's id and singleId go along with the bean.
        questionCatData.isMock = isMock
        if(!isMock){
            AnswerAsheetActivity.show(this,questionCatData)
        }else{
            IdentSPUtil.setTempAnswer(currentQuestionData.userAnswer)
            AnswerAsheetActivity.show(this,questionCatData,currentQuestionData.id,currentQuestionData.singleId)
        }
    }

    /**
     * Called on each clock tick. In mock mode the timeout prompt appears only when the tick equals
     * totalTime exactly.
     */
    override fun showTime(time: Long) {
        curTime = time
        tvTimeAddBack.text = TimeUtil.getHM(curTime.toInt())
        if(isMock){
            if (time == totalTime) {
                showTimeOut()
            }
        }
    }

    override fun onClick(v: View?) {
        if(v==null)return

        when(v.id){
            R.id.ivDraft->{//草稿
               draftPop()
            }
            R.id.ivAsheet->{//答题卡
                toAnswerSheet()
            }
            R.id.ivCollect->{//收藏
               // currentQuestionData is refreshed from the visible page and childIndex before
               // toggling, so the star applies to the question on screen.
               currentQuestionData =  allPracticeData[questionViewPager.currentItem].opData[childIndex]
                collect(currentQuestionData)
            }
            R.id.ivMore->{//弹窗
                showOptionPop()
            }
            R.id.tvTimeAddBack->{//返回
                onBackPressed()
            }

        }
    }

    /**
     * Flips the bean's flag and records it in collectMap so question-change events restore the
     * icon. It then updates the icon, sends the new state to the presenter and shows the
     * confirmation pop.
     */
    fun collect(bean: QuestionData) {


        bean.isCollect = !bean.isCollect
        collectMap[bean.id] = bean.isCollect
        setCollectUi(bean.isCollect)
        mPresenter.collectQuestion(bean.id, isMock, bean.isCollect)
        showCollectPop(bean.isCollect)
    }
   /**
    * The current page index, updated in onPageSelected. childIndex is the question inside that
    * page, updated by the question-change event.
    */
   private var parentIndex =0
    private var childIndex =0

    /**
    *记录页面收藏状态和实际的bean的收藏状态保持一致
    **/
    private var collectMap: MutableMap<Int, Boolean> = LinkedHashMap()
    fun setCollectUi(isCollected:Boolean){
        ivCollect.setImageResource(if (isCollected) R.mipmap.p_more_collection_pressed else R.mipmap.p_more_collection_default)

    }

   /**
    * Created on first use in showCollectPop and reused afterwards.
    */
   lateinit var collectPop: CollectionPop

    private fun showCollectPop(isCollected:Boolean){

        if(!::collectPop.isInitialized){
            collectPop = CollectionPop(this)
        }
        collectPop.setContent(isCollected)
        collectPop.showPop()
    }

    private fun showOptionPop() {
        val optionPop = ShareAndReportPop(this, object : onSharePopClickListener {
            override fun share() {//分享截屏
                // The screenshot file goes to the app's pictures directory and is named by the
                // current time in milliseconds, so each share writes a new file, which is then
                // handed to the share dialog.
                val appDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val filePath: String = appDir?.getAbsolutePath().toString() + File.separator + System.currentTimeMillis()+".jpeg"
                // 执行截屏操作
                ScreenShotUtil.shoot(this@EnglishPracticeActivity, filePath)
                val dialog = NormalShareDialog()
                val bean = ShareBean()
                bean.shareType = 1
                bean.imagePath = filePath
                bean.activity = this@EnglishPracticeActivity
                dialog.setShareInfo(bean)
                dialog.showDialog(supportFragmentManager)
            }

            override fun report() {//报错
                PagerReportErrorActivity.show(this@EnglishPracticeActivity, currentQuestionData.id.toString(), 1)
            }

        })
        // For a content width of 200 and an icon width of 40, xOff is 100-20 = 80 and the x offset
        // is -(80 + 100*0.6) = -140, so the menu opens to the left of ivMore.
        val xOff = optionPop.contentView.measuredWidth / 2 - ivMore.width / 2
        optionPop.showAsDropDown(ivMore, -(xOff + optionPop.contentView.measuredWidth / 2 * 0.6).toInt(), -20, 0)
    }


    //草稿弹窗
    var draftPop: DraftPop? = null
    /**
     * A single DraftPop instance is kept and reused for every opening.
     */
    private fun draftPop(){
        if(draftPop==null){
            draftPop = DraftPop(this)
        }
        XPopup.Builder(this).autoOpenSoftInput(false).popupType(PopupType.Bottom).asCustom(draftPop).show()
    }



    /**
     * Starts as an empty QuestionData and is replaced once showEnglishQuestion runs.
     */
    var currentQuestionData = QuestionData()
    var questionTotalNum = 1

    var finishPop: CommonTextTipAndClickPop? = null

    /**
     * Back never closes the screen directly; it always goes through the exit prompt.
     */
    override fun onBackPressed() {
        showExitPop()
    }

     var tipPop: CommonTextTipAndClickPop?=null

     /**
      * On confirm, the record that PracticeManager finds by the bean's catId and id is saved on
      * SchedulerTransformer's schedulers. The emitted value is ignored, and loading is hidden and
      * the screen finished when the stream completes.
      */
     fun showExitPop(){
       if(tipPop==null){
           tipPop = CommonTextTipAndClickPop(this)
       }
        tipPop!!.setContent("您确定退出答题吗？").setRightListener {
            showLoading()
            Observable.create(object : ObservableOnSubscribe<Boolean?> {
                @Throws(Exception::class)
                override fun subscribe(emitter: ObservableEmitter<Boolean?>) {
                    try {
                        // The save runs through SchedulerTransformer. If it throws, RxJava drops
                        // onComplete after onError, so the error consumer shows a toast, hides
                        // loading and finishes the screen itself.
                        PracticeManager.getInstance().saveAnswerSingle(PracticeManager.getInstance().querySingleRecordById(questionCatData.getCatId(),questionCatData.getId()), false, false)
                        emitter.onNext(true)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                    emitter.onComplete()
                }
            }).compose(SchedulerTransformer<Boolean>())
                    .subscribe(Consumer<Boolean?> { aBoolean -> }, Consumer { e ->
                        ToastUtils.showShort("提交失败！"+e.message)
                        hideLoading()
                        finish()
                    }, Action { hideLoading()
                    finish()
                    })
        }.showPop()
     }




    /**
     * The prompt is built once and reused. Its right button commits the current question with a
     * final argument of 1, whereas per-answer commits pass 0.
     */
    private fun showTimeOut() {
        if (finishPop == null) {
            finishPop = CommonTextTipAndClickPop(this)
        }

        finishPop!!.setContent("模考时间已到，是否交卷？").setLeftText("继续做题", "立即交卷")
                .setRightListener{
                        showLoading()
                        mPresenter.commitMockAnswer(currentQuestionData.id,currentQuestionData.userAnswer,currentQuestionData.singleId,currentQuestionData.useTime,1)
                }
               .showPop()
    }



    lateinit var fragments: MutableList<Fragment>
    lateinit var allPracticeData:MutableList<PracticeEnglishData>

    /**
     * Equals 10800, in the same unit as the values showTime receives.
     */
    val totalTime = (3 * 60 * 60).toLong()

    /**
     * Adds the time since the last save to the question's existing useTime, so revisits
     * accumulate. It then resets lastTime and writes the question through PracticeManager off the
     * caller's thread, ignoring the result.
     */
    fun saveAnswerQuestion(questionData: QuestionData){
        val practiceManager = PracticeManager.getInstance()
        questionData.useTime+=(curTime - lastTime).toInt()

        lastTime = curTime
        Observable.just(1).map { a->
            practiceManager.saveAnswerQuestion(questionData, false)
            a
        }.compose(SchedulerTransformer<Int?>())
                .subscribe()

    }

    /**
     * With an id, finds the question whose id string matches. With an empty id, finds the first
     * question whose do_sign is 0. It selects that page and posts the inner index for the
     * fragment. The flag ends the outer loop after the first hit, and if nothing matches the pager
     * stays where it is.
     */
    private fun toOneQuestionByQuestionId(questionId:String?) {
        label@for ((fatherIndex,practiceData) in allPracticeData.withIndex()) {
            var flag =false
            for ((index,questionData) in practiceData.opData.withIndex()) {


                if(!TextUtils.isEmpty(questionId)){
                    //根据当前题目获取到具体是答题卡的点击了
                    if(TextUtils.equals(questionId,questionData.id.toString())){
                        flag=true
                        questionViewPager.currentItem = fatherIndex
                        RxBus.getDefault().post(index, "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD")
                        break
                    }
                }else{
                    if (questionData.do_sign == 0) {
                        flag=true
                        questionViewPager.currentItem = fatherIndex
                        RxBus.getDefault().post(index, "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD")
                        break
                    }
                }
            }
            if(flag == true){
               break
            }

        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super discards everything super saved, so nothing from it is
        // handed back if the activity is recreated.
        outState.clear()
    }
}
