/*
 * Robolectric tests of student Q&A, run against the local server from Screen.server(). Each test
 * logs in with Screen.login, often enrols the account through QaEndpoints.enrol, then opens
 * MainActivity on a bottom-navigation tab. Every activity built by launch or next goes into
 * controllers and is torn down in close(), so screens from one test stop before the next test
 * begins. Navigation is followed by taking the started intent from the application's shadow and
 * building that activity from it. The chat-room test also joins the room as a second client over
 * MINA with the app's FrameCodecFactory, and posts as another account over HTTP, then checks what
 * each side sees.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.row;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.community.StudAnsQuestionFragment;
import com.privetix.kaoyan.ui.personal.ChargeBeanActivity;
import com.privetix.kaoyan.ui.remarks.StudAnsQuestionActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.AskQuestionActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.IntelligentRoomActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.MyAnsweringActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.FrameCodecFactory;
import com.privetix.standin.QaEndpoints;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Student Q&A: the student check, browsing, searching and unlocking with 雷豆, asking, the chat room and my Q&A. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QaTest {

    /**
     * Holds controllers in creation order; close() destroys whatever is still listed, and a test
     * that removes one is responsible for destroying it itself.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    @Before
    public void consent() {
        // Set before each test, so MainActivity starts with the protocol agreement already
        // recorded.
        IdentSPUtil.setIsAgreeProtocolNew(true);
    }

    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            // Takes each activity down through pause, stop and destroy, in the order they were
            // built.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch(int tab) {
        Screen.runStartedServices();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        ((BottomNavigationView) controller.get().findViewById(R.id.navView)).setSelectedItemId(tab);
        return controller.get();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Consumes the oldest unread started intent; it fails with a message if none was started,
        // and fails if the intent names another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller's next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the chat room lists: the question, the answers and messages (their text shows in web views). */
    private static String room(IntelligentRoomActivity room) {
        // Reads the adapter's data rather than the views, because the text sits in web views. Each
        // item's content is followed by '|', so a message that appears twice shows twice in the
        // string.
        StringBuilder out = new StringBuilder();
        RecyclerView list = room.findViewById(R.id.recycle);
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.append(((com.privetix.factory.data.answer.RoomAnswerMultiItemBean) item).getAnswerBean().getContent()).append('|');
        }
        return out.toString();
    }

    /** The Q&A page of the community tab (its second page). */
    private static View qaPage(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.noScrollViewPager);
        // Takes adapter item 2 and searches its child fragments for the first
        // StudAnsQuestionFragment, failing the test if there is none.
        Fragment community = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f instanceof StudAnsQuestionFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Q&A page");
    }

    /** A request to the stand-in as another member's app makes it (the session is the account typed at login). */
    private static String post(String path, String token, String form) throws IOException {
        // The path begins with a host-like segment that the server routes on. The token header is
        // sent only when given, the form body is UTF-8, and an error status makes getInputStream
        // throw.
        HttpURLConnection c = (HttpURLConnection) new URL(Screen.server().url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // ---- jobs ----

    @Test
    public void aStudentOpensTheQuestionListFromThePersonTab() {
        // Login comes before enrolment and both come before launch, so the first screen loads as
        // an enrolled student.
        Screen.login("13800000000", "123456");
        QaEndpoints.enrol("20001");
        MainActivity activity = launch(R.id.navigation_community_lgw);
        View person = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.noScrollViewPager)).getAdapter()).getItem(4).getView();
        Screen.waitUntil(() -> Screen.find(person, "学员答疑", false) != null);
        tap(row(person, "学员答疑"));
        StudAnsQuestionActivity qa = next(StudAnsQuestionActivity.class);
        Screen.waitUntil(() -> shown(qa).contains("英语一小作文书信的开头和结尾有没有万能句型？"));
        assertTrue(shown(qa).contains("全部"));
        // An enrolled student gets the list, not the page that
        // aNonStudentAndAnExpiredStudentSeeTheirPage expects for a non-student.
        assertFalse(shown(qa).contains("如何成为雷哥网学员？"));
    }

    @Test
    public void searchFindsAQuestionAndUnlockingItOpensItsChatRoom() {
        Screen.login("13800000000", "123456");
        QaEndpoints.enrol("20001");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View qa = qaPage(activity);
        Screen.waitUntil(() -> shown(qa).contains("英语一小作文书信的开头和结尾有没有万能句型？"));
        Screen.quiet();
        EditText search = qa.findViewById(R.id.circleEt);
        search.setText("矛盾");
        // Sends the search action as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are needed, so the wait is not met while the unfiltered list is still
        // showing.
        Screen.waitUntil(() -> !shown(qa).contains("英语一小作文书信") && shown(qa).contains("矛盾的普遍性和特殊性怎么区分"));

        tap(row(qa, "矛盾的普遍性和特殊性怎么区分"));
        // The confirm dialog appears asynchronously; anUnlockWithTooFew雷豆OpensTheRechargeScreen
        // runs the same taps for an account that ends on the recharge screen instead.
        Screen.waitUntil(() -> activity.findViewById(R.id.tv_ok) != null);
        tap(activity.findViewById(R.id.tv_ok));
        IntelligentRoomActivity room = waitStarted(IntelligentRoomActivity.class);
        Screen.waitUntil(() -> room(room).contains("矛盾的普遍性和特殊性怎么区分"));
    }

    private <T extends Activity> T waitStarted(Class<T> type) {
        // The unlock finishes asynchronously, so this polls with peek, which does not consume,
        // before next() takes the intent.
        Screen.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    @Test
    public void askingNeedsContentALeidouLimitPicturePermissionAndAType() {
        Screen.login("13800000000", "123456");
        QaEndpoints.enrol("20001");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View qa = qaPage(activity);
        Screen.waitUntil(() -> shown(qa).contains("英语一小作文书信"));
        tap(qa.findViewById(R.id.llAskQuestion));
        AskQuestionActivity ask = next(AskQuestionActivity.class);
        // Clears the recorded toasts so toasts() reflects only what follows.
        ShadowToast.reset();
        tap(ask.findViewById(R.id.tv_right));
        assertTrue(Screen.toasts().contains("请输入问题内容！"));

        ((EditText) ask.findViewById(R.id.et_posts_content)).setText("线性代数里相似和合同有什么区别？");
        tap(ask.findViewById(R.id.tv_right));
        // Content alone is not enough to publish.
        assertFalse(Screen.toasts().contains("发布成功"));
        ((EditText) ask.findViewById(R.id.etleidou)).setText("500");
        // Asserted right after setText with no looper idle, so the limit toast has to appear while
        // the text changes.
        assertTrue(Screen.toasts().contains("已超出可设置的雷豆数量"));
        ((EditText) ask.findViewById(R.id.etleidou)).setText("8");

        // a picture from the device: refused without the permissions, taken with them
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "matrix.jpg");
        try {
            // Only the file's path matters to the picker; the bytes are placeholder text.
            java.nio.file.Files.write(picture.toPath(), "a picture of the matrix".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Gallery is given the file's path and registered under MediaStore.AUTHORITY, so the
        // picker's media query comes back with this file.
        ForumTest.Gallery.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(ForumTest.Gallery.class, android.provider.MediaStore.AUTHORITY);
        RecyclerView images = ask.findViewById(R.id.recyclerView);
        tap(images.getChildAt(0).findViewById(R.id.post_remark_iv));
        assertTrue(Screen.toasts().contains("请授予应用权限"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(images.getChildAt(0).findViewById(R.id.post_remark_iv));
        // The image list grows to 2 items once the picked picture is added.
        Screen.waitUntil(() -> images.getAdapter().getItemCount() == 2);
        tap(ask.findViewById(R.id.llTiMu));
        Screen.waitUntil(() -> ask.findViewById(R.id.tv_ok) != null);
        // Confirming the type dialog with nothing selected gives the 请选择题目单项 toast.
        tap(ask.findViewById(R.id.tv_ok));
        assertTrue(Screen.toasts().contains("请选择题目单项"));
        tap(ask.findViewById(R.id.llTiMu));
        View types = ask.findViewById(R.id.recycle);
        Screen.waitUntil(() -> Screen.find(types, "数学", false) != null);
        tap(row(types, "数学"));
        tap(ask.findViewById(R.id.tv_ok));
        // With content, an amount, a picture and a type set, publishing now succeeds.
        tap(ask.findViewById(R.id.tv_right));
        Screen.waitUntil(() -> Screen.toasts().contains("发布成功"));
    }

    /** The chat room's row whose content holds part. */
    private static View roomRow(IntelligentRoomActivity room, String part) {
        // Scrolls to the matching position and idles so its view holder is bound; without that,
        // findViewHolderForAdapterPosition could return null. String.valueOf keeps a null content
        // from throwing.
        RecyclerView list = room.findViewById(R.id.recycle);
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(((com.privetix.factory.data.answer.RoomAnswerMultiItemBean) data.get(i)).getAnswerBean().getContent()).contains(part)) {
                list.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("not in the room: " + part);
    }

    @Test
    public void theChatRoomSharesMessagesAndPicturesThenAdoptsAndRewards() throws Exception {
        Screen.login("13800000000", "123456");
        QaEndpoints.enrol("20001");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View qa = qaPage(activity);
        Screen.waitUntil(() -> shown(qa).contains("二重积分交换积分次序"));
        tap(row(qa, "二重积分交换积分次序"));
        IntelligentRoomActivity first = next(IntelligentRoomActivity.class);
        Screen.waitUntil(() -> room(first).contains("先画出积分区域"));
        Screen.quiet();
        // left and opened again, the room shows each message once
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        tap(row(qa, "二重积分交换积分次序"));
        IntelligentRoomActivity room = next(IntelligentRoomActivity.class);
        Screen.waitUntil(() -> room(room).contains("先画出积分区域"));

        // another member (数学小王子) in the same room, with the project's codec
        List<String> heard = new CopyOnWriteArrayList<>();
        NioSocketConnector other = new NioSocketConnector();
        // The codec is added before the handler is set, so messageReceived gets decoded frames.
        other.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
        other.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) {
                // MINA calls this on its I/O threads while the test thread streams the list, hence
                // the CopyOnWriteArrayList.
                heard.add(String.valueOf(message));
            }
        });
        String chat = System.getProperty("kaoyan.chat");
        // kaoyan.chat holds host:port; only the part after the first colon is used, and the
        // connection always goes to 127.0.0.1.
        ConnectFuture future = other.connect(new InetSocketAddress("127.0.0.1", Integer.parseInt(chat.substring(chat.indexOf(':') + 1))));
        future.awaitUninterruptibly();
        IoSession session = future.getSession();
        try {
            // The handshake reply must arrive before the login message is sent.
            session.write("CHATInitialize");
            Screen.waitUntil(() -> heard.stream().anyMatch(m -> m.contains("\"handshake\"")));
            // Joins question 7005 as uid 20003.
            session.write("{\"type\":\"login\",\"questionId\":\"7005\",\"uid\":\"20003\",\"content\":\"加入\"}");
            // whoever joined second was announced to the other
            Screen.waitUntil(() -> room(room).contains("有研友进入了房间") || heard.stream().anyMatch(m -> m.contains("有研友进入了房间")));

            ShadowToast.reset();
            tap(room.findViewById(R.id.rl_comment_area));
            ((EditText) room.findViewById(R.id.edit_comment)).setText("交换次序后先定x的范围");
            tap(room.findViewById(R.id.tv_publish));
            Screen.waitUntil(() -> Screen.toasts().contains("发表成功"));
            // The other client must receive the message the app published.
            Screen.waitUntil(() -> heard.stream().anyMatch(m -> m.contains("交换次序后先定x的范围")));

            // Logs in as another account over HTTP and sends its data.token with the post below,
            // as that member's app would.
            String token = com.google.gson.JsonParser.parseString(post("auth.example/cn/ssl-app-api/login", null,
                    "userName=13800000003&userPass=123456")).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            post("ai.example/cn/app-api/adaicontent", token,
                    "questionId=7005&content=" + URLEncoder.encode("也可以换成极坐标来做", "UTF-8"));
            Screen.waitUntil(() -> room(room).contains("也可以换成极坐标来做"));
            Screen.quiet();
            // With -1, split keeps trailing empties, so the part count minus one is the number of
            // occurrences: "a|X|b|" split on "X" gives 2 parts, which is 1 occurrence.
            assertEquals(1, room(room).split("也可以换成极坐标来做", -1).length - 1);

            // a picture from the device
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "region.jpg");
            java.nio.file.Files.write(picture.toPath(), "a picture of the region".getBytes(StandardCharsets.UTF_8));
            ForumTest.Gallery.path = picture.getAbsolutePath();
            Robolectric.setupContentProvider(ForumTest.Gallery.class, android.provider.MediaStore.AUTHORITY);
            ShadowToast.reset();
            tap(room.findViewById(R.id.iv_choose_img));
            Screen.waitUntil(() -> Screen.toasts().contains("发表成功"));
            // The other client hears a message that contains the "ai-uploads/" path of the
            // uploaded picture.
            Screen.waitUntil(() -> heard.stream().anyMatch(m -> m.contains("ai-uploads/")));

            // the asker adopts 早起背单词's answer; the room hears of it
            TextView adopt = roomRow(room, "先画出积分区域").findViewById(R.id.tv_exception);
            // Before adoption the row's button reads 采纳答案; after adoption the same view is
            // expected to read 打赏雷豆.
            assertEquals("采纳答案", adopt.getText().toString());
            tap(adopt);
            tap(Screen.popup(room, com.privetix.kaoyan.ui.remarks.intelligent.pop.AdoptAnswerPop.class).findViewById(R.id.tv_right));
            Screen.waitUntil(() -> heard.stream().anyMatch(m -> m.contains("\"label\"")));
        } finally {
            // Runs even if an assertion fails, so the extra session and connector threads do not
            // outlive the test.
            session.closeNow();
            other.dispose();
        }

        // and rewards it: without an amount, then with 10 雷豆
        Screen.waitUntil(() -> "打赏雷豆".contentEquals(((TextView) roomRow(room, "先画出积分区域").findViewById(R.id.tv_exception)).getText()));
        tap(roomRow(room, "先画出积分区域").findViewById(R.id.tv_exception));
        View reward = Screen.popup(room, com.privetix.kaoyan.ui.remarks.intelligent.pop.RewardPop.class);
        ShadowToast.reset();
        tap(reward.findViewById(R.id.tv_ok));
        // Confirming with no amount picked gives the 你还未选择雷豆 toast.
        assertTrue(Screen.toasts().contains("你还未选择雷豆"));
        // the first amount, 10 雷豆
        RecyclerView amounts = reward.findViewById(R.id.recycle);
        // Waits until the amount list has bound its first row before tapping it.
        Screen.waitUntil(() -> amounts.findViewHolderForAdapterPosition(0) != null);
        tap(amounts.findViewHolderForAdapterPosition(0).itemView);
        tap(reward.findViewById(R.id.tv_ok));
        Screen.waitUntil(() -> Screen.toasts().contains("打赏成功"));
    }

    @Test
    public void myQaListsMyOwnQuestionsAndTheRepliesToMe() {
        Screen.login("13800000000", "123456");
        QaEndpoints.enrol("20001");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View qa = qaPage(activity);
        Screen.waitUntil(() -> shown(qa).contains("求极限"));
        tap(qa.findViewById(R.id.tvRight));
        MyAnsweringActivity mine = next(MyAnsweringActivity.class);
        Screen.waitUntil(() -> shown(mine).contains("求极限"));
        assertFalse(shown(mine).contains("英语一小作文书信"));
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // There, a reply to the student shows with the "[原帖子]" prefix before the original
        // question.
        Screen.waitUntil(() -> shown(mine).contains("[原帖子] 求极限"));
    }

    // ---- rules ----

    @Test
    public void aNonStudentAndAnExpiredStudentSeeTheirPage() {
        Screen.login("13800000004", "123456");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        Screen.waitUntil(() -> shown(qaPage(activity)).contains("如何成为雷哥网学员？"));
        assertFalse(shown(qaPage(activity)).contains("全部"));

        // Logging in again replaces the first account, and a second MainActivity is launched for
        // it.
        Screen.login("13800000003", "123456");
        MainActivity again = launch(R.id.navigation_discuss_question);
        Screen.waitUntil(() -> shown(qaPage(again)).contains("了解详情"));
        assertTrue(shown(qaPage(again)).contains("你的问答服务已过期"));
    }

    @Test
    public void anUnlockWithTooFew雷豆OpensTheRechargeScreen() {
        Screen.login("13800000002", "123456");
        QaEndpoints.enrol("20002");
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View qa = qaPage(activity);
        Screen.waitUntil(() -> shown(qa).contains("矛盾的普遍性和特殊性怎么区分"));
        tap(row(qa, "矛盾的普遍性和特殊性怎么区分"));
        Screen.waitUntil(() -> activity.findViewById(R.id.tv_ok) != null);
        tap(activity.findViewById(R.id.tv_ok));
        // next() itself asserts that the recharge screen was the activity started.
        next(ChargeBeanActivity.class);
    }
}
