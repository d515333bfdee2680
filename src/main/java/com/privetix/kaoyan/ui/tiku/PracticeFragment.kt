/*
 * Shows one practice question, built from the QuestionData and position handed in through
 * newInstance. The fragment at index 0 builds its question view as soon as initData runs. Every
 * other index waits for a "REFRESH_QUESTION_UI" RxBus event carrying its own index. setUi picks a
 * ChoiceView or an InputAndPicView by catId, and the view is put into fl_container only once its
 * web content reports it has loaded. Only the index-0 fragment drives the loading indicator.
 */
package com.privetix.kaoyan.ui.tiku

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.QuestionData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.view.ChoiceView
import com.privetix.kaoyan.ui.tiku.view.InputAndPicView
import kotlinx.android.synthetic.main.fragment_practice.*

class PracticeFragment : BaseFragment<BaseContract.Presenter>() {

    lateinit var choiceView: ChoiceView
    lateinit var intputView: InputAndPicView
    lateinit var data: QuestionData
    // Position from newInstance; 0 means build at once and own the loading indicator, and -1 is
    // the fallback when the argument is absent.
    var index: Int = -1
    // Set by setUi so that later refresh events for the same index skip rebuilding.
    var isInitUi: Boolean = false

    override fun initArgs(arguments: Bundle?) {


        // The key must match the one written in newInstance; the cast throws if the arguments or
        // the entry are missing.
        data = getArguments()?.getSerializable("android.nfc.extra.DATA") as QuestionData
        index = getArguments()?.getInt("index", -1)!!

        super.initArgs(arguments)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_practice
    }


    override fun initData() {
        super.initData()

        // Every other position is built later through the RxBus event below.
        if (index == 0) {
            setUi()
        }
        RxBus.getDefault()
                .subscribe(this, "REFRESH_QUESTION_UI", object : RxBus.Callback<Int?>() {
                    override fun onEvent(t: Int?) {
                        // For example, an event carrying 3 builds the fragment whose index is 3,
                        // but only the first time.
                        if (!isInitUi && t != null && index == t) {
                            setUi()
                        }
                    }
                })
    }

    fun setUi() {
        showOrHide(true)
        isInitUi = true
        // These catIds become single-choice views with no badge added to the title.
        if (data.catId == 12 || data.catId == 18 || data.catId == 19 || data.catId == 20 || data.catId == 27 || data.catId == 30) {
            data.isMultiChoice = false
            addChoiceView()
        } else if (data.catId == 13 || data.catId == 14 || data.catId == 17
                || data.catId == 21 || data.catId == 28 || data.catId == 29
                || data.catId == 31 || data.catId == 32) {

            // Input categories keep isMultiChoice as it arrived in the data.
            addInputView()
        }
        else if (data.catId == 16) {
            data.isMultiChoice = true
            // An HTML badge is prepended to the title on every setUi call; isInitUi keeps the
            // event path from adding it twice.
            data.title = "\t<span style=\"background-color: #FE812D; \n" +
                    "\t\tcolor: #FFFFFF; font-size: 14px; \n" +
                    "\t\tpadding-left: 6px;padding-right: 6px;\" >多选</span>" + data.title
            addChoiceView()
        } else if (data.catId == 15) {
            data.isMultiChoice = false
            data.title = "\t<span style=\"background-color: #FE812D; \n" +
                    "\t\tcolor: #FFFFFF; font-size: 14px; \n" +
                    "\t\tpadding-left: 6px;padding-right: 6px;\" > 单选</span>" + data.title
            addChoiceView()
        } else {
            // An unlisted catId only hides the loading indicator and leaves the container empty.
            showOrHide(false)
        }
    }

    fun addChoiceView() {
        choiceView = ChoiceView(requireContext())
        choiceView.setQuestionData(data)
        // fl_container is null-checked because the load can finish after the fragment's view is
        // gone; removeAllViewsInLayout clears any earlier question view.
        choiceView.setOnWebLoadFinishListener {
            showOrHide(false)
            if (fl_container != null) {
                fl_container.removeAllViewsInLayout()
                fl_container.addView(choiceView)
            }
        }
    }

    fun addInputView() {
        intputView = InputAndPicView(requireContext())
        intputView.setQuestionData(data)
        intputView.setOnWebLoadFinishListener {
            showOrHide(false)
            if (fl_container != null) {
                fl_container.removeAllViewsInLayout()
                fl_container.addView(intputView)
            }
        }
    }

    fun showOrHide(isShow: Boolean) {
        // Fragments other than index 0 never touch the loading indicator.
        if (index != 0) return
        if (isShow) {
            showLoading()
        }else{
            hideLoading()
        }
    }

    companion object {
        /**
         * Argument keys here must stay in step with initArgs.
         */
        fun newInstance(data: QuestionData, index: Int): PracticeFragment {

            var bundle: Bundle = Bundle()
            bundle.putSerializable("android.nfc.extra.DATA", data)
            bundle.putInt("index", index)
            val practiceFragment = PracticeFragment()
            practiceFragment.setArguments(bundle)
            return practiceFragment
        }
    }



}
