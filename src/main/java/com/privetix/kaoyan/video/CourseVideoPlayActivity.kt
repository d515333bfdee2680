/*
 * Plays a recorded course video chosen from a list handed over by start, and lets the user switch
 * entries or load more pages. Each entry's sdk field holds comma-separated play sources:
 * setPlaySource picks an entry by playPosition and a segment by playItemPosition, and the
 * completion listener steps through the segments in order. videoData and the adapter hold the same
 * items in the same order, so an adapter position is also a videoData index. Progress callbacks
 * are counted so that a play log upload is tried once every sixty of them, and the player is
 * paused in onPause and released on destroy.
 */
package com.privetix.kaoyan.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.LogUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.person.course.RecordBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpPersonUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.helper.TransDataHelper
import com.privetix.video.LGVideoView
import com.privetix.video.api.VideoHttpUtil
import com.privetix.video.data.RecorderVideoBean
import com.privetix.video.listener.LGVideoPlayListener
import java.io.Serializable

/**
 * @describe: 视频点播播放
 */
class CourseVideoPlayActivity : BaseActivity<BaseContract.Presenter>() {
    var mVideoView: LGVideoView? = null

    var videoData: MutableList<RecorderVideoBean>? = null

    /**
     * Index into videoData of the entry now playing; it also sets the highlighted row at startup.
     */
    var playPosition = 0

    /**
     * Index of the segment within the current entry's comma-separated sdk list.
     */
    var playItemPosition = 0

    var classId = ""
    var orderId = ""
    var page = 1
    var upLoadCount = 0
    var mAdapter = VideoListAdapter()
    var currentPlaySDK = ""
    var currentPlaySDKList: MutableList<String> = ArrayList()

    override fun initBefore() {
        super.initBefore()
        // page defaults to 0 if absent; it is the page already shown, and load more requests page
        // + 1.
        page = intent.getIntExtra("page", 0)
        playPosition = intent.getIntExtra("playIndex", 0)
        // Both ids are required: a missing extra throws here, and start always puts them.
        classId = intent.getStringExtra("classId")!!
        orderId = intent.getStringExtra("orderId")!!
        videoData = intent.getSerializableExtra("videoData") as MutableList<RecorderVideoBean>
    }

    override fun initWidget() {
        super.initWidget()
        mVideoView = findViewById(R.id.lgwVideoView)
        findViewById<RecyclerView>(R.id.videoList).layoutManager = LinearLayoutManager(this)
        mAdapter.selectedPosition = playPosition
        mAdapter.setNewData(videoData)
        findViewById<RecyclerView>(R.id.videoList).adapter = mAdapter
        // Picking a row highlights it and restarts playback from that entry's first segment.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            mAdapter.selectedPosition = position
            setPlaySource(position, 0)
        }
        mAdapter.setOnLoadMoreListener({
            // page is raised before the request is sent. A failed request rolls it back.
            page += 1
            loadMoreVideoList()
        }, findViewById<RecyclerView>(R.id.videoList))
        addPlayListener()
    }

    private fun addPlayListener() {
        //视频播放监听
        mVideoView?.addLGVideoPlayListener(object : LGVideoPlayListener {
            override fun onError() {
            }

            override fun onCompletion() {
                //当前视频还有下一段播放源时接着播放
                if (playItemPosition < currentPlaySDKList.size - 1) {
                    playItemPosition++
                    setPlaySource(playPosition, playItemPosition)
                }
            }

            override fun onProcess(process: Int) {
                uploadPlayLog()
            }
        })
    }

    override fun initData() {
        super.initData()
        setPlaySource(playPosition, 0)
    }

    private fun setPlaySource(position: Int, itemPosition: Int) {
        playPosition = position
        playItemPosition = itemPosition
        if (videoData != null) {
            val video = videoData!![position]
            val sdk = video.sdk
            // The list and current source are rebuilt on every switch; itemPosition must be below
            // the number of comma-separated parts or the lookup throws.
            currentPlaySDKList = sdk.split(",") as MutableList<String>
            LogUtil.logI("SDK-P", "==" + currentPlaySDKList.size)
            currentPlaySDK = currentPlaySDKList[itemPosition]
            mVideoView?.release()
            mVideoView?.setPlaySource(currentPlaySDK, "")
        }
    }

    /**
     * 获取录播列表（分页）
     */
    private fun loadMoreVideoList() {
        HttpPersonUtil.recordingList(page, classId, orderId)
            .compose(provider.bindToLifecycle())
            .subscribe(object : BaseObserver<BaseResult<RecordBean>?>() {
                override fun onSuccess(t: BaseResult<RecordBean>?) {
                    if (t != null) {
                        val recordBean = t.data
                        if(recordBean!=null) {
                            // currentPage arrives as text; once it reaches totalPage the adapter
                            // stops offering load more, so "3" with totalPage 3 ends paging.
                            if (recordBean.currentPage
                                    .toInt() >= recordBean.totalPage
                            ) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                            val list = TransDataHelper.transListLgwRecorderList(
                                recordBean.data
                            )
                            if (list != null) {
                                // New items go into videoData as well as the adapter, so later
                                // click positions still index the right entry.
                                videoData?.addAll(list)
                                mAdapter.addData(list)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    page -= 1
                    mAdapter.loadMoreFail()
                }
            })
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_course_video_play
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    private fun uploadPlayLog() {
        //每60次进度回调上传一次播放记录
        upLoadCount++
        if (upLoadCount < 60) {
            return
        }
        if (upLoadCount >= 60) {
            upLoadCount = 0
        }
        if (TextUtils.isEmpty(mVideoView?.getVideoLogId())) { //拿不到LOG-ID时不上传
            return
        }
        VideoHttpUtil
            .uploadVideoPlayLog(mVideoView?.getVideoLogId())
    }

    companion object {
        /**
         * 录播视频播放页
         * @param context
         * @param page                  页码
         * @param classId               课程ID
         * @param orderId               订单ID
         * @param videoData            传入的videoList数据
         * @param playIndex              当前播放的位置
         */
        @JvmStatic
        fun start(
            context: Context,
            page: Int,
            classId: String,
            orderId: String,
            videoData: List<RecorderVideoBean>,
            playIndex: Int
        ) {
            // videoData is put in as Serializable, so the passed list must be serializable at
            // runtime or the cast throws.
            val intent = Intent(context, CourseVideoPlayActivity::class.java)
            intent.putExtra("page", page)
            intent.putExtra("classId", classId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("playIndex", playIndex)
            intent.putExtra("videoData", videoData as Serializable)
            context.startActivity(intent)
        }
    }
}
