/*
 * Extension functions run city and major selection for ChooseSubjectActivity. A city pick updates
 * mCity. A major request reuses the cached majorList or fetches the majors of mSchool in mCity,
 * then opens ChooseMajorTypePop, whose pick is written to mSubject and mMajor. Each change ends in
 * setChooseTextUi to refresh the labels.
 */
package com.privetix.kaoyan.ui.personal

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.LogUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.school.MajorFirstBase
import com.privetix.factory.data.school.UserSchoolMajorData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.personal.pop.ChooseMajorTypePop
import com.privetix.kaoyan.ui.personal.pop.ChooseSubjectTypePop
import com.privetix.kaoyan.ui.personal.pop.OnMajorCallBack

/**
 * Opens the major picker only once both city and school are set. A non-empty majorList cached for
 * the same city and school is reused; otherwise the list is fetched first.
 */
fun ChooseSubjectActivity.showChoiceMajor() {
    if (TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mSchool)) {
        ToastUtils.showShort("请先选择目标地区/院校")
    } else {
        if (majorList.size > 0) {
            LogUtil.logI("测试有数据", "${mCity}===${mSchool}")
            showMajorPop(majorList)
        } else {
            getMajorData()
        }
    }
}
/**
 * Top-level, so one reference is shared across all ChooseSubjectActivity instances; it holds the
 * most recently built major popup.
 */
var  maTypePop :ChooseMajorTypePop? =null
fun ChooseSubjectActivity.getMajorData(){
    // Paired with hideLoading in onComplete.
    showLoading()
    HttpUtil.findMajorBySchool(mSchool,mCity).subscribe(object :BaseObserver<BaseResult<UserSchoolMajorData>>(){
        override fun onSuccess(t: BaseResult<UserSchoolMajorData>?) {
            // A null result, null data or a value that is not a MutableList becomes an empty
            // ArrayList, so the check below only has to handle the empty case.
            majorList= t?.data?.data as? MutableList<MajorFirstBase> ?: ArrayList()
            if(majorList?.isNullOrEmpty()!!){
                // The empty list stays cached, so the next showChoiceMajor call fetches again
                // instead of opening an empty popup.
                ToastUtils.showShort("没有查询到${mCity}-${mSchool}学校的专业数据")
            }else{
                // The labelled this picks the activity receiver; a plain this here would be the
                // observer object.
                this@getMajorData.showMajorPop(majorList)
            }
        }
        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onComplete() {
            super.onComplete()
            hideLoading()
        }

    })
}
fun ChooseSubjectActivity.showMajorPop(data: MutableList<MajorFirstBase>) {
    maTypePop = ChooseMajorTypePop(this, mSubject, mMajor, data, object : OnMajorCallBack {
        override fun onMajor(leftString: String, rightString: String) {
            mSubject = leftString
            mMajor = rightString
            setChooseTextUi()
        }
    })
    maTypePop?.showPop()
}
fun ChooseSubjectActivity.showChoiceCity() {
    ChooseSubjectTypePop(this, 2, mCity, object : OnNormalCallBack {
        override fun onSuccess(city: Any) {
            // Majors cached for another city are dropped, so the picker fetches them again.
            if (mCity != city) majorList = ArrayList()
            mCity = city as String
            setChooseTextUi()
        }

        override fun onFailed() {

        }
    }).showPop()
}
