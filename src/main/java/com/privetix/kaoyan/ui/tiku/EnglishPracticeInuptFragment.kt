/*
 * Shows one English input-type question by giving data.opData[0] to englishInputView. Arguments
 * are read as in EnglishPracticeFragment. The page at index 0 builds in initData and other pages
 * build on first visibility. Each time it becomes visible, it posts position 0 on
 * RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE.
 */
package com.privetix.kaoyan.ui.tiku

import android.os.Bundle
import android.view.View
import com.blankj.rxbus.RxBus
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.PracticeEnglishData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_practice_english_input.*

class EnglishPracticeInuptFragment : BaseFragment<BaseContract.Presenter>() {

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_practice_english_input
    }

    var isMock = false
    lateinit var data: PracticeEnglishData
    var index = 0
    override fun initArgs(bundle: Bundle?) {
        data = arguments?.getSerializable("android.nfc.extra.DATA") as PracticeEnglishData
        index = arguments?.getInt("index", 0)!!
        isMock = arguments?.getBoolean("isMock", false)!!
        super.initArgs(bundle)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // There is no index check here; isInitUi alone stops a second build after initData has
            // already run setUi.
            if (!isInitUi && ::data.isInitialized) {
                setUi()
            }
        }
        // Always reports inner position 0, since this question has a single input view and no
        // inner pager.
        if (isVisibleToUser) RxBus.getDefault()
            .post(0, "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE")
    }



    override fun initData() {
        super.initData()
        if (index == 0) setUi()
    }

    var isInitUi = false
    fun setUi() {
        addEnglishInputView()
        isInitUi = true

    }


    fun addEnglishInputView() {
        englishInputView.visibility = View.VISIBLE
        // Uses only the first entry of opData, so opData must be non-null and non-empty here.
        englishInputView.questionData = data.opData[0]
    }


    companion object {
        /**
         * Uses the same argument keys as EnglishPracticeFragment.newInstance, and initArgs reads
         * them back.
         */
        fun newInstance(
            data: PracticeEnglishData,
            isMock: Boolean,
            index: Int
        ): EnglishPracticeInuptFragment {
            val args = Bundle()
            args.putSerializable("android.nfc.extra.DATA", data)
            args.putInt("index", index)
            args.putBoolean("isMock", isMock)
            val fragment = EnglishPracticeInuptFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
