/*
 * Shows one English practice item: its title in titleWeb and a ViewPager with one
 * EnglishOpistionView page per entry in data.opData. The pager and title are built lazily, at once
 * when index is 0, otherwise when a "REFRESH_QUESTION_UI" event carries this fragment's index, and
 * isInit keeps that build to a single run. Page changes post the selected question and refresh
 * requests for the nearby pages over RxBus. Another RxBus event can move the pager to a given
 * page.
 */
package com.privetix.kaoyan.ui.tiku.detail

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.PracticeEnglishData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.view.EnglishOpistionView
import kotlinx.android.synthetic.main.fragment_practice_english_detail.*

class EnglishDetailFragment : BaseFragment<BaseContract.Presenter>() {
    lateinit var data: PracticeEnglishData
    var isMock = false
    var index = 0
    lateinit var fragments: MutableList<Fragment>
    var isInit = false
    override fun initArgs(arguments: Bundle?) {
        // Arguments must come from newInstance, since the non-null cast and the !! calls throw
        // when a key or the bundle is missing.
        data = this.arguments?.getSerializable("android.nfc.extra.DATA") as PracticeEnglishData
        isMock = this.arguments?.getBoolean("isMock")!!
        index = this.arguments?.getInt("index")!!
        super.initArgs(arguments)
    }


    override fun initData() {
        super.initData()
        // Only the first item builds its pages immediately, and later items wait for the refresh
        // event below.
        if (index == 0) addComprehensionView()
        RxBus.getDefault().subscribe(this,
            "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD",
            object : RxBus.Callback<Int>() {
                override fun onEvent(t: Int?) {
                    t?.let {
                        // The event's integer is used directly as the option page to show, with
                        // smooth scrolling.
                        optionsViewPager.setCurrentItem(it, true)
                    }
                }
            })

        RxBus.getDefault().subscribe(this, "REFRESH_QUESTION_UI",
            object : RxBus.Callback<Int>() {
                override fun onEvent(t: Int?) {
                    // A fragment with index 2 ignores an event carrying 1 and builds only on 2,
                    // and only while isInit is still false.
                    if (!isInit && index == t) addComprehensionView()
                }
            })
    }

    fun addComprehensionView() {
        // isInit is set before building, so a later matching refresh event does not add a second
        // set of pages.
        isInit = true
        initViewPager()
        addData(data)
    }


    fun initViewPager() {
        fragments = ArrayList()
        var i = 0
        for (question in data.opData) {
            // i gives each page its zero-based position in opData.
            fragments.add(EnglishOpistionView.newInstance(question, true, isMock, i++))
        }
        initViewPager(fragments)
    }

    protected fun initViewPager(fragments: List<Fragment>) {
        val mAdapter = ViewPagerAdapter(childFragmentManager, fragments)
        optionsViewPager.adapter = mAdapter
        // Setting the limit to the page count keeps every option page alive instead of recreating
        // it on swipe.
        optionsViewPager.offscreenPageLimit = fragments.size
        optionsViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val question = data.opData[position]
                // The stored position is one-based, so the first page is stored as 1.
                question.currentQuestionPosition = position + 1
                RxBus.getDefault()
                    .post(question, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE")
                notifyNextQuestionLoadUi(position)
                // Categories 7 and 22 use the input-style title, matching the branch in addData.
                if (question.catId == 7 || question.catId == 22) {
                    titleWeb.setChangeQuestion(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun addData(practiceData: PracticeEnglishData) {
        data = practiceData
        if (data.catId == 7 || data.catId == 22) {
            titleWeb.setInputText(data.title)
        } else {
            titleWeb.setText(data.title)
        }
        titleWeb.setOnLoadChangeListener {
        }
    }

    // For position 3 this posts 4, 3 and 2, and for position 0 it also posts -1.
    fun notifyNextQuestionLoadUi(position: Int) {
        RxBus.getDefault()
            .post(position + 1, "REFRESH_QUESTION_UI_CHILD")
        RxBus.getDefault()
            .post(position, "REFRESH_QUESTION_UI_CHILD")
        RxBus.getDefault()
            .post(position - 1, "REFRESH_QUESTION_UI_CHILD")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_practice_english_detail
    }

    companion object {
        @JvmStatic
        fun newInstance(
            data: PracticeEnglishData,
            isMock: Boolean,
            index: Int
        ): EnglishDetailFragment {
            // These keys must match the ones read back in initArgs.
            val bundle = Bundle()
            bundle.putSerializable("android.nfc.extra.DATA", data)
            bundle.putBoolean("isMock", isMock)
            bundle.putInt("index", index)
            val fragment = EnglishDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
