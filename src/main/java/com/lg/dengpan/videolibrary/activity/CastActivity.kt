/*
 * Runs a live session screen. It reads a LiveSdk and a nickname from the Intent and gives the
 * video view and user id to VideoCastHelper. It then joins the session with the classroom and
 * client key. Incoming messages are added to a list that smooth-scrolls to the newest one, and the
 * send action of the comment field passes its text to the helper. Pull-to-refresh retries the join
 * until it succeeds. Orientation changes switch the helper between small and full screen and show
 * or hide the title bar.
 */
package com.lg.dengpan.videolibrary.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lg.dengpan.videolibrary.R
import com.lg.dengpan.videolibrary.adapter.MsgListAdapter
import com.lg.dengpan.videolibrary.bean.LiveSdk
import com.lg.dengpan.videolibrary.helper.VideoCastHelper
import com.lg.dengpan.videolibrary.listener.OnJoinCastLintener
import com.lg.dengpan.videolibrary.utils.MeasureUtil
import com.lg.dengpan.videolibrary.utils.MyStatusBarUtil
import com.lg.dengpan.videolibrary.view.helper.TopSmoothScroller
import kotlinx.android.synthetic.main.activity_cast.*
import kotlin.jvm.JvmStatic

/**
 * 描述:直播
 */
class CastActivity : AppCompatActivity() {
    val mCastHelper = VideoCastHelper()
    val msgAdapter = MsgListAdapter()
    var move: Boolean = false
    private var joined: Boolean = false
    lateinit var scroller: TopSmoothScroller
    var curUserId: Int = 0
    lateinit var nickname: String
    lateinit var liveSdk: LiveSdk

    //直播
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast)
        videoTvTitle.text = "直播"
        videoIvLeftBtn.setOnClickListener { finish() }
        MyStatusBarUtil.darkMode(this)
        // initArgs must run first. initView's refresh listener and initData read the lateinit
        // nickname and liveSdk that it sets, and it needs the layout from setContentView to reach
        // video_view.
        initArgs()
        initView()
        initData()
    }

    /**
     * Joins with an empty string as the key when clientKey is null or empty, and with the key
     * itself otherwise.
     */
    private fun initData() {
        if (liveSdk.clientKey.isNullOrEmpty()) {
            mCastHelper.setNickName(nickname)
            mCastHelper.setParam(liveSdk.classroom, "")
            mCastHelper.joinCast()
        } else {
            mCastHelper.setNickName(nickname)
            mCastHelper.setParam(liveSdk.classroom, liveSdk.clientKey)
            mCastHelper.joinCast()
        }
    }

    private fun initView() {
        et_comment.setOnEditorActionListener { v, actionId, event ->
            // 点击发送
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mCastHelper.sendMessage(et_comment.text.toString())
                et_comment.text.clear()
                // Returning true consumes the send action. Any other action returns false, so the
                // default handling applies.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        scroller = TopSmoothScroller(this)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.scrollToPositionWithOffset(0, 0)
        recycler.layoutManager = mLayoutManager
        recycler.adapter = msgAdapter
        // Pull-to-refresh repeats the join. The join callbacks stop the spinner, and a successful
        // join turns refresh off.
        refresh.setOnRefreshListener {
            mCastHelper.setNickName(nickname)
            mCastHelper.setParam(liveSdk.classroom, liveSdk.clientKey)
            mCastHelper.joinCast()
        }
    }


    override fun onBackPressed() {
        //竖屏状态下退出
        if (!MeasureUtil.isPortrait(this)) {
            MeasureUtil.toggleScreenOrientation(this)
        } else
        //退出直播
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the helper once the screen is gone.
        mCastHelper.release()
    }


    private fun initArgs() {
        nickname = intent.getStringExtra("nickname")
        liveSdk = intent.getSerializableExtra("data") as LiveSdk
        curUserId = liveSdk.userId
        mCastHelper.init(this, video_view, curUserId)
        mCastHelper.setOnMessagArrive {
            msgAdapter.addData(it)
            // Pre-decrementing the size gives the last index, so with 3 messages the list scrolls
            // to position 2. An empty list skips the scroll.
            var lashPos: Int = msgAdapter.data.size
            if (lashPos > 0)
                scrollToTop(--lashPos)
        }
        mCastHelper.setOnJoinCastLintener(object : OnJoinCastLintener {
            override fun onJoinError(msg: String) {
                refresh.isRefreshing = false
            }

            override fun onJoinSuccess() {
                joined = true
                // After a successful join, refresh stays disabled. The joined flag also keeps
                // onConfigurationChanged from turning it back on.
                refresh.isEnabled = false
                refresh.isRefreshing = false
            }
        })
        mCastHelper.setOnTrunDocListener {
            showTitle()
        }
    }

    /**
     * Relies on scroller and mLayoutManager, which are both set up in initView.
     */
    private fun scrollToTop(pos: Int) {
        scroller.targetPosition = pos
        mLayoutManager.startSmoothScroll(scroller)
    }


    companion object {

        /**
         * 打开直播页面
         */
        @JvmStatic
        public fun show(context: Context, liveSdk: LiveSdk,nickName:String) {
            val intent = Intent(context, CastActivity::class.java)
            intent.putExtra("data", liveSdk)
            intent.putExtra("nickname", nickName)
            context.startActivity(intent)
        }

    }

    lateinit var mLayoutManager: LinearLayoutManager

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCastHelper.setSmallScreen()
            // In portrait, pull-to-refresh is offered again only while the join has not yet
            // succeeded.
            refresh.isEnabled = !joined
            //隐藏竖屏头部
            if (!mCastHelper.isPortraitFull) {
                showTitle()
            } else
                hideTitle()
        } else {
            //隐藏横屏头部
            refresh.isEnabled = false
            hideTitle()
            mCastHelper.setFullScreen()
        }
        super.onConfigurationChanged(newConfig)
    }

    private fun showTitle() {
        videoRlTitle.visibility = View.VISIBLE
        supportActionBar?.show()
    }

    private fun hideTitle() {
        videoRlTitle.visibility = View.GONE
        supportActionBar?.hide()
    }
}
