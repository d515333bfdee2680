/*
 * Row of four toggle labels, of which at most one is selected at a time. A tap selects the tapped
 * label. If that label was already selected, the tap clears the selection to -1 instead. The new
 * index, 0 to 3 or -1, is then reported to the listener. select sets the index from code and
 * restyles the labels without notifying the listener.
 */
package com.privetix.kaoyan.ui.community.posts.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.privetix.kaoyan.R

/**
 * @title: 标签选择
 */
class LabelSelector(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val labels: MutableList<TextView> = mutableListOf()
    private var selectListener: OnSelectListener? = null
    /**
     * Index into labels of the selected one, or -1 for none. It starts at 1, but no label is
     * restyled until a tap or a select call.
     */
    private var select = 1


    init {
        inflate(context, R.layout.view_sub_post_label_selector, this)

        // The order of these adds fixes each label's index: tvDaka 0, tvShare 1, tvComminicate 2,
        // tvFeeling 3.
        labels.add(findViewById(R.id.tvDaka))
        labels.add(findViewById(R.id.tvShare))
        labels.add(findViewById(R.id.tvComminicate))
        labels.add(findViewById(R.id.tvFeeling))
        for (l in labels) {
            l.setOnClickListener {
                val index = labels.indexOf(l)
                // Example: with select at 2, tapping tvComminicate sets and reports -1, while
                // tapping tvShare instead sets and reports 1.
                if (index == select) {
                    select = -1
                } else {
                    select = index
                }
                updateLabelSelectStatus()
                selectListener?.onSelect(select)
            }
        }
    }

    interface OnSelectListener {
        fun onSelect(select: Int)
    }

    fun select(select: Int) {
        this.select = select
        updateLabelSelectStatus()
    }

    fun setOnSelectListener(selectListener: OnSelectListener) {
        this.selectListener = selectListener
    }


    private fun updateLabelSelectStatus() {
        for (l in labels) {
            val index = labels.indexOf(l)
            // Any index outside 0 to 3, such as -1, leaves every label in the normal style.
            if (index == select) {
                l.setTextColor(Color.WHITE)
                l.setBackgroundResource(R.drawable.shape_bg_label_selector_selected)
            } else {
                l.setTextColor(Color.parseColor("#666666"))
                l.setBackgroundResource(R.drawable.shape_bg_label_selector_normal)
            }
        }
    }

}
