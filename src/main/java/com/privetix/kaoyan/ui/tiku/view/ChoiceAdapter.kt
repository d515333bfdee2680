/*
 * Lists a question's answer options, tracks which ones the user picked, and can then color correct
 * and wrong answers. Setting selectIndex toggles that option's selected flag and refreshes rows.
 * In single-choice mode the full refresh lets convert clear every other row. showResult switches
 * convert from selection display to result coloring, which compares option letters with the
 * correct and user answers.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.HtmlUtil
import com.privetix.factory.data.tiku.OptionsData
import com.privetix.kaoyan.R

class ChoiceAdapter : QuikRecyclerAdapter<OptionsData>(R.layout.item_options_chooice) {

    /**
     * Setting this toggles the item at that position, so setting the same index twice unselects
     * it. Multi mode redraws only that row; single mode redraws all rows so the others can be
     * cleared.
     */
    var selectIndex = -1
        set(value) {
            field = value
            val item = data[value]
            item.setSelected(!item.isSelected)
            if (isMulti) {
                notifyItemChanged(field)
            } else {
                notifyDataSetChanged()
            }
        }

    private var correctAnswer = ""
    private var userAnswer = ""

    /**
     * Controls both the refresh scope in selectIndex and whether convert clears the other
     * selections.
     */
    var isMulti = false

    private var isShowResult = false

    override fun convert(helper: BaseViewHolder, item: OptionsData?) {
        if (item != null) {
            val tvContent = helper.getView<TextView>(R.id.tvOptionsContent)
            val tvOption = helper.getView<TextView>(R.id.tvOptions)
            //选项
            helper.setText(R.id.tvOptions, item.option)
            //内容
            val optionContent = HtmlUtil.dealHtmlTag(item.optionContent.trim())
            // The first two characters are dropped. For example, "A.xyz" shows "xyz". Content of
            // two characters or fewer leaves the text view unchanged.
            if (!TextUtils.isEmpty(optionContent) && optionContent.length > 2) {
                tvContent.text = optionContent.substring(2, optionContent.length)
            }

            // Registers the row container as a child click target, so the host's child-click
            // listener receives the tap.
            helper.addOnClickListener(R.id.llMyCons)
            if (isShowResult) {
                var list: List<String>? = ArrayList()
                if (!TextUtils.isEmpty(correctAnswer)) {
                    // A correct answer containing "/" is treated as multi-answer. For example,
                    // "A/C" splits into two entries.
                    list = correctAnswer.split("/")
                }
                if (list!!.size > 1) {
                    //多选
                    for (s in list) {
                        if (TextUtils.equals(item.option, s)) {
                            tvOption.setTextColor(mContext.resources.getColor(R.color.font_white))
                            tvOption.setBackgroundResource(R.drawable.shape_big_corner_green_bg)
                            tvContent.setTextColor(Color.parseColor("#0AC098"))
                        }
                    }
                } else {
                    if (TextUtils.equals(item.option, userAnswer)) {
                        tvOption.setTextColor(mContext.resources.getColor(R.color.font_white))
                        tvOption.setBackgroundResource(R.drawable.shape_big_corner_red_bg)
                        tvContent.setTextColor(Color.parseColor("#F5444C"))
                    }
                    // This check runs after the user-answer check, so an option that is both the
                    // user's pick and the correct one ends up green. For example, with user "B"
                    // and correct "A", B is red and A is green.
                    if (TextUtils.equals(item.option, correctAnswer)) {
                        tvOption.setTextColor(mContext.resources.getColor(R.color.font_white))
                        tvOption.setBackgroundResource(R.drawable.shape_big_corner_green_bg)
                        tvContent.setTextColor(Color.parseColor("#0AC098"))
                    }
                }
            } else {
                // In single-choice mode, any row other than the last chosen index loses its flag,
                // so only one option stays selected.
                if (selectIndex != -1 && selectIndex != helper.adapterPosition && !isMulti) {
                    item.isSelected = false
                }
                tvOption.isSelected = item.isSelected
                tvContent.isSelected = item.isSelected
            }
        }

    }

    /**
     * Only stores the values and does not refresh. Rows show the result coloring the next time
     * they are bound, so the caller has to trigger a redraw.
     */
    fun showResult(isShowResult: Boolean, correctAnswer: String, userAnswer: String) {
        this.isShowResult = isShowResult
        this.correctAnswer = correctAnswer
        this.userAnswer = userAnswer
    }
}
