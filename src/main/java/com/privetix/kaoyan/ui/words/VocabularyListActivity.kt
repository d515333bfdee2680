/*
 * Shows a three-tab word list for one category. Each tab is a VocabularyListFragment built from
 * the same catId with mode 1, 2 or 3, added in the same order as the titles. The selected tab
 * index is tracked so the read-aloud button can take the id list of the fragment on screen.
 */
package com.privetix.kaoyan.ui.words

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privetix.common.common.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseTabActivity
import com.privetix.kaoyan.ui.words.fragment.VocabularyListFragment
import kotlinx.android.synthetic.main.activity_vocabulary_list.*

class VocabularyListActivity : BaseTabActivity<BaseContract.Presenter>() {

    // Index of the selected tab, kept current by onSelected; it starts at 0, the first tab.
    private var curPage = 0
    private var catId: String? = null
    private var ids: ArrayList<Int>? = null
    private var type = 0
    override fun getContentLayoutId(): Int {
        return R.layout.activity_vocabulary_list
    }

    override fun initArgs(extras: Bundle?): Boolean {
        catId = intent.getStringExtra("catId")
        ids = intent.getIntegerArrayListExtra("data")
        type = intent.getIntExtra("type", 0)
        return super.initArgs(extras)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = "词汇表"
        val tabTitle = mutableListOf<String>()
        tabTitle.run {
            add("全部")
            add("已背")
            add("待背")
        }
        val list = mutableListOf<Fragment>()
        list.run {
            // catId!! makes the "catId" extra required; without it this line throws.
            add(VocabularyListFragment.instance(catId!!,1))
            add(VocabularyListFragment.instance(catId!!,2))
            add(VocabularyListFragment.instance(catId!!,3))
        }
        initViewPager(list, tabTitle)

        tvRead.setOnClickListener {
            // Every entry of list is a VocabularyListFragment, so the cast holds for any curPage.
            val idList = (list[curPage] as VocabularyListFragment).getIdList()
            ReadAloudActivity.show(this, idList)
        }
        // Only closes this screen and returns to the one that launched it.
        tvReview.setOnClickListener {
            finish()
        }
    }

    override fun onSelected(position: Int) {
        super.onSelected(position)
        curPage = position
    }

    companion object {
        fun show(context: Context, catId: String, ids: ArrayList<Int>, type: Int) {
            context.startActivity(
                Intent(
                    context,
                    VocabularyListActivity::class.java
                ).apply {
                    putExtra("catId", catId)
                    putExtra("data", ids)
                    putExtra("type", type)
                })
        }
    }
}
