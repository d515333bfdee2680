/*
 * A centered popup lists the classmates who are studying, in a four-column grid under a headcount
 * line. On its first call, showPop builds the XPopup wrapper and caches it in show. Later calls
 * re-show that same instance instead of building a new one. The content is wired in
 * initPopupContent from the data passed in at construction. The popup closes on an outside touch,
 * a back press or a tap on the close icon.
 */
package com.privetix.kaoyan.ui.room.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.factory.data.room.SelfStudyClassMateBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.room.adapter.SelfStudyRoomClassMateAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * description:
 * 自习室同学弹窗
 */
class SelfStudyRoomClassMatePop(context: Context, var data: List<SelfStudyClassMateBean>) : CenterPopupView(context) {
    private val adapter = SelfStudyRoomClassMateAdapter()
    var show: BasePopupView? = null


    fun showPop() {
        if (show != null) {
            show()
        } else {
            show = XPopup.Builder(context)
                    .isRequestFocus(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(this)
                    .show()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The headcount is data.size; for example, 7 entries give "7名同学正在学习".
        findViewById<TextView>(R.id.tv_count).text = "${data.size}名同学正在学习"
        findViewById<RecyclerView>(R.id.recycle_classmate).layoutManager = GridLayoutManager(context,4)
        findViewById<RecyclerView>(R.id.recycle_classmate).adapter = adapter
        adapter.setNewData(data)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_self_study_room_class_mate
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
