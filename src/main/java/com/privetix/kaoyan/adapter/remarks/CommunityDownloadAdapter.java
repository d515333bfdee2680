/*
 * Shows each plain string in the list as a link-styled line by underlining its whole text; no
 * click handling is registered here.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.kaoyan.R;

public class CommunityDownloadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommunityDownloadAdapter() {
        super(R.layout.item_community_resource_link);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvLink = helper.getView(R.id.tv_link);
        SpannableString spannableString=new SpannableString(item);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers the full string; an empty string gives a zero-length span and no visible
        // underline.
        spannableString.setSpan(underlineSpan,0,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLink.setText(spannableString);


    }
}
