/*
 * Shows one practice question with its options, the user's answer and the correct answer, plus a
 * panel for analysis and comments. newInstance packs the question, the mock flag and the position
 * into arguments, and initArgs reads them back. Position 0 renders as soon as initData runs; every
 * other page waits for a "REFRESH_QUESTION_UI" RxBus event that carries its index. initView picks
 * a layout by catId, fills the panel and, outside mock mode, asks the presenter for comment and
 * analysis, which come back through showAnalysisAndComment. Math text goes to a MathJaxView and
 * other text to a CommenWebView, and only one of the two is visible at a time.
 */
package com.privetix.kaoyan.ui.tiku.detail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.factory.data.tiku.UserReplyBean
import com.privetix.factory.presenter.tiku.PracticeDetailConstruct
import com.privetix.factory.presenter.tiku.PracticeDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.view.ChoiceAdapter
import com.privetix.kaoyan.ui.tiku.view.ChoiceMathAdapter
import com.privetix.kaoyan.widget.web.CommenWebView
import de.dratevia.mathjax.android.MathJaxView

class PracticeDetailFragment : BaseFragment<PracticeDetailConstruct.Presenter>(), PracticeDetailConstruct.View {

    lateinit var data: QuestionData
    /**
     * Position of this question in the pager, compared against the integer carried by the refresh
     * event.
     */
    var index: Int = 0
    /**
     * Set by initView and checked by the event callback, so a repeated event for the same index
     * does not rebuild the page.
     */
    var isInit = false
    var isMock = false

    var TAG = "PracticeDetailFragment"

    /**
     * Reads from the fragment's own arguments, not the parameter, and throws if the fragment was
     * built without arguments, for example when it was not created through newInstance.
     */
    override fun initArgs(arguments: Bundle?) {
        data = this.arguments!!.getSerializable("android.nfc.extra.DATA") as QuestionData
        isMock = this.arguments!!.getBoolean("isMock", false)
        index = this.arguments!!.getInt("index")
        super.initArgs(arguments)
    }

    override fun initPresenter(): PracticeDetailConstruct.Presenter = PracticeDetailPresenter(this);
    companion object {
        fun newInstance(data: QuestionData, isMock: Boolean, index: Int): PracticeDetailFragment {
            val fragment = PracticeDetailFragment()
            val bundle = Bundle()
            // These keys must match the ones initArgs reads back.
            bundle.putSerializable("android.nfc.extra.DATA", data)
            bundle.putBoolean("isMock", isMock)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        super.initData()

        // Only the first page renders eagerly; the rest stay empty until their refresh event
        // arrives.
        if (index == 0) {
            initView()
        }

        RxBus.getDefault().subscribe(this, "REFRESH_QUESTION_UI", object : RxBus.Callback<Int>() {
            override fun onEvent(t: Int?) {
                // A null payload never equals index, so it is ignored.
                if (!isInit && index == t) {
                    initView()
                }
            }
        })
    }

    fun initView() {

        isInit = true

        // In mock mode no request is made, so the analysis panel gets only the question data.
        if (!isMock) {
            mPresenter.loadCommentAndAnalysis(data.id)
        }

        // These categories use the math adapter with single choice; isMultiChoice is written
        // before the adapter receives the data.
        if (data.catId == 12 || data.catId == 18 || data.catId == 19 || data.catId == 20 || data.catId == 27 || data.catId == 30) {
            data.isMultiChoice = false
            showMathChoiceView()
        } else if (data.catId == 13 || data.catId == 14 || data.catId == 17 || data.catId == 21 || data.catId == 28 || data.catId == 29
                || data.catId == 31 || data.catId == 32) {
            showOtherView()
        } else if (data.catId == 15) {
            // Category 15 is the only one marked multiple choice.
            data.isMultiChoice = true
            showCommonChoiceView()
        } else if (data.catId == 16 || data.catId == 7 || data.catId == 8 || data.catId == 9 || data.catId == 22 || data.catId == 23 || data.catId == 24) {
            data.isMultiChoice = false
            showCommonChoiceView()
        } else if (data.catId == 17 || data.catId == 21 || data.catId == 10 || data.catId == 11 || data.catId == 25 || data.catId == 26) {
            showOtherView()
        } else {
            // Unlisted catIds choose by content. For example, an empty choice with non-empty
            // optionsData gives the math choice view, and both empty gives the text-only view.
            if (data.choice.isNullOrEmpty()) {
                if (data.optionsData.isNullOrEmpty()) {
                    showOtherView()
                } else {
                    showMathChoiceView()
                }
            } else {
                showMathChoiceView()
            }
        }
        // Runs after the layout is chosen and needs the fragment's view to exist.
        setNetUi()
    }

    //初始化网络显示控件
    fun setNetUi() {
        // The panel starts visible, so the first tap on tvShowOrHideNet hides it and the next tap
        // shows it again.
        view!!.findViewById<PracticeDetailView>(R.id.detailsNetView)!!.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvShowOrHideNet)!!.setOnClickListener {
            view!!.findViewById<PracticeDetailView>(R.id.detailsNetView)!!.visibility = (if (view!!.findViewById<PracticeDetailView>(R.id.detailsNetView).visibility == View.GONE) View.VISIBLE else View.GONE)
        }
        view!!.findViewById<PracticeDetailView>(R.id.detailsNetView)!!.addData(data)
    }

    lateinit var choiceMathAdapter: ChoiceMathAdapter

    private fun showMathChoiceView() {
        // Must run first, because it creates the lateinit adapter used by showResult below;
        // reversing the order would throw.
        initMathRv()
        setMath()
        val correctAnswer = data.correctAnswer
        val userAnswer = data.userAnswer
        // The boolean passed as true makes the options render with the stored correct and user
        // answers, as a review rather than fresh input.
        choiceMathAdapter.showResult(true, correctAnswer, userAnswer)
        choiceMathAdapter.setNewData(data.optionsData)
    }

    lateinit var choiceAdapter: ChoiceAdapter
    private fun showCommonChoiceView() {
        initCommonRv()
        setCommon()
        val correctAnswer = data.correctAnswer
        val userAnswer = data.userAnswer
        choiceAdapter.showResult(true, correctAnswer, userAnswer)
        choiceAdapter.setNewData(data.optionsData)
    }

    private fun setMath() {
        view!!.findViewById<CommenWebView>(R.id.commonQuestion).visibility = View.GONE
        view!!.findViewById<MathJaxView>(R.id.mathQuestion).visibility = View.VISIBLE
        view!!.findViewById<MathJaxView>(R.id.mathQuestion).inputText = data.title
        Log.d(TAG, "${data.title}")
        view!!.findViewById<MathJaxView>(R.id.mathQuestion).setRenderListener {

        }
    }

    private fun setCommon() {
        view!!.findViewById<CommenWebView>(R.id.commonQuestion).visibility = View.VISIBLE
        view!!.findViewById<MathJaxView>(R.id.mathQuestion).visibility = View.GONE
        view!!.findViewById<CommenWebView>(R.id.commonQuestion).setText(data.title)
        view!!.findViewById<CommenWebView>(R.id.commonQuestion).setOnLoadChangeListener { }
    }

    /**
     * Types 3, 5, 8 and 9 render the title through MathJax, and any other type goes to the web
     * view.
     */
    private fun showOtherView() {
        Log.d(TAG, "showOtherView")
        view!!.findViewById<RecyclerView>(R.id.opitionsRecycler).visibility = View.GONE
        if (data.type == 3 || data.type == 5 || data.type == 8 || data.type == 9) {
            setMath()
        } else {
            setCommon()
        }
    }

    private fun initMathRv() {
        // Each call replaces the layout manager and the adapter, so the list always belongs to the
        // most recently created adapter.
        view!!.findViewById<RecyclerView>(R.id.opitionsRecycler).layoutManager = LinearLayoutManager(context)
        choiceMathAdapter = ChoiceMathAdapter()
        view!!.findViewById<RecyclerView>(R.id.opitionsRecycler).adapter = choiceMathAdapter
    }

    private fun initCommonRv() {
        view!!.findViewById<RecyclerView>(R.id.opitionsRecycler).layoutManager = LinearLayoutManager(context)
        choiceAdapter = ChoiceAdapter()
        view!!.findViewById<RecyclerView>(R.id.opitionsRecycler).adapter = choiceAdapter
    }

    /**
     * Presenter callback for loadCommentAndAnalysis; a null replyBean is passed on to the panel
     * unchanged.
     */
    override fun showAnalysisAndComment(replyBean: UserReplyBean?) {
        view!!.findViewById<PracticeDetailView>(R.id.detailsNetView)!!.setUserReplyBean(replyBean)
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_practice_detail
}
