/*
 * Plays a recorded session described by an SDKBean passed in the launching intent, with a title
 * bar, a video view and a chat list that is replayed in step with playback. onCreate reads the
 * bean first, then wires a VideoViewHelper subclass whose title-bar callbacks call back into
 * showTitle and hideTitle. History chat pages build up in allData, and each progress jump filters
 * allData up to the current time and replaces the adapter contents. Live chat batches are inserted
 * at the front instead. The playback position is stored on pause and the helper is released on
 * destroy.
 */
package com.lg.dengpan.videolibrary.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gensee.entity.ChatMsg
import com.lg.dengpan.videolibrary.R
import com.lg.dengpan.videolibrary.adapter.MsgListAdapter
import com.lg.dengpan.videolibrary.bean.MsgData
import com.lg.dengpan.videolibrary.bean.SDKBean
import com.lg.dengpan.videolibrary.helper.VideoViewHelper
import com.lg.dengpan.videolibrary.utils.MeasureUtil
import com.lg.dengpan.videolibrary.utils.MyStatusBarUtil
import com.privetix.factory.data.tiku.db.DBUtil
import kotlinx.android.synthetic.main.activity_vod_layout.*

class VodActivity : AppCompatActivity() {

    // Packs the bean under the "data" key that initArg reads back with getSerializableExtra, so
    // SDKBean must be serializable to come back out.
    companion object {
        @JvmStatic
        fun show(context: Context, sdkBean: SDKBean) {
            val intent = Intent(context, VodActivity::class.java)
            intent.putExtra("data", sdkBean)
            context.startActivity(intent)
        }
    }

    // Set in initArg, which onCreate calls before any other use; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var sdkBean: SDKBean

    private var sdks: String? = null
    private var sdkList: List<SDKBean>? = null
    private var title: String? = null
    private var pwds: String? = null
    private var page: Int = 0

    // Every history chat message received so far, in arrival order; each page replaces it with a
    // new concatenated list rather than mutating it.
    private var allData: List<ChatMsg> = mutableListOf()

    private var msgListAdapter: MsgListAdapter = MsgListAdapter()

    // Built lazily on first access in onCreate; the anonymous subclass routes the helper's
    // title-bar requests to this activity's showTitle and hideTitle.
    private val mVideoViewHelper: VideoViewHelper by lazy {
        object : VideoViewHelper() {
            override fun showTitleBar() {
                showTitle()
            }

            override fun hideTitleBar() {
                hideTitle()
            }
        }
    }

    /**
     * 隐藏标题栏
     */
    internal fun hideTitle() {
        val videoRlTitle = findViewById<RelativeLayout>(R.id.videoRlTitle)
        videoRlTitle?.visibility = View.GONE

        val actionBar = supportActionBar
        actionBar?.hide()
    }

    /**
     * 显示标题栏
     */
    internal fun showTitle() {
        val videoRlTitle = findViewById<RelativeLayout>(R.id.videoRlTitle)
        videoRlTitle.visibility = View.VISIBLE

        val actionBar = supportActionBar
        actionBar?.show()
    }
    // Becomes true once the helper reports that caching has stopped; no code in this class sets it
    // back to false.
    private var isPlaying = false//是否已播放
    // Progress value from the previous progress callback, used to detect jumps larger than 2.
    private var lastDuration = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_layout)
        MyStatusBarUtil.darkMode(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Must run before every use of sdkBean below.
        initArg()

        mVideoViewHelper.init(mVideoView, true)
        mVideoViewHelper.setOnVideoCatching { isCacheing ->
            if (!isCacheing) {
                isPlaying = true
            }
        }
        videoTvTitle.text = sdkBean.name

        videoIvLeftBtn.setOnClickListener {
            finish()
        }

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = msgListAdapter

        mVideoView.visibility = View.VISIBLE
        // A non-empty password selects the two-argument setSdk; otherwise only the id is passed.
        if (!sdkBean.psw.isEmpty()) {
            mVideoViewHelper.setSdk(sdkBean.sdk, sdkBean.psw)
            mVideoView.visibility = View.VISIBLE
            mVideoViewHelper.setTitle(sdkBean.name)
        } else {
            mVideoViewHelper.setSdk(sdkBean.sdk)
            mVideoViewHelper.setTitle(sdkBean.name)
        }

        // Each history page is appended to allData, so the replay filter only sees pages that
        // arrived before the next progress jump.
        mVideoView.setOnHistoryChatCallBack { historyMsg, isFirst, pageTotal ->
            allData = allData + historyMsg
        }
        mVideoView.setOnProgressChangeListener {
            // Refreshes only when progress differs by more than 2 from the previous callback
            // value, not from the last refresh: from 10, a report of 12 is skipped and 13
            // refreshes; lastDuration is updated on every report.
            if (Math.abs(it - lastDuration) > 2) {
                // Progress is treated as seconds and scaled by 1000 for the timestamp compare: 125
                // gives MM=2, SS=5 and "02:05"; 600 gives "10:00"; a zero part prints "00";
                // minutes past 99 print in full, so 6000 gives "100:00".
                val MM = it / 60
                val SS = it % 60
                val mFormatTime = "${if(MM > 0) {if(MM < 10){"0$MM"}else{"$MM"}} else {"00"}}:" +
                        "${if(SS > 0){if(SS < 10){"0$SS"}else{"$SS"}}else{"00"}}"

                mVideoView.setCenterProgress(mFormatTime)
                // messages are ordered by time, so stop at the first one not yet reached
                val nowMsg = allData.takeWhile { item ->
                    item.timeStamp < it * 1000
                }
                Log.i("===VodAct", "allDataSize:${allData.size}nowData:${nowMsg.size}")
                // Replaces the whole list with the messages up to now, so seeking backwards also
                // removes later messages.
                setAdapter(nowMsg)
            }
            lastDuration = it
        }
        // Live chat batches skip the time filter and are inserted at index 0; empty batches are
        // ignored.
        mVideoView.setOnAddChatListener {
            if (it.isNotEmpty()) {
                addData(it)
            }
        }
    }

    private fun addData(it: List<ChatMsg>) {
        // Posts to the main thread so the adapter is changed there whatever thread the chat
        // callback runs on.
        runOnUiThread {
            msgListAdapter.addData(0,transMsgData(it))
        }
    }

    private fun setAdapter(nowData: List<ChatMsg>) {
        // Posts to the main thread, like addData, before replacing the adapter list.
        runOnUiThread {
            msgListAdapter.replaceData(transMsgData(nowData))
        }
    }

    // Copies the content, sender, chat id and timestamp of each message into a new MsgData,
    // keeping order; an empty input yields an empty list.
    private fun transMsgData(list: List<ChatMsg>): MutableList<MsgData> {
        val msgList = mutableListOf<MsgData>()
        for (item in list) {
            val msgData = MsgData()
            msgData.content = item.content
            msgData.nickName = item.sender
            msgData.chatId = item.chatId
            msgData.time = item.timeStamp
            msgList.add(msgData)
        }
        return msgList
    }

    // Only a load-more call advances page, which starts at 0, so a call with false re-requests the
    // current page.
    fun getHistoryChat(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        }
        mVideoView.getHistoryChat(sdks, page)
    }

    private fun initArg() {
        // Throws if the extra is absent or of another type, because the cast is to a non-null
        // SDKBean.
        sdkBean = intent.getSerializableExtra("data") as SDKBean
        Log.e("sdkBean","initArg: $sdkBean")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the helper adjust the player for the new orientation.
        mVideoViewHelper.toggleScreem(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoViewHelper.release()
    }

    // While the helper reports locked, back is ignored; in landscape it first switches
    // orientation, and it leaves the activity only in portrait.
    override fun onBackPressed() {
        if (mVideoViewHelper.isLock()) {
            return
        }
        if (!MeasureUtil.isPortrait(this)) {
            MeasureUtil.toggleScreenOrientation(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the last position under the trimmed sdk id only when it is positive, and does so
        // before pausing the helper.
        if(mVideoView.lastPostion>0) {
            DBUtil.getInstance().setVideoPlay(sdkBean.sdk.trim(),mVideoView.lastPostion)
        }
        mVideoViewHelper.pause()

    }
}
