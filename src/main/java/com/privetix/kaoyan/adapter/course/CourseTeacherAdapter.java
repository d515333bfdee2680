/*
 * Binds each CourseTeacher to a small item with name and head image. OtherCourseAdapter creates
 * one of these for every course card to fill its horizontal teacher list.
 */
package com.privetix.kaoyan.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.kaoyan.R;

import java.util.List;

public class CourseTeacherAdapter extends BaseQuickAdapter<CourseTeacher, BaseViewHolder> {

    /**
     * This constructor uses the default teacher item layout; the two-argument one lets a caller
     * supply another layout with the same view ids.
     */
    public CourseTeacherAdapter(List<CourseTeacher> list) {
        this(R.layout.item_teacher_info, list);
    }


    public CourseTeacherAdapter(int layoutResId, List<CourseTeacher> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTeacher item) {
        helper.setText(R.id.item_teacher_name, item.getName());
        GlideUtil.load("https://app.example" + item.getHeadImg(), (ImageView) helper.getView(R.id.item_teacher_headimg));
    }

}
