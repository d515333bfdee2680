/*
 * Drives the launcher activity under Robolectric against the server that Screen.server() starts
 * once for the class. Each test launches MainActivity through launch(), which runs
 * Screen.runStartedServices() first, and close() destroys that controller afterwards. Tabs are
 * switched through the BottomNavigationView, and page() reads the visible text of the pager
 * fragment at an index so a test can wait for what the server sent.
 */
package com.privetix.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.ui.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The start: the launcher activity with its five tabs, each showing its first content from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainActivityTest {

    /**
     * The toast expected the first time the discussion tab is selected and never on later switches
     * in the same activity.
     */
    private static final String TIP = "每天前三次发帖可领雷豆，与万千研友共同进步。";
    private static final String LEAVE = "再点击一次即退出应用";
    /**
     * Ids in pager order, so selecting TABS[i] must make pager item i current; the switching test
     * asserts exactly that.
     */
    private static final int[] TABS = {R.id.navigation_make_test, R.id.navigation_course_act,
            R.id.navigation_discuss_question, R.id.navigation_question_answer, R.id.navigation_community_lgw};

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    /**
     * The fragment's view is read through the adapter's getItem, so this only finds text once that
     * fragment has been created and inflated. Joining with | lets a test match two adjacent texts
     * at once.
     */
    private static String page(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.noScrollViewPager);
        List<String> texts = Screen.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView());
        return String.join("|", texts);
    }

    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        Screen.runStartedServices();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the activity as Android would, so that its bus subscriptions don't outlive the test. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachTabShowsItsContentFromTheServer() {
        MainActivity activity = launch();
        BottomNavigationView nav = activity.findViewById(R.id.navView);
        String[] expected = {"2027年全国硕士研究生招生考试公告发布", "27考研英语一全程班", "二战上岸经验",
                "报名时间", "立即登录"};
        for (int i = 0; i < TABS.length; i++) {
            nav.setSelectedItemId(TABS[i]);
            // A final copy of the loop index, because the lambda cannot capture i.
            int index = i;
            Screen.waitUntil(() -> page(activity, index).contains(expected[index]));
        }
    }

    @Test
    public void loggedInTheTabsShowTheUsersOwnContent() {
        // The login result is ignored here; the wait on Account.isLogin is what ensures the
        // session exists before the activity is launched.
        HttpUtil.loginAccount("13800000000", "123456").subscribe(result -> { }, error -> { });
        Screen.waitUntil(Account::isLogin);
        MainActivity activity = launch();
        BottomNavigationView nav = activity.findViewById(R.id.navView);
        nav.setSelectedItemId(R.id.navigation_community_lgw);
        Screen.waitUntil(() -> page(activity, 4).contains("考研小白"));
        nav.setSelectedItemId(R.id.navigation_course_act);
        Screen.waitUntil(() -> page(activity, 1).contains("系统课|27考研英语一全程班"));
    }

    @Test
    public void bottomBarSwitchesPagesTipsOnceAndBackTwiceLeaves() {
        MainActivity activity = launch();
        BottomNavigationView nav = activity.findViewById(R.id.navView);
        ViewPager pager = activity.findViewById(R.id.noScrollViewPager);
        ShadowToast.reset();
        nav.setSelectedItemId(R.id.navigation_discuss_question);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Screen.toasts().contains(TIP));
        // The walk runs from the last tab back to the first and passes the discussion tab again,
        // which shows that the tip appears only once.
        for (int i = TABS.length - 1; i >= 0; i--) {
            ShadowToast.reset();
            nav.setSelectedItemId(TABS[i]);
            assertEquals(i, pager.getCurrentItem());
            assertFalse(Screen.toasts().contains(TIP));
        }

        activity.onBackPressed();
        assertTrue(Screen.toasts().contains(LEAVE));
        // Moving the main looper 2.1 seconds ahead lets the first press's window lapse, so the
        // second press only toasts again; the third press, made right after it, finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        activity.onBackPressed();
        assertTrue(Screen.toasts().contains(LEAVE));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
