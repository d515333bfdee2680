/*
 * Binds personal course rows in one of two modes fixed at construction: a course order layout or
 * an exam activity layout. Both sections live in the same item layout, and each bind shows one and
 * hides the other. The order mode registers child click targets for order, class and recording
 * actions; the activity mode registers the whole activity block and formats price, teachers and
 * open time.
 */
package com.privetix.kaoyan.adapter.person.course;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.factory.data.person.course.PersonCourseItemBean;
import com.privetix.kaoyan.R;

import java.util.ArrayList;

public class PersonCourseAdapter extends QuikRecyclerAdapter<PersonCourseItemBean> {
    /**
     * Zero selects the course order layout; any other value selects the activity layout.
     */
    private int type = 0;

    public PersonCourseAdapter(int type) {
        super(R.layout.item_person_course_layout);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonCourseItemBean item) {
        //按type区分二个布局
        // 考试活动 ，或者课程布局
        if (type == 0) {
            helper.setGone(R.id.ly_activity, false);
            helper.setGone(R.id.ly_course,true);
            //----------------课程----------------------------
            //订单号
            helper.setText(R.id.orderIdTv, "订单号:" + item.getOrderNumber());
            //订单时间
            helper.setText(R.id.createTimeTv, item.getOrderTime());
            // The order time shows only when ostatus is "3", and the pay state below shows only
            // when it is "1".
            helper.setGone(R.id.createTimeTv, item.getOstatus().equals("3"));

            //标题
            helper.setText(R.id.titleTv, item.getTitle());

            //支付状态
            helper.setGone(R.id.paystateTv,item.getOstatus().equals("1"));

            helper.setText(R.id.moneyTv, "￥" + item.getMoney());

            ImageView courseImg = helper.getView(R.id.bannerIv);

            // The thumbnail path is appended to a fixed image host, with a local placeholder
            // image.
            GlideUtil.load("https://img.example" + item.getThumbImg(), courseImg, R.mipmap.detail_order_pic);

            //操作
            helper.addOnClickListener(R.id.showOrder);
            helper.addOnClickListener(R.id.goClass);
            helper.addOnClickListener(R.id.watchRecorder);
        } else {
            helper.setGone(R.id.ly_activity, true);
            helper.setGone(R.id.ly_course,false);

            //----------------考试活动------------------------
            //标题
            helper.setText(R.id.orderTypeTv, item.getTitle());

            //图片
            ImageView courseImg = helper.getView(R.id.imgIv);
            GlideUtil.load("https://img.example" + item.getThumbImg(), courseImg, R.mipmap.detail_order_pic);

            //价格
            if (TextUtils.equals(item.getMoney(), "0") || TextUtils.isEmpty(item.getMoney()) || TextUtils.equals(item.getMoney(), "0.0")) {
                helper.setText(R.id.moneyTxt, "免费");
            } else {
                //去掉末尾的“元”
                if (item.getMoney().contains("元")) {
                    // Removes the last character and writes the result back into the item, so
                    // later binds of the same item see the stripped value; "12.5元" becomes "12.5".
                    item.setMoney(item.getMoney().substring(0, item.getMoney().length() - 1));
                }
                // Yuan are converted to 雷豆 at 100 to 1, rounded: "12.5" becomes 1250雷豆.
                // Non-numeric text makes parseDouble throw.
                helper.setText(R.id.moneyTxt, (int) Math.round(Double.parseDouble(item.getMoney()) * 100) + "雷豆");
            }

            //操作
            helper.addOnClickListener(R.id.ly_activity);

            //老师名称
            String text = "";
            // Joins teacher names with commas, e.g. A and B give "A,B"; with no teachers the
            // label's text is left unchanged.
            ArrayList<CourseTeacher> teacher = (ArrayList<CourseTeacher>) item.getTeacher();
            if (teacher != null && teacher.size() > 0) {
                for (CourseTeacher courseTeacher : teacher) {
                    if (TextUtils.equals("", text)) {
                        text = courseTeacher.getName();
                    } else {
                        text = text + "," + courseTeacher.getName();
                    }
                }
                helper.setText(R.id.orderTypeIconTv, "老师：" + text);
            }

            // The class open time goes to a formatter that takes seconds.
            helper.setText(R.id.dateTxt, "时间：" + TimeUtil.getMMDDHHmmBySecond(item.getClassOpenTime()));

            helper.setText(R.id.tv_type, item.getType());
        }
    }
}
