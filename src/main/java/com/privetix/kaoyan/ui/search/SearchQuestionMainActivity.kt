/*
 * Builds the question-search home screen, with a search bar, header counts and one tab per
 * category. On setup it asks the presenter for the category list, using a separate request when
 * the stored survey value is 2. The presenter answers through showCat, which builds the tabs. The
 * header counts are filled from RxBus events tagged REFRESH_SEARCH_QUESTION_NUM, and tapping the
 * search bar opens SearchQuestionByStringActivity.
 */
package com.privetix.kaoyan.ui.search

import android.content.Context
import android.content.Intent
import com.blankj.rxbus.RxBus
import com.privetix.common.common.app.Fragment
import com.privetix.factory.data.tiku.SearchQuestionCatData
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.search.QuestionSearchConstruct
import com.privetix.factory.presenter.search.QuestionSearchPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseTabActivity
import kotlinx.android.synthetic.main.activity_search_question.*

class SearchQuestionMainActivity : BaseTabActivity<QuestionSearchConstruct.Presenter>(), QuestionSearchConstruct.View {
    override fun getContentLayoutId(): Int = R.layout.activity_search_question

    companion object {
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, SearchQuestionMainActivity::class.java))
        }
    }

    override fun initPresenter(): QuestionSearchConstruct.Presenter {
        return QuestionSearchPresenter(this)
    }

    override fun initWidget() {
        super.initWidget()
        // The stored survey value is a string and is parsed as an integer. Only the value 2
        // selects the manager category request.
        if (Integer.valueOf(Account.getUserSurvey()) == 2) {
            mPresenter.getManagerQuestionCatName()
        } else {
            mPresenter.getQuestionCatName()
        }
        rlSearchQuestion.setOnClickListener {
            SearchQuestionByStringActivity.show(this)
        }
        // Subscribes with this activity as the subscriber. A null event leaves the header counts
        // unchanged.
        RxBus.getDefault().subscribe<SearchQuestionCatData.AnalysisBean>(this,
            "REFRESH_SEARCH_QUESTION_NUM", object : RxBus.Callback<SearchQuestionCatData.AnalysisBean>() {
                override fun onEvent(t: SearchQuestionCatData.AnalysisBean?) {
                    if (null != t) {
                        tvQuestionNum.text = "题库总数：" + t.mock_num
                        tvUserTotal.text = "做题人数：" + t.do_num
                    }
                }
            })
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "搜索"
    }

    override fun showCat(catBeans: List<TiKuIndexCatBean>) {
        // Titles and fragments are added in the same order, so tab i shows category i's name and
        // fragment.
        val titleList = ArrayList<String>()
        val mTabList = ArrayList<Fragment>()
        for (catBean in catBeans) {
            val title = catBean.name
            titleList.add(title)
            mTabList.add(SearchQuestionFragment.getInstance(catBean.type, catBean.isManage))
        }
        setTabLayoutMode(0)
        initViewPager(mTabList, titleList)
    }
}
