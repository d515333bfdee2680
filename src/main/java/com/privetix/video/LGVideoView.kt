/*
 * Video player view that installs an LGVideoController in every constructor and plays either a
 * direct http URL or a source resolved through a network lookup. The lookup also supplies a record
 * id and play-log id, which the getters expose. setPlaySource clears those ids and bumps a
 * sequence number, so only the response to the newest request is applied. Completion and error
 * events reach the listener set by addLGVideoPlayListener, which also gets progress from the
 * controller.
 */
package com.privetix.video

import android.content.Context
import android.util.AttributeSet
import com.privetix.factory.base.BaseResult
import com.privetix.factory.net.BaseObserver
import com.privetix.video.api.VideoHttpUtil
import com.privetix.video.data.VideoPathData
import com.privetix.video.listener.LGVideoPlayListener
import com.privetix.video.listener.LGVideoSpeedListener
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView

class LGVideoView : VideoView {
    private var mPlayListener: LGVideoPlayListener? = null
    private var mVideoLogId = ""
    private var mVideoComId = ""
    /**
     * Incremented per setPlaySource call and used to drop stale lookup responses.
     */
    private var mSourceSeq = 0
    /**
     * The controller reports speed choices here, and they are applied through setSpeed.
     */
    private var speedListener: LGVideoSpeedListener = object : LGVideoSpeedListener {
        override fun onSpeedChange(speed: Float) {
            setSpeed(speed)
        }
    }

    private var mLgVideoController: LGVideoController? = null

    constructor(context: Context) : super(context) {
        mLgVideoController = LGVideoController(getContext())
        mLgVideoController!!.initLGControlComponent()
        mLgVideoController?.addLGVideoSpeedListener(speedListener)
        setVideoController(mLgVideoController!!)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mLgVideoController = LGVideoController(getContext())
        mLgVideoController!!.initLGControlComponent()
        mLgVideoController?.addLGVideoSpeedListener(speedListener)
        setVideoController(mLgVideoController!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mLgVideoController = LGVideoController(getContext())
        mLgVideoController!!.initLGControlComponent()
        mLgVideoController?.addLGVideoSpeedListener(speedListener)
        setVideoController(mLgVideoController!!)
    }

    /**
     * Only one listener is kept, so a later call replaces the one that gets completion and error
     * events.
     */
    fun addLGVideoPlayListener(listener: LGVideoPlayListener) {
        mPlayListener = listener
        mLgVideoController?.addLGPlayProgressListener(listener)
    }

    /**
     * 设置播放源
     */
    fun setPlaySource(url: String, videoName: String) {
        // Example: two calls give seq 1 and 2, so a late response for request 1 is ignored because
        // 1 != 2.
        val seq = ++mSourceSeq
        // Ids stay empty for direct URLs and until a lookup succeeds.
        mVideoComId = ""
        mVideoLogId = ""
        val mapHeadData: MutableMap<String, String> = HashMap()
        mapHeadData["Referer"] = "https://live.example/"
        // This prefix also matches https; any other string is treated as an id for
        // getLiveRecordPath.
        if (url.startsWith("http")) {
            mLgVideoController?.setVideoTitle(videoName)
            // Unlike the lookup path, this branch does not call start().
            this.setUrl(url, mapHeadData)
        } else {
            VideoHttpUtil.getLiveRecordPath(url).subscribe(object :
                BaseObserver<BaseResult<VideoPathData>>() {
                override fun onSuccess(data: BaseResult<VideoPathData>?) {
                    if (seq != mSourceSeq) return
                    // A null result or null payload leaves the ids empty and starts nothing.
                    data?.let {
                        it.data?.let {
                            mVideoComId = it.recordId
                            mVideoLogId = it.playLogId
                            this@LGVideoView.setUrl(it.video, mapHeadData)
                            mLgVideoController?.setVideoTitle(it.name)
                            this@LGVideoView.start()
                        }
                    }
                }
            })
        }
    }

    override fun onCompletion() {
        super.onCompletion()
        mPlayListener?.onCompletion()
    }

    override fun onError() {
        super.onError()
        mPlayListener?.onError()
    }

    /**
     * Returns an empty string unless the latest lookup succeeded.
     */
    fun getVideoLogId(): String {
        return mVideoLogId
    }

    fun getVideoComId(): String {
        return mVideoComId
    }
}
