/*
 * Shows a bottom sheet with one list chosen by type. Types 0 and 1 give fixed lists, and any other
 * type reads a string list from the city.json asset. The row equal to selectItem is highlighted
 * and scrolled into view. Tapping a row stores it, reports it through OnNormalCallBack.onSuccess
 * and closes the popup. showPop builds the popup through XPopup once and re-shows it afterwards.
 */
package com.privetix.kaoyan.ui.personal.pop

import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.privetix.common.utils.JsonUtil
import com.privetix.common.utils.StringUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class ChooseSubjectTypePop(
    context: Context,
    val type: Int,
    var selectItem: String,
    val callBack: OnNormalCallBack
) : BottomPopupView(
    context
) {

    var show: BasePopupView? = null

    private var adapter = ChooseSubjectTypeAdapter()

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
        return (ScreenUtils.getScreenHeight() * .6).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.poo_choose_subject_type
    }

    override fun initPopupContent() {
        super.initPopupContent()

        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setNewData(getData())
        // Skipped when selectItem is empty, so no row is preset.
        if (selectItem.isNotEmpty()) {
            adapter.setSelect(selectItem)
        }
        // Finds the index of the first row equal to selectItem and posts the scroll so it runs
        // after layout.
        var i = 0
        for (item in getData()) {
            if (TextUtils.equals(item, selectItem)) {
                val p = i
                findViewById<RecyclerView>(R.id.recycler).post {
                    findViewById<RecyclerView>(R.id.recycler).scrollToPosition(p)
                }
                break
            }
            i++
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            selectItem = adapter.data[position] as String
            // this.adapter is needed because the lambda parameter named adapter hides the field.
            this.adapter.setSelect(selectItem)

            callBack.onSuccess(selectItem)
            dismiss()
        }
    }

    private fun getData(): List<String> {
        // Types 0 and 1 return fixed lists of four and five labels.
        return when (type) {
            0 -> {
                mutableListOf("正在了解", "刚开始备考", "备考1-3月", "备考3个月以上")
            }
            1 -> {
                mutableListOf("大一", "大二", "大三", "大四", "在职")
            }
            else -> {
                // 从assets中的city.json读取列表
                JsonUtil.jsonToList(
                    StringUtil.getJson(context, "city.json"),
                    String::class.java
                )
            }
        }
    }
}
