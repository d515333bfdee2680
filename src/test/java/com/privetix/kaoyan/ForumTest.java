/*
 * Robolectric tests that drive the forum and 备考 tabs of MainActivity. The server is started once
 * per class, and each test either logs in or stays logged out. Each test then launches the main
 * screen on a tab, taps views and polls with Screen.waitUntil until the expected text or count
 * appears. Every activity built by launch, next or download is kept in controllers, and close
 * tears them all down after each test. next builds whichever activity the app asked to start last,
 * so a test calls it right after the tap that starts it. forumList and page reach list pages
 * through the view pager's nested fragment managers, and row finds a list row by its shown text.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.row;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity;
import com.privetix.kaoyan.ui.community.forum.PostMenuActivity;
import com.privetix.kaoyan.ui.community.forum.fragment.ForumCommonItemFragment;
import com.privetix.kaoyan.ui.community.posts.SubPostsActivity;
import com.privetix.kaoyan.ui.personal.MyDownActivity;
import com.privetix.kaoyan.ui.personal.post.MyPostActivity;
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity;
import com.privetix.kaoyan.ui.remarks.PagerReportErrorActivity;
import com.privetix.kaoyan.ui.remarks.ResourceDetailActivity;
import com.privetix.kaoyan.ui.remarks.SearchRemarksActivity;
import com.privetix.kaoyan.ui.remarks.down.CommunityDownloadActivity;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The forum tab (posts, replies, likes, follows, new posts, my posts) and the 备考 tab (articles, resources, downloads, search). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ForumTest {

    /**
     * Controllers of every activity a test built, in build order; close ends them all, and the
     * recreation test reads the last one added.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // Runs once per class, before any activity exists, so every test in the class talks to the
        // same server and its seeded data.
        Screen.server();
    }

    @Before
    public void consent() throws ReflectiveOperationException {
        IdentSPUtil.setIsAgreeProtocolNew(true);
        // Each test is a new install: the downloader an earlier test made saves under that test's folders.
        java.lang.reflect.Field downloader = RxDownload.class.getDeclaredField("instance");
        downloader.setAccessible(true);
        downloader.set(null, null);
    }

    /** Ends the activities as Android would, so that their bus subscriptions don't outlive the test. */
    @After
    public void close() {
        // Pause, then stop, then destroy follows the order Android uses; activities that already
        // finished themselves still pass through here.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private static void login() {
        // Each test that needs a user logs in with the same account before any activity is
        // launched, so the activities read the logged-in state when created.
        Screen.login("13800000000", "123456");
    }

    private MainActivity launch(int tab) {
        // Services the app started are run first, so their work is done before MainActivity is
        // created.
        Screen.runStartedServices();
        // setup creates, starts and resumes the activity; the tab is then chosen through the
        // bottom navigation, as a user tap would choose it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        ((BottomNavigationView) controller.get().findViewById(R.id.navView)).setSelectedItemId(tab);
        // Tests read the forum tab as pager page 2 and the 备考 tab as page 3 through page.
        return controller.get();
    }

    /** The activity the app started last, created as Android would. */
    private <T extends Activity> T next(Class<T> type) {
        // Each call consumes one started intent, so two calls in a row look at two different
        // starts; a tap that started nothing, or started another screen, fails here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent the app sent, so its extras, such as an article
        // id, reach onCreate.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Waits until root shows part; on a timeout, says what it shows. */
    private static void waitShown(View root, String part) {
        try {
            Screen.waitUntil(() -> shown(root).contains(part));
        } catch (AssertionError e) {
            // The timeout is rewrapped so the failure message carries everything root shows, which
            // locates a wrong or missing text at once.
            throw new AssertionError("not shown: " + part + " in " + shown(root));
        }
    }

    /** The text of the view id in the list row showing part, as shown now. */
    private static String field(View root, String part, int id) {
        // For example, field(hot, title, R.id.tv_like) gives a like count such as "12", which the
        // tests parse with Integer.parseInt and compare after a tap.
        return ((TextView) row(root, part).findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted before the test reads views;
        // answers from the server still need waitUntil.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types into the reply popup shown over the activity and publishes. */
    private static void reply(Activity activity, String words) {
        // The popup must already be open from an earlier tap, because the box is looked up among
        // the activity's views; append keeps any text the box holds.
        EditText edit = activity.findViewById(R.id.edit_comment);
        edit.append(words);
        tap(activity.findViewById(R.id.tv_publish));
    }

    private static Fragment page(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.noScrollViewPager);
        // The fragment returned here is used only for its view, so it must be the page the pager
        // already shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The forum tab's list page of the given type (label 0) or label. */
    private static ForumCommonItemFragment forumList(MainActivity activity, String type, int label) {
        // Searches two levels: the forum page's child fragments, then each of their children.
        for (Fragment f : page(activity, 2).getChildFragmentManager().getFragments()) {
            for (Fragment list : f.getChildFragmentManager().getFragments()) {
                // String.valueOf on both sides makes a null type argument compare as "null"
                // instead of throwing. The label must match exactly; for example,
                // forumList(activity, "1", 0) finds the hot list.
                if (list instanceof ForumCommonItemFragment && String.valueOf(type).equals(String.valueOf(list.getArguments().getString("type")))
                        && list.getArguments().getInt("label") == label) {
                    return (ForumCommonItemFragment) list;
                }
            }
        }
        // Reached only when no list page has both the type and the label asked for.
        throw new AssertionError("no forum list " + type + "/" + label);
    }

    // ---- jobs ----

    @Test
    public void listedPostsTakeLikesFollowsRepliesAndThePromptOpensDownloads() {
        login();
        MainActivity activity = launch(R.id.navigation_discuss_question);
        // The hot list is page type "1", label 0; hot is the view the waits and row lookups below
        // read from.
        View hot = forumList(activity, "1", 0).getView();
        Screen.waitUntil(() -> shown(hot).contains("求助：这道二重积分"));
        String likes = field(hot, "求助：这道二重积分", R.id.tv_like);
        tap(row(hot, "求助：这道二重积分").findViewById(R.id.tv_like));
        // The count is read before the tap and must rise by exactly one, for example from 12 to
        // 13.
        Screen.waitUntil(() -> field(hot, "求助：这道二重积分", R.id.tv_like).equals(String.valueOf(Integer.parseInt(likes) + 1)));
        String before = field(hot, "求助：这道二重积分", R.id.tv_follow);
        tap(row(hot, "求助：这道二重积分").findViewById(R.id.tv_follow));
        // Only a change is required, since the follow label's wording for either state is not
        // checked.
        Screen.waitUntil(() -> !field(hot, "求助：这道二重积分", R.id.tv_follow).equals(before));

        // The reply count is taken before the reply so the assertion below can require exactly one
        // more.
        int count = Integer.parseInt(field(hot, "求助：这道二重积分", R.id.tv_comment_num));
        // Tapping the count opens the reply popup over MainActivity, which reply then fills and
        // publishes.
        tap(row(hot, "求助：这道二重积分").findViewById(R.id.tv_comment_num));
        reply(activity, "换元后先画出积分区域");
        Screen.waitUntil(() -> shown(hot).contains("换元后先画出积分区域"));
        assertEquals(String.valueOf(count + 1), field(hot, "求助：这道二重积分", R.id.tv_comment_num));

        // the prompt row of the 全部 page leads to the downloads of the 备考 tab
        View all = forumList(activity, "2", 0).getView();
        // Marking the 全部 page visible makes it load as if the user had swiped to it; without this
        // its list could stay empty.
        forumList(activity, "2", 0).setUserVisibleHint(true);
        // More than three items guarantees that position 2, the prompt row, is bound before it is
        // tapped.
        Screen.waitUntil(() -> ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 3);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        // The prompt switches the main pager to item 3, the 备考 tab, whose resource list must then
        // show a known title.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.noScrollViewPager)).getCurrentItem());
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("数学一公式手册（打印版）"));
    }

    @Test
    public void aPostDetailTakesRepliesNestedRepliesAndReplyLikes() {
        login();
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View hot = forumList(activity, "1", 0).getView();
        Screen.waitUntil(() -> shown(hot).contains("二战上岸经验"));
        tap(row(hot, "二战上岸经验"));
        // Opening a post starts PostDetailActivity, which next builds from the intent the row's
        // tap sent.
        PostDetailActivity detail = next(PostDetailActivity.class);
        Screen.waitUntil(() -> shown(detail).contains("学姐太强了"));
        assertTrue(shown(detail).contains("上岸学姐"));
        // The reply time must be in the form "yyyy-MM-dd HH:mm": four digits, two, two, then two
        // and two.
        assertTrue(field(detail.findViewById(R.id.rv_reply), "学姐太强了", R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        // in_bottom opens the popup for a reply to the post itself, not to a reply.
        tap(detail.findViewById(R.id.in_bottom));
        reply(detail, "感谢学姐分享");
        Screen.waitUntil(() -> shown(detail).contains("感谢学姐分享"));
        // a comment that holds "@" and ":" is sent whole
        tap(detail.findViewById(R.id.in_bottom));
        reply(detail, "@上岸学姐 的方法: 先刷真题");
        waitShown(detail.findViewById(R.id.rv_reply), "@上岸学姐 的方法: 先刷真题");

        View first = row(detail.findViewById(R.id.rv_reply), "学姐太强了");
        // tv_reply inside a reply's row targets that reply, so the text goes in as a nested reply.
        tap(first.findViewById(R.id.tv_reply));
        reply(detail, "用的是黄皮书");
        // The check reads the adapter's data, not the screen, because nested replies sit in the
        // top reply's toReply list.
        Screen.waitUntil(() -> {
            RecyclerView replies = detail.findViewById(R.id.rv_reply);
            for (Object reply : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) replies.getAdapter()).getData()) {
                com.privetix.factory.data.discuss.ReplyBean top = (com.privetix.factory.data.discuss.ReplyBean) reply;
                // Only the top reply whose content starts with the tapped reply's text is
                // examined; a null toReply means the nested reply has not arrived yet.
                if (top.getContent().startsWith("学姐太强了") && top.getToReply() != null) {
                    // The nested reply must carry both the new text and the user name shown for
                    // the logged-in account.
                    return top.getToReply().stream().anyMatch(r -> "用的是黄皮书".equals(r.getContent()) && "数学小王子".equals(r.getReplyUserName()));
                }
            }
            return false;
        });

        String likes = field(detail.findViewById(R.id.rv_reply), "学姐太强了", R.id.tv_like);
        tap(row(detail.findViewById(R.id.rv_reply), "学姐太强了").findViewById(R.id.tv_like));
        // The row is looked up again on each poll, because the list may rebind the row after the
        // like.
        Screen.waitUntil(() -> field(detail.findViewById(R.id.rv_reply), "学姐太强了", R.id.tv_like)
                .equals(String.valueOf(Integer.parseInt(likes) + 1)));
    }

    /** A picture on the device, which the picker (MediaStore) offers. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the picture test before the provider is registered; every query row reports it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns follow the caller's projection, and the one row has three
            // values, so a projection of exactly three columns is required; MatrixCursor rejects a
            // row of any other length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, path, "desk.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aSharedPostWithAPictureShowsInTheFeedWithItsLabel() throws IOException {
        login();
        // The file only has to exist at a real path; its bytes are plain text and are never
        // decoded as an image here.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "desk.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("a picture of the desk".getBytes(StandardCharsets.UTF_8));
        }
        // The path must be set before the provider is registered, so the first query already sees
        // it.
        Gallery.path = picture.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Storage and camera are granted up front, so no permission request stops the picture
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        MainActivity activity = launch(R.id.navigation_discuss_question);
        tap(activity.findViewById(R.id.fab_release));
        PostMenuActivity menu = next(PostMenuActivity.class);
        tap(menu.findViewById(R.id.tvExperienceShare));
        SubPostsActivity sub = next(SubPostsActivity.class);
        tap(sub.findViewById(R.id.guideBtn));
        TextView publish = sub.findViewById(R.id.tv_right);
        // Publishing is disabled while the content box is empty and enabled once text is typed.
        assertFalse(publish.isEnabled());
        ((EditText) sub.findViewById(R.id.et_posts_content)).append("三个月背完核心词汇的方法");
        assertTrue(publish.isEnabled());
        RecyclerView images = sub.findViewById(R.id.post_img_recycler);
        // The first cell of the image list is the one that opens the picture choice.
        tap(images.getChildAt(0).findViewById(R.id.post_remark_iv));
        tap(sub.findViewById(R.id.tv_gallery));
        // The count reaching two shows that the chosen picture was added to the list.
        Screen.waitUntil(() -> images.getAdapter().getItemCount() == 2);

        // Cleared so the check below sees only toasts from publishing.
        ShadowToast.reset();
        tap(publish);
        Screen.waitUntil(() -> Screen.toasts().contains("发表成功"));
        // The posting screen finishes itself after a successful publish.
        assertTrue(sub.isFinishing());

        // the feed shows the new post with its label and the picture the app sent
        View all = forumList(activity, "2", 0).getView();
        Screen.waitUntil(() -> shown(all).contains("三个月背完核心词汇的方法"));
        // The feed row shows the label in front of the content, wrapped as #分享#.
        assertTrue(shown(row(all, "三个月背完核心词汇的方法")).contains("#分享#三个月背完核心词汇的方法"));
        // The picture is checked through the list's data, since only the path the app received
        // matters here.
        assertFalse(postImage(forumList(activity, "2", 0), "三个月背完核心词汇的方法").isEmpty());
    }

    /** The path of the first picture of the post holding content, as the forum list got it. */
    private static String postImage(ForumCommonItemFragment list, String content) {
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // Each adapter item is cast to MultiDiscussBean and unwrapped to its post; the first post
        // whose content contains the text wins.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            com.privetix.factory.data.discuss.DiscussBean post = ((com.privetix.factory.data.discuss.MultiDiscussBean) item).getContent();
            if (post.getContent() != null && post.getContent().contains(content)) {
                // A matching post with an empty image list would throw here rather than return.
                return post.getImage().get(0);
            }
        }
        throw new AssertionError("no post " + content);
    }

    @Test
    public void myPostsShowsMyPostsAndAReplyToMeOpensThePost() {
        login();
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View hot = forumList(activity, "1", 0).getView();
        Screen.waitUntil(() -> shown(hot).contains("二战上岸经验"));
        // ly_my_post is tapped after the hot list loads, and it starts MyPostActivity.
        tap(activity.findViewById(R.id.ly_my_post));
        MyPostActivity mine = next(MyPostActivity.class);
        Screen.waitUntil(() -> shown(mine).contains("今日打卡：数学一张真题卷"));
        ViewPager pager = mine.findViewById(R.id.viewPager);
        // Page 2 of the 我的帖子 pager holds the replies to the user.
        pager.setCurrentItem(2);
        Screen.waitUntil(() -> shown(mine).contains("上岸学姐回复了我"));
        // recreated by the system (say, after a rotation), the tab still lists the replies to me
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        controller.recreate();
        // recreate replaces the activity, so the new instance is read from the controller instead
        // of reusing mine.
        Activity again = (Activity) controller.get();
        Screen.waitUntil(() -> shown(again).contains("上岸学姐回复了我"));
        // The decor view is the root, so row searches the whole window of the recreated screen.
        tap(row(again.getWindow().getDecorView(), "上岸学姐回复了我"));
        PostDetailActivity detail = next(PostDetailActivity.class);
        Screen.waitUntil(() -> shown(detail).contains("节奏很好，保持住"));
    }

    @Test
    public void theBeiKaoTabShortcutsOpenArticlesAndItsTabsShowTheirLists() {
        // No login: the 备考 tab and its articles load without an account.
        MainActivity activity = launch(R.id.navigation_question_answer);
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("报名时间"));
        tap(row(beikao, "报名时间"));
        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        Screen.waitUntil(() -> shown(article).contains("考研报名时间：预报名与正式报名安排"));
        // The second shortcut is tapped on the 备考 view even though the first article is open; both
        // activities stay in controllers.
        tap(row(beikao, "调剂入口"));
        ArticleDetailActivity adjust = next(ArticleDetailActivity.class);
        Screen.waitUntil(() -> shown(adjust).contains("调剂入口"));

        ViewPager tabs = beikao.findViewById(R.id.viewPage);
        Screen.waitUntil(() -> shown(beikao).contains("2027年全国硕士研究生招生考试公告发布"));
        // Tabs 1 and 2 of the 备考 pager list articles and resources respectively.
        tabs.setCurrentItem(1);
        Screen.waitUntil(() -> shown(beikao).contains("英语阅读理解：长难句拆分的三个步骤"));
        tabs.setCurrentItem(2);
        Screen.waitUntil(() -> shown(beikao).contains("数学一公式手册（打印版）"));
    }

    @Test
    public void anArticleTakesCommentsRepliesLikesShareAndAnErrorReport() {
        login();
        MainActivity activity = launch(R.id.navigation_question_answer);
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("2027年全国硕士研究生招生考试公告发布"));
        tap(row(beikao, "2027年全国硕士研究生招生考试公告发布"));
        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        Screen.waitUntil(() -> shown(article).contains("今年报名时间比去年早几天"));

        // Cleared so the 发表成功 check below can only match the toast from this comment.
        ShadowToast.reset();
        tap(article.findViewById(R.id.rl_comment_area));
        reply(article, "准备好材料等报名");
        Screen.waitUntil(() -> shown(article).contains("准备好材料等报名"));
        assertTrue(Screen.toasts().contains("发表成功"));

        // Tapping a comment row makes the next popup reply to that comment.
        tap(row(article.findViewById(R.id.rv_comment), "今年报名时间比去年早几天"));
        reply(article, "已经设好提醒了");
        Screen.waitUntil(() -> shown(article).contains("已经设好提醒了"));

        View comment = row(article.findViewById(R.id.rv_comment), "今年报名时间比去年早几天");
        TextView like = comment.findViewById(R.id.tv_like);
        String likes = like.getText().toString();
        tap(like);
        // The toast shows the like went through before the count is compared; the count must rise
        // by one.
        Screen.waitUntil(() -> Screen.toasts().contains("点赞成功"));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ((TextView) row(article.findViewById(R.id.rv_comment),
                "今年报名时间比去年早几天").findViewById(R.id.tv_like)).getText().toString());

        // share opens the share sheet; report sends an error report
        tap(article.findViewById(R.id.ivRight));
        // A fragment in the support manager is taken as the open share sheet.
        assertFalse(((FragmentActivity) article).getSupportFragmentManager().getFragments().isEmpty());
        tap(article.findViewById(R.id.tv_report));
        PagerReportErrorActivity report = next(PagerReportErrorActivity.class);
        // cb_1 picks a report reason before the text and the commit.
        tap(report.findViewById(R.id.cb_1));
        ((EditText) report.findViewById(R.id.et_report_error)).setText("报名时间写错了");
        ShadowToast.reset();
        tap(report.findViewById(R.id.btn_commit));
        Screen.waitUntil(() -> Screen.toasts().contains("提交成功"));
    }

    @Test
    public void aResourceShowsItsFilesOnceRepliedToAndAFileOpensTheDownload() {
        login();
        // Storage permissions are granted so the later download screen can start without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = launch(R.id.navigation_question_answer);
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("报名时间"));
        ((ViewPager) beikao.findViewById(R.id.viewPage)).setCurrentItem(2);
        Screen.waitUntil(() -> shown(beikao).contains("数学一公式手册（打印版）"));
        tap(row(beikao, "数学一公式手册（打印版）"));
        ResourceDetailActivity resource = next(ResourceDetailActivity.class);
        Screen.waitUntil(() -> shown(resource).contains("数学一常用公式整理成册") || shown(resource).contains("数学一公式手册（打印版）"));
        View files = resource.findViewById(R.id.rv_download);
        // Before the user replies, the file list is hidden and the file name appears nowhere on
        // screen.
        assertFalse(files.isShown());
        assertFalse(shown(resource).contains("数学一公式手册.pdf"));

        tap(resource.findViewById(R.id.tvReply));
        reply(resource, "谢谢楼主，正需要");
        // The file list becomes visible only after the reply is published.
        Screen.waitUntil(() -> files.isShown());
        assertTrue(shown(resource).contains("谢谢楼主，正需要"));
        tap(row(resource.findViewById(R.id.rv_comment), "谢谢楼主，正需要"));
        reply(resource, "打印出来很清楚");
        // A reply to one's own comment shows as name回复name:text, with the same name on both sides.
        waitShown(resource.findViewById(R.id.rv_comment), "考研小白回复考研小白:打印出来很清楚");
        tap(row(files, "数学一公式手册.pdf"));
        CommunityDownloadActivity download = next(CommunityDownloadActivity.class);
        waitShown(download.getWindow().getDecorView(), "数学一公式手册.pdf");
    }

    /** Downloads the resource file as the download screen does, until it is saved. */
    private CommunityDownloadActivity download(String path, String title) {
        // The download screen writes the file to storage, so both storage permissions are granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A bare Activity serves as the context that CommunityDownloadActivity.show starts the
        // download screen from.
        ActivityController<Activity> starter = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(starter);
        CommunityDownloadActivity.show(starter.get(), path, title);
        CommunityDownloadActivity download = next(CommunityDownloadActivity.class);
        // The wait first polls until the file is complete on disk, then waits until the screen
        // shows 已下载(.
        Screen.waitUntil(() -> saved(download, path) != null);
        waitShown(download.getWindow().getDecorView(), "已下载(");
        return download;
    }

    /** The file the download of path saved, once it is complete. */
    private static File saved(Activity activity, String path) {
        // blockingFirst takes the current list of every download record from the downloader this
        // test's reset left behind.
        for (DownloadRecord record : RxDownload.getInstance(activity).getTotalDownloadRecords().blockingFirst()) {
            // A null save path becomes "", so the file is then named by the save name alone.
            File file = new File(record.getSavePath() == null ? "" : record.getSavePath(), String.valueOf(record.getSaveName()));
            // A record counts only if its url ends with path, its flag equals 9995 and the file
            // exists; otherwise null is returned and waitUntil keeps polling.
            if (record.getUrl().endsWith(path) && record.getFlag() == 9995 && file.exists()) {
                return file;
            }
        }
        return null;
    }

    @Test
    public void aDownloadSavesTheFileAndTheFinishedRowShowsNoProgress() throws IOException {
        CommunityDownloadActivity download = download("datum/6004/self-introduction.docx", "自我介绍模板.docx");
        assertTrue(shown(download).contains("自我介绍模板.docx"));
        // the finished row, which reuses the downloading row's view, shows no progress
        assertEquals("", ((TextView) row(download.getWindow().getDecorView(), "自我介绍模板.docx").findViewById(R.id.downloading_schedule_tv)).getText().toString());
        File saved = saved(download, "datum/6004/self-introduction.docx");
        // The saved bytes are read as UTF-8 and must begin with the served document's text.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("复试英语自我介绍模板"));
    }

    @Test
    public void theBeiKaoSearchNeedsAWordAndFindsNewsArticlesAndResources() {
        MainActivity activity = launch(R.id.navigation_question_answer);
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("报名时间"));
        tap(beikao.findViewById(R.id.ivSearch));
        SearchRemarksActivity search = next(SearchRemarksActivity.class);
        ShadowToast.reset();
        // Searching with an empty box only shows a toast and starts no search.
        tap(search.findViewById(R.id.tvRight));
        assertTrue(Screen.toasts().contains("请输入搜索内容"));

        ((EditText) search.findViewById(R.id.circleEt)).setText("考");
        tap(search.findViewById(R.id.tvRight));
        Screen.waitUntil(() -> shown(search).contains("2027年全国硕士研究生招生考试公告发布"));
        ViewPager pager = search.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        Screen.waitUntil(() -> shown(search).contains("数学一高频考点：中值定理证明思路汇总"));
        pager.setCurrentItem(2);
        Screen.waitUntil(() -> shown(search).contains("27考研英语一历年真题PDF（2010-2026）"));
    }

    @Test
    public void myDownloadsListADownloadedFileAndOpenItInAViewer() {
        // The download runs before login, since download needs no account.
        download("datum/6003/politics-december.docx", "时政热点12月.docx");
        login();
        // The personal tab is page 4, where llMyDown opens the downloads list.
        MainActivity activity = launch(R.id.navigation_community_lgw);
        tap(page(activity, 4).getView().findViewById(R.id.llMyDown));
        MyDownActivity mine = next(MyDownActivity.class);
        Screen.waitUntil(() -> shown(mine).contains("时政热点12月.docx"));
        tap(row(mine.getWindow().getDecorView(), "时政热点12月.docx"));
        // Tapping a downloaded file hands it to a viewer through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    // ---- rules ----

    @Test
    public void loggedOutTheForumAndThe备考TabAskForALogin() {
        // Logged out: taps that need an account show a toast or open the login screen instead.
        MainActivity activity = launch(R.id.navigation_discuss_question);
        View hot = forumList(activity, "1", 0).getView();
        Screen.waitUntil(() -> shown(hot).contains("二战上岸经验"));
        ShadowToast.reset();
        tap(row(hot, "二战上岸经验").findViewById(R.id.tv_comment_num));
        assertTrue(Screen.toasts().contains("请先登录哦"));
        // The new-post button starts LoginAndRegisterActivity instead of the post menu.
        tap(activity.findViewById(R.id.fab_release));
        next(LoginAndRegisterActivity.class);

        ActivityController<Activity> starter = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(starter);
        // The article is opened by its id directly, from a bare starter activity, to test its
        // logged-out behaviour.
        ArticleDetailActivity.start(starter.get(), "12001", 0);
        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        Screen.waitUntil(() -> shown(article).contains("今年报名时间比去年早几天"));
        tap(row(article.findViewById(R.id.rv_comment), "今年报名时间比去年早几天").findViewById(R.id.tv_like));
        assertTrue(Screen.toasts().contains("登陆之后才能点赞"));
        tap(article.findViewById(R.id.rl_comment_area));
        // Publishing a comment while logged out only shows a toast.
        reply(article, "写一条评论");
        assertTrue(Screen.toasts().contains("登陆之后才能进行评论"));

        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_question_answer);
        View beikao = page(activity, 3).getView();
        Screen.waitUntil(() -> shown(beikao).contains("报名时间"));
        ((ViewPager) beikao.findViewById(R.id.viewPage)).setCurrentItem(2);
        Screen.waitUntil(() -> shown(beikao).contains("复试英语自我介绍模板"));
        tap(row(beikao, "复试英语自我介绍模板"));
        // Opening a resource while logged out shows a toast.
        assertTrue(Screen.toasts().contains("请先登陆"));
    }
}
