/*
 * Renders a mixed list of CourseModel rows: section titles, empty-state tips, system classes and
 * activity classes. Each row type has its own layout, registered in init. convert picks the
 * binding by itemType, and the two class types bind the row's PersonCourseItemBean, skipping rows
 * whose data is null. Buttons are registered with addOnClickListener, so the screen that owns the
 * adapter handles taps through the adapter's child-click callback and tells them apart by view id.
 * The adapter starts with no list, and rows are supplied later.
 */
package com.privetix.kaoyan.ui.course.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.RoundImageView
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.course.index.CourseTeacher
import com.privetix.factory.data.course.index.CourseViewType
import com.privetix.factory.data.person.course.PersonCourseItemBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.course.index.CourseModel

class MyCourseIndexAdapter : BaseMultiItemQuickAdapter<CourseModel, BaseViewHolder> (null) {

    /**
     * Types are keyed by CourseViewType.getType, the same call convert compares against, so each
     * registered layout matches one branch there.
     */
    init {
        //标题
        addItemType(
            CourseViewType.getType(CourseViewType.TITLE),
            R.layout.layout_course_index_title
        )
        //空UI
        addItemType(
            CourseViewType.getType(CourseViewType.EMPTY),
            R.layout.layout_course_index_empty
        )
        //系统班级
        addItemType(
            CourseViewType.getType(CourseViewType.SYSTEM),
            R.layout.layout_course_index_system
        )
        //活动班级
        addItemType(
            CourseViewType.getType(CourseViewType.PUB),
            R.layout.layout_course_index_active
        )
    }

    /**
     * An itemType that matches none of the four branches binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: CourseModel) {
        if (item.itemType == CourseViewType.getType(CourseViewType.TITLE)) {
            helper?.setText(R.id.courseTitle, item.viewName)
        } else if (item.itemType == CourseViewType.getType(CourseViewType.EMPTY)) {
            //空UI
            helper?.setText(R.id.tvEmptyTip, item.viewName)
        } else if (item.itemType == CourseViewType.getType(CourseViewType.SYSTEM)) {
            //系统班级UI
            if (helper != null) {
                item.data?.let { setSystemAdapterUI(helper, it) }
            }
        } else if (item.itemType == CourseViewType.getType(CourseViewType.PUB)) {
            //活动班级UI
            if (helper != null) {
                item.data?.let { setActiveAdapterUI(helper, it) }
            }
        }
    }

    private fun setSystemAdapterUI(
        helper: BaseViewHolder,
        item: PersonCourseItemBean
    ) {
        helper.setText(R.id.courseSystemTitle, item.title)
        val courseImg: ImageView = helper.getView(R.id.courseSystemCover)
        GlideUtil.load("https://course.example" + item.thumbImg, courseImg, R.mipmap.detail_order_pic)
        // Live-class and playback buttons share one child-click callback and are distinguished by
        // id.
        helper.addOnClickListener(R.id.joinLiveClass, R.id.joinBackVideo)
    }

    private fun setActiveAdapterUI(
        helper: BaseViewHolder,
        item: PersonCourseItemBean
    ) {
        helper.setText(R.id.item_course_live_course_name, item.title)
        val image: RoundImageView = helper.getView(R.id.item_course_live_img)
        GlideUtil.load("https://course.example" + item.thumbImg, image, R.mipmap.detail_order_pic)

        // Names are joined with commas as on the order screen, e.g. "老师：A,B"; a null or empty list
        // leaves the label unset.
        val teacher = item.teacher as ArrayList<CourseTeacher>?
        if (teacher != null && teacher.size > 0) {
            var teacherName = ""
            teacher.forEach {
                if (TextUtils.equals("", teacherName)) {
                    teacherName = it.name!!
                } else {
                    teacherName += "," + it.name
                }
            }
            helper.setText(R.id.item_course_teacher_name, "老师：$teacherName")
        }
        helper.setText(
            R.id.item_course_live_time,
            "时间：" + TimeUtil.getMMDDHHmmBySecond(item.classOpenTime)
        )
        helper.setText(R.id.courseTypeTv, item.type)
        // The whole activity card is the click target, unlike the two separate buttons on system
        // rows.
        helper.addOnClickListener(R.id.item_course_active)
    }
}
