/*
 * Builds the ordered list of personal-center rows and sends a tapped row to its screen or popup.
 * getCenterItemData makes PersonItemBean rows, each tagged with a PersonItemViewType. addItemClick
 * later reads that type and the isNeedLogin flag from the same bean to pick where to go. The login
 * check runs before any routing, so a row that needs login opens the login screen while Account
 * reports no login. Only the exam-type row has a subtitle, read from Account when the list is
 * built.
 */
package com.privetix.kaoyan.ui

import android.content.Context
import com.privetix.factory.data.person.index.PersonItemBean
import com.privetix.factory.data.person.index.PersonItemViewType
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.persistence.Account
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.base.FragmentContainerActivity
import com.privetix.kaoyan.login.LoginIndexActivity
import com.privetix.kaoyan.ui.normal.DealActivity
import com.privetix.kaoyan.ui.personal.ChooseSubjectActivity
import com.privetix.kaoyan.ui.personal.LiveCourseActivity
import com.privetix.kaoyan.ui.personal.MyLeiDouActivity
import com.privetix.kaoyan.ui.personal.PersonSettingActivity
import com.privetix.kaoyan.ui.personal.post.MyPostActivity
import com.privetix.kaoyan.ui.remarks.StudAnsQuestionActivity
import com.privetix.kaoyan.widget.pop.AppPraisePop
import com.privetix.kaoyan.widget.web.BaiduActivity

object PersonalCenterItemHelper {
    /**
     * Returns a new list on each call, in display order. The exam-type subtitle is read only here,
     * so a changed survey choice shows only after the list is built again.
     */
    fun getCenterItemData(): MutableList<PersonItemBean> {
        val dataList = arrayListOf<PersonItemBean>()
        dataList.add(PersonItemBean(R.mipmap.person_course, "我的课程", "", type = PersonItemViewType.MY_COURSE))
        dataList.add(PersonItemBean(R.mipmap.person_activity, "我的活动", "", type = PersonItemViewType.MY_ACTIVE))
        dataList.add(PersonItemBean(R.mipmap.person_live, "直播间", "", type = PersonItemViewType.LIVE_ROOM))
        dataList.add(PersonItemBean(R.mipmap.person_post, "我的帖子", "", type = PersonItemViewType.MY_POST))
        // A survey id of 2 picks the management-exam label. Every other value, including any unset
        // default, falls through to the public-course label.
        val testId = Account.getUserSurvey()
        val testName = if (testId == 2) {
            "管理类联考"
        } else {
            "考研公共课"
        }
        dataList.add(PersonItemBean(R.mipmap.person_type, "考试类型", testName, type = PersonItemViewType.EXAM_SURVEY))
        dataList.add(PersonItemBean(R.mipmap.person_question, "学员答疑", "", type = PersonItemViewType.STUDENT_Q_A))
        dataList.add(PersonItemBean(R.mipmap.person_bean, "我的雷豆", "", type = PersonItemViewType.ACCOUNT_MONEY))
        // These three rows pass isNeedLogin = false, so addItemClick opens them without a login.
        // The other rows keep the constructor's default.
        dataList.add(PersonItemBean(R.mipmap.person_good, "给个好评", "", type = PersonItemViewType.APP_PRAISE, isNeedLogin = false))
        dataList.add(PersonItemBean(R.mipmap.person_ask, "在线咨询", "", type = PersonItemViewType.ONLINE_CONSULTATION, isNeedLogin = false))
        dataList.add(PersonItemBean(R.mipmap.cen_ser_a, "隐私条款", "", type = PersonItemViewType.PRIVACY_POLOCY, isNeedLogin = false))
        dataList.add(PersonItemBean(R.mipmap.person_site, "个人设置", "", type = PersonItemViewType.PERSONAL_SETTING))
        return dataList
    }

    /**
     * Runs the login guard first, then picks a branch by data.type. A type with no branch below
     * does nothing.
     */
    fun addItemClick(data: PersonItemBean, context: Context) {
        // The tap is sent to the login screen only when the row needs login and no account is
        // logged in. The row's own action is then skipped, not run after login.
        if (data.isNeedLogin && !Account.isLogin()) {
            LoginIndexActivity.show(context)
            return
        }
        when (data.type) {
            PersonItemViewType.MY_COURSE -> {
                //我的课程
                FragmentContainerActivity.start(context, 0)
            }
            PersonItemViewType.MY_ACTIVE -> {
                //我的活动
                FragmentContainerActivity.start(context, 1)
            }
            PersonItemViewType.LIVE_ROOM -> {
                //直播间
                LiveCourseActivity.start(context, null)
            }
            PersonItemViewType.MY_POST -> {
                //我的帖子
                MyPostActivity.show(context, data.count)
            }
            PersonItemViewType.EXAM_SURVEY -> {
                //考试类型
                BaseActivity.show(context, ChooseSubjectActivity::class.java)
            }
            PersonItemViewType.STUDENT_Q_A -> {
                //学员答疑
                StudAnsQuestionActivity.start(context)
            }
            PersonItemViewType.ACCOUNT_MONEY -> {
                //我的雷豆
                MyLeiDouActivity.start(context)
            }
            PersonItemViewType.APP_PRAISE -> {
                //给个好评
                AppPraisePop(context).showPop()
            }
            PersonItemViewType.PRIVACY_POLOCY -> {
                //隐私政策
                DealActivity.show(context, "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL)
            }
            PersonItemViewType.ONLINE_CONSULTATION -> {
                //在线咨询
                BaiduActivity.show(context, BaiduActivity::class.java)
            }
            PersonItemViewType.PERSONAL_SETTING -> {
                //个人设置
                PersonSettingActivity.start(context)
            }
        }
    }
}
