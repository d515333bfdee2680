/*
 * Runs a timed self-study session: it counts down the chosen length, shows the elapsed time and
 * sends pause, stop and finish through the presenter. show passes studyTime in the intent.
 * initWidget then loads classmates and asks the presenter to start, or closes the screen if no
 * time was chosen. The View overrides showOnStart, showOnPause, showOnStop and showOnFinish set
 * studyStatus and start or dispose the RxHelper countdown. alreadyStudyTime is the shared counter:
 * it grows by one per tick, is reported on pause and stop, and is subtracted from studyTime so a
 * resumed countdown starts where it left off.
 */
package com.privetix.kaoyan.ui.room

import android.content.Context
import android.content.Intent
import android.os.PowerManager

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.rx.RxHelper
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.room.SelfStudyClassMateBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.room.SelfStudyRoomConstruct
import com.privetix.factory.presenter.room.SelfStudyRoomPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.room.adapter.SelfStudyRoomClassMateAdapter
import com.privetix.kaoyan.ui.room.pop.SelfStudyRoomClassMatePop
import com.privetix.kaoyan.ui.room.pop.StudyTimeContinuePop
import com.privetix.kaoyan.ui.room.pop.StudyTimeFinishPop
import com.privetix.kaoyan.ui.room.pop.StudyTimeStopPop

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_selfstudy.*

class SelfStudyRoomActivity : BaseActivity<SelfStudyRoomConstruct.Presenter>(), SelfStudyRoomConstruct.View {

    override fun initPresenter(): SelfStudyRoomConstruct.Presenter {
        return SelfStudyRoomPresenter(this)
    }

    // studyTime is the total session length in the units dealProgress formats as seconds. roomId
    // stays 0 until showOnStart sets it.
    private var studyTime:Int = 0
    private var roomId:Int = 0
    private var alreadyStudyTime:Int = 0

    // The starting value 0 matches none of the three constants, so onPause does not pause before
    // the first showOnStart.
    private var studyStatus = 0
    private val STUDYING = 1
    private val STUDY_PASUE = 2
    private val STUDY_STOP = 3

    companion object {
       fun show(context: Context,studyTime: Int){
           val intent = Intent(context, SelfStudyRoomActivity::class.java)
           intent.putExtra("studyTime",studyTime)
           context.startActivity(intent)
       }
    }

    override fun initBefore() {
        super.initBefore()
        // A missing extra leaves 0, which makes initWidget close the screen.
        studyTime = intent.getIntExtra("studyTime",studyTime)
    }

    override fun initWidget() {
        super.initWidget()

        addClickEvent()
        initRecycle()

        mPresenter.getClassMates()
        if (studyTime>0){
            mPresenter.startStudy(studyTime)
        }else{
            ToastUtils.showShort("未选择学习时间，请重试")
            finish()
        }
    }

    private fun addClickEvent(){
        tvRoomPause.clickListener = (object :OnNormalCallBack{
            override fun onSuccess(a: Any) {
               // Pause taps are ignored while the continue pop is showing, so no second pause
               // request is sent.
               if (continuePop!=null&&continuePop!!.isShow) return
                pauseTime()
            }

            override fun onFailed() {

            }

        })

        tvRoomStop.clickListener = (object :OnNormalCallBack{
            override fun onSuccess(a: Any) {
                if (stopPop!=null&&stopPop!!.isShow) return
                showStopPop()
            }

            override fun onFailed() {
            }

        })
    }

    override fun onBackPressed() {
        // Back never closes the screen directly. It halts the counter and asks through the stop
        // pop.
        showStopPop()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_selfstudy
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    private var classMatesData: MutableList<SelfStudyClassMateBean> = ArrayList()
    private var classMateAdapter = SelfStudyRoomClassMateAdapter()

    private fun initRecycle(){
        recycle_classmate.layoutManager = GridLayoutManager(this,4)
        recycle_classmate.adapter = classMateAdapter
        classMateAdapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as SelfStudyClassMateBean).isMore==1&&classMatesData.size>0){
                val pop = SelfStudyRoomClassMatePop(this, classMatesData)
                pop.showPop()
            }
        }
    }

    var finishPop:StudyTimeFinishPop?= null
    private fun showFinishPop(){
        mPresenter.finishStudy(roomId)
    }

    var stopPop:StudyTimeStopPop?= null
    private fun showStopPop(){
        // The countdown is halted before the pop shows, so time spent deciding is not added to
        // alreadyStudyTime.
        stopTime()
        stopPop= StudyTimeStopPop(this,object :StudyTimeStopPop.OnSelfTimePopListener{
            override fun onContinue() {
                stopPop?.dismiss()
                // The presenter is told to continue only after a pause. In every case the local
                // countdown restarts from the remaining time.
                if (studyStatus==STUDY_PASUE) mPresenter.continueStudy(roomId)
                showOnStart(roomId)
            }

            override fun onCancel() {
                // Elapsed ticks are reported. The screen closes later, in showOnStop.
                mPresenter.stopStudy(roomId,alreadyStudyTime)
            }
        })
        stopPop?.showPop()
    }

    var continuePop:StudyTimeContinuePop?=null
    private fun showContinuePop(leaveTime:Int){
        continuePop= StudyTimeContinuePop(this,object :StudyTimeContinuePop.OnSelfTimePopListener{
            override fun onContinue() {
               continuePop?.dismiss()
                showOnStart(roomId)
                mPresenter.continueStudy(roomId)
            }

            override fun onCancel() {
                finish()
            }
        })
        continuePop?.setTime(TimeUtil.getHHSSBySeconds(leaveTime))
        continuePop?.showPop()

    }

    var timeDisposable: Disposable?= null
    private fun startCountTime(time:Int){
        // The old subscription is disposed first so only one countdown runs. Two would each
        // increment alreadyStudyTime.
        timeDisposable?.dispose()
        timeDisposable = null
        timeDisposable = RxHelper.countDown(time)
            .doOnNext { alreadyStudyTime++ }
            .subscribe {
                dealProgress(it)
                if (it==0){
                    // This only asks the presenter to finish. The pop itself is built in
                    // showOnFinish.
                    showFinishPop()
                    stopTime()
                }
            }
    }

    private fun stopTime(){
        timeDisposable?.dispose()
        timeDisposable = null
    }

    private fun pauseTime(){
        // The local timer keeps running here until showOnPause disposes it.
        mPresenter.pauseStudy(roomId,alreadyStudyTime)
    }

    // leaveTime is the elapsed time. With studyTime 3600 and seconds 2700 left, leaveTime is 900, so
    // the labels show 00, 15, 00 and the tip shows 45 minutes. Under 60 seconds left, the tip
    // shows 0.
    private fun dealProgress(seconds: Int){
        val allTime = studyTime
        val leaveTime = allTime - seconds
        val ss = leaveTime%60
        val mm = leaveTime%3600/60
        val hh = leaveTime/3600

        tv_hour.text = if (hh>=10) ""+hh else "0$hh"
        tv_min.text = if (mm>=10) ""+mm else "0$mm"
        tv_sec.text = if (ss>=10) ""+ss else "0$ss"
        tv_time_tip.text="本次自习"+seconds/60+"分后结束"
    }

    override fun showOnStart(roomId: Int) {
        studyStatus = STUDYING
        this.roomId = roomId
        // Resumes with the remaining time. For example, studyTime 3600 with 900 counted starts the
        // countdown at 2700.
        startCountTime(studyTime-alreadyStudyTime)
    }

    override fun showOnPause() {
        studyStatus = STUDY_PASUE
        // The continue pop appears only if a countdown was running, and it shows the remaining
        // time.
        if (timeDisposable!=null){
            showContinuePop(studyTime-alreadyStudyTime)
            timeDisposable?.dispose()
        }
        timeDisposable = null
    }

    override fun showOnStop() {
        studyStatus = STUDY_STOP
        IdentSPUtil.setSelfStudyTime(null)
        finish()

    }

    override fun showOnFinish() {
        studyStatus = STUDY_STOP
        finishPop = StudyTimeFinishPop(this,object :StudyTimeFinishPop.OnSelfTimePopListener{
            override fun onContinue() {
                // Continue only dismisses the pop. The counter stays stopped and the screen stays
                // open.
                finishPop?.dismiss()
            }

            override fun onCancel() {
                IdentSPUtil.setSelfStudyTime(null)
                finish()
            }
        })
        finishPop?.showPop()
    }

    // Shows the first classmates followed by a "more" entry carrying the total count
    override fun setClassMates(data: MutableList<SelfStudyClassMateBean>) {
            classMatesData = data
            var arrayList= ArrayList<SelfStudyClassMateBean>()
            // At most 7 classmates are shown directly. With 20 loaded, the list holds 7 plus a
            // "more" entry with count 20. With none, it holds only the "more" entry.
            arrayList.addAll(data.subList(0,minOf(7,data.size)))
            val bean = SelfStudyClassMateBean()
            bean.isMore=1
            bean.count=data.size
            arrayList.add(bean)
            classMateAdapter.setNewData(arrayList)
    }

    override
    fun onPause() {
        super.onPause()
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        val screenOn: Boolean = pm.isInteractive
        LogUtils.e(screenOn)
        // The session pauses only while studying with the screen on, so turning the screen off
        // leaves the countdown running.
        if (studyStatus==STUDYING&&screenOn){
            pauseTime()
        }
    }
}
