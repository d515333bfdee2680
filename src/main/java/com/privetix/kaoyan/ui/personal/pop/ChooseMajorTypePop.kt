/*
 * Shows a bottom sheet with two linked lists. The left list holds the name of each MajorFirstBase
 * in contentData. The right list holds the names in the `class` list of the chosen left entry.
 * leftSting and rightString carry the current pair: clicks update them, and OK passes them to
 * OnMajorCallBack before dismissing. initPopupContent fills the left list first, and that also
 * loads the matching right list.
 */
package com.privetix.kaoyan.ui.personal.pop

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.privetix.factory.data.school.MajorFirstBase
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择专业类型
 *
 */
class ChooseMajorTypePop(
    context: Context,
    var leftSting: String,
    var rightString: String,
    var contentData: List<MajorFirstBase>,
    val callBack: OnMajorCallBack
) : BottomPopupView(
    context
) {

    /**
     * Set on the first showPop so that later calls re-show the same popup instead of building a
     * new one.
     */
    var show: BasePopupView? = null

    private var leftAdapter = ChooseMajorTypeAdapter()
    private var rightAdapter = ChooseMajorTypeAdapter()

    fun showPop() {
        if (show != null) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(this)
                .show()
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 60% of screen height; on a 2000 px screen that is 1200.
        return (ScreenUtils.getScreenHeight() * .6).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.poo_choose_major_type
    }

    override fun initPopupContent() {
        super.initPopupContent()

        initLeft()
        initRight()

        findViewById<TextView>(R.id.tvPopMajorCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvPopMajorOK).setOnClickListener {
            // Returns the current pair. Changing the left item clears rightString.
            callBack.onMajor(leftSting, rightString)
            dismiss()
        }
    }

    private fun initLeft() {
        findViewById<RecyclerView>(R.id.leftRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.leftRecycler).adapter = leftAdapter

        val data = mutableListOf<String>()
        // i counts the index and position records where the name equals leftSting. Every match
        // also loads its right list, so the last match wins.
        var i = 0
        var position = 0
        contentData.forEach {
            data.add(it.name)
            if (TextUtils.equals(leftSting, it.name)) {
                position = i
                setRightData(i)
            }
            i++
        }
        leftAdapter.setNewData(data)

        // With no preset left value, the first entry is chosen and its right list loaded. position
        // stays 0, so the scroll below lands at the top.
        if (leftSting.isEmpty()) {
            // 初始化默认值
            leftSting = data[0]
            setRightData(0)
        }
        leftAdapter.setSelect(leftSting)
        // Posted so the scroll runs after the list has been laid out with the new rows.
        findViewById<RecyclerView>(R.id.leftRecycler).post {
            findViewById<RecyclerView>(R.id.leftRecycler).scrollToPosition(position)
        }
        // 点击事件
        leftAdapter.setOnItemClickListener { adapter, _, position ->
            val newLeft = adapter.data[position] as String
            // A different left item clears the right choice, because that choice belonged to the
            // old entry. Tapping the same item again keeps it.
            if (!TextUtils.equals(newLeft, leftSting)) {
                rightString = ""
                rightAdapter.setSelect(rightString)
            }
            leftSting = newLeft
            leftAdapter.setSelect(leftSting)
            setRightData(position)
        }
    }

    private fun initRight() {
        findViewById<RecyclerView>(R.id.rightRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rightRecycler).adapter = rightAdapter

        rightAdapter.setOnItemClickListener { adapter, _, position ->
            rightString = adapter.data[position] as String
            rightAdapter.setSelect(rightString)
        }
    }

    private fun setRightData(leftPosition: Int) {
        val dataList = mutableListOf<String>()
        contentData[leftPosition].`class`.forEach {
            dataList.add(it.name)
        }

        // The selection is set before the new rows arrive, so they bind already highlighted. An
        // empty rightString leaves the adapter's current selection as it was.
        if (rightString.isNotEmpty()) {
            rightAdapter.setSelect(rightString)
        }
        rightAdapter.setNewData(dataList)
        var i = 0
        // Scrolls to the first row equal to rightString, after layout, and does nothing when none
        // matches.
        for (name in dataList) {
            if (TextUtils.equals(name, rightString)) {
                val p = i
                findViewById<RecyclerView>(R.id.rightRecycler).post {
                    findViewById<RecyclerView>(R.id.rightRecycler).scrollToPosition(p)
                }
                break
            }
            i++
        }
    }
}
