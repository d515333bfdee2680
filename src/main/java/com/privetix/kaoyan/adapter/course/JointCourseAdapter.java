/*
 * Lists courses, each with a checkbox. Checking a box writes the choice into its CourseItemBean
 * and calls the onCbCheckedNotifyPrice listener, so the owner is told to update the price.
 */
package com.privetix.kaoyan.adapter.course;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.listener.onCbCheckedNotifyPrice;

public class JointCourseAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public void setCheckedNotifyPrice(onCbCheckedNotifyPrice checkedNotifyPrice) {
        this.checkedNotifyPrice = checkedNotifyPrice;
    }

    /**
     * Can stay null; in that case a checkbox change only updates the bean.
     */
    private onCbCheckedNotifyPrice checkedNotifyPrice;
    public JointCourseAdapter() {
        super(R.layout.item_joint_course_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseItemBean item) {
        helper.setText(R.id.itemTitle, item.getTitle());
        helper.setText(R.id.itemMoney, "￥" + (TextUtils.isEmpty(item.getMoney()) ? "" : item.getMoney()));
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous item's listener, which would change that item's choice and trigger
        // a price update.
        helper.setOnCheckedChangeListener(R.id.itemCb, null);
        helper.setChecked(R.id.itemCb, item.isChoice());
        helper.setOnCheckedChangeListener(R.id.itemCb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setChoice(b);
                if (checkedNotifyPrice != null)
                    checkedNotifyPrice.notifyPrice();
            }
        });
    }
}
