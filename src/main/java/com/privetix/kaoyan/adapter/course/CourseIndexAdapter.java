/*
 * Binds a mixed course list into three row layouts: type 0 is a section title, type 1 a
 * live-course card and type 2 a card for other courses. The two-argument constructor maps each
 * type code to its layout and keeps the Context needed by the nested teacher list. convert
 * switches on getItemType and fills a row only when the entity's class matches that type. Title
 * and card rows register their tappable child views with addOnClickListener, so those taps are
 * reported through the adapter's item-child click callback.
 */
package com.privetix.kaoyan.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.factory.data.course.index.CourseTitleBean;
import com.privetix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class CourseIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read only in type-2 rows, to build the horizontal layout manager for the teacher list; the
     * one-argument constructor leaves it unset.
     */
    private Context mContext;

    public CourseIndexAdapter(Context context, List<MultiItemEntity> data) {
        this(data);
        mContext = context;

        // These codes are the ones convert switches on; the one-argument constructor registers no
        // layouts.
        addItemType(0, R.layout.item_course_center_title);
        addItemType(1, R.layout.item_course_live_course);
        addItemType(2, R.layout.item_course_other_course);
    }

    public CourseIndexAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        Log.e(TAG, "convert: "+item.getItemType() );
        switch (item.getItemType()) {
            case 0:
                // A type-0 entity that is not a CourseTitleBean leaves the row's views as they
                // were.
                if (item instanceof CourseTitleBean) {
                    CourseTitleBean courseTitleBean = (CourseTitleBean) item;
                    helper.setText(R.id.centerTitleTv, courseTitleBean.getTitle());
                    helper.addOnClickListener(R.id.centerMoreTv);
                }
                break;
            case 1:
                if (item instanceof CourseItemBean)
                {
                    CourseItemBean liveBean = (CourseItemBean) item;
                    helper.setText(R.id.tv_type,liveBean.getType());
                    helper.setText(R.id.item_course_live_course_name, liveBean.getTitle());
                    // The thumbnail value is joined to a fixed host prefix by plain string
                    // concatenation.
                    GlideUtil.load("https://course.example" + liveBean.getThumbImg(), (ImageView) helper.getView(R.id.item_course_live_img));
                    String closeTime = liveBean.getClassCloseTime();
                    //上课时间
                    helper.setText(R.id.item_course_live_time, "时间："+ TimeUtil.getMMDDHHmmBySecond(liveBean.getClassOpenTime()));
                    // An empty price, "0" or "0.0" shows 免费 (free); anything else is shown as
                    // given, e.g. "12.5" becomes "￥12.5", so a spelling such as "0.00" takes the
                    // price branch.
                    if(TextUtils.equals(liveBean.getMoney(), "0")
                            || TextUtils.isEmpty(liveBean.getMoney()) || TextUtils.equals(liveBean.getMoney(), "0.0")){
                        helper.setText(R.id.item_course_live_leidou, "免费");
                    }else{
                        helper.setText(R.id.item_course_live_leidou, "￥"+liveBean.getMoney() );
                    }

                    ArrayList<CourseTeacher> teacherData = (ArrayList<CourseTeacher>) liveBean.getTeacherId();
                    // With no teachers the teacher label is not set.
                    if (teacherData != null && teacherData.size() > 0) {
                        String name = "";
                        for (CourseTeacher user : teacherData) {
                            // The first name starts the string and later ones are joined with
                            // commas, e.g. Li and Wang give "老师：Li,Wang".
                            if (TextUtils.equals("", name)) {
                                name = user.getName();
                            }else {
                                name = name + "," + user.getName();
                            }
                        }
                        helper.setText(R.id.item_course_teacher_name, "老师："+ name);
                    }

                    helper.addOnClickListener(R.id.item_course_live_card);
                }
                break;
            case 2:
                if (item instanceof CourseItemBean)
                {
                    CourseItemBean otherBean = (CourseItemBean) item;
                    helper.setText(R.id.item_course_other_title, otherBean.getTitle());
                    helper.setText(R.id.item_course_project_name, otherBean.getType());
                    String closeTime = otherBean.getClassCloseTime();
                    // Both times go through secondLongToString and are joined with 至, then the
                    // lesson count is appended, e.g. "A至B | 24课时".
                    String lessonTime=TimeUtil.secondLongToString(otherBean.getClassOpenTime())+"至"+TimeUtil.secondLongToString(closeTime);
                    helper.setText(R.id.item_course_other_time, lessonTime+" | "+otherBean.getClassNum() + "课时");
                    helper.setText(R.id.item_course_other_money, "￥" + otherBean.getMoney());
                    // %d needs getNum to return an integral type, or String.format throws at bind
                    // time.
                    helper.setText(R.id.item_course_other_apply, String.format("%d人已报名", otherBean.getNum()));

                    ArrayList<CourseTeacher> data = (ArrayList<CourseTeacher>) otherBean.getTeacherId();
                    RecyclerView rv = helper.getView(R.id.item_course_teacherrv);
                    // Every bind of a type-2 row sets a new layout manager and a new
                    // CourseTeacherAdapter on the nested list.
                    rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    rv.setAdapter(new CourseTeacherAdapter(data));


                    helper.addOnClickListener(R.id.item_course_other_card);
                }
                break;
        }
    }
}
