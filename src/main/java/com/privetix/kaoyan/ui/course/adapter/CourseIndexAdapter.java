/*
 * Binds a mixed list of course rows to their layouts: section titles, live or public course cards,
 * system course cards and a strip of category tabs. The context constructor registers each view
 * type with its layout, and `convert` then fills the row by item type. It reads fields from the
 * bean, formats times and prices, and registers child clicks for the host to handle. Clicks in the
 * tab strip go to an optional `TabSelectPositionListener` with the tab's position, category type
 * and title.
 */
package com.privetix.kaoyan.ui.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseCatBean;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTabBean;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.factory.data.course.index.CourseTitleBean;
import com.privetix.factory.data.course.index.CourseViewType;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.CourseTeacherAdapter;

import java.util.ArrayList;

/**
 * Data starts as null; rows come later through the base adapter's data-setting methods.
 */
public class CourseIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {


    /**
     * Optional, read only when a tab is clicked, so it can be set or replaced at any time after
     * binding.
     */
    private TabSelectPositionListener mTabSelectPositionListener;
    /**
     * Used to build the layout managers of the nested teacher and tab lists; null when the
     * no-argument constructor is used.
     */
    private Context mContext;

    public void setTabSelectPositionListener(TabSelectPositionListener tabSelectPositionListener) {
        mTabSelectPositionListener = tabSelectPositionListener;
    }


    /**
     * Delegates to the no-argument constructor first, then registers four view types, each with
     * its row layout.
     */
    public CourseIndexAdapter(Context context) {
        this();
        mContext = context;
        addItemType(CourseViewType.getType(CourseViewType.TITLE), R.layout.item_course_center_title);
        addItemType(CourseViewType.getType(CourseViewType.TAB), R.layout.item_course_center_tab);
        addItemType(CourseViewType.getType(CourseViewType.SYSTEM), R.layout.item_course_other_course);
        addItemType(CourseViewType.getType(CourseViewType.PUB), R.layout.item_course_live_course);
    }

    public CourseIndexAdapter() {
        super(null);

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        Log.e(TAG, "convert: " + item.getItemType());
        switch (item.getItemType()) {
            case 0:
                if (item instanceof CourseTitleBean) {

                    CourseTitleBean titleBean = (CourseTitleBean) item;
                    helper.setText(R.id.centerTitleTv, titleBean.getTitle());
                    // Registers the "more" view as a child click target, so the host's item child
                    // click listener receives it instead of the row click.
                    helper.addOnClickListener(R.id.centerMoreTv);
                }

                break;

            case 1:
                if (item instanceof CourseItemBean) {
                    CourseItemBean itemBean = (CourseItemBean) item;
                    helper.setText(R.id.item_course_project_name, itemBean.getType());
                    helper.setText(R.id.item_course_live_title, itemBean.getTitle());
                    // The thumbnail path from the bean is appended to a fixed host to form the
                    // image URL.
                    GlideUtil.load("https://kaoyan.viplgw.cn" + itemBean.getThumbImg(), (ImageView) helper.getView(R.id.item_course_live_img));
                    itemBean.getClassCloseTime();
                    helper.setText(R.id.item_course_item_time, "时间：" + TimeUtil.getMMDDHHmmBySecond(itemBean.getClassOpenTime()));
                    // "1" marks a course the user has already signed up for
                    if (!TextUtils.isEmpty(itemBean.getBuy_sign()) && itemBean.getBuy_sign().equals("1")) {
                        helper.setText(R.id.tvFree, "已报名");
                        helper.getView(R.id.tvFree).setSelected(true);
                        helper.setText(R.id.tv_signUp, "立即领取");
                        helper.getView(R.id.tv_signUp).setSelected(true);
                    } else {
                        helper.getView(R.id.tvFree).setSelected(false);
                        helper.setText(R.id.tv_signUp, "立即报名");
                        helper.getView(R.id.tv_signUp).setSelected(false);
                        // A price of "0", "0.0", empty or null is shown as free.
                        if (TextUtils.equals(itemBean.getMoney(), "0") || TextUtils.isEmpty(itemBean.getMoney())||TextUtils.equals(itemBean.getMoney(), "0.0")) {
                            helper.setText(R.id.tvFree, "免费");
                        } else {
                            if (itemBean.getMoney().contains("元")) {
                                // This removes the last character and writes the shortened price
                                // back into the bean, so later binds of the same item see it
                                // without the suffix. For example, "12.5元" becomes "12.5".
                                itemBean.setMoney(itemBean.getMoney().substring(0, itemBean.getMoney().length() - 1));
                            }
                            // The price is shown multiplied by 100 and rounded to an int, e.g.
                            // "12.5" becomes 1250.
                            int money = (int) Math.round(Double.parseDouble(itemBean.getMoney()) * 100);
                            helper.setText(R.id.tvFree, money + "雷豆");
                        }
                    }
                    ArrayList<CourseTeacher> techerid = (ArrayList<CourseTeacher>) itemBean.getTeacherId();
                    String nameStr = "";
                    // Names are joined with commas, e.g. teachers A and B give "A,B". The teacher
                    // text is set when the list has at least one entry, and cleared otherwise.
                    if (techerid != null && techerid.size() > 0) {
                        for (CourseTeacher teachername : techerid) {
                            if (TextUtils.equals("", nameStr)) {
                                nameStr = teachername.getName();
                            } else {
                                nameStr += "," + teachername.getName();
                            }
                        }
                        helper.setText(R.id.course_index_list_tearher, "老师：" + nameStr);
                    } else {
                        helper.setText(R.id.course_index_list_tearher, "");
                    }
                    helper.addOnClickListener(R.id.item_course_live_card);
                }

                break;
            case 2:
                if (item instanceof CourseItemBean) {
                    CourseItemBean itemBean = (CourseItemBean) item;
                    helper.setText(R.id.item_course_other_title, itemBean.getTitle());
                    helper.setText(R.id.item_course_project_name, itemBean.getType());
                    String classCloseTime = itemBean.getClassCloseTime();
                    // Shows the open and close times as a range joined by "至", then the lesson
                    // count. For example, it reads "start至end | 12课时".
                    helper.setText(R.id.item_course_other_time, TimeUtil.secondLongToString(itemBean.getClassOpenTime())
                            + "至" + TimeUtil.secondLongToString(classCloseTime) + " | " + itemBean.getClassNum() + "课时");
                    helper.setText(R.id.item_course_other_money, "￥" + itemBean.getMoney());
                    // `%d` needs `getNum` to return an integer type; any other type makes
                    // `String.format` throw.
                    helper.setText(R.id.item_course_other_apply, String.format("%d人已报名", itemBean.getNum()));
                    ArrayList<CourseTeacher> techerid = (ArrayList<CourseTeacher>) itemBean.getTeacherId();
                    RecyclerView techerrv = (RecyclerView) helper.getView(R.id.item_course_teacherrv);
                    // A new layout manager and teacher adapter are built every time this row
                    // binds, so a recycled view never keeps the previous item's teachers.
                    techerrv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    CourseTeacherAdapter teacherAdapter = new CourseTeacherAdapter(techerid);
                    techerrv.setAdapter(teacherAdapter);
                    helper.addOnClickListener(R.id.item_course_other_card);
                }
                break;
            case 3:
                // Unlike the other cases there is no type check, so a non-`CourseTabBean` with
                // this type throws `ClassCastException`.
                CourseTabBean itemBean = (CourseTabBean) item;
                RecyclerView course_index_tab = (RecyclerView) helper.getView(R.id.course_index_tab);
                // The span count equals the number of tab titles, which puts all tabs in one row.
                // For example, 4 titles give 4 columns. An empty title list gives a span of 0,
                // which `GridLayoutManager` rejects.
                course_index_tab.setLayoutManager(new GridLayoutManager(mContext, itemBean.getTitle().size()));
                CourseIndexTabAdapter tabAdapter = new CourseIndexTabAdapter(itemBean.getTitle());
                course_index_tab.setAdapter(tabAdapter);

                tabAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tab adapter records the selection before the listener is told, so
                        // its own state is updated even when no listener is set.
                        tabAdapter.setSelectPosition(position);
                        if (mTabSelectPositionListener != null) {
                            // The clicked item is read back from the tab adapter as a
                            // `CourseCatBean` to get its category type and title.
                            mTabSelectPositionListener.onPosition(position, ((CourseCatBean) tabAdapter.getItem(position)).getCatType(), ((CourseCatBean) tabAdapter.getItem(position)).getTitle());
                        }
                    }
                });
                break;

            default:
                break;
        }

    }
}
