/*
 * Builds the course page: a left tab list, a right course list and a trial video with a cover
 * image, all fed by CourseViewModel's LiveData. Tab clicks store the tab label in selectString,
 * pause the player and ask the ViewModel for new trial and course data. Each new topCourse value
 * puts the page back into cover mode, and clicking the cover either plays the course url or shows
 * a trial-lesson pop. The player listener pauses playback once the trial limit is reached and
 * shows the limit pop only once per fragment instance. The player is found in initWidget, paused
 * in onPause and released in onDestroy.
 */
package com.privetix.kaoyan.ui.course.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.index.CourseType
import com.privetix.factory.net.NetWorkUrl
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseVMFragment
import com.privetix.kaoyan.ui.course.CourseListActivity
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity
import com.privetix.kaoyan.ui.course.SearchCourseActivity
import com.privetix.kaoyan.ui.course.TwentyTwoExamActivity
import com.privetix.kaoyan.ui.course.adapter.CourseIndexAdapter
import com.privetix.kaoyan.ui.course.adapter.TabSelectPositionListener
import com.privetix.kaoyan.ui.course.viewModel.CourseViewModel
import com.privetix.kaoyan.ui.tiku.view.WechatPopCallBack
import com.privetix.kaoyan.ui.tiku.view.WechatPopManager
import com.privetix.video.LGVideoView
import com.privetix.video.listener.LGVideoPlayListener

import de.hdodenhof.circleimageview.CircleImageView

/**
 *  课程页面
 */
class CourseFragment : BaseVMFragment<CourseViewModel>(), View.OnClickListener {

    private val indexAdapter = CourseIndexAdapter(context)
    private val contentAdapter = CourseIndexAdapter(context)
    /**
     * Label of the selected tab, "全科" by default; it is put in front of "试听" in the trial-lesson
     * pop title, for example "全科试听".
     */
    private var selectString = "全科"
    var mVideoView: LGVideoView? = null

    // 播放视频限制
    private var isShowVideoLimit = true
    /**
     * Trial limit in seconds: 15 * 60 = 900. The flag above is set to false once the limit pop has
     * appeared, and nothing sets it back to true.
     */
    private var maxVideoTime = 15 * 60

    override fun initWidget(root: View?) {
        super.initWidget(root)
        mVideoView = root?.findViewById(R.id.courseVideoView)
        // The listener is added right after the lookup; if courseVideoView is not in the layout,
        // mVideoView stays null and every player call in this class is skipped.
        setVideoPlayController()
    }

    override fun initData() {
        super.initData()
        initTabRv() //设置选课页 左侧 tab 相关标签 RV
        initRv()
        setOnclickListener() //设置首页顶部入口的点击事件
        // The first requests use the all-courses type; later tab clicks replace the results
        // through the tab listener.
        mViewModel.getFreeListenCourse(CourseType.getType(CourseType.ALLCourse)) // 试听课程
        mViewModel.getCourseTabData()
        mViewModel.getSystemCourseData(CourseType.getType(CourseType.ALLCourse)) // 网课列表
    }

    override fun crateObserve() {
        super.crateObserve()
        mViewModel.courseTabData.observe(this, Observer {
            indexAdapter.setNewData(it)
        })

        mViewModel.courseModel.observe(this, Observer {
            contentAdapter.setNewData(it)
        })

        // Every new top course resets the page to cover mode: the player is hidden and the cover
        // is shown, so a video from the previous tab no longer stays on screen.
        mViewModel.topCourse.observe(this, Observer {
            mVideoView?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVideoCover).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.videoCover).let { image ->
                GlideUtil.load("https://kaoyan.example" + it.image, image)
            }
            requireView().findViewById<TextView>(R.id.videoViewCount).text = "${it.viewCount}次播放"
            val teacher = it.teacher
            // With no teacher, both the name and the avatar are hidden; otherwise both are made
            // visible again, because an earlier course may have hidden them.
            if (teacher == null) {
                requireView().findViewById<TextView>(R.id.videoTeacher).visibility = View.GONE
                requireView().findViewById<CircleImageView>(R.id.videoTeacherHead).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.videoTeacher).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.videoTeacherHead).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.videoTeacher).text = "${teacher.name}老师"
                requireView().findViewById<CircleImageView>(R.id.videoTeacherHead).let { head ->
                    GlideUtil.load("https://kaoyan.example" + teacher.headImg, head)
                }
            }
        })

        // The current topCourse value is read at click time, so a click before any value has
        // arrived does nothing.
        requireView().findViewById<ConstraintLayout>(R.id.llVideoCover).setOnClickListener {
            mViewModel.topCourse.value?.let {
                val url = it.url
                // A null or empty url means there is nothing to play, so the trial-lesson pop is
                // shown instead of the player.
                if (url.isNullOrEmpty()){
                    WechatPopManager.showTrialLesson(selectString + "试听", requireContext())
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.llVideoCover).visibility = View.GONE
                    mVideoView?.visibility = View.VISIBLE
                    playVideo(url)
                }
            }
        }
    }

    private fun playVideo(path: String) {
        mVideoView?.setPlaySource(path, "")
    }

    private fun setVideoPlayController() {
        mVideoView?.addLGVideoPlayListener(object : LGVideoPlayListener {
            override fun onError() {
                // A playback error falls back to the same trial-lesson pop as a course with no
                // url.
                WechatPopManager.showTrialLesson(selectString + "试听", requireContext())
            }

            override fun onCompletion() {

            }

            override fun onProcess(process: Int) {
                // 超过试看时长后停止播放并弹窗
                if (process / 1000 >= maxVideoTime) {
                    if (isShowVideoLimit){
                        isShowVideoLimit = false
                        // 停止播放
                        mVideoView?.pause()
                        // 显示弹窗
                        WechatPopManager.showFreeCourseTimeLimit(requireContext(), object : WechatPopCallBack {
                            override fun onContinue() {
                                // Continue resumes playback. Because the flag is already false,
                                // later progress past the limit neither pauses the video nor shows
                                // the pop again.
                                mVideoView?.resume()
                            }
                        })
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the fragment is paused, so the video does not keep playing
        // behind other screens.
        mVideoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only on destroy; no player call may be made after this point.
        mVideoView?.release()
    }

    /**
     *  设置选课页 左侧 tab 相关标签 RV
     */
    private fun initTabRv() {
        requireView().findViewById<RecyclerView>(R.id.course_rv_tab).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.course_rv_tab).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.course_rv_tab).adapter = indexAdapter
        requireView().findViewById<RecyclerView>(R.id.course_rv_tab).setItemViewCacheSize(20)
        // Only the "more" link in the tab list reacts to clicks and opens the online course
        // center.
        indexAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter.getItem(position)
            when (view.id) {
                R.id.centerMoreTv -> {
                    OnlineCourseCenterActivity.show(context)
                }
            }
        }
        indexAdapter.setTabSelectPositionListener(object : TabSelectPositionListener {
            // The tab position is shifted by one to form the trial-course argument, so position 0
            // requests 1. The current video is paused, and the new topCourse value will bring the
            // cover back.
            override fun onPosition(position: Int, cateType: Int, itemContent: String) {
                selectString = itemContent
                mVideoView?.pause()
                //获取选课页 右侧 试听课程
                mViewModel.getFreeListenCourse(position + 1)
                //根据标签类型判断这条数据属于 PubCourse 还是 SystemCourse
                if (cateType == CourseType.getType(CourseType.PubCourse)) {
                    //PubCourse 类型单独获取数据
                    mViewModel.getPubCourse()
                } else {
                    //其余类型直接获取 网课列表
                    mViewModel.getSystemCourseData(cateType)
                }
            }
        })
    }

    /**
     *  设置 选课页 右侧 内容
     */
    private fun initRv() {
        requireView().findViewById<RecyclerView>(R.id.course_rv).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.course_rv).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.course_rv).adapter = contentAdapter
        requireView().findViewById<RecyclerView>(R.id.course_rv).setItemViewCacheSize(20)
        // The two card views open the course detail with the item's id. The item behind them must
        // be a CourseItemBean, or the cast throws ClassCastException.
        contentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.item_course_live_card, R.id.item_course_other_card -> {
                    CourseNewDetailActivity.start(requireContext(), (item as CourseItemBean).id)
                }
                R.id.centerMoreTv -> {
                    OnlineCourseCenterActivity.show(context)
                }
            }
        }
    }

    /**
     *  设置首页顶部入口的点击事件
     */
    private fun setOnclickListener() {
        requireView().findViewById<ImageView>(R.id.ivOnlineClass).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivEnglish).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMBA).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivOnlineClassCenter).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSearchCourse).setOnClickListener(this)
    }

    override fun getContentLayoutId() = R.layout.fragment_course

    /**
     * A null view is ignored. The English and MBA entries open the same list screen, with 2 and 3
     * as the argument.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.ivOnlineClass -> TwentyTwoExamActivity.show(context, "24考研", NetWorkUrl.DOCUMENT_TWENTY_TWO_ONLINE_CLASS)
                R.id.ivEnglish -> CourseListActivity.start(context, 2)
                R.id.ivMBA -> CourseListActivity.start(context, 3)
                R.id.ivOnlineClassCenter -> OnlineCourseCenterActivity.show(context)
                R.id.ivSearchCourse -> SearchCourseActivity.start(context)
            }
        }
    }

}
