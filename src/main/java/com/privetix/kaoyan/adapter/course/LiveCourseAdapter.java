/*
 * Binds each CourseItemBean as a live-course row with type, title and thumbnail. The time line
 * switches to a fixed replay text once the class has closed. The sign-up state shows either the
 * signed labels or a price or free label, and the teacher line is a comma-joined list of names.
 */
package com.privetix.kaoyan.adapter.course;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.kaoyan.R;

import java.util.ArrayList;

public class LiveCourseAdapter extends QuikRecyclerAdapter<CourseItemBean> {

    private int type = 0;

    public LiveCourseAdapter(int type) {
        super(R.layout.item_course_live_course);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {

        helper.setText(R.id.item_course_project_name, item.getType());
        helper.setText(R.id.item_course_live_title, item.getTitle());
        GlideUtil.load("https://app.example" + item.getThumbImg(), (ImageView) helper.getView(R.id.item_course_banner));
        String timeStr;
        String endTime = item.getClassCloseTime();
        String openTime = item.getClassOpenTime();
        // The close time is in seconds and is converted to milliseconds before the past check; a
        // null or non-numeric close time throws here.
        boolean isEndTime = TimeUtil.isTimePast((Long.parseLong(endTime) * 1000));
        if (!isEndTime) {
            timeStr = "时间：" + TimeUtil.getMMDDHHmmBySecond(openTime);
        } else {
            timeStr = "时间：看回放";
        }
        helper.setText(R.id.item_course_signed, timeStr);

        // A buy_sign of "1" selects both labels as signed up; any other value, including an empty
        // one, takes the branch that shows a price.
        if (!TextUtils.isEmpty(item.getBuy_sign()) && item.getBuy_sign().equals("1")) {
            helper.setText(R.id.item_signed, "已报名");
            helper.getView(R.id.item_signed).setSelected(true);
            helper.setText(R.id.tv_signUp, "立即领取");
            helper.getView(R.id.tv_signUp).setSelected(true);
        } else {
            helper.getView(R.id.item_signed).setSelected(false);
            helper.setText(R.id.tv_signUp, "立即报名");
            helper.getView(R.id.tv_signUp).setSelected(false);
            // A money value of "0", "0.0" or empty counts as free.
            if (!TextUtils.equals(item.getMoney(), "0") && !TextUtils.isEmpty(item.getMoney()) && !TextUtils.equals(item.getMoney(), "0.0")) {
                if (item.getMoney().contains("元")) {
                    // A trailing currency character is stripped and written back into the bean, so
                    // the next bind of the same item sees a plain number and does not strip again.
                    item.setMoney(item.getMoney().substring(0, item.getMoney().length() - 1));
                }
                // The price is multiplied by 100 and rounded. For example, "0.29" gives
                // 28.999999999999996, which Math.round turns into 29; a plain int cast would give
                // 28.
                helper.setText(R.id.item_signed, ((int) Math.round(Double.parseDouble(item.getMoney()) * 100)) + "雷豆");
            } else {
                helper.setText(R.id.item_signed, "免费");
            }
        }

        ArrayList<CourseTeacher> teacherList = (ArrayList<CourseTeacher>) item.getTeacherId();
        // The teacher line is filled only when there is at least one teacher, and cleared otherwise.
        if (teacherList != null && teacherList.size() > 0) {
            String teacherListVal = "";
            for (CourseTeacher teacherVal : teacherList
                    ) {
                // The first name starts the string and each later name follows a comma, so
                // teachers A and B give "A,B".
                if (TextUtils.equals("", teacherListVal)) {
                    teacherListVal = teacherVal.getName();
                } else {
                    teacherListVal = teacherListVal + "," + teacherVal.getName();
                }
            }
            helper.setText(R.id.tv_teacher, "老师：" + teacherListVal);
        } else {
            helper.setText(R.id.tv_teacher, "");
        }


    }

}
