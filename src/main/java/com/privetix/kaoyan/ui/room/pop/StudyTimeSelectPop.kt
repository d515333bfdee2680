/*
 * Centered popup that lets the user pick a self-study length, either from a two-column grid of
 * presets or by typing a number of minutes, and hands the result to OnSelfTimePopListener in
 * seconds. Preset taps and typing share selectTime. A preset tap sets it to that item's seconds,
 * while any text change clears every preset and sets it to 0, which marks the typed value as the
 * one to use. The start button validates and converts on that basis. showPop creates the XPopup
 * wrapper on first use and reuses it afterwards.
 */
package com.privetix.kaoyan.ui.room.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.data.word.SelectOriginBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.room.adapter.SelfStudyRoomSelectTimeAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.pop_layout_select_self_study.*

@SuppressLint("ViewConstructor")
class StudyTimeSelectPop(context: Context, selfTimePopListener: OnSelfTimePopListener) : CenterPopupView(context) {

    var mSelfTimePopListener: OnSelfTimePopListener? = selfTimePopListener
    // Seconds, not minutes. 2700 matches the 45-minute preset that dataSource marks selected, and
    // 0 means the custom input is in use.
    var selectTime: Int = 45 * 60
    var show: BasePopupView? = null
    override fun getImplLayoutId(): Int = R.layout.pop_layout_select_self_study
    override fun initPopupContent() {
        super.initPopupContent()
        // Asks the host window not to show the soft keyboard when the popup opens.
        hostWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // 选择自习时长
        val manager = GridLayoutManager(context, 2)
        popTimeRv.layoutManager = manager
        val courseSetAdapter = SelfStudyRoomSelectTimeAdapter()
        courseSetAdapter.setNewData(dataSource)
        popTimeRv.adapter = courseSetAdapter
        courseSetAdapter.setOnItemClickListener { _, _, position ->
            et_input.setText("")
            for (selectOriginBean in courseSetAdapter.data) {
                if (selectOriginBean.isSelect) {
                    selectOriginBean.isSelect = false
                }
            }
            courseSetAdapter.getItem(position)?.isSelect = true
            // The item id holds the preset length in seconds, for example 60 * 60 = 3600 for the
            // "60" item.
            selectTime = courseSetAdapter.getItem(position)?.id!!
            courseSetAdapter.notifyDataSetChanged()
        }

        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                for (selectOriginBean in courseSetAdapter.data) {
                    if (selectOriginBean.isSelect) {
                        selectOriginBean.isSelect = false
                    }
                }
                courseSetAdapter.notifyDataSetChanged()
                // Any edit switches to custom mode, including the clear done by a preset tap,
                // which the click handler then overrides.
                selectTime = 0
                // The larger font and the hint label appear only while the field has text.
                if (s.toString().isNotEmpty()) {
                    et_input.setTextSize(20.toFloat())
                    tv_et_hint.visibility = View.VISIBLE
                } else {
                    et_input.setTextSize(12.toFloat())
                    tv_et_hint.visibility = View.GONE
                }
            }
        })


        tvPopCancel.setOnClickListener {
            mSelfTimePopListener?.onCancel()
        }

        tvPopStart.setOnClickListener {
            // With no preset chosen and an empty field there is nothing to start.
            if (selectTime == 0) {
                if (et_input.text.isEmpty()) {
                    ToastUtils.showShort("还没哟选择自习时长哦")
                    return@setOnClickListener
                }
            }

            // Custom minutes must lie in 30..180 inclusive: 29 and 181 are rejected, and 180
            // passes.
            if (selectTime == 0 && (et_input.text.toString().toInt() < 30 || et_input.text.toString().toInt() > 180)) {
                ToastUtils.showShort("自定义时长必须在30-180分钟范围内哦")
                return@setOnClickListener
            }

            mSelfTimePopListener?.onStartTime(if (selectTime == 0) {
                // Typed minutes become seconds, so 90 gives 5400.
                et_input.text.toString().toInt() * 60
            } else {
                selectTime
            })
        }
    }


    /**
     * 获取自习时长
     */
    val dataSource: List<SelectOriginBean>
        get() =
            mutableListOf(SelectOriginBean(30 * 60, "30", false),
                    SelectOriginBean(45 * 60, "45", true),
                    SelectOriginBean(60 * 60, "60", false),
                    SelectOriginBean(120 * 60, "120", false))

    /**显示选时长弹窗 默认45分钟*/
    fun showPop() {
        // After the first call the wrapper already holds this view, so the inherited show()
        // displays it again instead of building a second popup.
        if (show != null) {
            show()
        } else {
            // Touching outside the popup or pressing back does not close it.
            show = XPopup.Builder(context).isRequestFocus(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(this).show()
        }
    }


    interface OnSelfTimePopListener {

        /**
         * 结束自习
         */
        fun onCancel()

        /**
         * 开始自习
         * @param secondsTime Int
         */
        fun onStartTime(secondsTime: Int)

    }
}
