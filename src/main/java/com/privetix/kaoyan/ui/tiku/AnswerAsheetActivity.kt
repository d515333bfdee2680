/*
 * Shows the answer sheet for a practice session or a mock exam, and lets the user jump back to a
 * question or hand the paper in. initArgs must run before initWidget, because initWidget reads the
 * session bean and isMock to pick the layout and one of four presenter loads. The presenter
 * answers through showQuestionData or showMockAnwserSheet, which fill the adapter. Item taps and
 * the commit button talk to the answering screen over RxBus tags. Commits go through the presenter
 * for mock exams, or through PracticeManager on a background scheduler for single practice.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.db.PracticeManager
import com.privetix.factory.net.trans.SchedulerTransformer
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.PracticeConstruct
import com.privetix.factory.presenter.tiku.PracticePresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.adapter.AnswerAsheelAdapter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class AnswerAsheetActivity : BaseActivity<PracticeConstruct.Presenter>(), PracticeConstruct.View {

    override fun initPresenter() = PracticePresenter(this)
    lateinit var adapter: AnswerAsheelAdapter

    override fun initArgs(extras: Bundle?): Boolean {
        // The "catId" extra carries the whole bean, as both show overloads put it. questionId and
        // singleId are read only for mock sessions, so otherwise they stay 0.
        questionCatData = intent.getSerializableExtra("catId") as SinglePracticeListBean
        isMock = questionCatData.isMock
        if (questionCatData.isMock) {
            questionId = intent.getIntExtra("questionId", 0)
            singleId = intent.getIntExtra("singleId", 0)
        }
        return super.initArgs(extras)
    }

    var isMock:Boolean = false
    override fun getContentLayoutId(): Int {
        return R.layout.activity_answer_asheet
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.setText("答题卡")
    }

    override fun initWidget() {
        super.initWidget()
        adapter = AnswerAsheelAdapter(null)

        // Mock sheets use a one-column list; every other sheet uses a five-column grid.
        if (isMock) {
            val manager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        } else {
            val manager = GridLayoutManager(this, 5)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        showLoading()
        // isManager and isMock together choose one of four loads. For example, isManager=false
        // with isMock=true falls to the last branch, mockResult(id).
        if(questionCatData.isManager && !isMock){
            mPresenter.getManagerSingleQuestionData(questionCatData.manageId)
        }else if(!questionCatData.isManager && !isMock){
            // 非模拟测试,习题答题卡
            mPresenter.querySinglePracticeRecord(questionCatData.catId,questionCatData.type, questionCatData.id)
        }else if(questionCatData.isManager && isMock){
            mPresenter.mockManagerResult(questionCatData.mockId,questionCatData.type)
        }else{
            mPresenter.mockResult(questionCatData.id)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val questionData = adapter.data.get(position) as QuestionData
            // Items of type 2 post their question id as a String, and the others post their
            // adapter position as an Int. The receiver of this tag must therefore accept both
            // types.
            if (questionData.type == 2) {
                RxBus.getDefault().post(questionData.id.toString(), "RESUME_PRACTICE_ANSWER_ASHEET")
            } else {
                RxBus.getDefault().post(position, "RESUME_PRACTICE_ANSWER_ASHEET")
            }

            finish()
        }

        // Child items always post the question id as a String, on the same tag as plain item taps.
        adapter.setChildItemListener { adapter, view, position ->
            val questionData = adapter.getData().get(position) as QuestionData
            RxBus.getDefault().post(questionData.id.toString(), "RESUME_PRACTICE_ANSWER_ASHEET")
            finish()
        }

        //交卷
        val tvCommit = findViewById<TextView>(R.id.tvCommit)
        tvCommit.setOnClickListener {
            // The close event is posted before the commit starts, so it goes out whether or not
            // the commit succeeds.
            RxBus.getDefault().post(true, "RESUME_PRACTICE_CLOSE_ACTIVITY")
            if (isMock) {
                mockCommitDone()
            } else {
                singleCommitDone()
            }
        }
    }

    private fun mockCommitDone() {
        showLoading()
        // The answers sent for a mock exam are the temporary ones stored through IdentSPUtil. The
        // ids come from the intent, and 0 and 1 are passed as fixed arguments.
        val content = IdentSPUtil.getTempAnswer()
        if (questionCatData.isManager) {
            mPresenter.commitManagerMockAnswer(questionId, content, singleId, 0, 1,questionCatData.type)
        } else {
            mPresenter.commitMockAnswer(questionId, content, singleId, 0, 1)
        }
    }

    private fun singleCommitDone() {
        showLoading()
        // allRecordData is saved and then marked done inside one emission, and
        // SchedulerTransformer moves that work off the calling thread. Success opens the result
        // screen and closes this one. An exception hides the loading view and shows its message in
        // a toast.
        Observable.create(ObservableOnSubscribe<Boolean> {
            try {
                // allRecordData is assigned only in showQuestionData, so this relies on the sheet
                // having loaded first.
                PracticeManager.getInstance().saveAnswerSingle(allRecordData, true, false)
                PracticeManager.getInstance().commitSingleDone(allRecordData)
                it.onNext(true)
            } catch (e: Exception) {
                it.onError(e)
            }
            it.onComplete()
        }).compose(SchedulerTransformer())
                .subscribe({
                    PracticeResultActivity.show(this, questionCatData)
                    finish()
                },
                        {
                            hideLoading()
                            ToastUtils.showShort("提交失败！" + it.message)
                        },
                        {
                            hideLoading()
                        })

    }

    override fun showTime(time: Long) {
        TODO("not implemented")
    }

    override fun showQuestionData(questionData: MutableList<QuestionData>?) {
        Log.d("AnswerAsheetActivity",questionData?.size.toString())
        // The presenter's QuestionData list is shown as-is, cast to the adapter's multi-item type.
        adapter.setNewData(questionData as List<MultiItemEntity>?)
        // The same list is kept so that singleCommitDone can save and commit it later.
        allRecordData = questionData!!
        hideLoading()
    }

    /**
     * Opens the result screen with the same session bean and finishes the sheet, mirroring the
     * success path of singleCommitDone.
     */
    override fun showCommitResult() {
        hideLoading()
        PracticeResultActivity.show(this, questionCatData)
        finish()
    }

    /**
     * Mock sheets arrive already as multi-item entities, so they are not kept in allRecordData.
     */
    override fun showMockAnwserSheet(mockAnswerSheet: MutableList<MultiItemEntity>?) {
        adapter.setNewData(mockAnswerSheet)
        hideLoading()
    }

    private var allRecordData: List<QuestionData>? = null
    lateinit var questionCatData: SinglePracticeListBean
    var questionId: Int = 0
    var singleId: Int = 0

    companion object {
        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean) {
            val intent = Intent(context, AnswerAsheetActivity::class.java)
            intent.putExtra("catId", questionCatData)
            context.startActivity(intent)
        }

        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean, questionId: Int, singleId: Int) {
            val intent = Intent(context, AnswerAsheetActivity::class.java)
            intent.putExtra("questionId", questionId)
            intent.putExtra("singleId", singleId)
            intent.putExtra("catId", questionCatData)
            context.startActivity(intent)
        }
    }

}
