/*
 * Shows the personal centre tab with study statistics, an unread-message badge, a user header and
 * a list of entry rows. initData wires click listeners and the list, subscribes to login and
 * user-data bus events, then asks the presenter for base info. The presenter answers through
 * showIndexData, showNormalUI or showUNLoginUI, and both bus events repeat the same request. Row
 * positions from the adapter index back into personItemList, so the two must keep the same order.
 * Every click on the header and shortcut views first requires a logged-in account, and otherwise
 * sends the user to the login screen.
 */
package com.privetix.kaoyan.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.utils.SPUtil
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.accout.User
import com.privetix.factory.data.person.index.IndexInfoBean
import com.privetix.factory.data.person.index.PersonItemBean
import com.privetix.factory.persistence.Account
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.person.PersonIndexConstruct
import com.privetix.factory.presenter.person.PersonIndexPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.person.PersonIndexAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.jpush.PushDBHelper
import com.privetix.kaoyan.login.LoginAndRegisterActivity
import com.privetix.kaoyan.ui.personal.ChooseSubjectActivity
import com.privetix.kaoyan.ui.personal.MessageCenterActivity
import com.privetix.kaoyan.ui.personal.MyDownActivity
import com.privetix.kaoyan.ui.personal.PersonGuideActivity
import com.privetix.kaoyan.ui.personal.PersonSettingActivity
import com.privetix.kaoyan.ui.personal.RecommendActivityActivity
import com.privetix.kaoyan.ui.personal.record.RecordActivity
import kotlinx.android.synthetic.main.fragment_person_center_layout.*

/*
* 个人中心的首页
* */
class PersonalCenterFragment : BaseFragment<PersonIndexConstruct.Presenter>(), PersonIndexConstruct.View,
    View.OnClickListener {
    var adapter = PersonIndexAdapter()
    // This list is replaced in initRvData, and click positions from the adapter index into it.
    var personItemList: MutableList<PersonItemBean> = ArrayList()
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_person_center_layout
    }

    override fun initPresenter(): PersonIndexConstruct.Presenter {
        return PersonIndexPresenter(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The "loginState" flag in the "openState" store defaults to true and is cleared before
        // the guide opens, so the guide starts only the first time this tab becomes visible while
        // logged in.
        if (SPUtil.getInstance("openState").getBoolean("loginState", true) && Account.isLogin() && isVisibleToUser) {
            SPUtil.getInstance("openState").put("loginState", false)
            PersonGuideActivity.start(context)
        }
    }

    override fun initData() {
        super.initData()
        initNorView()
        initRv()
        addEvent()
        // This request comes last, after the listeners and the adapter exist, so the presenter's
        // callbacks can update the views and row 3.
        mPresenter.getPersonBaseInfo()
    }

    private fun addEvent() { //登陆后请求用户数据
        // Both events only re-run getPersonBaseInfo, and the posted Boolean is ignored.
        RxBus.getDefault().subscribe(this, "REFRESH_LOGIN_SUCCESS", object : RxBus.Callback<Boolean>() {
            override fun onEvent(aBoolean: Boolean) {
                mPresenter.getPersonBaseInfo()
            }
        })
        //用户数据修改 请求修改后用户数据
        RxBus.getDefault().subscribe(this, "REFRESH_USER_DATA", object : RxBus.Callback<Boolean>() {
            override fun onEvent(aBoolean: Boolean) {
                mPresenter.getPersonBaseInfo()
            }
        })
    }

    private fun initNorView() {
        llMyDown.setOnClickListener(this)
        messageLL.setOnClickListener(this)
        rlUserInfo.setOnClickListener(this)
        llDoRecord.setOnClickListener(this)
        llWrongRecord.setOnClickListener(this)
        llCollectRecord.setOnClickListener(this)
        iv_ad.setOnClickListener(this)

    }

    private fun initRv() {
        initRvData()
        //设置 recyclerView
        recyclerview.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.setAdapter(adapter)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The row is looked up in personItemList rather than the adapter, so both must
                // keep the same order and size.
                PersonalCenterItemHelper.addItemClick(personItemList[position], requireContext())
            }

        }

    }

    private fun initRvData() {
        personItemList = PersonalCenterItemHelper.getCenterItemData()
        adapter.setNewData(personItemList)
    }

    /*
    * 统计数据
    * */
    override fun showIndexData(infoBean: IndexInfoBean?) {

        // A null bean leaves every view unchanged.
        infoBean?.let {
            // An empty learn_time shows 0 days; otherwise the seconds value goes through
            // calculationDay.
            if (TextUtils.isEmpty(it.learn_time)) {
                dayTv.text = "0"
            } else {
                dayTv.text = calculationDay(it.learn_time)
            }
            //答题数
            numTv.text = it.answer_num
            rateTv.text = it.right_correct
            rankTv.text = it.rank
            Log.e("查询数据", "showIndexData: ${PushDBHelper.getInstance().selectAllNoReadPushData()}")
            // The badge count adds the locally stored unread push records to the server's
            // message_num; for example, 2 local records and "3" give "5条未读". An empty or zero
            // message_num adds nothing.
            var unreadCount = PushDBHelper.getInstance().selectAllNoReadPushData().size
            if (it.message_num.isNotEmpty() && it.message_num.toInt() != 0) {
                unreadCount += it.message_num.toInt()
            }
            // A total of 0 hides the badge entirely instead of showing a zero count.
            if (unreadCount == 0) {
                messageTv.visibility = View.GONE
            } else {
                messageTv.visibility = View.VISIBLE
                messageTv.text = "${unreadCount}条未读"
            }

            // replyNum is broadcast to other subscribers and also written into row 3 of the list.
            // notifyItemChanged(3) redraws only that row, so the helper's list must hold at least
            // four rows.
            RxBus.getDefault().post(it.replyNum, "REFRESH_MY_POST_COUNT")
            adapter.data[3].count = it.replyNum
            adapter.notifyItemChanged(3)

        }

    }

    /*
    * 未登录的ui
    * */
    override fun showUNLoginUI() {
        // Placeholder text and gray colour mark the stats as unavailable; showNormalUI restores
        // the dark colour, so both methods must touch the same views.
        dayTv.text = "/"
        numTv.text = "/"
        rateTv.text = "/"
        rankTv.text = "/"
        dayTv.setTextColor(resources.getColor(R.color.gray))
        numTv.setTextColor(resources.getColor(R.color.gray))
        rateTv.setTextColor(resources.getColor(R.color.gray))
        rankTv.setTextColor(resources.getColor(R.color.gray))
        userName.text = "立即登录"
        userName.setTextColor(resources.getColor(R.color.colorAccent))
        messageTv.visibility = View.GONE
        center_head_iv.setImageResource(R.mipmap.not_logged_in_pic)
    }

    /*
    * 登陆的ui
    * */
    override fun showNormalUI(user: User?) {
        // A null user changes nothing. The header image and name come from Account.getUser()
        // rather than the passed user, and only the survey check reads the argument.
        user?.let {
            dayTv.setTextColor(resources.getColor(R.color.font_title_black))
            numTv.setTextColor(resources.getColor(R.color.font_title_black))
            rateTv.setTextColor(resources.getColor(R.color.font_title_black))
            rankTv.setTextColor(resources.getColor(R.color.font_title_black))
            userName.setTextColor(resources.getColor(R.color.font_title_black))
            // The stored image path is appended to a fixed base URL, and IdentSPUtil's default
            // head is passed to the loader as well.
            GlideUtil.loadCircleImage(center_head_iv, "https://images.example" + Account.getUser().image, IdentSPUtil.getUserDefaultHead())
            userName.text = Account.getUser().nickname
            // An empty or missing survey opens ChooseSubjectActivity each time this method runs
            // with such a user.
            if (user.survey.isNullOrEmpty()) {
                BaseActivity.show(requireContext(), ChooseSubjectActivity::class.java)
            }
        }

    }

    /*
    * 计算天数  单位 秒
    * */
    private fun calculationDay(time: String): String {
        // Returns the day count as a string for dayTv, with the conversion itself left to
        // TimeUtil.
        return TimeUtil.calculationDayBySecond(time).toString()
    }

    override fun onClick(v: View?) {

        // Every click handled below requires login; without it the user gets a toast and the login
        // screen, and no branch of the when runs.
        if (!Account.isLogin()) {
            Toast.makeText(getContext(), "请先进行登陆", Toast.LENGTH_SHORT).show()
            context?.let { LoginAndRegisterActivity.show(it) }
            return
        }

        when (v?.id) {
            R.id.llMyDown -> { //我的下载
                MyDownActivity.start(getContext())
            }
            R.id.messageLL -> { //消息中心
                MessageCenterActivity.start(getContext())
            }

            R.id.llDoRecord -> { //做题记录
                RecordActivity.start(context, 0)

            }
            R.id.llWrongRecord -> { //错题本
                RecordActivity.start(context, 2)

            }
            R.id.llCollectRecord -> { //收藏记录
                RecordActivity.start(context, 1)
            }
            R.id.rlUserInfo -> { //个人信息
                if (Account.isLogin()) {
                    PersonSettingActivity.start(getContext())
                } else {
                    Toast.makeText(getContext(), "请先进行登陆", Toast.LENGTH_SHORT).show()
                    context?.let { LoginAndRegisterActivity.show(it) }
                }
            }

            R.id.iv_ad -> {
                //推荐活动
                RecommendActivityActivity.show(requireContext())
            }
        }

    }

}
