/*
 * Binds article comments with avatar, author, relative time, like state and text, and nests each
 * comment's replies in an inner list. Taps on the like count and on the comment text go out
 * through the item-child click listener. Taps on a reply go to the listener given to
 * setReplyListener, which is read only when the tap happens.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.widget.TextView
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.school.SchoolArticleCommentData
import com.privetix.kaoyan.R

import java.text.SimpleDateFormat
import java.util.Locale

class SchoolArticleCommentAdapter : QuikRecyclerAdapter<SchoolArticleCommentData>(R.layout.item_article_comment_layout) {

    override fun convert(helper: BaseViewHolder, item: SchoolArticleCommentData) {
        // The data's image path is appended to a fixed host prefix, and article_pic is the
        // placeholder.
        GlideUtil.load("https://app.example" + item.userImage,
                helper.getView<ImageView>(R.id.icon),
                R.mipmap.article_pic)
        helper.setText(R.id.tv_user, item.uName)
        // createTime is in seconds and is multiplied by 1000 to give milliseconds, so 1,000
        // becomes 1,000,000. That value is formatted to a date string, which is then parsed with
        // the given pattern to work out the span from now.
        helper.setText(R.id.tv_comment_time, TimeUtils.getFriendlyTimeSpanByNow(TimeUtils.millis2String(item.createTime.toLong() * 1000),
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)))
        helper.addOnClickListener(R.id.tv_like)
        helper.addOnClickListener(R.id.tv_discuss_title)
        helper.setText(R.id.tv_like, item.fine)
        val tvLike = helper.getView<TextView>(R.id.tv_like)
        // goods equal to 1 means liked and shows accent text with the filled icon; any other value
        // shows the plain icon.
        if (item.goods == 1) {//已点赞
            tvLike.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.article_agree_a)!!
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size, or the icon would not show.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            }
        } else {//未点赞
            tvLike.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_light))
                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.article_agree)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            }
        }


        //内容
        helper.setText(R.id.tv_discuss_title, item.content)
        //评论
        val rvReply = helper.getView<RecyclerView>(R.id.rv_reply)
        rvReply.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The inner list leaves scrolling to the outer list and does not take focus in touch mode.
        rvReply.isNestedScrollingEnabled = false
        rvReply.isFocusableInTouchMode = false

        // A fresh reply adapter is made on every bind, so a recycled row never keeps old replies;
        // if son is null or empty, the adapter stays empty.
        val sonAdapter = SchoolArticleSonCommentAdapter()
        rvReply.adapter = sonAdapter
        if (item.son != null && item.son.size > 0) {
            sonAdapter.setNewData(item.son)
            // Only taps on a reply's showText view are passed on, with that reply's data.
            sonAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                when (view.id) {
                    R.id.showText -> {
                        val son = baseQuickAdapter.data[position] as SchoolArticleCommentData
                        replyListener?.clickParent(son)
                    }
                }
            }
        }

    }

    //子评论的响应
    private var replyListener: ReplyClickListener? = null

    interface ReplyClickListener {
        fun clickParent(data: SchoolArticleCommentData)
    }

    fun setReplyListener(listener: ReplyClickListener) {
        this.replyListener = listener
    }
}
