/*
 * Shows a mixed list of school rows and section titles. Each item is cast to SchoolBean, and its
 * itemType picks both the layout and how the row is bound. Types 0, 2 and 4 share the school
 * layout and differ only in background, while type 3 shows only a title.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.school.SchoolBean
import com.privetix.kaoyan.R

class SchoolListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * These keys must match the itemType values the beans carry; any other type has no branch in
     * convert.
     */
    init {
        // 添加布局
        addItemType(0, R.layout.item_school_content)
        addItemType(2, R.layout.item_school_content)
        addItemType(4, R.layout.item_school_content)
        addItemType(3, R.layout.item_school_title)
    }

    override fun convert(helper: BaseViewHolder, multiEntity: MultiItemEntity) {
        // Every item must be a SchoolBean, or this cast throws.
        val item = multiEntity as SchoolBean
        // For example, itemType 2 gets the name, logo and tag, then the sc_de_goal background.
        when (item.itemType) {
            0 -> {
                setSchoolUI(helper, item)
                helper.setBackgroundRes(R.id.item_school, R.drawable.shape_small_corner8_white_bg)
            }
            2 -> {
                setSchoolUI(helper, item)
                helper.setBackgroundRes(R.id.item_school, R.mipmap.sc_de_goal)
            }
            4 -> {
                setSchoolUI(helper, item)
                helper.setBackgroundRes(R.id.item_school, R.mipmap.sc_de_coll)
            }
            3 -> {
                helper.setText(R.id.item_title, item.name)
            }
        }
    }


    private fun setSchoolUI(helper: BaseViewHolder, data: SchoolBean) {
        helper.setText(R.id.item_school_name, data.name)
        GlideUtil.load("https://app.example" + data.img, helper.getView<ImageView>(R.id.item_school_icon), R.mipmap.star_logo)
        val tagView = helper.getView<TextView>(R.id.item_school_tag)
        // An empty or null tag hides the label so it takes no space.
        tagView.visibility = if (TextUtils.isEmpty(data.tag)) View.GONE else View.VISIBLE
        tagView.text = data.tag
    }
}
