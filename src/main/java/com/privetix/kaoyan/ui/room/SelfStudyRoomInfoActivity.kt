/*
 * Shows a self-study room summary: the user's avatar, name, study minutes and days, a daily
 * saying, and a ranking board that switches between day, week and month lists. onResume asks the
 * presenter for data, and the View callback setData(SelfStudyMainInfoBean) caches it and fills the
 * header. That callback then passes the list for the selected tab to the private
 * setData(BoardBean), which fills the board. Tab clicks reuse the cached bean without fetching
 * again. The board adapter is lateinit and only assigned in initTabAndBoard, so initWidget must
 * have run before any board data is set.
 */
package com.privetix.kaoyan.ui.room

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.privetix.common.common.widget.RoundImageView
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.room.SelfStudyMainInfoBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.room.SelfStudyRoomInfoConstruct
import com.privetix.factory.presenter.room.SelfStudyRoomInfoPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.room.adapter.SelfStudyRoomBoardAdapter
import com.privetix.kaoyan.ui.room.adapter.SelfStudyRoomTabAdapter
import com.privetix.kaoyan.ui.room.pop.StudyTimeSelectPop
import com.privetix.kaoyan.widget.dialog.TipOpenWechatDialog

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.ceil

import www.linwg.org.lib.LCardView

class SelfStudyRoomInfoActivity : BaseActivity<SelfStudyRoomInfoConstruct.Presenter>(),
        SelfStudyRoomInfoConstruct.View {
    /**
     * Tab indices 0, 1 and 2 follow the order of tabTitles and map to the day, week and month
     * lists, both in the click handler and in setData(SelfStudyMainInfoBean).
     */
    private val tabAdapter = SelfStudyRoomTabAdapter()
    private val tabTitles = listOf("日榜", "周榜", "月榜")
    /**
     * Latest data from the View callback; it stays null until the first result arrives, so a tab
     * click before then only changes the highlighted tab.
     */
    private var bean: SelfStudyMainInfoBean? = null
    /**
     * Kept so that data refreshed in onResume fills the board for the tab the user last picked
     * instead of jumping back to the day list.
     */
    private var selectedTab = 0
    lateinit var adapter: SelfStudyRoomBoardAdapter

    override fun initPresenter(): SelfStudyRoomInfoConstruct.Presenter =
            SelfStudyRoomInfoPresenter(this)

    override fun getToolBarLayoutId(): Int = 0

    override fun getContentLayoutId(): Int = R.layout.activity_self_study_room_info

    override fun initWidget() {
        super.initWidget()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { backClick() }
        findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
            TipOpenWechatDialog().setWeChat(IdentSPUtil.getAllKeFuWeChat().wechat4.name)
                    .showDialog(supportFragmentManager)
        }
        findViewById<TextView>(R.id.tv_go_study).setOnClickListener {
            // Kept in a field so the listener callbacks can dismiss it; each click builds a new
            // pop and replaces the previous reference.
            startTimeSelectPop =
                    StudyTimeSelectPop(this, object : StudyTimeSelectPop.OnSelfTimePopListener {
                        override fun onCancel() {
                            startTimeSelectPop?.dismiss()
                        }

                        // The pop is dismissed before the study room opens, and the chosen
                        // duration in seconds is passed on unchanged.
                        override fun onStartTime(secondsTime: Int) {
                            startTimeSelectPop?.dismiss()
                            SelfStudyRoomActivity.show(this@SelfStudyRoomInfoActivity, secondsTime)
                        }
                    })
            startTimeSelectPop?.showPop()
        }
        initTabAndBoard()
    }

    override fun onResume() {
        super.onResume()
        // Data is fetched on every resume, so returning from the study room refreshes totals, and
        // the board reloads the list of the selected tab.
        mPresenter.getData()
    }

    var startTimeSelectPop: StudyTimeSelectPop? = null

    private fun initTabAndBoard() {
        // Three spans for three titles, so all tabs share a single row.
        findViewById<RecyclerView>(R.id.recycle_tab).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycle_tab).adapter = tabAdapter
        tabAdapter.setNewData(tabTitles)
        // Positions outside 0..2 match no branch and leave the board unchanged.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            tabAdapter.setSelect(position)
            selectedTab = position
            bean?.also {
                when (position) {
                    0 -> {
                        setData(it.day)
                    }
                    1 -> {
                        setData(it.week)
                    }
                    2 -> {
                        setData(it.month)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycle_board).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SelfStudyRoomBoardAdapter()
        findViewById<RecyclerView>(R.id.recycle_board).adapter = adapter
    }


    /**
     * Replaces the board rows, then shows or hides the user's own ranking row. Only me[0] is read.
     * A null or empty me hides the row and restores the board card's 8dp rounded bottom corners.
     */
    private fun setData(data: SelfStudyMainInfoBean.BoardBean) {
        adapter.setNewData(data.user)
        if (data.me != null && data.me.size > 0) {
            // The bottom corners are squared so the main card joins the user's own row shown
            // directly below it.
            findViewById<LCardView>(R.id.ly_board_main).setLeftBottomCornerRadius(0)
            findViewById<LCardView>(R.id.ly_board_main).setRightBottomCornerRadius(0)
            findViewById<ImageView>(R.id.iv_vw_img).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.ly_self_board).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_board_my_rank).text = "${data.me[0].ranking}"
            findViewById<TextView>(R.id.tv_board_my_name).text = data.me[0].nickname
            findViewById<TextView>(R.id.tv_board_my_time).text = data.me[0].studyTime
            GlideUtil.load(data.me[0].image, findViewById<CircleImageView>(R.id.iv_board_my_head))

            // The user's own name and time use the accent colour so the row stands out from the
            // other entries.
            findViewById<TextView>(R.id.tv_board_my_name)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            findViewById<TextView>(R.id.tv_board_my_time)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        } else {
            findViewById<LCardView>(R.id.ly_board_main).setLeftBottomCornerRadius(
                    SizeUtils.dp2px(8f)
            )
            findViewById<LCardView>(R.id.ly_board_main).setRightBottomCornerRadius(
                    SizeUtils.dp2px(8f)
            )
            findViewById<ImageView>(R.id.iv_vw_img).visibility = View.GONE
            findViewById<LCardView>(R.id.ly_self_board).visibility = View.GONE
        }
    }

    override fun setData(data: SelfStudyMainInfoBean) {
        bean = data
        GlideUtil.loadRound(
                data.user.image,
                findViewById<CircleImageView>(R.id.iv_user_head),
                IdentSPUtil.getUserDefaultHead()
        )
        findViewById<TextView>(R.id.tv_user_name).text = data.user.nickname
        // study time comes in seconds; shown rounded up to whole minutes
        findViewById<TextView>(R.id.tv_learn_min).text =
                SpanUtils().append("${ceil(data.user.studyTime.toInt() / 60f).toInt()}")
                        .setFontSize(24, true).setBold().append("分钟")
                        .setFontSize(14, true).create()

        // The day count is shown as-is, with a large bold number followed by a smaller "天" unit,
        // matching the minutes label.
        findViewById<TextView>(R.id.tv_learn_day).text =
                SpanUtils().append("${data.user.studyDay}").setFontSize(24, true).setBold()
                        .append("天").setFontSize(14, true).create()
        // Saves the wechat value from each response through IdentSPUtil.
        IdentSPUtil.setWechat(data.wechat)

        GlideUtil.load(data.saying.image, findViewById<RoundImageView>(R.id.iv_daka))
        // The English line of the saying is shown above the Chinese line.
        findViewById<TextView>(R.id.tv_every_day_one_line).text =
                data.saying.en + "\n" + data.saying.cn
        // The board shows the list matching the selected tab.
        setData(when (selectedTab) {
            1 -> data.week
            2 -> data.month
            else -> data.day
        })
    }


    companion object {
        /**
         * Opens the screen without extras; all content is loaded through the presenter in
         * onResume.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, SelfStudyRoomInfoActivity::class.java))
        }
    }

}
