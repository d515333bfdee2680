/*
 * Shows a mock paper's title, question count and score, all passed in as intent extras by show.
 * Its start button builds a practice bean flagged as a mock and hands it to one of two practice
 * screens. initArgs fills the fields from the intent before initWidget binds them to the views, so
 * the order in which BaseActivity calls these two matters.
 */
package com.privetix.kaoyan.ui.tiku.mock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.EnglishPracticeActivity
import com.privetix.kaoyan.ui.tiku.PracticeActivity

/**
 * 模拟试卷
 */
class MockIndexActivity : BaseActivity<BaseContract.Presenter>() {
    override fun getContentLayoutId(): Int = R.layout.activity_mock_index

    var type = 0
    var num = 0
    var mockId = 0
    var score = 0
    var isManager = false
    var title = ""

    companion object {
        @JvmStatic
        fun show(context: Context, type: Int, title: String, num: Int, score: Int,
            mockId:Int, isManager: Boolean) {
            // Each key written here is read back under the same name in initArgs.
            val intent = Intent(context, MockIndexActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            intent.putExtra("num", num)
            intent.putExtra("mockId", mockId)
            intent.putExtra("score", score)
            intent.putExtra("isManager", isManager)
            context.startActivity(intent)
        }
    }

    override fun initArgs(bundle: Bundle?): Boolean {
        type = intent.getIntExtra("type",0)
        num = intent.getIntExtra("num",0)
        mockId = intent.getIntExtra("mockId",0)
        score = intent.getIntExtra("score",0)
        // The string template turns a missing title extra into the text "null" rather than leaving
        // the field null.
        title = "${intent.getStringExtra("title")}"
        isManager = intent.getBooleanExtra("isManager",false)
        return super.initArgs(bundle)
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "真题试卷"
    }

    override fun initWidget() {
        super.initWidget()
        findViewById<TextView>(R.id.tvMockName).text = title
        findViewById<TextView>(R.id.tvMockNum).text = num.toString()
        findViewById<TextView>(R.id.tvMockScore).text = score.toString()
        findViewById<TextView>(R.id.tvMockStart).setOnClickListener {
            val bean = SinglePracticeListBean()
            bean.title = title
            bean.type = type
            // 传模拟试卷id过去
            bean.id = mockId
            bean.mockId = mockId
            bean.isManager = isManager
            bean.isMock = true
            Log.e("data", bean.toString())
            // The English screen opens for type 7, or for type 2 when the user is not a manager;
            // for example, type 2 with isManager true goes to PracticeActivity.
            if ((!isManager && type == 2) || (type == 7)) {
                EnglishPracticeActivity.show(this, bean)
            } else  {
                PracticeActivity.show(this, bean)
            }
            // Closes this index so that going back from the practice screen skips it.
            finish()
        }
    }

}
