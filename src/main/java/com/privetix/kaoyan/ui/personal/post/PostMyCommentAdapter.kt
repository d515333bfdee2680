/*
 * Binds one MyPostBean per row: it loads the user avatar from a fixed host plus userImage, picks
 * the title line from type, and shows the time, the comment or reply text, and the original post's
 * content.
 */
package com.privetix.kaoyan.ui.personal.post

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.discuss.MyPostBean
import com.privetix.kaoyan.R

/**
 * 我评论/回复的帖子列表项适配器
 *
 * @param type 类型（1-我评论的，2-回复我的）
 */
class PostMyCommentAdapter(var type: Int) : QuikRecyclerAdapter<MyPostBean>(R.layout.item_post_my_comment) {
    override fun convert(helper: BaseViewHolder, item: MyPostBean) {
        GlideUtil.load("https://app.example" + item.userImage, helper.getView<ImageView>(R.id.iv_head))
        // Only type 1 gets the fixed title. Any other value, 2 included, is treated as a reply and
        // shows the replier's uName.
        if (type == 1) {
            helper.setText(R.id.tv_title, "我发布了评论")
        } else {
            helper.setText(R.id.tv_title, item.uName + "回复了我")
        }

        helper.setText(R.id.tv_time, item.createTime)
        helper.setText(R.id.tv_content, item.rContent)

        helper.setText(R.id.tv_last_txt, "[原帖子]" + item.content)
    }
}
