/*
 * Lists activity push messages with their time, title and an unread tag, and handles taps on each
 * row. A tap opens the link in DealActivity when the extras content contains http, and otherwise
 * opens the course whose id the message carries. An unread message is then marked read both in
 * memory and through PushDBHelper, and the list is redrawn.
 */
package com.privetix.kaoyan.adapter.person.message;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.jpush.PushDBHelper;
import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.normal.DealActivity;

/**
 * 精选活动消息列表：点击打开活动链接或对应课程，并标记为已读
 */
public class ActivityMessageAdapter extends QuikRecyclerAdapter<PushData> {

    public ActivityMessageAdapter() {
        super(R.layout.item_message_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushData item) {
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_message_time, TimeUtil.getYY_MM_DDHHmmssByMillSecond(item.getTime()));
        }
        // Status 1 counts as unread; any other value hides the tag.
        helper.setVisible(R.id.newTag, item.getStatus() == 1);
        helper.setText(R.id.tv_message_content, item.getTitle());
        helper.getView(R.id.systemMessageCL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getExtras() != null && !TextUtils.isEmpty(item.getExtras().getExtras_content())
                        && item.getExtras().getExtras_content().contains("http")) {
                    DealActivity.show(mContext, item.getTitle(), item.getExtras().getExtras_content());
                } else if (!TextUtils.isEmpty(item.getContentid())) {
                    CourseNewDetailActivity.Companion.start(mContext, item.getContentid());
                }
                // Marking as read runs after whichever branch was taken, even when neither branch
                // opened anything, and notifyDataSetChanged rebinds the row so the tag disappears.
                if (item.getStatus() == 1) {
                    item.setStatus(0);
                    PushDBHelper.getInstance().updataStatus(item);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
