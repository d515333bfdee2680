/*
 * A home-screen panel that inflates its own layout, holds references to its tappable entries and
 * turns each tap into navigation. Every constructor does the same wiring: inflate into this view,
 * look up each entry and register this object as its click listener. All taps then reach onClick.
 * It checks the login state first, then matches the tapped view. The school entry goes through the
 * host-supplied callback. Every other entry opens an activity or a popup directly with the view's
 * context.
 */
package com.privetix.kaoyan.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.privetix.factory.persistence.Account
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.FragmentContainerActivity
import com.privetix.kaoyan.login.LoginAndRegisterActivity
import com.privetix.kaoyan.sentence.activity.SentenceIndexActivity
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity
import com.privetix.kaoyan.ui.room.SelfStudyRoomInfoActivity
import com.privetix.kaoyan.ui.tiku.LearnCalenderActivity
import com.privetix.kaoyan.ui.tiku.RealExamBankActivity
import com.privetix.kaoyan.ui.tiku.view.WechatPopManager
import com.privetix.kaoyan.ui.words.WordHomeActivity

/**
 * Implementing View.OnClickListener on the panel itself lets one onClick serve every entry, told
 * apart by which view was tapped.
 */
class HomeBaseFunctionView : RelativeLayout, View.OnClickListener{
    constructor(context: Context) : super(context) {
        // Passing this as root attaches the layout's children to this RelativeLayout and returns
        // the root, so the findViewById calls below search only this panel's own views.
        val inflater = LayoutInflater.from(context).inflate(com.privetix.kaoyan.R.layout.layout_index,this)
        llSchoolLib = inflater.findViewById(R.id.llSchoolLib)
        llFriendsShip = inflater.findViewById(R.id.llFriendsShip)
        llCourse = inflater.findViewById(R.id.llCourse)
        llResource = inflater.findViewById(R.id.llResource)
        // Each listener is this panel, so a tap on any registered entry runs onClick below.
        llSchoolLib.setOnClickListener(this)
        llFriendsShip.setOnClickListener(this)
        llCourse.setOnClickListener(this)
        llResource.setOnClickListener(this)
        ly_graduate_self_learn_room = inflater.findViewById(R.id.ly_graduate_self_learn_room)
        ly_graduate_study_calender = inflater.findViewById(R.id.ly_graduate_study_calender)
        ly_graduate_self_learn_room.setOnClickListener(this)
        ly_graduate_study_calender.setOnClickListener(this)
        iv_ad = inflater.findViewById(R.id.iv_ad)
        iv_ad.setOnClickListener(this)
        ly_learn_word = inflater.findViewById(R.id.ly_learn_word)
        ly_long_hard_line = inflater.findViewById(R.id.ly_long_hard_line)
        ly_real_exam_bank = inflater.findViewById(R.id.ly_real_exam_bank)
        ly_learn_word.setOnClickListener(this)
        ly_long_hard_line.setOnClickListener(this)
        ly_real_exam_bank.setOnClickListener(this)
    }


    /**
     * Used when the panel is declared in XML; its body repeats the first constructor's wiring, so
     * any new entry must be added to all three constructors or it will be missing for whichever
     * one runs.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context).inflate(com.privetix.kaoyan.R.layout.layout_index,this)
        llSchoolLib = inflater.findViewById(R.id.llSchoolLib)
        llFriendsShip = inflater.findViewById(R.id.llFriendsShip)
        llCourse = inflater.findViewById(R.id.llCourse)
        llResource = inflater.findViewById(R.id.llResource)
        llSchoolLib.setOnClickListener(this)
        llFriendsShip.setOnClickListener(this)
        llCourse.setOnClickListener(this)
        llResource.setOnClickListener(this)
        ly_graduate_self_learn_room = inflater.findViewById(R.id.ly_graduate_self_learn_room)
        ly_graduate_study_calender = inflater.findViewById(R.id.ly_graduate_study_calender)
        ly_graduate_self_learn_room.setOnClickListener(this)
        ly_graduate_study_calender.setOnClickListener(this)
        iv_ad = inflater.findViewById(R.id.iv_ad)
        iv_ad.setOnClickListener(this)
        ly_learn_word = inflater.findViewById(R.id.ly_learn_word)
        ly_long_hard_line = inflater.findViewById(R.id.ly_long_hard_line)
        ly_real_exam_bank = inflater.findViewById(R.id.ly_real_exam_bank)
        ly_learn_word.setOnClickListener(this)
        ly_long_hard_line.setOnClickListener(this)
        ly_real_exam_bank.setOnClickListener(this)
    }

    /**
     * The defStyle value is only forwarded to RelativeLayout; the inflation and listener wiring
     * are identical to the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context).inflate(com.privetix.kaoyan.R.layout.layout_index,this)
        llSchoolLib = inflater.findViewById(R.id.llSchoolLib)
        llFriendsShip = inflater.findViewById(R.id.llFriendsShip)
        llCourse = inflater.findViewById(R.id.llCourse)
        llResource = inflater.findViewById(R.id.llResource)
        llSchoolLib.setOnClickListener(this)
        llFriendsShip.setOnClickListener(this)
        llCourse.setOnClickListener(this)
        llResource.setOnClickListener(this)
        ly_graduate_self_learn_room = inflater.findViewById(R.id.ly_graduate_self_learn_room)
        ly_graduate_study_calender = inflater.findViewById(R.id.ly_graduate_study_calender)
        ly_graduate_self_learn_room.setOnClickListener(this)
        ly_graduate_study_calender.setOnClickListener(this)
        iv_ad = inflater.findViewById(R.id.iv_ad)
        iv_ad.setOnClickListener(this)
        ly_learn_word = inflater.findViewById(R.id.ly_learn_word)
        ly_long_hard_line = inflater.findViewById(R.id.ly_long_hard_line)
        ly_real_exam_bank = inflater.findViewById(R.id.ly_real_exam_bank)
        ly_learn_word.setOnClickListener(this)
        ly_long_hard_line.setOnClickListener(this)
        ly_real_exam_bank.setOnClickListener(this)
    }




    /**
     * Set by the host to handle the school entry; while it is null, tapping that entry does
     * nothing because the call below is made with ?.
     */
    var callBack:HomeViewClickListener? = null

    /**
     * The lateinit fields are assigned in every constructor before their listeners are set, so
     * onClick never reads one that is uninitialized.
     */
    private lateinit var llSchoolLib:LinearLayout
    private lateinit var llFriendsShip:LinearLayout
    private lateinit var llCourse:LinearLayout
    private lateinit var llResource:LinearLayout


    //毕业生自习室和毕业生学习日历
    private lateinit var ly_graduate_self_learn_room: LinearLayout
    private lateinit var ly_graduate_study_calender: LinearLayout

    //广告
    private lateinit var iv_ad: ImageView

    private lateinit var ly_learn_word: ConstraintLayout //背单词
    private lateinit var ly_long_hard_line: ConstraintLayout //长难句
    private lateinit var ly_real_exam_bank: ConstraintLayout //真题库

    /**
     * The when matches v against the stored views. View does not override equals, so matching is
     * by identity, and a view that matches none of them does nothing.
     */
    override fun onClick(v: View) {
     // Login gates every entry, including the ad image; without a login, the tapped view is
     // ignored and only the login screen opens.
     if (Account.isLogin()){
         when(v){
             // Unlike the other entries, this one starts nothing itself; what the school tap leads
             // to is left to whoever set callBack.
             llSchoolLib->{
                 callBack?.onClickSchool()
             }

             llFriendsShip->{
                 // Opens a popup through WechatPopManager with the view's context instead of
                 // starting an activity.
                 WechatPopManager.showSeniorSisterPop(context)

             }

             llCourse->{
                 OnlineCourseCenterActivity.show(context)
             }

             llResource->{
                 FragmentContainerActivity.start(context, 3)
             }

             ly_graduate_self_learn_room->{
                 SelfStudyRoomInfoActivity.show(context)

             }

             ly_graduate_study_calender->{
                 LearnCalenderActivity.show(context)
             }

             iv_ad->{
                 // The ad image also opens a popup, passing a fixed title text along with the
                 // context.
                 WechatPopManager.showReadyForExamGroup("与万千研友一起学习",context)
             }

             ly_learn_word->{
                 WordHomeActivity.show(context)
             }

             ly_long_hard_line->{
                 SentenceIndexActivity.show(context)
             }

             ly_real_exam_bank->{
                 RealExamBankActivity.show(context)
             }
         }
     }else{
         // Nothing records which entry was tapped, so after logging in the user must tap the entry
         // again.
         LoginAndRegisterActivity.show(context)
     }
    }
}
