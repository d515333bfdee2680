/*
 * Shows one course's detail page: start passes the course id, initBefore reads it, shows loading
 * and asks the presenter, and the presenter answers through showCourseDetailInfo or
 * getCourseDetailInfoFailed. refreshData fills the header from the loaded bean and derives
 * courseType from the third-party link, then setShowLayoutByCourseTypeNew chooses tab titles and
 * builds the tab pager, whose fragments only exist after that point. courseType drives everything
 * that follows: how many tabs and fragments there are, which center and bottom panels show, and
 * whether the main button opens the video page or order confirmation. Two RxBus subscriptions
 * react to payment events, closing the page or raising the enrolled count.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.SpanUtils;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.presenter.course.CourseDetailConstruct;
import com.privetix.factory.presenter.course.CourseDetailPresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.course.fragment.coursedetail.CourseDetailFragment;
import com.privetix.kaoyan.ui.course.fragment.coursedetail.CourseRecommentFragment;
import com.privetix.kaoyan.ui.course.fragment.coursedetail.TeacherInfoFragment;
import com.privetix.kaoyan.widget.web.BaiduActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程详情页
 * FileName: CourseDetailActivity
 */

public class CourseDetailActivity extends BaseActivity<CourseDetailConstruct.Presenter> implements CourseDetailConstruct.View {

    /**
     * The id travels under the "id" extra, the same key initBefore reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.course_detail_top_iv)
    ImageView courseDetailTopIv;
    @BindView(R.id.course_detail_title_tv)
    TextView courseDetailTitleTv;
    @BindView(R.id.course_detail_opentime_tv)
    TextView courseDetailOpentimeTv;
    @BindView(R.id.course_detail_teacher_name_tv)
    TextView courseDetailTeacherNameTv;
    @BindView(R.id.course_detail_sign_up)
    TextView courseDetailSignUp;
    @BindView(R.id.course_detail_money)
    TextView courseDetailMoney;
    @BindView(R.id.course_detail_advisory)
    LinearLayout courseDetailAdvisory;
    @BindView(R.id.course_detail_register_now)
    TextView courseDetailRegisterNow;
    /**
     * Tab strip that initView pairs with courseDetailVp.
     */
    @BindView(2131362300)
    FixedIndicatorView indicatorTab;
    @BindView(R.id.course_detail_vp)
    ViewPager courseDetailVp;
    @BindView(R.id.course_play)
    ImageView coursePlay;
    @BindView(R.id.course_type2_opentime)
    TextView courseOpentime;
    @BindView(R.id.course_type2_apply)
    TextView courseType2Apply;
    @BindView(R.id.course_type2_money)
    TextView courseType2Money;
    @BindView(R.id.course_detail_make_appointment)
    TextView courseMakeAppointment;
    @BindView(R.id.translucent_fl)
    FrameLayout translucentFl;
    @BindView(R.id.ll_center_live)
    LinearLayout llCenterLive;
    @BindView(R.id.bottom_first_ll)
    LinearLayout bottomFirstLl;
    @BindView(R.id.bottomll)
    LinearLayout bottomll;
    @BindView(R.id.jointInFoTv)
    TextView jointInFoTv;
    @BindView(R.id.centerJointLL)
    LinearLayout centerJointLL;
    @BindView(R.id.ll_center_gramba)
    LinearLayout llCenterGramba;

    /**
     * Recomputed in refreshData before getFragments reads it to decide whether the third fragment
     * is added.
     */
    private int courseType=0;//0：直播课（有第三方链接），1：其他课程

    private String mId;
    /**
     * Set only by showCourseDetailInfo; stays null until the presenter answers, which is why the
     * click handlers and the RxBus callback check it.
     */
    private CourseItemBean mCourseDetal;
    private CourseDetailFragment courseDetailFragment;
    /**
     * Created only when courseType is 0, so it stays null for other courses and refreshData then
     * skips the recommendation data.
     */
    private CourseRecommentFragment recommentFragment;
    private TeacherInfoFragment teacherInfoFragment;
    private ViewPagerAdapter mAdapter;
    /**
     * Filled by the layout methods right before initView passes it to the tab adapter.
     */
    private ArrayList<String> tabTitls;

    @Override
    protected CourseDetailConstruct.Presenter initPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTitle();
    }

    private void initView() {

        // Each call builds a new pager setup with new fragments from getFragments.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorTab, courseDetailVp);
        indicatorViewPager.setIndicatorScrollBar(new LayoutBar(this, R.layout.tab_indicator, ScrollBar.Gravity.CENTENT_BACKGROUND));
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener()
                .setColorId(this, R.color.colorAccent, R.color.font_title_black)
                .setSizeId(this, R.dimen.font_16, R.dimen.font_16));
        // Titles and fragments line up by position: live courses get three of each, other courses
        // two.
        indicatorViewPager.setAdapter(new TabIndicatorViewPagerAdapter(this, getSupportFragmentManager()
                , getFragments(), tabTitls, 0));
    }

    /**
     * Fragment order matches tabTitls: details, teacher, then recommendations for live courses
     * only.
     */
    private List<Fragment> getFragments() {
        List<Fragment> mFragments = new ArrayList<>();

        courseDetailFragment = CourseDetailFragment.newInstence();

        teacherInfoFragment = TeacherInfoFragment.newInstence();
        mFragments.add(courseDetailFragment);
        mFragments.add(teacherInfoFragment);
        if (courseType == 0) {
            recommentFragment = CourseRecommentFragment.newInstence();
            mFragments.add(recommentFragment);
        }
        return mFragments;
    }

    private void initTitle() {
        // The translucent overlay starts hidden; showLiveBottomLL turns it on for a live course
        // that has not started.
        translucentFl.setVisibility(View.GONE);
        // setForegroundColor applies to the segment appended just before it, so only "400元" and
        // "600元" take the accent color.
        SpannableStringBuilder builder = new SpanUtils()
                .append("2科联报直减")
                .append("400元").setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append(",3科联报直减")
                .append("600元").setForegroundColor(getResources().getColor(R.color.colorAccent))
                .create();
        jointInFoTv.setText(builder);
        jointInFoTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initBefore() {
        super.initBefore();
        mId = getIntent().getStringExtra("id");
        // Without an id no loading is shown and no request is made, so the page keeps its initial
        // views.
        if (mId == null) return;
        showLoading();
        mPresenter.getCourseDetailInfo(mId);
    }

    @Override
    protected void initData() {
        super.initData();
        //订阅，标签用于匹配tag
        RxBus.getDefault().subscribe(this, "PAY_SUCCESS", new RxBus.Callback<Boolean>() {

            @Override
            public void onEvent(Boolean isOk) {
                // Only true closes the page; false is ignored.
                if(isOk){
                    finish();
                }
            }
        });
        RxBus.getDefault().subscribe(this, "BUT_COURSE_SUCCESS", new RxBus.Callback<String>() {


            @Override
            public void onEvent(String s) {
                // An event arriving before mCourseDetal is set is ignored. Only an event
                // carrying this course's id raises the count, e.g. 12 becomes "13人已报名" in both
                // labels.
                if(mCourseDetal != null && mCourseDetal.getId().equals(s)){
                    mCourseDetal.setNum(mCourseDetal.getNum()+1);
                    courseDetailSignUp.setText(mCourseDetal.getNum()+"人已报名");
                    courseType2Apply.setText(mCourseDetal.getNum() + "人已报名");
                }
            }
        });
    }


    /**
     * Copied from the bean in refreshData; an empty link makes courseType 1.
     */
    private String thirdLink;

    //获取直播课详情信息
    @Override
    public void showCourseDetailInfo(CourseItemBean courseDetal) {
        // Stored before refreshData runs, because refreshData and the layout methods read the
        // field.
        mCourseDetal = courseDetal;
        refreshData();
        hideLoading();
    }
    @Override
    public void getCourseDetailInfoFailed() {
        // Only the loading indicator is cleared; the views keep their initial contents.
        hideLoading();
    }


    //刷新界面
    private void refreshData() {
        if (mCourseDetal != null) {

            GlideUtil.load("https://course.example" + mCourseDetal.getThumbImg(), courseDetailTopIv);
            courseDetailTitleTv.setText(mCourseDetal.getTitle());

            thirdLink = mCourseDetal.getThird_link();
            // Example: third_link "" gives courseType 1, two tabs and the 立即报名 (sign up) button;
            // any non-empty link gives 0, three tabs and 立即观看 (watch now).
            courseType =TextUtils.isEmpty(thirdLink)?1:0;
            //上课时间
            courseDetailOpentimeTv.setText(TimeUtil.getYY_MM_DD_HH_mmBySecond(mCourseDetal.getClassOpenTime())+"开讲");
            // Only the first teacher's name is shown in the header.
            if (mCourseDetal.getTeacherId() != null && mCourseDetal.getTeacherId().size() > 0) {
                CourseTeacher courseTeacher = mCourseDetal.getTeacherId().get(0);
                courseDetailTeacherNameTv.setText(courseTeacher.getName());
            }
            String openTime =TimeUtil.secondLongToString(mCourseDetal.getClassOpenTime());
            String closeTime = TimeUtil.secondLongToString(mCourseDetal.getClassCloseTime());
            // Produces text like "24课时      |     A 至 B 开课" from the lesson count and the two
            // converted times.
            courseOpentime.setText(mCourseDetal.getClassNum()+"课时      |     "+openTime+" 至 "+closeTime+" 开课");
            courseType2Apply.setText(mCourseDetal.getNum()+"人已报名");
            courseType2Money.setText("￥" + mCourseDetal.getMoney());
            courseDetailMoney.setText("￥" + mCourseDetal.getMoney());
            courseDetailSignUp.setText(mCourseDetal.getNum()  + "人已报名");
                    // Must run after courseType is set and before the two fragment checks below,
                    // because it calls initView, which creates teacherInfoFragment and, for live
                    // courses, recommentFragment.
                    setShowLayoutByCourseTypeNew();
            if (teacherInfoFragment != null) {
                List<CourseTeacher> data = mCourseDetal.getTeacherId();
                teacherInfoFragment.setTeacherInfo(data);
            }
            if (recommentFragment != null) {
                ArrayList<CourseItemBean> data = mCourseDetal.getRecommend();
                recommentFragment.setRecommentData(data);
            }
        }
        // Runs even without a loaded bean; the joint-enrollment row shows only when isUnin is 1.
        centerJointLL.setVisibility(mCourseDetal != null && mCourseDetal.getIsUnin()==1?View.VISIBLE:View.GONE);
    }

    /**
     * Same layout steps as setShowLayoutByCourseTypeNew, except the image jump passes goReiveData
     * and the bottom bar goes through showLiveBottomLL.
     */
    private void setShowLayoutByCourseType() {
        tv_title.setText(courseType == 0 ? "直播课" : "课程详情");
        if (courseType == 0) {
            tabTitls = new ArrayList<>(Arrays.asList("课程详情", "老师介绍", "为你推荐"));
            courseDetailRegisterNow.setText("立即观看");
        } else {
            tabTitls = new ArrayList<>(Arrays.asList("课程详情", "老师介绍"));
            courseDetailRegisterNow.setText("立即报名");
        }
        initView();
        llCenterLive.setVisibility(courseType == 0 ? View.VISIBLE : View.GONE);
        llCenterGramba.setVisibility((courseType == 1) ? View.VISIBLE : View.GONE);

        if (courseDetailFragment != null) {
            // Reads mCourseDetal directly, so this needs a loaded bean.
            courseDetailFragment.setDetailContent(mCourseDetal.getDescImg());
            if (courseType == 0) {
                courseDetailFragment.setOnImgClickListener(new CourseDetailFragment.OnImgClickListener() {
                    @Override
                    public void onJumpClick() {
                        // goReiveData true passes 1, false passes 0.
                        JoinGroupActivity.start(CourseDetailActivity.this, goReiveData?1:0);
                    }
                });
            } else {
                courseDetailFragment.setImgVisiable(View.GONE);
            }
        }
        if (courseType == 0) {
            showLiveBottomLL();//直播课更新底部
        }
    }

    /**
     * Called from refreshData; live courses wire the detail image to JoinGroupActivity, other
     * courses hide that image.
     */
    private void setShowLayoutByCourseTypeNew() {
        tv_title.setText(courseType == 0 ? "直播课" : "课程详情");
        if (courseType == 0) {
            tabTitls = new ArrayList<>(Arrays.asList("课程详情", "老师介绍", "为你推荐"));
            courseDetailRegisterNow.setText("立即观看");
        } else {
            tabTitls = new ArrayList<>(Arrays.asList("课程详情", "老师介绍"));
            courseDetailRegisterNow.setText("立即报名");
        }
        initView();
        llCenterLive.setVisibility(courseType == 0 ? View.VISIBLE : View.GONE);
        llCenterGramba.setVisibility((courseType == 1) ? View.VISIBLE : View.GONE);

        if (courseDetailFragment != null) {
            courseDetailFragment.setDetailContent(mCourseDetal.getDescImg());
            if (courseType == 0) {
                courseDetailFragment.setOnImgClickListener(new CourseDetailFragment.OnImgClickListener() {
                    @Override
                    public void onJumpClick() {
                        // class_sign 1 passes 0, any other value passes 1.
                        JoinGroupActivity.start(CourseDetailActivity.this, mCourseDetal.getClass_sign()==1?0:1);
                    }
                });
            } else {
                courseDetailFragment.setImgVisiable(View.GONE);
            }
        }
        if (courseType == 0) {
            showLiveBottomLLNew();//直播课更新底部
        }
    }


    /**
     * Set to true only inside showLiveBottomLL and never set back to false in this class.
     */
    private boolean goReiveData=false;//是否为预约状态（未开讲）
    //处理直播课底部
    public void showLiveBottomLL() {

        // True when TimeUtil.isTimePast reports that the opening time has not passed yet.
        boolean isPast=false;//开讲时间未到为true

        try {
            // A null or non-numeric open time makes parseLong throw; the empty catch then leaves
            // isPast false and the normal bottom bar shows.
            long l=Long.parseLong(mCourseDetal.getClassOpenTime());
            isPast=!TimeUtil.isTimePast(l);
        }catch (Exception e){}

        // Before the course starts, the first bottom row hides while the appointment button and
        // the overlay show; afterwards the reverse.
        bottomFirstLl.setVisibility(isPast? View.GONE:View.VISIBLE);
        courseMakeAppointment.setVisibility(isPast?View.VISIBLE:View.GONE);
        translucentFl.setVisibility(isPast?View.VISIBLE:View.GONE);

        if (isPast) {//预约
            // Padding values are raw pixels, 10 above and 10 below.
            bottomll.setPadding(0, 10, 0, 10);
            courseDetailRegisterNow.setBackgroundResource(R.drawable.shape_small_corner_4dp_orange_bg);
            goReiveData =true;
            if (courseDetailFragment != null) {
                courseDetailFragment.setImgResourse(R.mipmap.live_bannere);
            }
        }
    }

    /**
     * Live-course bottom bar used by setShowLayoutByCourseTypeNew; with no bean loaded nothing
     * changes.
     */
    public void showLiveBottomLLNew() {
        if (mCourseDetal!=null){
            //class_sign为1时可点击立即观看
            courseDetailRegisterNow.setEnabled(mCourseDetal.getClass_sign()==1);
        }
        // Any class_sign other than 1 swaps the detail fragment's image for live_bannere.
        if(mCourseDetal!=null&&mCourseDetal.getClass_sign()!=1){

            if (courseDetailFragment != null) {
                courseDetailFragment.setImgResourse(R.mipmap.live_bannere);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate attaches the @BindView fields and the @OnClick handler to
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_course_detail;
    }


    /**
     * Registering and the joint-enrollment row need a logged-in account: otherwise a toast asks
     * the user to log in, the login page opens and the click ends there.
     */
    @OnClick({R.id.course_detail_advisory, R.id.course_detail_make_appointment, R.id.course_detail_register_now, R.id.course_play, R.id.centerJointLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_detail_advisory:
                BaiduActivity.show(this, BaiduActivity.class);
                break;
            case R.id.course_detail_make_appointment:
                JoinGroupActivity.start(this, 3);
                break;
            case R.id.course_detail_register_now:
                if (!Account.isLogin()) {
                  Toast.makeText(this,"请先登陆",Toast.LENGTH_SHORT).show();
                    LoginAndRegisterActivity.show(this);
                    return;
                }
                if (mCourseDetal == null) {
                    // A tap before the detail has loaded does nothing.
                    break;
                }
                // Live courses open the third-party link in VideoWebActivity; other courses go to
                // order confirmation with the loaded bean.
                if (courseType == 0) {
                VideoWebActivity.show(this,mCourseDetal.getThird_link(),mCourseDetal.getTitle());
                }else {
                    ConfirmOrderActivity.start(this,mCourseDetal);
                }
                break;
            case R.id.course_play:
                // The play button only acts for a live course with a loaded bean.
                if (courseType == 0 && mCourseDetal != null) {
                    VideoWebActivity.show(this,mCourseDetal.getThird_link(),mCourseDetal.getTitle());
                }
                break;
            case R.id.centerJointLL:
                if (!Account.isLogin()) {
                    Toast.makeText(this,"请先登陆",Toast.LENGTH_SHORT).show();
                    LoginAndRegisterActivity.show(this);
                    return;
                }
                JointCourseChoiceActivity.show(this, JointCourseChoiceActivity.class);
                break;
        }
    }
}
