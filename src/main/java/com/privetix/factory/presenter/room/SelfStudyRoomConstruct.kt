/*
 * Declares the study room contract. Presenter calls start, pause, stop, finish and continue a
 * session or load classmates, and the view has a matching callback for each except continue.
 */
package com.privetix.factory.presenter.room

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.room.SelfStudyClassMateBean

interface SelfStudyRoomConstruct {
    interface View : BaseContract.View<Presenter> {
        /**
         * Receives the Int id taken from the start request's result.
         */
        fun showOnStart(roomId: Int)
        // 暂停
        fun showOnPause()

        fun showOnStop()
        // 结束
        fun showOnFinish()
        // 同学列表
        fun setClassMates(data: MutableList<SelfStudyClassMateBean>)
    }

    interface Presenter : BaseContract.Presenter {
        fun startStudy(secondsTime: Int)

        // 暂停
        fun pauseStudy(id: Int, duration: Int)

        fun stopStudy(id: Int, duration: Int)
        // 结束
        fun finishStudy(id: Int)

        // 同学列表
        fun getClassMates()

        fun continueStudy(id: Int)
    }
}
