/*
 * Shows one English reading-style question: a title in titleWeb and a ViewPager of
 * EnglishOpistionView pages, one for each entry of data.opData. Arguments written by newInstance
 * are read back in initArgs. The page at index 0 builds its UI in initData, and any other index
 * waits until setUserVisibleHint reports it visible. setUi wires RxBus subscriptions so that a
 * saved answer moves the inner pager forward, and after the last inner page it posts
 * RESUME_PRACTICE_ENFGLISH_PAERR to the parent. Inner page changes go back out through
 * RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE carrying currentQuestionIndex.
 */
package com.privetix.kaoyan.ui.tiku

import android.os.Bundle
import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.PracticeEnglishData
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.view.EnglishOpistionView
import com.privetix.kaoyan.widget.web.EnglishQuestionWebView
import kotlinx.android.synthetic.main.fragment_practice_english.*

class EnglishPracticeFragment : BaseFragment<BaseContract.Presenter>() {

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_practice_english
    }


    // Set from arguments in initArgs and assigned again in setQuestionUi; the isInitialized check
    // in setUserVisibleHint covers hints that arrive before initArgs has run.
    lateinit var data: PracticeEnglishData

    // Position of this fragment in its parent's pages; 0 means the UI is built in initData instead
    // of on first visibility.
    var index = 0

    lateinit var fragments: MutableList<Fragment>

    // Mirrors the last visibility hint, so the RxBus callbacks and the delayed post act only while
    // this page is shown.
    var isVisibleToUser = false


    var isMock: Boolean = false


    override fun initArgs(bundle: Bundle?) {
        data = arguments?.getSerializable("android.nfc.extra.DATA") as PracticeEnglishData
        index = arguments?.getInt("index", 0)!!
        isMock = arguments?.getBoolean("isMock", false)!!
        super.initArgs(bundle)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Builds the UI once, on first visibility, for pages other than index 0; index 0 was
            // already built by initData.
            if (!isInitUi && ::data.isInitialized && index != 0) {
                setUi()
            }
        }
        Log.e("通知父级切换", "page切换: ")
        if (isVisibleToUser) {
            // When titleWeb exists, the post waits 20 ms and checks visibility again, so a page
            // swiped away within that time posts nothing.
            if (titleWeb != null)
                titleWeb.postDelayed({
                    if (this@EnglishPracticeFragment.isVisibleToUser)
                        RxBus.getDefault()
                            .post(currentQuestionIndex, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE")
                }, 20)
            else {
                RxBus.getDefault().post(currentQuestionIndex, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE")
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only the first page builds here; the other pages wait for setUserVisibleHint.
        if (index == 0) setUi()
    }


    // Set by setUi so later visibility changes don't rebuild the pager or subscribe again.
    var isInitUi = false
    fun setUi() {
        // Posts refresh events for the positions around this fragment's own index, using the same
        // scheme as inner page changes.
        notifyNextQuestionLoadUi(index)
        isInitUi = true
        addComprehensionView()
        RxBus.getDefault().subscribe(
            this,
            "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD",
            object : RxBus.Callback<Number>() {
                override fun onEvent(t: Number?) {
                    // Jumps the inner pager to the received position; the value must not be null.
                    optionsViewPager.setCurrentItem(t!!.toInt(), true)
                }

            })
        RxBus.getDefault().subscribe<QuestionData>(
            this,
            "RESUME_PRACTICE_SAVE_USER_RECORD",
            object : RxBus.Callback<QuestionData>() {
                override fun onEvent(t: QuestionData) {
                    Log.d("测试web", "收到答案")
                    Log.e("收到答案", "onEvent: " + t.catId)
                    // catId 7 or 22 is answered in the title, so the answer is also written into
                    // titleWeb at the current inner index.
                    if ((t.catId == 7 || t.catId == 22) && isVisibleToUser) {
                        titleWeb.setAnswer(currentQuestionIndex, t.userAnswerContent)
                        val index = optionsViewPager.currentItem
                        // childCount counts the page views currently attached to the pager, not
                        // the fragments list.
                        if (index < optionsViewPager.childCount - 1) {
                            // Worked example with 3 pages: an answer on page 0 or 1 moves forward
                            // after 200 ms, and an answer on page 2 posts the parent event
                            // instead.
                            optionsViewPager.postDelayed({
                                optionsViewPager.setCurrentItem(
                                    optionsViewPager.currentItem + 1
                                )
                            }, 200)
                        } else {
                            RxBus.getDefault().post(true, "RESUME_PRACTICE_ENFGLISH_PAERR")
                        }
                    } else if (t.catId == 8 || t.catId == 9 || t.catId == 23 || t.catId == 24) {
                        if (isVisibleToUser) {
                            Log.e("index=$index", "展示的: ")
                            if (fragments.isNotEmpty()) {
                                if (optionsViewPager.currentItem < fragments.size - 1) {
                                    optionsViewPager.postDelayed({
                                        optionsViewPager.setCurrentItem(
                                            optionsViewPager.currentItem + 1
                                        )
                                    }, 200)
                                    // Leaves onEvent so the parent is not advanced while inner
                                    // pages remain.
                                    return
                                }
                            }
                            Log.e("发送下一页的通知", "展示的: ")
                            RxBus.getDefault().post(true, "RESUME_PRACTICE_ENFGLISH_PAERR")
                        } else Log.e("index=$index", "没有展示的fragment: ")

                    }

                }

            }
        )

    }

    fun addComprehensionView() {
        setQuestionUi(data)
        initViewPager()
    }


    var currentQuestionIndex = 0


    fun initViewPager() {
        // Reset on every call; with null opData the list stays empty and no adapter is set.
        fragments = arrayListOf()
        if (data.opData == null) {
            return
        }

        for ((index, value) in data.opData.withIndex()) {

            // Each option page gets its own position and the isMock flag.
            fragments.add(EnglishOpistionView.newInstance(value, false, isMock, index))
        }
        initViewPager(fragments)
    }

    protected fun initViewPager(fragments: List<Fragment>) {
        val viewPageAdapter =
            ViewPagerAdapter(
                childFragmentManager,
                fragments
            )
        optionsViewPager.adapter = viewPageAdapter
        // Keeps every option page alive, so none is recreated while swiping.
        optionsViewPager.offscreenPageLimit = fragments.size
        optionsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Records the inner position, which setAnswer and the change events use.
                currentQuestionIndex = p0
                Log.e("通知父级切换", "onPageSelected: $currentQuestionIndex")
                RxBus.getDefault()
                    .post(currentQuestionIndex, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE")
                if (data.catId == 7 || data.catId == 22) {
                    titleWeb.setChangeQuestion(p0)
                }
                // Refreshes the pages around the newly selected one; for example, selecting 2
                // posts 3, 2 and 1.
                notifyNextQuestionLoadUi(p0)

            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
    }


    // Asks the pages next to and at the given position to refresh their UI
    fun notifyNextQuestionLoadUi(currentPosition: Int) {
        // Posts the next, current and previous positions with no bounds check, so position 0 also
        // posts -1.
        RxBus.getDefault().post(currentPosition + 1, "REFRESH_QUESTION_UI_CHILD")
        RxBus.getDefault().post(currentPosition, "REFRESH_QUESTION_UI_CHILD")
        RxBus.getDefault().post(currentPosition - 1, "REFRESH_QUESTION_UI_CHILD")
    }

    fun setQuestionUi(practiceData: PracticeEnglishData
    ) {
        data = practiceData
        // The loading indicator stays up until titleWeb calls the listener set below.
        showLoading()
        // Types 7 and 22 load the title as input text; all other types load it as plain text.
        if (data.catId == 7 || data.catId == 22) {
            titleWeb.setInputText(data.title)
        } else {
            titleWeb.setText(data.title)
        }
        titleWeb.setOnLoadChangeListener {
            hideLoading()
        }
    }

    fun setCurrentPage() {
        // Returns the inner pager to its first option page.
        optionsViewPager.setCurrentItem(0)
    }


    companion object {
        /**
         * Packs data, index and isMock into the fragment arguments, which initArgs reads back,
         * including after the fragment is recreated.
         */
        fun newInstance(
            data: PracticeEnglishData,
            isMock: Boolean,
            index: Int
        ): EnglishPracticeFragment {
            val args = Bundle()
            args.putSerializable("android.nfc.extra.DATA", data)
            args.putInt("index", index)
            args.putBoolean("isMock", isMock)
            val fragment = EnglishPracticeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
