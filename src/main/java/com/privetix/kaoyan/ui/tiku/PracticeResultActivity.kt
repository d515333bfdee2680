/*
 * Shows the result of a practice set or mock exam for the SinglePracticeListBean passed through
 * show(). initWidget wires the buttons, sets up the answer-sheet list and then asks the presenter
 * for the result. The presenter answers through showSingleResult or showMockResult, which fill the
 * adapter and call setUi to render score, correct count, percentage and time spent. isMock, copied
 * from the bean, changes the list layout, the divisor of the correct count and the heading.
 * Tapping an answer stores on the bean which question to open and starts a detail screen. Redo
 * asks for confirmation and resets through the presenter, and the reset result closes the screen.
 */
package com.privetix.kaoyan.ui.tiku

import com.chad.library.adapter.base.entity.MultiItemEntity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.factory.data.tiku.MockResultBean
import com.privetix.factory.data.tiku.PracticeResultData
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.record.ActivityJumpBean
import com.privetix.factory.presenter.tiku.PracticeResultConstruct
import com.privetix.factory.presenter.tiku.PracticeResultPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.adapter.AnswerAsheelAdapter
import com.privetix.kaoyan.ui.tiku.detail.EnglishDetailActivity
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity
import com.privetix.kaoyan.widget.dialog.WarnTipPop
import kotlinx.android.synthetic.main.activity_practice_result.*

class PracticeResultActivity : BaseActivity<PracticeResultConstruct.Presenter>(), PracticeResultConstruct.View {

    companion object {
        const val TAG: String = "PracticeResultActivity"

        @JvmStatic
        fun show(context: Context, questionCatData: SinglePracticeListBean) {
            // The extra key "catId" carries the whole bean, not just an id.
            var intent: Intent = Intent(context, PracticeResultActivity::class.java)
            intent.putExtra("catId", questionCatData)
            context.startActivity(intent)
        }

    }

    lateinit var mAdaper: AnswerAsheelAdapter
    lateinit var questionCatData: SinglePracticeListBean
    // Null until the presenter delivers a result; the redo button depends on it.
    var resultData: PracticeResultData? = null
    var warnTipPop: WarnTipPop? = null
    var isMock: Boolean = false

    override fun initArgs(extras: Bundle?): Boolean {
        // The cast throws if the starting Intent lacks the bean.
        questionCatData = intent.getSerializableExtra("catId") as SinglePracticeListBean
        isMock = questionCatData.isMock
        return super.initArgs(extras)
    }

    override fun initPresenter(): PracticeResultConstruct.Presenter {
        return PracticeResultPresenter(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_practice_result
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "结果页"
    }

    override fun initWidget() {
        super.initWidget()

        initClick()
        initRv()
        // Called after initRv, because the result callbacks write into mAdaper.
        mPresenter.getResult(questionCatData)
    }

    fun initRv() {
        // GridLayoutManager extends LinearLayoutManager, so one variable holds either; mocks get
        // one column, other sets five answers per row.
        var manager: LinearLayoutManager
        if (isMock) {
            manager = LinearLayoutManager(this)
        } else {
            manager = GridLayoutManager(this, 5)
        }
        rvOptions.layoutManager = manager
        mAdaper = AnswerAsheelAdapter(null)
        mAdaper.setShowResult(true)
        rvOptions.adapter = mAdaper

        // The item at the tapped position is expected to be a QuestionData; the cast fails
        // otherwise.
        mAdaper.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var data = adapter.data.get(position) as QuestionData
                toOneQuestion(data, position)
                finish()
            }
        })
        // Child items open their question the same way as top-level items.
        mAdaper.setChildItemListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var data = adapter.data.get(position) as QuestionData
                toOneQuestion(data, position)
                finish()
            }
        })
    }

    fun setUi(data: PracticeResultData) {

        hideLoading()
        resultData = data
        // For these catIds the score is shown as "/" instead of data.score.
        var score: String = if (data.catId == 10 || data.catId == 11 || data.catId == 14 || data.catId == 17 || data.catId == 21) {
            "/"
        } else {
            data.score
        }
        tvScore.text = SpanUtils().append("得分  ")
                .setForegroundColor(resources.getColor(R.color.font_dark_light))
                .setFontSize(SizeUtils.dp2px(14f))
                .append(score)
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(24f))
                .create()

        // The divisor is question_num for mocks and the number of returned questions otherwise;
        // for example, 7 right out of 10 gives 70 percent. A divisor of 0 gives a NaN or infinite
        // float rather than an exception.
        var parseInt = if (isMock) {
            data.question_num.toInt()
        } else {
            data.questionData.size
        }
        cpView.setPercentage(data.right_key.toFloat() / parseInt * 100)
        tvPointDoNum.text = SpanUtils().append(data.right_key.toString())
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(40f))
                .append("/" + parseInt)
                .setForegroundColor(resources.getColor(R.color.font_dark_light))
                .setFontSize(SizeUtils.dp2px(24f))
                .create()
        // useTime is split into minutes and seconds, so 125 shows as "2 min 5 s".
        tvUseTime.text = SpanUtils().append("用时  ")
                .setForegroundColor(resources.getColor(R.color.font_dark_light))
                .setFontSize(SizeUtils.dp2px(14f))
                .append((data.useTime.toInt() / 60).toString())
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(24f))
                .append(" min ")
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(14f))
                .append((data.useTime.toInt() % 60).toString())
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(24f))
                .append(" s ")
                .setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .setFontSize(SizeUtils.dp2px(14f))
                .create()
        tvCatName.text = if (isMock) data.title else data.catName


    }

    fun initClick() {
        tvRestart.setOnClickListener {
            // The popup is created on first use and reused for later taps.
            if (warnTipPop == null) {
                warnTipPop = WarnTipPop(this)
            }
            warnTipPop?.setContent("重做试题会清空此部分做题数据，确认重做吗？ ")
            warnTipPop?.setRightListener(View.OnClickListener {
                // The catId comes from the loaded result, so nothing happens until setUi has set
                // resultData.
                questionCatData.catId = resultData?.catId ?: return@OnClickListener
                // A completed reset ends in showResetResult, which closes this screen.
                mPresenter.reset(questionCatData)
            })
            warnTipPop?.showPop()
        }
        tvDetails.setOnClickListener {
            toDetailActivity()
        }
        tvGoOnStudy.setOnClickListener {
            finish()
        }
    }

    private fun toOneQuestion(questionData: QuestionData?, position: Int) {
        // showQuestionId is set for every tap; outside mocks, catIds other than 7, 8 and 9 also
        // get showIndex set to the tapped position. The !! throws on a null item.
        questionCatData.showQuestionId = questionData!!.id
        if (isMock) {
            questionCatData.showQuestionId = questionData.id
        } else {
            if (questionData!!.catId == 7 || questionData.catId == 8 || questionData.catId == 9) {
                questionCatData.showQuestionId = questionData.id
            } else {
                questionCatData.showIndex = position
            }
        }
        toDetailActivity()
    }

    private fun toDetailActivity() {
        // && binds tighter than ||, so the practice detail opens when type is neither 2 nor 7, or
        // when isManager is set; for example, type 2 without isManager opens
        // EnglishDetailActivity.
        if (questionCatData.type != 2 && questionCatData.type != 7 || questionCatData.isManager) {
            PracticeDetailActivity.show(this, questionCatData)
        } else {
            var bean = ActivityJumpBean()
            bean.catId = questionCatData.catId
            bean.type = questionCatData.type
            // The bean's own id is passed on as the mock id.
            bean.mockId = questionCatData.id
            bean.readType = 0
            bean.showQuestionId = questionCatData.showQuestionId
            EnglishDetailActivity.show(this, bean)
        }

        // The result screen closes once the detail screen has been started.
        finish()
    }

    override fun showSingleResult(resultBean: PracticeResultData?) {
        if (resultBean != null) {
            // The list is filled before the header is rendered; both use the same result object.
            mAdaper.setNewData(resultBean.questionData as List<MultiItemEntity>)
            setUi(resultBean)
        }
    }

    override fun showMockResult(resultBean: MockResultBean?) {
        if (resultBean != null) {
            // For mocks the header comes from answer_mock and the answer sheet from answer_single.
            setUi(resultBean.answer_mock)
            mAdaper.setNewData(resultBean.answer_single as List<MultiItemEntity>)
        }
    }

    override fun showResetResult() {
        // Closes the result screen once the presenter reports the reset.
        finish()
    }

}
