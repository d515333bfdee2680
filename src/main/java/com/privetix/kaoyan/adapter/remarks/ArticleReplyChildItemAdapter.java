/*
 * Formats one reply line as "<replier>回复<commenter>:<content>" and styles it in segments by
 * character offset. The replier name is bold and dark, the two-character connector uses the accent
 * color, the target name plus colon is bold and dark, and the content uses the body color. The
 * commenter given to the constructor is the reply target for every row of this adapter.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.remarks.encyclopedia.article.Commenter;
import com.privetix.factory.data.remarks.encyclopedia.article.Reply;
import com.privetix.kaoyan.R;

public class ArticleReplyChildItemAdapter extends QuikRecyclerAdapter<Reply> {

    /**
     * Reply target shared by all rows; it supplies the second name in each line.
     */
    private Commenter user;
    public ArticleReplyChildItemAdapter(Commenter user) {
        super(R.layout.item_article_reply_chaild_layout);
        this.user=user;
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply item) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(item.getUsername());
        buffer.append("回复");
        buffer.append(user.getUsername());
        buffer.append(":");
        buffer.append(item.getContent());
        SpannableString spannableString = new SpannableString(buffer.toString());
        // Offsets follow the append order: with replier "Ann" and target "Bob", the name spans
        // 0–3, the connector 3–5, "Bob:" 5–9, and the content runs from 9 to the end.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_dark_dark)), 0, item.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The +2 is the length of the connector text appended between the two names.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), item.getUsername().length(), item.getUsername().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The +1 extends the bold target segment over the colon that follows the name.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_dark_dark)), item.getUsername().length()+2, item.getUsername().length()+2+user.getUsername().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), item.getUsername().length()+2, item.getUsername().length()+2+user.getUsername().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_black_333)), item.getUsername().length()+2+user.getUsername().length()+1, buffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvShow = helper.getView(R.id.showText);
        tvShow.setText(spannableString);

    }
}
