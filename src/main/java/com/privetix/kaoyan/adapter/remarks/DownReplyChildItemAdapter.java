/*
 * Formats one community reply line as "<author>回复<target>:<content>", with colored and bold
 * segments computed from the string lengths. Author and target names are resolved from several
 * optional fields of the reply bean. The text view is registered for child clicks, so the owning
 * DownCommentAdapter can forward taps on it.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.remarks.community.CommentChildBean;
import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.kaoyan.R;

public class DownReplyChildItemAdapter extends QuikRecyclerAdapter<CommentChildBean> {

    /**
     * Parent comment given to the constructor; convert builds each line only from the reply bean.
     */
    private CommentNewBean user;
    public DownReplyChildItemAdapter(CommentNewBean user) {
        super(R.layout.item_article_reply_chaild_layout);
        this.user=user;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentChildBean item) {

        StringBuffer buffer = new StringBuffer();
        String uName="";
        // A non-empty nickname takes priority over the user name.
        if (TextUtils.isEmpty(item.getNickname())) {
            uName=item.getUName();
        } else {
            uName=item.getNickname();
        }

        // The target name is the first non-empty value among replyUserName, replyUser, replyName
        // and the reply's own nickname; if all are empty it stays "", and the line reads
        // "<author>回复:<content>".
        String replyUser="";
        if (!TextUtils.isEmpty(item.getReplyUserName())) {
            replyUser=item.getReplyUserName();
        }
        if (!TextUtils.isEmpty(item.getReplyUser()) && TextUtils.isEmpty(replyUser)){
            replyUser=item.getReplyUser();
        }
        if (!TextUtils.isEmpty(item.getReplyName()) && TextUtils.isEmpty(replyUser)){
            replyUser=item.getReplyName();
        }
        if (!TextUtils.isEmpty(item.getNickname()) && TextUtils.isEmpty(replyUser)){
            replyUser=item.getNickname();
        }


        buffer.append(uName);
        buffer.append("回复");
        buffer.append(replyUser);
        buffer.append(":");
        buffer.append(item.getContent());
        SpannableString spannableString = new SpannableString(buffer.toString());
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_dark_dark)), 0, uName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, uName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With author "Li" and target "Wu", the connector spans 2–4, "Wu:" spans 4–7, and the
        // content starts at 7.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), uName.length(), uName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_dark_dark)), uName.length()+2, uName.length()+2+replyUser.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), uName.length()+2, uName.length()+2+replyUser.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_black_333)), uName.length()+2+replyUser.length()+1, buffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvShow = helper.getView(R.id.showText);
        tvShow.setText(spannableString);
        // Required for the child-click listener in DownCommentAdapter to receive taps on this
        // view.
        helper.addOnClickListener(R.id.showText);

    }
}
