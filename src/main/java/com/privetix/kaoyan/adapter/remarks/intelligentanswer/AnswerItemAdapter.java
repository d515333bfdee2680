/*
 * Binds question entries of the answer list. The content line combines an optional reward prefix
 * with the question rendered from HTML. The subject tag gets a background chosen by section, and a
 * badge shows solved or not solved.
 */
package com.privetix.kaoyan.adapter.remarks.intelligentanswer;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.kaoyan.R;

/**
 * 答疑list
 */

public class AnswerItemAdapter extends QuikRecyclerAdapter<IntelligentRoomListBean> {
    public AnswerItemAdapter() {
        super(R.layout.item_anwser);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntelligentRoomListBean bean) {
        SpanUtils spanUtils = new SpanUtils();
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        // Only a reward above zero adds the bee icon and the amount in color_sc ahead of the
        // question. For example, integral "5" yields the icon followed by "5 ".
        if (StringUtil.StringToInt(bean.getIntegral()) > 0) {
            spanUtils.appendImage(mContext.getResources().getDrawable(R.mipmap.give_bee), 2)
                    .append(bean.getIntegral() + " ")
                    .setForegroundColor(mContext.getResources().getColor(R.color.color_sc));
        }
        // The question is parsed as HTML, so markup in it shows as styled text rather than raw
        // tags.
        spanUtils.append(Html.fromHtml(bean.getQuestion()));
        tvContent.setText(spanUtils.create());
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // The section is compared with localized subject names. TextUtils.equals handles null, so
        // a missing section simply matches none of them.
        if (TextUtils.equals(bean.getSection(), mContext.getString(R.string.gra_math))) {
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_math);
        } else if (TextUtils.equals(bean.getSection(), mContext.getString(R.string.gra_english))) {
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_english);
        } else if (TextUtils.equals(bean.getSection(), mContext.getString(R.string.gra_political))) {
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_political);
        } else if (TextUtils.equals(bean.getSection(), mContext.getString(R.string.gra_199_math))) {
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_199_math);
        } else if (TextUtils.equals(bean.getSection(), mContext.getString(R.string.gra_199_logic))) {
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_199_logic);
        } else {
            // Any unmatched section, including an empty one, falls through to the writing
            // background.
            tvType.setBackgroundResource(R.drawable.shape_bg_answer_199_writing);
        }

        TextView tvState = (TextView) holder.getView(R.id.tv_solve);
        // Only the exact status "1" counts as solved; any other value, null included, gets the
        // not-solved style.
        if (TextUtils.equals("1", bean.getStatus())) {
            tvState.setBackgroundResource(R.drawable.shape_broder_awa);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_awa));
            tvState.setText(mContext.getString(R.string.solve));
        } else {
            tvState.setBackgroundResource(R.drawable.shape_broder_other);
            tvState.setText(mContext.getString(R.string.not_solve));
            tvState.setTextColor(mContext.getResources().getColor(R.color.font_dark_light));
        }

        // An empty or null section is labelled with the generic other string, while its background
        // was already set to the writing style above.
        tvType.setText(TextUtils.isEmpty(bean.getSection()) ? mContext.getResources().getString(R.string.str_other) : bean.getSection());
        holder.setText(R.id.tv_time, bean.getTime());

    }
}
