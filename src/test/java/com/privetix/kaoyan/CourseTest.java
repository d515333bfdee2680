package com.privetix.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.base.FragmentContainerActivity;
import com.privetix.kaoyan.ui.course.ConfirmOrderActivity;
import com.privetix.kaoyan.ui.course.CourseListActivity;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.course.JoinGroupActivity;
import com.privetix.kaoyan.ui.course.JointCourseChoiceActivity;
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity;
import com.privetix.kaoyan.ui.course.SearchCourseActivity;
import com.privetix.kaoyan.ui.course.VideoWebActivity;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.personal.LiveCourseActivity;
import com.privetix.kaoyan.widget.web.BaiduActivity;
import com.privetix.kaoyan.ui.personal.course.RecorderCourseActivity;
import com.privetix.kaoyan.video.CourseVideoPlayActivity;
import com.privetix.standin.OrderEndpoints;
import com.privetix.standin.StandInServer;
import com.privetix.tencentlive.ui.LiveRoomActivity;
import com.privetix.video.LGVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Courses, video and live classes, from the course tab as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseTest {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    @Before
    public void agreed() {
        IdentSPUtil.setIsAgreeProtocolNew(true);
    }

    /** Ends the activities as Android would, so that their bus subscriptions don't outlive the test. */
    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    // ---- helpers: the app's start, the screens it opens, what the user taps ----

    static void login() {
        Screen.login("13800000000", "123456");
    }

    private MainActivity main() {
        Screen.runStartedServices();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** The main screen on the course tab, showing the first course list. */
    private MainActivity courseTab() {
        MainActivity activity = main();
        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_course_act);
        Screen.waitUntil(() -> shows(activity, "27考研英语一全程班"));
        return activity;
    }

    /** The activity that the app started last, created as Android would; fails if it is another one. */
    private <T extends Activity> T next(Class<T> type) {
        Screen.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view of one page of the main screen's tabs. */
    static View page(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.noScrollViewPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static boolean shows(Activity activity, String text) {
        return shows(root(activity), text);
    }

    static boolean shows(View root, String text) {
        return Screen.shown(root).contains(text);
    }

    static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The personal center tab, once its first-visit guide (an activity of its own) has been passed. */
    static View personalCenter(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_community_lgw);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page(activity, 4);
    }

    /** Taps the view of that id in the row that shows the text. */
    static void tapInRow(View root, String rowText, int id) {
        Screen.waitUntil(() -> Screen.view(root, rowText) != null);
        View row = Screen.view(root, rowText);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course tab's subject tab of that name. */
    static void subject(MainActivity activity, String name) {
        Screen.tap(activity.findViewById(R.id.course_rv_tab), name);
    }

    /** The course tab's page "我的课程", once it shows the user's courses. */
    static View myCourses(MainActivity activity) {
        Screen.tap(activity.findViewById(R.id.indexTablayout), "我的课程");
        View mine = activity.findViewById(R.id.myCourseRv);
        Screen.waitUntil(() -> shows(mine, "27考研英语一全程班"));
        return mine;
    }

    /** Taps the course's title under root and returns the detail screen once it shows the course. */
    private CourseNewDetailActivity detail(View root, String title) {
        Screen.tap(root, title);
        CourseNewDetailActivity d = next(CourseNewDetailActivity.class);
        Screen.waitUntil(() -> title.equals(((TextView) d.findViewById(R.id.course_detail_title_tv)).getText().toString()));
        return d;
    }

    /** Logs in and taps the button (which reads label) of the public class of that title on the course tab. */
    private MainActivity registerNow(String title, String label) {
        login();
        MainActivity activity = courseTab();
        subject(activity, "公开课");
        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), title);
        assertEquals(label, ((TextView) d.findViewById(R.id.course_detail_register_now)).getText().toString());
        tap(d, R.id.course_detail_register_now);
        return activity;
    }

    /** The device's media player plays every source for the given time; the device is on Wi-Fi (no mobile-data warning). */
    private static void mediaLasting(int millis) {
        media(new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private static void media(ShadowMediaPlayer.MediaInfo info) {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The view of the course center's subject page that is shown. */
    private static View subjectPage(Activity center) {
        for (Fragment tab : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page.getUserVisibleHint()) {
                    return page.getView();
                }
            }
        }
        throw new AssertionError("no subject page shown");
    }

    /** The nearest view of that type that holds v. */
    private static <T> T enclosing(View v, Class<T> type) {
        while (!type.isInstance(v)) {
            v = (View) v.getParent();
        }
        return type.cast(v);
    }

    /** The server can't be reached once the list has shown its next first page, so the page it asks for after that fails. */
    private static void unreachableAfterTheFirstPage(RecyclerView list) {
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                StandInServer.reachable = false;
                list.getAdapter().unregisterAdapterDataObserver(this);
            }
        });
    }

    // ---- one test per job ----

    /** The course tab shows the trial lesson and the courses; a subject tab narrows them; a card opens the detail. */
    @Test
    public void courseTabListsCoursesBySubjectAndACardOpensTheDetail() {
        MainActivity activity = courseTab();
        assertTrue(shows(activity, "李明老师"));
        View courses = activity.findViewById(R.id.course_rv);
        subject(activity, "公开课");
        Screen.waitUntil(() -> shows(courses, "考前最后一课：英语作文押题"));
        assertFalse(shows(courses, "27考研英语一全程班"));
        subject(activity, "政治");
        Screen.waitUntil(() -> shows(courses, "27考研政治强化班") && !shows(courses, "考前最后一课"));
        detail(courses, "27考研政治强化班");
    }

    /** The free trial plays for 15 minutes, then pauses with the limit tip; continue plays on. */
    @Test
    public void freeTrialPausesAfterFifteenMinutesAndContinuePlaysOn() {
        mediaLasting(3_600_000);
        MainActivity activity = courseTab();
        tap(activity, R.id.llVideoCover);
        LGVideoView video = activity.findViewById(R.id.courseVideoView);
        assertTrue(video.isShown());
        Screen.tap(video, "播放");
        play(Duration.ofSeconds(600));
        assertTrue(video.isPlaying());
        assertFalse(shows(activity, "继续浏览"));
        play(Duration.ofSeconds(301));
        assertFalse(video.isPlaying());
        Screen.tap(activity, "继续浏览");
        assertTrue(video.isPlaying());
        assertFalse(shows(activity, "继续浏览"));
    }

    /** The MBA image opens its course list; a row opens the detail. */
    @Test
    public void mbaImageOpensItsCourseListAndARowOpensTheDetail() {
        MainActivity activity = courseTab();
        tap(activity, R.id.ivMBA);
        Activity list = next(CourseListActivity.class);
        Screen.waitUntil(() -> shows(list, "MBA提前面试辅导"));
        assertFalse(shows(list, "27考研英语一全程班"));
        detail(root(list), "MBA管理类联考全程班");
    }

    /** The online course center lists the courses of each subject, also when the system recreates it; a row opens the detail. */
    @Test
    public void onlineCourseCenterListsCoursesAndARowOpensTheDetail() {
        MainActivity activity = courseTab();
        tap(activity, R.id.ivOnlineClassCenter);
        next(OnlineCourseCenterActivity.class);
        ActivityController<? extends Activity> controller = opened.get(opened.size() - 1);
        Screen.waitUntil(() -> shows(controller.get(), "教育学311专业课全程班"));
        controller.recreate();
        Activity center = controller.get();
        Screen.waitUntil(() -> shows(center, "教育学311专业课全程班"));
        detail(root(center), "教育学311专业课全程班");
    }

    /** Lists pulled down while the server can't be reached stop their spinners; a next page that fails offers a retry and leaves no loading dialog up. */
    @Test
    public void listsStopLoadingWhenTheServerCantBeReached() throws ReflectiveOperationException {
        login();
        MainActivity activity = courseTab();
        tap(activity, R.id.ivMBA);
        Activity list = next(CourseListActivity.class);
        Screen.waitUntil(() -> shows(list, "MBA提前面试辅导"));
        Screen.pullWhileUnreachable(list.findViewById(R.id.courseSwipeRefresh));

        tap(activity, R.id.ivOnlineClassCenter);
        Activity center = next(OnlineCourseCenterActivity.class);
        Screen.tap(root(center), "英语");
        RecyclerView courses = subjectPage(center).findViewById(R.id.recycler);
        Screen.waitUntil(() -> shows(courses, "没有更多数据"));
        unreachableAfterTheFirstPage(courses);
        try {
            Screen.pull(enclosing(courses, SwipeRefreshLayout.class));
            Screen.waitUntil(() -> shows(courses, "加载失败，请点我重试"));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            StandInServer.reachable = true;
        }
        Screen.tap(courses, "加载失败，请点我重试");
        Screen.waitUntil(() -> shows(courses, "没有更多数据"));

        Screen.tap(center.findViewById(R.id.indicator_tab), "公开课");
        Screen.waitUntil(() -> center.findViewById(R.id.live_course_smartre_fresh).isShown());
        Screen.pullWhileUnreachable(center.findViewById(R.id.live_course_smartre_fresh));

        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_course_act);
        myCourses(activity);
        Screen.pullWhileUnreachable(activity.findViewById(R.id.courseSwipe));

        tap(activity, R.id.ivSearchCourse);
        Activity search = next(SearchCourseActivity.class);
        Screen.tap(search, "MBA");
        Screen.waitUntil(() -> shows(search, "MBA提前面试辅导"));
        Screen.pullWhileUnreachable(search.findViewById(R.id.search_course_swipelayout));
    }

    /** A detail shows its teacher, price and notice; the trial plays inline; share opens; a live course's consult and booking open. */
    @Test
    public void detailShowsTeacherPriceNoticeTrialShareConsultAndBooking() throws IOException {
        MainActivity activity = courseTab();
        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), "27考研英语一全程班");
        assertTrue(shows(d, "王芳"));
        assertTrue(shows(d, "开课前可申请全额退费"));
        assertTrue(shows(d, "￥2980"));
        tap(d, R.id.course_play);
        assertTrue(d.findViewById(R.id.courseDetailVideoView).isShown());
        assertFalse(d.findViewById(R.id.course_detail_top_iv).isShown());
        tap(d, R.id.ivRight);
        assertFalse(d.getSupportFragmentManager().getFragments().isEmpty());

        subject(activity, "公开课");
        CourseNewDetailActivity live = detail(activity.findViewById(R.id.course_rv), "28考研择校择专业直播");
        tap(live, R.id.course_detail_advisory);
        Activity consult = next(BaiduActivity.class);
        assertTrue(shows(consult, "在线咨询"));
        String page = shadowOf(Screen.findWebView(root(consult))).getLastLoadedUrl();
        assertTrue(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("在线咨询"));
        tap(live, R.id.course_detail_make_appointment);
        Activity booking = next(JoinGroupActivity.class);
        assertTrue(shows(booking, "点我预约"));
    }

    /** 立即报名 asks a logged-out user to log in; logged in, a new-style course goes to the order screen. */
    @Test
    public void signUpAsksForALoginThenGoesToTheOrderScreen() {
        MainActivity activity = courseTab();
        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), "27考研英语一全程班");
        ShadowToast.reset();
        tap(d, R.id.course_detail_register_now);
        assertTrue(Screen.toasts().contains("请先登陆"));
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted());
        login();
        tap(d, R.id.course_detail_register_now);
        Activity order = next(ConfirmOrderActivity.class);
        Screen.waitUntil(() -> shows(order, "27考研英语一全程班"));
    }

    /** A signed-up public class leads to the WeChat group; joining copies the helper's stored WeChat id. */
    @Test
    public void aSignedUpPublicClassCopiesTheHelpersWeChatId() {
        registerNow("考前最后一课：英语作文押题", "立即领取");
        Activity group = next(JoinGroupActivity.class);
        tap(group, R.id.btn_join_group);
        ClipboardManager clipboard = (ClipboardManager) group.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoyan_helper01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The joint entry (logged in) lists joint courses; the chosen ones go to the order screen together. */
    @Test
    public void chosenJointCoursesGoToTheOrderScreenTogether() {
        login();
        MainActivity activity = courseTab();
        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), "27考研英语一全程班");
        tap(d, R.id.centerJointLL);
        Activity joint = next(JointCourseChoiceActivity.class);
        Screen.waitUntil(() -> shows(joint, "27考研数学一全程班"));
        tapInRow(root(joint), "27考研英语一全程班", R.id.itemCb);
        tapInRow(root(joint), "27考研数学一全程班", R.id.itemCb);
        tap(joint, R.id.tvSignUpNow);
        Activity order = next(ConfirmOrderActivity.class);
        Screen.waitUntil(() -> shows(order, "27考研数学一全程班") && shows(order, "27考研英语一全程班"));
    }

    /**
     * My courses: an unpaid one opens neither replays nor live; a paid one opens its replays, and, once the personal
     * center's course list has kept the user's live signature, its live room.
     */
    @Test
    public void myCoursesOpenReplaysAndLiveOnlyForAPaidCourse() {
        login();
        OrderEndpoints.pay("1105001");
        MainActivity activity = main();
        Screen.tap(personalCenter(activity), "我的课程");
        Activity personal = next(FragmentContainerActivity.class);
        Screen.waitUntil(() -> shows(personal, "27考研英语一全程班"));
        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_course_act);
        View mine = myCourses(activity);
        ShadowToast.reset();
        tapInRow(mine, "27考研数学一全程班", R.id.joinBackVideo);
        assertEquals("未付款订单不可查看回放哦", Screen.toast());
        tapInRow(mine, "27考研数学一全程班", R.id.joinLiveClass);
        assertEquals("未付款订单不可进入教室哦", Screen.toast());
        assertNull(nextStarted());
        tapInRow(mine, "27考研英语一全程班", R.id.joinBackVideo);
        Activity replays = next(RecorderCourseActivity.class);
        Screen.waitUntil(() -> shows(replays, "第1讲 阅读：熟词僻义"));
        tapInRow(mine, "27考研英语一全程班", R.id.joinLiveClass);
        Activity room = next(LiveRoomActivity.class);
        assertTrue(shows(room, "教室号：100301"));
    }

    /**
     * A replay plays its sources in turn (a lesson in two parts plays on); the playlist switches lessons; an account
     * without an order of the course gets no play address.
     */
    @Test
    public void aReplayPlaysItsPartsInTurnAndNeedsAnOrder() {
        mediaLasting(90_000);
        login();
        OrderEndpoints.pay("1105001");
        MainActivity activity = courseTab();
        tapInRow(myCourses(activity), "27考研英语一全程班", R.id.joinBackVideo);
        Activity replays = next(RecorderCourseActivity.class);
        Screen.tap(replays, "第2讲 长难句拆分（上、下）");
        Activity player = next(CourseVideoPlayActivity.class);
        LGVideoView video = player.findViewById(R.id.lgwVideoView);
        Screen.waitUntil(() -> shows(video, "第2讲 长难句拆分（上）") && video.isPlaying());
        play(Duration.ofSeconds(95));
        Screen.waitUntil(() -> shows(video, "第2讲 长难句拆分（下）") && video.isPlaying());
        Screen.tap(player.findViewById(R.id.videoList), "第1讲 阅读：熟词僻义");
        Screen.waitUntil(() -> shows(video, "第1讲 阅读：熟词僻义") && video.isPlaying());
        Screen.login("13700000000", "111111");
        Screen.tap(player.findViewById(R.id.videoList), "第2讲 长难句拆分（上、下）");
        Screen.waitForToast("没有该课程的订单");
    }

    /** The personal center's live room: an empty number, an empty password, then the room opens. */
    @Test
    public void theLiveRoomNeedsANumberAndAPasswordThenOpens() {
        login();
        MainActivity activity = main();
        Screen.tap(personalCenter(activity), "直播间");
        Activity live = next(LiveCourseActivity.class);
        ShadowToast.reset();
        tap(live, R.id.enterClass);
        assertEquals("请输入教室号", Screen.toast());
        ((EditText) live.findViewById(R.id.roomId)).setText("100301");
        tap(live, R.id.enterClass);
        assertEquals("口令", Screen.toast());
        ((EditText) live.findViewById(R.id.roomPwd)).setText("8866");
        tap(live, R.id.enterClass);
        Activity room = next(LiveRoomActivity.class);
        assertTrue(shows(room, "教室号：100301"));
        assertTrue(shows(room, "昵称：考研小白"));
    }

    /** A live course's 立即观看 opens its class link in the web page; a replay's web link does too. */
    @Test
    public void watchNowAndAWebReplayOpenTheirLinksInTheWebPage() {
        OrderEndpoints.pay("1105001");
        MainActivity activity = registerNow("28考研择校择专业直播", "立即观看");
        Activity web = next(VideoWebActivity.class);
        assertTrue(shows(web, "28考研择校择专业直播"));
        assertEquals("https://live.example/room/403", shadowOf(Screen.findWebView(root(web))).getLastLoadedUrl());

        tapInRow(myCourses(activity), "27考研英语一全程班", R.id.joinBackVideo);
        Activity replays = next(RecorderCourseActivity.class);
        Screen.tap(replays, "第3讲 新题型串讲（网页回放）");
        Activity replay = next(VideoWebActivity.class);
        assertEquals("https://live.example/replay/9103", shadowOf(Screen.findWebView(root(replay))).getLastLoadedUrl());
    }

    /** The search icon opens the course search; a hot word and a typed word find courses; a result opens its detail. */
    @Test
    public void courseSearchFindsByHotWordAndTypedWordAndOpensADetail() {
        MainActivity activity = courseTab();
        tap(activity, R.id.ivSearchCourse);
        Activity search = next(SearchCourseActivity.class);
        Screen.tap(search, "MBA");
        Screen.waitUntil(() -> shows(search, "MBA提前面试辅导"));
        ((EditText) search.findViewById(R.id.circleEt)).setText("英语");
        tap(search, R.id.tvRight);
        Screen.waitUntil(() -> shows(search, "英语作文冲刺班") && !shows(search, "MBA提前面试辅导"));
        assertTrue(shows(search, "|1课时"));
        detail(search.findViewById(R.id.search_course_rv), "英语作文冲刺班");
    }

    // ---- the rules and error paths the jobs rest on ----

    /** A trial with no link (the subject's lesson on the course tab, or the course's on its detail) shows the WeChat tip or a toast, and plays nothing. */
    @Test
    public void trialWithoutLink() {
        MainActivity activity = courseTab();
        subject(activity, "数学");
        Screen.waitUntil(() -> !activity.findViewById(R.id.videoTeacher).isShown());
        tap(activity, R.id.llVideoCover);
        assertTrue(shows(activity, "数学试听"));
        assertFalse(activity.findViewById(R.id.courseVideoView).isShown());

        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), "27考研数学一全程班");
        ShadowToast.reset();
        tap(d, R.id.course_play);
        assertEquals("资源正在上传中...", Screen.toast());
        assertFalse(d.findViewById(R.id.courseDetailVideoView).isShown());
    }

    /** A trial that fails to play shows the same WeChat tip; a web trial (sdk_type 1) opens the web page. */
    @Test
    public void trialErrorAndWebTrial() {
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(600_000, 0);
        failing.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        media(failing);
        MainActivity activity = courseTab();
        tap(activity, R.id.llVideoCover);
        Screen.tap(activity.findViewById(R.id.courseVideoView), "播放");
        Screen.waitUntil(() -> shows(activity, "全科试听"));

        CourseNewDetailActivity d = detail(activity.findViewById(R.id.course_rv), "27考研政治强化班");
        tap(d, R.id.course_play);
        Activity web = next(VideoWebActivity.class);
        assertEquals("https://m.example/trial/303", shadowOf(Screen.findWebView(root(web))).getLastLoadedUrl());
    }

    /** No live: a paid course without live classes says so, and so does one with a room while the live signature is missing. */
    @Test
    public void noLive() {
        login();
        OrderEndpoints.pay("1105001");
        OrderEndpoints.pay("1121003");
        MainActivity activity = courseTab();
        View mine = myCourses(activity);
        ShadowToast.reset();
        tapInRow(mine, "27考研政治强化班", R.id.joinLiveClass);
        assertEquals("暂无直播", Screen.toast());
        ShadowToast.reset();
        tapInRow(mine, "27考研英语一全程班", R.id.joinLiveClass);
        assertEquals("暂无直播", Screen.toast());
        assertNull(nextStarted());
    }

    /** A replay of an unsupported kind plays nothing. */
    @Test
    public void unsupportedReplay() {
        login();
        OrderEndpoints.pay("1105001");
        MainActivity activity = courseTab();
        tapInRow(myCourses(activity), "27考研英语一全程班", R.id.joinBackVideo);
        Activity replays = next(RecorderCourseActivity.class);
        ShadowToast.reset();
        Screen.tap(replays, "第4讲 作文模板（旧版回放）");
        assertEquals("该视频类型不支持播放", Screen.toast());
        assertNull(nextStarted());
    }

    /** An empty course search sends nothing and keeps the hot words. */
    @Test
    public void emptySearch() {
        MainActivity activity = courseTab();
        tap(activity, R.id.ivSearchCourse);
        Activity search = next(SearchCourseActivity.class);
        ShadowToast.reset();
        tap(search, R.id.tvRight);
        assertEquals("请输入搜索内容", Screen.toast());
        assertTrue(search.findViewById(R.id.search_ll_layout).isShown());
    }

}
