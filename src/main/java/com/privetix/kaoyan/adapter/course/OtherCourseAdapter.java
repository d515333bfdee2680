/*
 * Binds each CourseItemBean as a course card with title, type, date range, class hours, price,
 * sign-up count and a horizontal teacher list, and registers the card for child clicks. The type
 * field, changed through setType, picks one of two styles for the class-name label and the price
 * color.
 */
package com.privetix.kaoyan.adapter.course;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class OtherCourseAdapter extends QuikRecyclerAdapter<CourseItemBean> {
    private int type = 0;

    public OtherCourseAdapter() {
        this(R.layout.item_course_other_course);
    }


    public OtherCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        // instanceof is false for null, so this skips null items.
        if (!(item instanceof CourseItemBean)) {
            return;
        }

        helper.setText(R.id.item_course_other_title, item.getTitle());
        helper.setText(R.id.item_course_project_name, item.getType());
        String endTime = item.getClassCloseTime();

        // The open and close times both go through TimeUtil.secondLongToString and are joined into
        // one line with the class count.
        helper.setText(R.id.item_course_other_time, TimeUtil.secondLongToString(item.getClassOpenTime()) + "至"
                + TimeUtil.secondLongToString(endTime) + " | " + item.getClassNum() + "课时");
        helper.setText(R.id.item_course_other_hours, item.getClassNum() + "课时");
        helper.setText(R.id.item_course_other_money, "￥" + item.getMoney());
        helper.setText(R.id.item_course_other_apply, String.format("%d人已报名", Integer.valueOf(item.getNum())));
        List<CourseTeacher> teacherList = item.getTeacherId();
        RecyclerView teacherRv = helper.getView(R.id.item_course_teacherrv);
        // A new layout manager and CourseTeacherAdapter are created on every bind, so a recycled
        // card shows this item's teachers.
        teacherRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        CourseTeacherAdapter adapter = new CourseTeacherAdapter((ArrayList<CourseTeacher>) teacherList);
        teacherRv.setAdapter(adapter);
        helper.addOnClickListener(R.id.item_course_other_card);
        // With type 1 the class-name label shows only when the name is non-empty, and the price
        // uses the accent color; any other type hides the label and uses the red price color.
        if (type == 1) {
            helper.setGone(R.id.tv_online_center_sign, !TextUtils.isEmpty(item.getClassName()));
            helper.setText(R.id.tv_online_center_sign, item.getClassName());
            helper.setTextColor(R.id.item_course_other_money, ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            helper.setGone(R.id.tv_online_center_sign, false);
            helper.setTextColor(R.id.item_course_other_money, ContextCompat.getColor(mContext, R.color.price_red));
        }
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row so the new style applies at once.
        notifyDataSetChanged();
    }


}
