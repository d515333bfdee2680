/*
 * Binds each row of the person index list, showing an icon, a main title and either a red count or
 * a plain subtitle in the same view, and hides the divider on one fixed row.
 */
package com.privetix.kaoyan.adapter.person;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.person.index.PersonItemBean;
import com.privetix.kaoyan.R;

public class PersonIndexAdapter extends QuikRecyclerAdapter<PersonItemBean> {

    public PersonIndexAdapter() {
        super(R.layout.item_person_bottom_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonItemBean item) {

        helper.setImageResource(R.id.iconIv, item.getIcon_id());

        helper.setText(R.id.mainTitle, item.getMainTitle());

        // A nonzero count takes priority: the subtitle view shows the number in red and the
        // subtitle text is ignored.
        if (item.getCount() != 0) {
            helper.setGone(R.id.subTitle,true);
            helper.setText(R.id.subTitle, item.getCount() + "");
            helper.setTextColor(R.id.subTitle, ContextCompat.getColor(mContext, R.color.red_f56363));
        } else {
            // Despite its name, showCount is true when the subtitle is empty, and the view is then
            // hidden.
            boolean showCount = TextUtils.isEmpty(item.getSubTitle());
            helper.setGone(R.id.subTitle,!showCount);
            helper.setText(R.id.subTitle, item.getSubTitle());
            helper.setTextColor(R.id.subTitle, ContextCompat.getColor(mContext, R.color.font_dark_light));
        }

        // Only the row at adapter position 6 hides its divider line.
        boolean gone = helper.getAdapterPosition() == 6;

        helper.setGone(R.id.vw_line,!gone);
    }
}
