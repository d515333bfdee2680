/*
 * A compound view for an English question that inflates a web view for the question text and a row
 * that opens an answer popup. Assigning questionData renders the passage followed by the title, or
 * the title alone, and relays the web view's load event to the listener given to
 * addOnWebLoadFinishListener. Submitting an answer writes it into questionData and posts that
 * object on RxBus under "RESUME_PRACTICE_SAVE_USER_RECORD". The row then shows the answer or a
 * placeholder.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.widget.web.EnglishQuestionWebView
import com.privetix.kaoyan.widget.web.OnWebLoadFinishListener

class EnglishInputView : RelativeLayout {
    lateinit var inputPop: EnglishAnswerInputPop
    lateinit var webTitleView: EnglishQuestionWebView
    lateinit var llAnswerInput: LinearLayout

    /**
     * The load listener is reattached on every assignment, even null. It reads
     * mOnWebLoadFinishListener when the event fires, so that listener may be set later.
     */
    var questionData: QuestionData? = null
        set(value) {
            field = value
            if (value != null) {
                if (!TextUtils.isEmpty(value?.pagerContent)) {
                    // The HTML line break keeps the passage and the question title on separate
                    // lines.
                    this.webTitleView.setText(value?.pagerContent + "<br/>" + value?.title)
                } else {
                    this.webTitleView.setText(value?.title)
                }
            }
            webTitleView.setOnLoadChangeListener {
                mOnWebLoadFinishListener?.onFinish()
            }
        }

    var mOnWebLoadFinishListener: OnWebLoadFinishListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_practice_english_input, this)
        this.webTitleView = rootView.findViewById(R.id.webTitleView)
        this.llAnswerInput = rootView.findViewById(R.id.llAnswerInput)


        llAnswerInput.setOnClickListener {
            showInputPop()
        }
    }


    /**
     * 答案输入弹框
     */
    fun showInputPop() {
        // The popup is built once and reused; its answer listener is replaced on each show.
        if (!this::inputPop.isInitialized) {
            this.inputPop = EnglishAnswerInputPop(this.context)
        }
        inputPop.setmOnAnswerInputListener {
            // questionData must be set before an answer is submitted, or this throws.
            questionData!!.userAnswer = it
            RxBus.getDefault().post(questionData, "RESUME_PRACTICE_SAVE_USER_RECORD")
            inputPop.dismiss()
            // An empty answer is still saved and posted, and the row falls back to the placeholder
            // text.
            if (!TextUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tvInputContent).text = it
            }else{
                findViewById<TextView>(R.id.tvInputContent).text = "输入答案......"
            }
        }
        inputPop.showPop()
    }


    fun addOnWebLoadFinishListener(onWebLoadFinishListener: OnWebLoadFinishListener) {
        mOnWebLoadFinishListener = onWebLoadFinishListener
    }

}
