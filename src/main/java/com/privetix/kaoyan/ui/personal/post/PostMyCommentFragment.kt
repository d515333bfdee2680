package com.privetix.kaoyan.ui.personal.post

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.discuss.MyPostBean
import com.privetix.factory.net.HttpCommunityUtil
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity
import com.privetix.kaoyan.ui.personal.fragment.CommonListFragment
import io.reactivex.Observable

/**
 * [type=1]我评论的
 * [type=2]回复我的
 */
class PostMyCommentFragment : CommonListFragment<MyPostBean, BaseContract.Presenter>() {
    /**
     * This default only holds if getInstance is not used. initArgs reads the type getInstance put
     * in the arguments (kept when the system recreates the fragment) before the view, and so the
     * adapter, is created.
     */
    private var type = POST_MY_COMMENT

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        type = bundle?.getInt(ARG_TYPE, POST_MY_COMMENT) ?: POST_MY_COMMENT
    }

    override fun getBaseAdapter(): BaseQuickAdapter<*, *>? {
        return PostMyCommentAdapter(type)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(requireContext())
    }

    /**
     * Both lists load 10 items per page.
     */
    override fun bindData(page: Int): Observable<List<MyPostBean>>? {
        return if (type == POST_MY_COMMENT) {
            HttpCommunityUtil.myComment(page, 10)
                .map { result -> result.data.data }
        } else {
            HttpCommunityUtil.replyMy(page, 10)
                .map { result -> result.data.data }
        }
    }

    override fun setOnListItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position indexes the adapter's current data, so it must be read against that list at
        // click time.
        val item = adapter.data[position] as MyPostBean
        PostDetailActivity.show(requireContext(), item.gossipId)
    }

    companion object {
        const val POST_MY_COMMENT = 1
        const val POST_REPLY_MY = 2
        private const val ARG_TYPE = "type"

        /**
         * [type=1]我评论的
         * [type=2]回复我的
         */
        fun getInstance(type: Int): PostMyCommentFragment {
            // The type goes in the arguments. It has to be in place before getBaseAdapter and
            // bindData run, because both read it.
            return PostMyCommentFragment().apply { arguments = Bundle().apply { putInt(ARG_TYPE, type) } }
        }
    }
}
