/*
 * Binds each CourseTeacher on the course detail screen to a row with head image, name and a
 * description rendered from HTML.
 */
package com.privetix.kaoyan.adapter.course;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.kaoyan.R;

public class CourseDetailInfoAdapter extends QuikRecyclerAdapter<CourseTeacher> {

    public CourseDetailInfoAdapter() {
        super(R.layout.item_course_detail_teacher_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseTeacher item) {
        GlideUtil.load("https://app.example" + item.getHeadImg(), (ImageView) holder.getView(R.id.teacher_headimg));
        // The name goes into the view with the introduce id. The detail text is parsed as HTML, so
        // its markup shows as styled text instead of raw tags.
        holder.setText(R.id.teacher_introduce, item.getName());
        ((TextView)holder.getView(R.id.teacher_detail)).setText(HtmlUtil.fromHtml(item.getDetail()));
    }
}
