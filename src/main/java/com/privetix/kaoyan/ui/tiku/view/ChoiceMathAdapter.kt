/*
 * Binds multiple-choice options into rows that show the option label in a TextView and the option
 * body in a MathJaxView, colouring both by selection state or, in review mode, by comparison with
 * the stored answers. Assigning selectIndex toggles an option, and showResult switches rendering
 * into review mode. convert reads isShowResult, isMulti, selectIndex and both answer strings on
 * every bind. Taps on either view are forwarded with the row position to the listener given to
 * addItemClickListener.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.OptionsData
import com.privetix.kaoyan.R

import de.dratevia.mathjax.android.MathJaxView

class ChoiceMathAdapter : QuikRecyclerAdapter<OptionsData>(R.layout.item_options_chooice_math) {

    var isShowResult = false
    var isMulti = false
    var itemClick: OnItemViewOnClick? = null
    /**
     * The assigned index must be a valid position in data. In multi mode only that row is redrawn;
     * otherwise every row is rebound so convert can clear the other selections.
     */
    var selectIndex = -1
        set(selectIndex) {
            field = selectIndex
            val data = data[selectIndex]
            data.isSelected = !data.isSelected
            if (isMulti) {
                notifyItemChanged(this.selectIndex)
            } else {
                notifyDataSetChanged()
            }
        }

    //正确答案
    var correctAnswer: String = ""
    //用户答案
    var userAnswer: String = ""

    /**
     * Ids are simply the row positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(helper: BaseViewHolder, item: OptionsData?) {
        if (item != null) {
            val tvOptionsContent = helper.getView<MathJaxView>(R.id.tvOptionsContent)
            val tvOptions = helper.getView<TextView>(R.id.tvOptions)
            helper.setText(R.id.tvOptions, item.option)
            tvOptionsContent.isChoice = true
            tvOptionsContent.clickListener =
                MathJaxView.Click { itemClick?.onItem(helper.layoutPosition) }
            tvOptions.setOnClickListener { itemClick?.onItem(helper.layoutPosition) }
            helper.addOnClickListener(R.id.llMyCons)
            var mathColor = ""
            if (isShowResult) {
                val optionIsSelected =
                    TextUtils.equals(item.option, userAnswer)
                if (optionIsSelected) {
                    mathColor = "#F5444C"
                    tvOptions.setTextColor(mContext.resources.getColor(R.color.font_white))
                    tvOptions.setBackgroundResource(R.drawable.shape_big_corner_red_bg)
                }

                // This check runs after the user-answer check, so green wins when both match; with
                // userAnswer "B" and correctAnswer "B", row B is green.
                val itemIsTrue = TextUtils.equals(item.option, correctAnswer)
                if (itemIsTrue) {
                    mathColor = "#0AC098"
                    tvOptions.setTextColor(mContext.resources.getColor(R.color.font_white))
                    tvOptions.setBackgroundResource(R.drawable.shape_big_corner_green_bg)
                }
            } else {
                // In single-choice mode, rebinding clears every row except the chosen one, so only
                // the last tapped option stays selected.
                if (selectIndex != -1 && selectIndex != helper.adapterPosition && !isMulti) {
                    item.isSelected = false
                }
                tvOptions.isSelected = item.isSelected
                tvOptionsContent.isSelected = item.isSelected
                mathColor = if (item.isSelected) "#FE812D" else "#222222"
            }

            // Strips the option label from the body: "A.x+1" is longer than 2, so it becomes
            // ".x+1", and the leading dot is then removed to give "x+1".
            var mathString = item.optionContent.trim()
            if (!TextUtils.isEmpty(mathString) && mathString.length > 2) {
                mathString = mathString.substring(1, mathString.length)
            }

            if (!TextUtils.isEmpty(mathString) && mathString.startsWith(".")) {
                mathString = mathString.replaceFirst(".", "")
            }

            tvOptionsContent.setInputText(
                mathString,
                mathColor
            )
        }

    }

    fun showResult(isShowResult: Boolean, correctAnswer: String, userAnswer: String) {
        this.isShowResult = isShowResult
        this.correctAnswer = correctAnswer
        this.userAnswer = userAnswer
    }

    fun addItemClickListener(listener: OnItemViewOnClick) {
        itemClick = listener
    }

    interface OnItemViewOnClick {
        fun onItem(position: Int)
    }
}
