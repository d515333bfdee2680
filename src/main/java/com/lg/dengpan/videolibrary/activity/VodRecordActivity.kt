/*
 * Plays an on-demand recording in a video view through VideoViewHelper, and beside it shows either
 * a paged list of recordings or the chat messages that match the playback position. Callers start
 * it through the companion show(), which packs the recording, list, page and ids into the Intent.
 * onCreate reads these through initArg before anything else touches them. With a non-empty
 * recording list, pull-to-refresh and load-more call refreshData, which fetches a page and passes
 * the result to showData, and tapping an item switches the player. The page and isLoadMore fields
 * are shared between the listeners, the request and its result handler.
 */
package com.lg.dengpan.videolibrary.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gensee.entity.ChatMsg
import com.lg.dengpan.videolibrary.adapter.MsgListAdapter
import com.lg.dengpan.videolibrary.adapter.RecorderAdapter
import com.lg.dengpan.videolibrary.bean.MsgData
import com.lg.dengpan.videolibrary.bean.SDKBean
import com.lg.dengpan.videolibrary.dialog.ShowInputPWDDialog
import com.lg.dengpan.videolibrary.dialog.SimpleTipDialog
import com.lg.dengpan.videolibrary.helper.VideoViewHelper
import com.lg.dengpan.videolibrary.utils.MeasureUtil
import com.lg.dengpan.videolibrary.utils.MyStatusBarUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.person.course.RecordBean
import com.privetix.factory.data.person.course.RecordDataBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpPersonUtil
import com.privetix.factory.net.exception.ResponseThrowable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_vod_layout.*

class VodRecordActivity : AppCompatActivity() {
    // Assigned in initArg; onCreate reads it right after, so initArg must run first.
    private lateinit var sdkBean: SDKBean

    // Collects every history chat chunk in arrival order; the progress filter walks it from the
    // start.
    private var allData: List<ChatMsg> = ArrayList<ChatMsg>()
    private var sdkList: List<SDKBean>? = null
    private var title: String? = null
    private var pwds: String? = null
    private var sdks: String? = null
    private var mName: String? = null
    private var dialog: ShowInputPWDDialog? = null
    private var msgListAdapter: MsgListAdapter = MsgListAdapter()
    // Becomes true once the player reports it is no longer catching (buffering). The password
    // dialog's cancel path reads it to choose between resuming and finishing.
    private var isPlaying: Boolean = false
    // The progress value from the previous callback, used to decide whether the chat list needs
    // rebuilding.
    private var lastDuration: Int = 0
    private var recordAdapter: RecorderAdapter = RecorderAdapter()
    private lateinit var recorderList: ArrayList<RecordDataBean>
    // Starts at the page number passed in the Intent. refreshData resets it to 1 or increments it,
    // and getHistoryChat also increments this same counter.
    private var page: Int = 1
    private lateinit var mId: String
    private var orderId: String = ""
    // Tells the request callbacks whether the pending call is a load-more or a pull-to-refresh;
    // every load-more outcome clears it.
    private var isLoadMore: Boolean = false

    /**
     *  视频播放界面处理类
     */
    private val mVideoViewHelper by lazy {
        // Forwards the helper's title bar requests to the activity, so the custom title layout and
        // the action bar hide and show together with the player controls.
        object : VideoViewHelper() {
            override fun showTitleBar() {
                showTitle()
            }
            override fun hideTitleBar() {
                hideTitle()
            }
        }
    }

    fun getOrderId(): String {
        return orderId
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }


    fun hideTitle() {
        // Nullable here, so hiding does nothing to the layout if the view is absent.
        val titleLayout: RelativeLayout? = findViewById(com.lg.dengpan.videolibrary.R.id.videoRlTitle)
        titleLayout?.setVisibility(View.GONE)
        //隐藏顶部actionBar
        supportActionBar?.hide()
    }

    fun showTitle() {
        val titleLayout: RelativeLayout = findViewById(com.lg.dengpan.videolibrary.R.id.videoRlTitle)
        titleLayout.setVisibility(View.VISIBLE)
        supportActionBar?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lg.dengpan.videolibrary.R.layout.activity_vod_layout)
        MyStatusBarUtil.darkMode(this)

        // Must come before the rest of onCreate, because sdkBean and recorderList are lateinit and
        // are read below.
        initArg()

        /**
         *   点播
         */
        mVideoViewHelper.init(mVideoView, true)
        mVideoViewHelper.setOnVideoCatching({ cating ->
            if (!cating) {
                isPlaying = true
            }
        })
        videoTvTitle.text = sdkBean.name
        videoIvLeftBtn.setOnClickListener {
            finish()
        }

        recycler!!.setLayoutManager(LinearLayoutManager(this))
        // Chooses the recycler's content: the recording list when one was passed in, otherwise the
        // chat list.
        if (recorderList.size > 0) {
            recycler!!.adapter = recordAdapter
            recordAdapter!!.setNewData(recorderList)

            recordAdapter.setOnLoadMoreListener({
                        isLoadMore = true
                        refreshData()
            }, recycler)

            recordAdapter!!.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val bean = recordAdapter?.getItem(position)
                    // The title falls back to content when className is empty. For example,
                    // className "" with content "Lesson 3" shows "Lesson 3".
                    var className: String
                    if (bean != null) {
                        className = bean.className
                        if (TextUtils.isEmpty(className)) {
                            className = bean.content
                        }
                        Log.e("点击", "onItemClick: $bean")
                        videoTvTitle.text = className
                        // Stops the current video before loading the tapped item's sdk and
                        // password.
                        mVideoViewHelper.stop()
                        mVideoViewHelper.setSdk(bean.backSdk, bean.password)
                    }
                }
        } else {
            recycler!!.adapter = msgListAdapter
        }

        swipeRefreshLayout.setOnRefreshListener {

            isLoadMore = false
            refreshData()
        }

        /**
         *  判断是否具有密码
         */
        mVideoView.setVisibility(View.VISIBLE)
        // An empty password loads the video with no password argument; otherwise the password is
        // passed along.
        if (sdkBean.psw.isEmpty()) {
            mVideoViewHelper.setSdk(sdkBean.sdk)
            mVideoViewHelper.setTitle(sdkBean.name)
        } else {
            mVideoViewHelper.setSdk(sdkBean.sdk, sdkBean.psw)
            mVideoView.setVisibility(View.VISIBLE)

            mVideoViewHelper.setTitle(sdkBean.name)
        }

        // Each history callback appends its chunk, so allData grows as more pages arrive.
        mVideoView.setOnHistoryChatCallBack { chatMsgList, _, _ ->
            allData = allData + chatMsgList
        }
        // 只显示当前播放进度之前的聊天消息
        mVideoView.setOnProgressChangeListener {
            // The chat is rebuilt only when progress differs from the previous callback by more
            // than 2. For example, 10 to 11 is skipped and 10 to 13 rebuilds. Messages are kept
            // while timeStamp < progress*1000, so progress 30 keeps timeStamp below 30000. The
            // loop stops at the first message at or beyond that point.
            if (Math.abs(it - lastDuration) > 2) {
                val nowData = mutableListOf<ChatMsg>()
                for (c in allData) {
                    if (c.timeStamp >= it * 1000) {
                        break
                    } else {
                        nowData.add(c)
                    }
                }

                Log.i("===VodAct", "allDataSize:${allData.size}nowData:${nowData.size}")
                setAdapter(nowData)

            }
            lastDuration = it
        }

        // Incoming chat is inserted at the top of the list rather than appended.
        mVideoView.setOnAddChatListener { msg ->
            if (msg.isNotEmpty()) addData(msg)
        }
    }

    private fun addData(msgs: List<ChatMsg>){
        // Adapter changes are posted to the UI thread because the callback thread isn't fixed
        // here.
        runOnUiThread {
            msgListAdapter.addData(0,transMsgData(msgs))
        }
    }
    private fun setAdapter(nowData: List<ChatMsg>){
        runOnUiThread {
            msgListAdapter.replaceData(transMsgData(nowData))
        }
    }

    // Copies content, sender, chatId and timestamp into MsgData, one for one and in the same
    // order.
    private fun transMsgData(list: List<ChatMsg>): List<MsgData>{
        val msgList = ArrayList<MsgData>()
        for (msg in list) {
            val data = MsgData()
            data.content = msg.content
            data.nickName = msg.sender
            data.chatId = msg.chatId
            data.time = msg.timeStamp
            msgList.add(data)

        }

        return msgList
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes rotation changes to the helper so it can switch the player layout.
        mVideoViewHelper.toggleScreem(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoViewHelper.release()
    }

    // Advances the shared page counter only for load-more, then asks the video view for that page
    // of history chat.
    fun getHistoryChat(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        }
        mVideoView.getHistoryChat(sdks, page)
    }

    override fun onBackPressed() {
        //锁屏情况下不处理点击事件
        if (!mVideoViewHelper.isLock()) {
            if (!MeasureUtil.isPortrait(this)) {
                MeasureUtil.toggleScreenOrientation(this)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mVideoViewHelper.pause()
    }

    // The arguments are stored in fields because the dialog and its listener are created only
    // once, and the listener reads the latest values from these fields.
    private fun showInputDialog(sdk: String?, psw: String?, name: String?) {
        mName = name
        pwds = psw
        sdks = sdk
        if (dialog == null) {
            dialog = ShowInputPWDDialog(this)
                .setOnBtnClickListener(object : SimpleTipDialog.OnBtnClickListener {
                    override fun onCancel() {
                        // Cancelling resumes playback if the video has started. Otherwise there is
                        // nothing to return to, so the activity closes.
                        if (isPlaying) {
                            mVideoViewHelper.resume()
                            mVideoViewHelper.showVideoView()
                            if (dialog != null) {
                                dialog!!.dismiss()
                            }
                        } else {
                            finish()
                        }
                    }

                    override fun onSure(
                        content: String
                    ) {
                        Log.e("确认", "content: $sdks")
                        // Plays only on an exact match with the expected password. A mismatch
                        // shows a toast and leaves the dialog open.
                        if (pwds == content) {
                            videoTvTitle.text = mName
                            mVideoViewHelper.stop()
                            mVideoViewHelper.setSdk(sdks, pwds)
                            mVideoView.setVisibility(View.VISIBLE)

                            mVideoViewHelper.setTitle(title)
                            if (dialog != null) {
                                dialog!!.dismiss()
                            }
                            return
                        }
                        showToast("密码错误")
                    }

                })
        }
        dialog?.show()
    }


    private fun initArg() {
        sdkBean = intent.getSerializableExtra("data") as SDKBean
        Log.e("sdkBean", "initArg: $sdkBean")
        // Throws if the Intent carries no "recoder" extra; show() always puts one.
        recorderList = (intent.getSerializableExtra("recoder") as ArrayList<RecordDataBean>?)!!
        page = intent.getIntExtra("page", 1)
        mId = intent.getStringExtra("mId")
        orderId = intent.getStringExtra("orderId")
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    // 刷新的接口
    private fun refreshData() {
        // Load-more moves to the next page, and a refresh goes back to page 1.
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }

        HttpPersonUtil.recordingList(page, mId, orderId).subscribe(object :
            BaseObserver<BaseResult<RecordBean?>?>() {
            override fun onSuccess(baseResult: BaseResult<RecordBean?>?) {
                showData(baseResult)
            }


            // On failure, the spinner or load-more footer that was started is stopped, so the list
            // doesn't stay in a loading state.
            override fun onFail(responseThrowable: ResponseThrowable) {
                super.onFail(responseThrowable)
                if (isLoadMore) {
                    recordAdapter.loadMoreEnd()
                    isLoadMore = false
                } else {
                    swipeRefreshLayout.setRefreshing(false)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Only pull-to-refresh shows the spinner; load-more uses the adapter's footer
                // instead.
                if (!isLoadMore) {
                    swipeRefreshLayout.setRefreshing(true)
                }
            }
        })
    }

    fun showData(baseResult: BaseResult<RecordBean?>?) {
        // There are four outcomes. For load-more, an empty page ends loading and data is appended.
        // For a refresh, the list is replaced. With no result, only the loading indicator is
        // stopped.
        if (baseResult != null && baseResult.data != null) {
            val data: List<RecordDataBean>? = baseResult.data!!.data
            if (isLoadMore) {
                if (data == null || data.size == 0) {
                    recordAdapter!!.loadMoreEnd()
                } else {
                    recordAdapter!!.addData(data)
                    recordAdapter!!.loadMoreComplete()
                }
                isLoadMore = false
            } else {
                // Replaces the whole list even when data is null.
                recordAdapter!!.setNewData(data)
                swipeRefreshLayout!!.isRefreshing = false
            }
        } else if (isLoadMore) {
            recordAdapter.loadMoreEnd()
            isLoadMore = false
        } else {
            swipeRefreshLayout.isRefreshing = false
        }


    }

    // Builds the Intent read back by initArg; the keys here must match the ones read there.
    companion object {
        @JvmStatic
        fun show(
            context: Context,
            sdkBean: SDKBean,
            recodList: List<RecordDataBean>,
            page: Int,
            mId: String,
            orderId: String
        ) {
            val intent = Intent(context, VodRecordActivity::class.java)
            intent.putExtra("data", sdkBean)
            // recodList must actually be an ArrayList, because it is cast before being put into
            // the Intent as a Serializable.
            intent.putExtra("recoder", recodList as ArrayList<RecordDataBean>)
            intent.putExtra("page", page)
            intent.putExtra("mId", mId)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }
}
