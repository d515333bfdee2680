/*
 * Binds system push messages, showing time, title and a new tag, and handles taps per row. A tap
 * opens a web page when the extras hold a link, and clears the new state of an unread message in
 * both the item and the PushDBHelper store before rebinding the list.
 */
package com.privetix.kaoyan.adapter.person.message;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.jpush.PushDBHelper;
import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.ui.normal.DealActivity;

public class SystemMessageAdapter extends QuikRecyclerAdapter<PushData> {
    private String dataUrl = "";

    public SystemMessageAdapter() {
        super(R.layout.item_message_system);
    }

    @Override
    protected void convert(BaseViewHolder helper , PushData item) {

        // An empty time sets blank text so a recycled view does not keep the previous row's time.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_message_time,TimeUtil.getYY_MM_DDHHmmssByMillSecond(item.getTime()));
        } else {
            helper.setText(R.id.tv_message_time, "");
        }

        // setVisible keeps the tag's layout space when hidden.
        helper.setVisible(R.id.newTag,item.getStatus() == 1);

        ((TextView)helper.getView(R.id.tv_message_content)).setText(item.getTitle());
        // A new listener is set on each bind and holds this bind's item, so a reused view acts on
        // the row it now shows.
        helper.getView(R.id.systemMessageCL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opens only when the extras content exists and contains "http".
                if (item.getExtras() != null && !TextUtils.isEmpty(item.getExtras().getExtras_content()) && item.getExtras().getExtras_content().contains("http")) {
                    DealActivity.show(mContext, item.getTitle(), item.getExtras().getExtras_content());
                }
                // Marking read changes the item, persists it and then rebinds all rows so the tag
                // hides; already read messages skip all three steps.
                if (item.getStatus() == 1) {
                    item.setStatus(0);
                    PushDBHelper.getInstance().updataStatus(item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Replaces every occurrence of dataUrl in content with the str_do_report template filled with
     * that URL, then renders the result as HTML into the view.
     */
    private void markSter(TextView textView, String content, String dataUrl) {
        content = content.replace(dataUrl, String.format(mContext.getResources().getString(R.string.str_do_report), dataUrl));
        Spanned text = HtmlUtil.fromHtml(content);
        textView.setText(text);
    }
}
