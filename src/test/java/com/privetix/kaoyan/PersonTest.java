/*
 * Drives the personal tab of MainActivity, and the screens reached from it, under Robolectric. It
 * uses the Screen helpers for login, taps, text lookups, toasts and waiting, and calls
 * Screen.server() once for the whole class. Each test logs in or stays logged out, builds
 * activities through ActivityController, and follows the intents an activity started by pulling
 * them in order from that activity's shadow queue. Assertions check visible texts, toasts, stored
 * Account and IdentSPUtil values, the push database or the server console. Every controller built
 * is kept in one list so teardown can destroy them newest first, and the push singletons are
 * cleared before each test.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.login;
import static com.privetix.kaoyan.Screen.tap;
import static com.privetix.kaoyan.Screen.texts;
import static com.privetix.kaoyan.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.jpush.NotificationClickReceiver;
import com.privetix.kaoyan.jpush.PushDBHelper;
import com.privetix.kaoyan.jpush.PushDaoManager;
import com.privetix.kaoyan.jpush.PushDispatch;
import com.privetix.kaoyan.jpush.PushProxy;
import com.privetix.kaoyan.ui.MainActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The personal center (tab 我的), its settings and messages, push, update, share and WeChat contact, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PersonTest {

    /**
     * Runs once for the class, so every test shares the same server data; tests that change a
     * member's data use their own phone number (13800000002 for the exam profile, 13900000002 for
     * the settings changes) so the figures other tests read stay as they were.
     */
    @BeforeClass
    public static void server() {
        Screen.server();
    }

    /**
     * Holds every ActivityController a test builds, in build order. close() walks it from the end,
     * so activities opened later are torn down before the ones that opened them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The page of tab 我的 (the other tabs' pages stay attached, so lookups go through this one). */
    private View person;

    /** Each test runs as a fresh process would: the push database and notifier start anew. */
    @Before
    public void freshProcess() {
        // Nulling the cached singletons makes the next access build fresh ones. Robolectric gives
        // each test a new application, and a helper kept from an earlier test would still hold
        // that test's context and rows.
        ReflectionHelpers.setStaticField(PushDaoManager.class, "daoManager", null);
        ReflectionHelpers.setStaticField(PushDBHelper.class, "helper", null);
        ReflectionHelpers.setStaticField(PushDispatch.class, "pushDispatch", null);
        // Set before any activity starts, so screens that read the agreement flag during creation
        // already see it accepted.
        IdentSPUtil.setIsAgreeProtocolNew(true);
    }

    @After
    public void close() {
        // Runs backwards over the list so the newest activity is closed first.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            // Skips controllers already destroyed, because driving pause/stop/destroy again on a
            // destroyed activity would repeat its lifecycle callbacks.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    // ---- helpers ----

    /** Starts the app and opens tab 我的. */
    private MainActivity personTab() {
        // Called both before and after setup, so services queued by earlier steps such as login,
        // and those queued by MainActivity's own start, have both run before the tab is read.
        Screen.runStartedServices();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        Screen.runStartedServices();
        ((BottomNavigationView) c.get().findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_community_lgw);
        // Position 4 of the pager's adapter is taken as the page of tab 我的, and its fragment is
        // used directly rather than searched for among the attached pages.
        ViewPager pager = c.get().findViewById(R.id.noScrollViewPager);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        // The page counts as loaded only once its view shows 我的课程; reading texts any earlier could
        // find an empty layout.
        Screen.waitUntil(() -> Screen.texts(page.getView()).contains("我的课程"));
        // Reassigned on every call, so after a second personTab() in one test (as in the badge
        // test) all lookups through person go to the newest page.
        person = page.getView();
        return c.get();
    }

    /** Logs in, starts the app on tab 我的 and opens 个人设置 from it. */
    private Activity settings(String phone, String password) {
        // The login happens before MainActivity is built, so the tab loads with the member's own
        // data rather than the logged-out view.
        login(phone, password);
        MainActivity main = personTab();
        tap(person, "个人设置");
        // The settings activity is built from the intent the tab actually sent, so it receives the
        // same extras.
        return opened(main, com.privetix.kaoyan.ui.personal.PersonSettingActivity.class);
    }

    /** Starts the activity that `from` started last of the given class, as Android would. */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        // Building from the recorded intent passes its extras to the new activity; setup() takes
        // it through create, start and resume.
        ActivityController<T> c = Robolectric.buildActivity(type, started(from, type)).setup();
        controllers.add(c);
        // The condition is already true; the call only gives Screen.waitUntil a pass over work
        // queued during setup, before the caller reads the screen.
        Screen.waitUntil(() -> true);
        return c.get();
    }

    /** The intent of the latest start of an activity of that class (earlier starts of others are passed over). */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so starts of other classes that
        // come before the match are used up. Asking twice for the same class therefore needs two
        // starts of it.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents carry no component, so that is checked before the class name is
            // compared.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Reached when the queue runs dry without a match; failing here names the expected class
        // instead of failing later on a null intent.
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /**
     * Clicks by id anywhere in the activity's window, including views that are not in the content
     * layout.
     */
    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // findViewById returns null for an id missing from this root, which ends the test with a
        // NullPointerException at this line.
        root.findViewById(id).performClick();
        // Gives the click's posted work one pass before the caller checks the outcome.
        Screen.waitUntil(() -> true);
    }

    /**
     * Only sets the text: text watchers fire, but no editor action or focus change is sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static AlertDialog dialog() {
        // Keeps waiting while the latest dialog is some other kind of dialog or is not yet
        // showing, so a dialog from an earlier step is not picked up.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The last code that the server "sent" to the phone or address. */
    private static String code(String account) {
        // The list grows as the server records codes for that account, so the newest code is the
        // last element.
        List<String> codes = Screen.codes(account);
        // Returns null while no code has been recorded, which lets callers use it directly as a
        // waitUntil condition.
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /**
     * Builds the push extras JSON by joining strings. For example, extras("1", "401", null) gives
     * {"informType":"1","contentid":"401"}; a non-null link adds an extras object that holds
     * extras_content.
     */
    private static String extras(String informType, String contentId, String link) {
        return "{\"informType\":\"" + informType + "\",\"contentid\":\"" + contentId + "\""
                + (link == null ? "" : ",\"extras\":{\"extras_content\":\"" + link + "\"}") + "}";
    }

    // ---- one test per job ----

    @Test
    public void theTabShowsTheUsersFiguresAndLeadsToGuideSettingsAndLiveRoom() {
        // This member's profile holds the figures asserted below and two unread messages.
        login("13800000000", "123456");
        MainActivity main = personTab();
        // Waits for all five figures together, because they may arrive from more than one request.
        Screen.waitUntil(() -> Screen.texts(person).containsAll(Arrays.asList("考研小白", "356", "72%", "128", "2条未读")));
        assertTrue(Screen.texts(person).contains("考研公共课"));
        // the first visit after login opens the guide
        opened(main, com.privetix.kaoyan.ui.personal.PersonGuideActivity.class);
        // Tapping the user row opens settings; since started() consumes intents in order, the
        // guide intent has to be taken first.
        click(person, R.id.rlUserInfo);
        opened(main, com.privetix.kaoyan.ui.personal.PersonSettingActivity.class);
        tap(person, "直播间");
        opened(main, com.privetix.kaoyan.ui.personal.LiveCourseActivity.class);
    }

    @Test
    public void theExamProfileIsChosenStepByStepAndKept() {
        // another member than the one whose profile the other tests show
        login("13800000002", "123456");
        // A member whose profile starts empty, so the choices below are the first stored ones.
        MainActivity main = personTab();
        tap(person, "考试类型");
        Activity choose = opened(main, com.privetix.kaoyan.ui.personal.ChooseSubjectActivity.class);
        // The first subject row opens its list, and the six entries are checked in their on-screen
        // order.
        click(choose, R.id.llSubject1);
        assertEquals(Arrays.asList("英语1", "英语2", "政治(必选)", "数学1", "数学2", "数学3"), texts(choose.findViewById(R.id.rv_list_subject)));
        // Before any area or school is chosen, asking for majors is refused with a toast.
        click(choose, R.id.tv_exam_major);
        waitForToast("请先选择目标地区/院校");
        click(choose, R.id.llSubject2);
        click(choose, R.id.tv_base);
        tap(choose, "刚开始备考");
        click(choose, R.id.tv_grade);
        tap(choose, "大三");
        click(choose, R.id.tv_exam_place);
        tap(choose, "北京");
        type(choose, R.id.et_exam_school, "北京师范大学");
        // With place and school set but no major chosen yet, the start button stays disabled.
        assertFalse(choose.findViewById(R.id.tvStartStudy).isEnabled());
        click(choose, R.id.tv_exam_major);
        Screen.waitUntil(() -> texts(choose).contains("课程与教学论"));
        tap(choose, "课程与教学论");
        click(choose, R.id.tvPopMajorOK);
        // After the pick is confirmed, the major is shown as category-major.
        assertTrue(texts(choose).contains("教育学-课程与教学论"));
        click(choose, R.id.tvStartStudy);
        // Saving closes the screen, and after that the survey state held in Account reads 2.
        Screen.waitUntil(choose::isFinishing);
        assertEquals(2, Account.getUserSurvey());

        // the profile is stored: the screen opens with it
        tap(person, "考试类型");
        // A new instance of the screen is opened, so the values it shows come from what was
        // stored, not from the earlier instance.
        Activity again = opened(main, com.privetix.kaoyan.ui.personal.ChooseSubjectActivity.class);
        Screen.waitUntil(() -> texts(again).containsAll(Arrays.asList("刚开始备考", "大三", "北京", "北京师范大学", "教育学-课程与教学论")));
    }

    @Test
    public void myCoursesOpenClassAndOrderAndMyActivitiesOpenTheCourse() {
        login("13800000000", "123456");
        // Marks order 1105001 as paid on the server before the tab loads, so entering the
        // classroom is allowed, unlike the unpaid orders of member 13900000001.
        com.privetix.standin.OrderEndpoints.pay("1105001");
        MainActivity main = personTab();
        tap(person, "我的课程");
        Activity courses = opened(main, com.privetix.kaoyan.base.FragmentContainerActivity.class);
        Screen.waitUntil(() -> texts(courses).contains("27考研英语一全程班"));
        click(courses, R.id.goClass);
        // Only checks that the classroom was started; that activity is never built.
        started(courses, com.privetix.tencentlive.ui.LiveRoomActivity.class);
        click(courses, R.id.showOrder);
        // The id extra is read as Object and turned into a string, so the check passes whether the
        // app stored a number or a string.
        assertEquals("1105001", String.valueOf(started(courses, com.privetix.kaoyan.ui.personal.course.PersonOrderDetailActivity.class).getExtras().get("id")));
        tap(person, "我的活动");
        Activity activities = opened(main, com.privetix.kaoyan.base.FragmentContainerActivity.class);
        Screen.waitUntil(() -> texts(activities).contains("考前最后一课：英语作文押题"));
        click(activities, R.id.ly_activity);
        assertEquals("401", started(activities, com.privetix.kaoyan.ui.course.CourseNewDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void replyMessagesOpenTheQuestionAndNewCommentsShowUnderMine() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        click(person, R.id.messageLL);
        Activity center = opened(main, com.privetix.kaoyan.ui.personal.MessageCenterActivity.class);
        // The count 2 matches the 2条未读 shown on the tab for this member.
        Screen.waitUntil(() -> texts(center).contains("2"));
        tap(center, "评论回复");
        Activity comments = opened(center, com.privetix.kaoyan.ui.personal.message.CommentMessageActivity.class);
        Screen.waitUntil(() -> texts(comments).containsAll(Arrays.asList("1 − cos x 与 x² 同阶，别选B", "同意，社会意识只是反作用于社会存在")));
        tap(comments, "1 − cos x 与 x² 同阶，别选B");
        // The question is opened from the comment message on its own, without the list it usually
        // belongs to.
        Activity question = opened(comments, com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity.class);
        // the question opened by itself shows its comments
        Screen.waitUntil(() -> texts(question).contains("sin x 与 x 是等价无穷小，答案选A"));
        // The empty-state text must be absent, which shows the comments were loaded for a question
        // opened this way.
        assertFalse(texts(question).contains("暂无评论"));
        // a comment posted on the question shows under it with the others, and under 我的评论
        tap(question, "评论");
        type(question, R.id.edit_comment, "等价无穷小替换只用在乘除里");
        click(question, R.id.tv_publish);
        // The new comment must appear next to the existing one, not replace it.
        Screen.waitUntil(() -> texts(question).containsAll(Arrays.asList("sin x 与 x 是等价无穷小，答案选A", "等价无穷小替换只用在乘除里")));
        ((ViewPager) comments.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second page of the message screen lists the member's own comments, and the one just
        // posted must be there with the older one.
        Screen.waitUntil(() -> texts(comments).containsAll(Arrays.asList("社会存在决定社会意识，答案选B", "等价无穷小替换只用在乘除里")));
    }

    @Test
    public void pushedNoticesAreListedOpenTheirTargetAndCanBeCleared() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        Context app = RuntimeEnvironment.getApplication();
        // The first push has type 2 with a link and no content id; the second has type 1 with
        // content id 401 and no link.
        PushProxy.receive(app, "20001", "系统维护通知", "今晚系统维护", extras("2", "", "https://www.portal.example/notice/1"));
        PushProxy.receive(app, "20001", "暑期集训营开营", "报名立减", extras("1", "401", null));
        // Both notices for alias 20001 must be stored as unread before the message screens are
        // opened.
        Screen.waitUntil(() -> PushDBHelper.getInstance().selectAllNoReadPushData().size() == 2);
        click(person, R.id.messageLL);
        Activity center = opened(main, com.privetix.kaoyan.ui.personal.MessageCenterActivity.class);
        tap(center, "系统通知");
        Activity system = opened(center, com.privetix.kaoyan.ui.personal.message.SystemMessageActivity.class);
        Screen.waitUntil(() -> texts(system).contains("系统维护通知"));
        tap(system, "系统维护通知");
        // A type 2 notice opens the page screen with its link as the url extra.
        Intent page = started(system, com.privetix.kaoyan.ui.normal.DealActivity.class);
        assertEquals("https://www.portal.example/notice/1", page.getStringExtra("url"));
        tap(center, "精选活动");
        Activity activity = opened(center, com.privetix.kaoyan.ui.personal.message.ActivityMessageActivity.class);
        Screen.waitUntil(() -> texts(activity).contains("暑期集训营开营"));
        tap(activity, "暑期集训营开营");
        // A type 1 notice opens the course screen with its content id.
        assertEquals("401", started(activity, com.privetix.kaoyan.ui.course.CourseNewDetailActivity.class).getStringExtra("id"));
        // Both notices have now been opened, so none is left unread.
        assertTrue(PushDBHelper.getInstance().selectAllNoReadPushData().isEmpty());
        tap(activity, "清空内容");
        // Clearing empties the stored list of activity notices, not only the screen.
        assertTrue(PushDBHelper.getInstance().selectAllActivityPushData().isEmpty());
        tap(center, "刷题报告");
        opened(center, com.privetix.kaoyan.ui.personal.message.DoTopicReportActivity.class);
    }

    @Test
    public void settingsChangeNicknamePhoneEmailHeadAndPasswordThenQuit() throws Exception {
        // A separate member, since this test changes its nickname, phone, e-mail, head image and
        // password on the server.
        Activity settings = settings("13900000002", "654321");
        assertTrue(texts(settings).containsAll(Arrays.asList("设置测试", "13900000002")));
        // nickname
        click(settings, R.id.set_nick_name_container);
        type(settings, R.id.et_input_account, "研友小张");
        click(settings, R.id.tv_ok);
        waitForToast("修改成功");
        // The new nickname must also show on the settings row, not only in the toast.
        Screen.waitUntil(() -> ((TextView) settings.findViewById(R.id.setting_nick_name_tv)).getText().toString().equals("研友小张"));
        // phone and e-mail, each with the code the server sent to it
        changeWithCode(settings, R.id.set_modify_phone_container, "13900000099");
        Screen.waitUntil(() -> ((TextView) settings.findViewById(R.id.setting_phone_tv)).getText().toString().equals("13900000099"));
        changeWithCode(settings, R.id.set_modify_email_container, "xiaozhang@mail.example");
        Screen.waitUntil(() -> ((TextView) settings.findViewById(R.id.setting_email_tv)).getText().toString().equals("xiaozhang@mail.example"));
        // head image from the gallery
        galleryPicture();
        // Clears the earlier 修改成功 toasts so the next waitForToast can only match the head-image
        // change.
        ShadowToast.reset();
        click(settings, R.id.set_head_container);
        tap(settings, "从相册选取");
        waitForToast("修改成功");
        // The stored image path is built from the member number 21002 followed by a suffix, so
        // only the prefix is compared.
        assertTrue(Account.getUser().getImage().startsWith("/uploads/head/21002-"));
        // password
        ShadowToast.reset();
        click(settings, R.id.set_modify_pwd_container);
        // The password dialog reuses the account, code and password fields for old password, new
        // password and repeat.
        type(settings, R.id.et_input_account, "654321");
        type(settings, R.id.et_input_code, "765432");
        type(settings, R.id.et_input_pwd, "765432");
        click(settings, R.id.tv_ok);
        waitForToast("修改成功");
        // The stored password may change after the toast, so the test waits for it.
        Screen.waitUntil(() -> "765432".equals(Account.getPassword()));
        // the server keeps them: the new phone and password log in
        Object[] answer = new Object[1];
        // Logs in again with the new phone and password through the app's own client. The array
        // lets the lambdas store a result; on error it holds the Throwable, so a failure shows up
        // as a mismatch in the assertion below.
        HttpUtil.loginAccount("13900000099", "765432").subscribe(result -> answer[0] = result.getMessage(), error -> answer[0] = error);
        Screen.waitUntil(() -> answer[0] != null);
        assertEquals("success", answer[0]);
        // quit
        click(settings, R.id.tvQuitAccount);
        assertFalse(Account.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** The next activity started for a result with this action (others started before it are passed over), or null. */
    private static Intent startedForResult(Activity from, String action) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Each intent returned is removed from the queue, so starts for a result with other
        // actions before the match are used up.
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        // Returns null when nothing matches yet, which is how the download test polls it inside
        // waitUntil.
        return null;
    }

    /** One picture in the gallery, which the app may read. */
    private static void galleryPicture() throws Exception {
        // Inserts one image row into the media store, then writes a real file at the DATA path
        // that row reports, so the app can open what the picker returns.
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues shot = new android.content.ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.png");
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        android.net.Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        try (android.database.Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File picture = new File(row.getString(0));
            // The directory of that path may not exist yet in the test file system.
            picture.getParentFile().mkdirs();
            Files.write(picture.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        }
        // Granted here so the camera and gallery steps proceed without a permission prompt; the
        // feedback rules test skips this and gets the permission toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void changeWithCode(Activity settings, int row, String account) {
        // Clears old toasts so the two waits below match only messages from this change.
        ShadowToast.reset();
        click(settings, row);
        type(settings, R.id.et_input_account, account);
        // Asks the server to send a code to the new phone or address before confirming.
        click(settings, R.id.tv_get_code);
        waitForToast("验证码发送成功");
        // The toast can come before the server has recorded the code, so this waits for the code
        // itself.
        Screen.waitUntil(() -> code(account) != null);
        // The latest code for exactly this account is typed in, so a code sent to another account
        // cannot match.
        type(settings, R.id.et_input_code, code(account));
        click(settings, R.id.tv_ok);
        waitForToast("修改成功");
    }

    @Test
    public void feedbackWithTextContactAndPictureIsStored() throws Exception {
        // Settings is used as the way in because feedback is reached from it.
        Activity settings = settings("13800000000", "123456");
        tap(settings, "意见反馈");
        Activity center = opened(settings, com.privetix.kaoyan.ui.personal.feedback.FeedbackCenterActivity.class);
        click(center, R.id.ll_fb_suggestion);
        Activity feedback = opened(center, com.privetix.kaoyan.ui.personal.feedback.FeedBackSuggestionActivity.class);
        tap(feedback, "产品建议");
        type(feedback, R.id.et_content, "希望增加夜间模式，晚上刷题更护眼");
        type(feedback, R.id.et_contact, "13800000000");
        galleryPicture();
        // Clicks the picture cell of the first row, which picks the gallery picture inserted
        // above.
        clickFirstChild(feedback, R.id.rv_pic);
        // Two items once one picture has been picked, which shows the pick reached the list.
        Screen.waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) feedback.findViewById(R.id.rv_pic)).getAdapter().getItemCount() == 2);
        click(feedback, R.id.tv_commit);
        Screen.waitUntil(feedback::isFinishing);
        assertTrue(Screen.console().contains("feedback stored: "));
        // (?s) lets .* run across console lines, while [^\n]* keeps the text, the contact and the
        // uploads path on the one line that was logged.
        assertTrue(Screen.console().matches("(?s).*feedback stored: \\{[^\\n]*希望增加夜间模式[^\\n]*13800000000[^\\n]*/uploads/other/.*"));
    }

    @Test
    public void settingsOpenAccountDeletionLegalPagesPermissionsAndTheAd() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        tap(person, "个人设置");
        Activity settings = opened(main, com.privetix.kaoyan.ui.personal.PersonSettingActivity.class);
        tap(settings, "注销账号");
        Activity destroy = opened(settings, com.privetix.kaoyan.ui.personal.AccountDestoryActivity.class);
        // Reads the last url loaded by the web view inside the deletion page.
        String url = shadowOf(((com.privetix.kaoyan.widget.web.CommenWebView) destroy.findViewById(R.id.web_view)).getWebView()).getLastLoadedUrl();
        // The url must point at the server and end with the member's account and type 1.
        assertTrue(url, url.startsWith(System.getProperty("kaoyan.server")) && url.endsWith("unset?account=13800000000&type=1"));
        // Both rows open the page screen; each pass uses up its own start from the queue.
        for (int row : new int[]{R.id.set_gov_container, R.id.rl_copyright}) {
            click(settings, row);
            String page = started(settings, com.privetix.kaoyan.ui.normal.DealActivity.class).getStringExtra("url");
            assertTrue(page, page.startsWith(System.getProperty("kaoyan.server")));
        }
        tap(settings, "系统权限");
        Activity permissions = opened(settings, com.privetix.kaoyan.ui.permission.SystemPermissionActivity.class);
        android.widget.Switch notify = permissions.findViewById(R.id.messageSwitch);
        // The switch is checked against the value it had before, so the test holds whatever an
        // earlier run stored.
        boolean was = IdentSPUtil.getSystemMessageNotifyEnable();
        notify.performClick();
        assertEquals(!was, IdentSPUtil.getSystemMessageNotifyEnable());
        // The ad on the tab opens the recommended-activity page, whose bottom bar shows a dialog.
        click(person, R.id.iv_ad);
        Activity recommend = opened(main, com.privetix.kaoyan.ui.personal.RecommendActivityActivity.class);
        click(recommend, R.id.ly_bottom);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aPushNotifiesCountsInTheBadgeAndOpensItsCourse() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        Context app = RuntimeEnvironment.getApplication();
        // Pushed to alias 20001, the logged-in member, with a type 1 course id of 301.
        PushProxy.receive(app, "20001", "新课上线", "27考研英语一全程班开课啦", extras("1", "301", null));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits for exactly one.
        Screen.waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新课上线", shadowOf(notification).getContentTitle().toString());
        // the badge of tab 我的 counts it when the tab loads again
        MainActivity again = personTab();
        // The member had 2 unread messages, so the new notice makes it 3.
        Screen.waitUntil(() -> Screen.texts(person).contains("3条未读"));
        // opening it marks it read and opens the course
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(app, click);
        Intent course = started(main, com.privetix.kaoyan.ui.course.CourseNewDetailActivity.class);
        assertEquals("301", course.getStringExtra("id"));
        // Opening the notice marks it read, so no unread rows remain.
        assertTrue(PushDBHelper.getInstance().selectAllNoReadPushData().isEmpty());
    }

    @Test
    public void anUpdateDownloadsAsksLeaveToInstallAndCanBeIgnored() throws Exception {
        Activity settings = settings("13800000000", "123456");
        tap(settings, "检查更新");
        // Confirming the update dialog starts the download.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("开始下载");
        // Where the download is written under external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "com.privetix.kaoyan/downlaod/gra.apk");
        Intent[] leave = new Intent[1];
        // The app asks for leave to install before opening the installer; the array keeps the
        // matched intent for the result sent below.
        Screen.waitUntil(() -> (leave[0] = startedForResult(settings, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) != null);
        assertEquals("\"stand-in APK of version 2\"", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // installing needs the user's leave first: the system page for it opens, then the installer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Returns RESULT_OK for the request, as the system page would.
        shadowOf(settings).receiveResult(leave[0], Activity.RESULT_OK, null);
        Intent install = startedForResult(settings, Intent.ACTION_VIEW);
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // "ignore this version" is remembered
        tap(settings, "检查更新");
        // The negative button ignores this version, and version 2 is then stored as ignored.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.waitUntil(() -> IdentSPUtil.getIgnoreUpdateVersion() == 2);
    }

    @Test
    public void shareToQqToastsAndToAMissingWechatClosesTheDialog() {
        login("13800000000", "123456");
        // Opens course 301 directly, without going through the tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.privetix.kaoyan.ui.course.CourseNewDetailActivity.class).putExtra("id", "301");
        ActivityController<com.privetix.kaoyan.ui.course.CourseNewDetailActivity> c =
                Robolectric.buildActivity(com.privetix.kaoyan.ui.course.CourseNewDetailActivity.class, intent).setup();
        controllers.add(c);
        Activity course = c.get();
        // Clears old toasts so the wait below sees only the one from sharing.
        ShadowToast.reset();
        click(course, R.id.ivRight);
        shareDialog().findViewById(R.id.tv_share_qq).performClick();
        // Any toast counts, since its text is not checked.
        Screen.waitUntil(() -> Screen.toast() != null);
        // WeChat is not installed: its SDK sends nothing and the dialog closes
        click(course, R.id.ivRight);
        Dialog share = shareDialog();
        share.findViewById(R.id.tv_share_wx).performClick();
        // The dialog closes even though nothing was sent.
        Screen.waitUntil(() -> !share.isShowing());
        // No activity was started by that share.
        assertTrue(shadowOf(course).getNextStartedActivity() == null);
    }

    private static Dialog shareDialog() {
        // Accepts any showing dialog, not only an AlertDialog, because the share sheet is checked
        // only for its views.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theWechatContactIsCopiedWhenWechatIsMissing() {
        Activity settings = settings("13800000000", "123456");
        tap(settings, "意见反馈");
        Activity center = opened(settings, com.privetix.kaoyan.ui.personal.feedback.FeedbackCenterActivity.class);
        // With this on, Robolectric refuses to start intents that no installed activity handles,
        // so opening the chat app fails and the app falls back to copying.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(center, R.id.ll_fb_help);
        AlertDialog dialog = dialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("没有安装微信");
        // Both toasts must appear: the missing-app one and the copied one.
        assertTrue(Screen.toasts().contains("微信号已复制"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied account is the first item of the primary clip.
        assertEquals("10000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- rules and error paths ----

    @Test
    public void loggedOutTheTabShowsSlashesAndItsEntriesAskForLogin() {
        // No login, so the tab shows 立即登录 and slashes for the figures.
        MainActivity main = personTab();
        assertTrue(Screen.texts(person).containsAll(Arrays.asList("立即登录", "/")));
        click(person, R.id.messageLL);
        // The message entry refuses with a toast and opens the login screen.
        waitForToast("请先进行登陆");
        opened(main, com.privetix.kaoyan.login.LoginAndRegisterActivity.class);
        tap(person, "我的课程");
        // The course entry opens a different login screen directly.
        opened(main, com.privetix.kaoyan.login.LoginIndexActivity.class);
    }

    @Test
    public void settingsRejectBadNicknamesPasswordsAndCodes() {
        Activity settings = settings("13900000001", "654321");
        click(settings, R.id.set_nick_name_container);
        // A one-character and a nine-character nickname are both rejected by the same check.
        for (String nickname : new String[]{"张", "九个字的昵称太长了"}) {
            ShadowToast.reset();
            type(settings, R.id.et_input_account, nickname);
            click(settings, R.id.tv_ok);
            waitForToast("昵称输入不合法");
        }
        click(settings, R.id.tv_cancel);
        click(settings, R.id.set_modify_pwd_container);
        // Each row is old password, new password, repeat and the toast expected; the last row has
        // a wrong old password, so that check is reached only after the others pass.
        String[][] cases = {{"654321", "", "111111", "请将密码输入完整"}, {"654321", "111111", "222222", "两次新密码输入不相同"},
                {"654321", "654321", "654321", "新密码不能与旧密码一样哦"}, {"000000", "111111", "111111", "原密码错误"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            type(settings, R.id.et_input_account, c[0]);
            type(settings, R.id.et_input_code, c[1]);
            type(settings, R.id.et_input_pwd, c[2]);
            click(settings, R.id.tv_ok);
            waitForToast(c[3]);
        }
        click(settings, R.id.tv_cancel);
        click(settings, R.id.set_modify_phone_container);
        // A seven-digit number fails the format check before any code is requested.
        type(settings, R.id.et_input_account, "1390000");
        click(settings, R.id.tv_get_code);
        waitForToast("请检查内容格式");
        type(settings, R.id.et_input_account, "13900000088");
        // Confirming before any code was sent is refused.
        click(settings, R.id.tv_ok);
        waitForToast("验证码错误！");
        click(settings, R.id.tv_get_code);
        waitForToast("验证码发送成功");
        Screen.waitUntil(() -> code("13900000088") != null);
        // Prefixing 1 makes a code one digit longer than the one sent, so it is wrong.
        type(settings, R.id.et_input_code, "1" + code("13900000088"));
        click(settings, R.id.tv_ok);
        waitForToast("验证码错误");
        // After all of these the stored phone is still the original.
        assertEquals("13900000001", Account.getUser().getPhone());
    }

    @Test
    public void unpaidOrdersOpenNeitherClassroomNorReplay() {
        // This member's orders are unpaid, so the course list refuses both classroom and replay.
        login("13900000001", "654321");
        MainActivity main = personTab();
        tap(person, "我的课程");
        Activity courses = opened(main, com.privetix.kaoyan.base.FragmentContainerActivity.class);
        Screen.waitUntil(() -> texts(courses).contains("27考研英语一全程班"));
        click(courses, R.id.goClass);
        waitForToast("未付款订单不可进入教室哦");
        click(courses, R.id.watchRecorder);
        waitForToast("未付款订单不可查看回放哦");
    }

    @Test
    public void anAccountWithoutPasswordChangesItByCode() {
        login("13900000001", "654321");
        // An empty stored password makes settings treat the account as having none.
        Account.setLoginInfo(Account.getAccount(), "");
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<?> c = Robolectric.buildActivity(com.privetix.kaoyan.ui.personal.PersonSettingActivity.class,
                new Intent(app, com.privetix.kaoyan.ui.personal.PersonSettingActivity.class)).setup();
        controllers.add(c);
        Activity settings = (Activity) c.get();
        click(settings, R.id.set_modify_pwd_container);
        // Changing the password then opens ForgetPassActivity in update mode instead of the
        // dialog.
        Intent change = started(settings, com.privetix.kaoyan.login.ForgetPassActivity.class);
        assertTrue(change.getBooleanExtra("isUpdatePassWord", false));
    }

    @Test
    public void examProfileRules() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        tap(person, "考试类型");
        Activity choose = opened(main, com.privetix.kaoyan.ui.personal.ChooseSubjectActivity.class);
        click(choose, R.id.tv_exam_place);
        tap(choose, "上海");
        type(choose, R.id.et_exam_school, "复旦大学");
        click(choose, R.id.tv_exam_major);
        // The toast names place and school, 上海-复旦大学, showing the lookup ran for that pair.
        waitForToast("没有查询到上海-复旦大学学校的专业数据");

        // the majors fetched for one school are not offered for another
        click(choose, R.id.tv_exam_place);
        tap(choose, "北京");
        type(choose, R.id.et_exam_school, "北京师范大学");
        click(choose, R.id.tv_exam_major);
        Screen.waitUntil(() -> texts(choose).contains("课程与教学论"));
        tap(choose, "课程与教学论");
        click(choose, R.id.tvPopMajorOK);
        // Only the school is changed after a major was picked for the previous one.
        type(choose, R.id.et_exam_school, "复旦大学");
        click(choose, R.id.tv_exam_major);
        // The place is kept from the previous pick, so the toast names 北京-复旦大学; the majors fetched
        // for the other school are not reused.
        waitForToast("没有查询到北京-复旦大学学校的专业数据");
    }

    @Test
    public void feedbackNeedsTenCharactersATypeAndPicturePermission() {
        login("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.privetix.kaoyan.ui.personal.feedback.FeedBackSuggestionActivity.class);
        ActivityController<?> c = Robolectric.buildActivity(com.privetix.kaoyan.ui.personal.feedback.FeedBackSuggestionActivity.class, intent).setup();
        controllers.add(c);
        Activity feedback = (Activity) c.get();
        View commit = feedback.findViewById(R.id.tv_commit);
        // Three characters, below the ten needed, so the button stays disabled even once a type is
        // chosen.
        type(feedback, R.id.et_content, "太卡了");
        tap(feedback, "产品建议");
        assertFalse(commit.isEnabled());
        // Eleven characters with a type chosen enables the button.
        type(feedback, R.id.et_content, "做题页面偶尔会卡住不动");
        assertTrue(commit.isEnabled());
        // tapping the chosen type again leaves no type chosen
        tap(feedback, "产品建议");
        assertFalse(commit.isEnabled());
        // No permissions were granted in this test, so picking a picture asks for them with a
        // toast.
        clickFirstChild(feedback, R.id.rv_pic);
        waitForToast("请授予应用权限");
    }

    @Test
    public void pushOpensAPageAndReachesOnlyItsAlias() {
        login("13800000000", "123456");
        MainActivity main = personTab();
        Context app = RuntimeEnvironment.getApplication();
        // Alias 20002 is another member's, so only the second push must produce a notification.
        PushProxy.receive(app, "20002", "别人的消息", "不是发给我的", extras("2", "", null));
        PushProxy.receive(app, "20001", "报名提醒", "网上报名今天截止", extras("2", "", "https://www.portal.example/sign"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification shows the other alias was dropped.
        Screen.waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        new NotificationClickReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        Intent page = started(main, com.privetix.kaoyan.ui.normal.DealActivity.class);
        assertEquals("https://www.portal.example/sign", page.getStringExtra("url"));
        // The page screen gets the push's title as well as its link.
        assertEquals("报名提醒", page.getStringExtra("title"));
    }

    private static void clickFirstChild(Activity activity, int recyclerId) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(recyclerId);
        // Waits for the recycler to lay out at least one row before reaching into it.
        Screen.waitUntil(() -> rv.getChildCount() > 0);
        // Clicks the picture view inside the first row, not the row itself.
        rv.getChildAt(0).findViewById(R.id.post_remark_iv).performClick();
        // Gives the click's posted work one pass before the caller goes on.
        Screen.waitUntil(() -> true);
    }
}
