/*
 * Routes clicks inside a MyCourseIndexFragment course item by the clicked view's id: the item body
 * opens course detail, the replay button opens recorded lessons and the live button opens a live
 * room. Views with any other id do nothing.
 */
package com.privetix.kaoyan.ui.course.ext

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.privetix.factory.data.person.course.PersonCourseItemBean
import com.privetix.factory.persistence.Account
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import com.privetix.kaoyan.ui.course.index.MyCourseIndexFragment
import com.privetix.kaoyan.ui.personal.course.RecorderCourseActivity
import com.privetix.tencentlive.ui.LiveRoomActivity

fun MyCourseIndexFragment.dealAdapterItemClick(
    view: View,
    itemBean: PersonCourseItemBean
) {
    when (view.id) {//点击课程条目action
        R.id.item_course_active -> CourseNewDetailActivity.start(
            requireContext(),
            itemBean.id
        )
        R.id.joinBackVideo -> {
            // An ostatus of "1" blocks both replay and live entry with a toast, before any other
            // check.
            if (itemBean.ostatus == "1") {
                Toast.makeText(getContext(), "未付款订单不可查看回放哦", Toast.LENGTH_SHORT).show()
            } else {
                RecorderCourseActivity.start(getContext(), itemBean.id, itemBean.orderId)
            }
        }
        R.id.joinLiveClass -> {
            if (itemBean.ostatus == "1") {
                Toast.makeText(getContext(), "未付款订单不可进入教室哦", Toast.LENGTH_SHORT).show()
            } else if (itemBean.live_sign == 0) {
                Toast.makeText(getContext(), "暂无直播", Toast.LENGTH_SHORT).show()
            } else if (itemBean.live != null && !TextUtils.isEmpty(Account.getUserSig())) {
                LiveRoomActivity.launcherLiveActivity(
                    getContext(),
                    Account.getUser().nickname,
                    itemBean.live.sdk,
                    ""
                )
            } else {
                Toast.makeText(getContext(), "暂无直播", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
