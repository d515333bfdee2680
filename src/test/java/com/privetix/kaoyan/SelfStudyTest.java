package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.clickRow;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.room.SelfStudyRoomActivity;
import com.privetix.kaoyan.ui.room.SelfStudyRoomInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The self-study room from the home tile 自习室, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SelfStudyTest {

    @BeforeClass
    public static void server() {
        // Must run before logIn, whose login is the first request to reach the network.
        Screen.server();
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The study timer ticks on RxJava's computation scheduler; the test moves that clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logIn() {
        IdentSPUtil.setIsAgreeProtocolNew(true);
        Screen.login("13800000000", "123456");
        // Installed after the login has finished, so it affects only what the test runs
        // afterwards; until RxJavaPlugins.reset() in close, every lookup of the computation
        // scheduler gets clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void close() {
        // Newest first, so a room is torn down before the board that launched it, and the board
        // before the home screen.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Removes the handler that points at this instance's clock, so the next test starts from
        // the default schedulers.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible;
        // keeping the controller lets close destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // Takes the intent the activity recorded, checks its target, then builds that activity
        // from the same intent so its extras, such as studyTime, arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private SelfStudyRoomInfoActivity board() {
        // Runs any services started so far to their end before the home screen is built.
        Screen.runStartedServices();
        MainActivity main = start(MainActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        main.findViewById(R.id.ly_graduate_self_learn_room).performClick();
        SelfStudyRoomInfoActivity info = follow(main, SelfStudyRoomInfoActivity.class).get();
        // A name from the server's ranking; the board counts as loaded once a row of the answer
        // shows.
        Screen.waitUntil(() -> shown(info).contains("考研小白"));
        return info;
    }

    private static View find(Activity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    private static boolean isShown(Activity activity, int id) {
        // Unlike find, this does not assert, so it can poll for a pop that has not appeared yet.
        View v = activity.getWindow().getDecorView().findViewById(id);
        return v != null && v.isShown();
    }

    /** Taps a SelfStudyAnimationButton: it reports the tap when its 300 ms press animation ends. */
    private static void press(Activity activity, int id) {
        View button = find(activity, id);
        button.performClick();
        // Lets at least 100 ms of real time pass while the looper is idled, then moves the
        // looper's clock 400 ms, past the 300 ms animation, so its end fires; the final wait runs
        // what the reported tap posted.
        long end = System.currentTimeMillis() + 100;
        Screen.waitUntil(() -> System.currentTimeMillis() > end);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Screen.waitUntil(() -> true);
    }

    /** A 30-minute session started from the board, once its room shows the end time. */
    private ActivityController<SelfStudyRoomActivity> thirtyMinutes(SelfStudyRoomInfoActivity info) {
        startWith(info, 0, null);
        ActivityController<SelfStudyRoomActivity> controller = follow(info, SelfStudyRoomActivity.class);
        Screen.waitUntil(() -> {
            // Runs the actions already due on the test clock without moving it, so the room's
            // first timer step can fill in the end time.
            clock.triggerActions();
            return shown(controller.get()).contains("本次自习30分后结束");
        });
        return controller;
    }

    /** The time pop of the board, with the start button tapped after choosing the preset at position (or none). */
    private void startWith(SelfStudyRoomInfoActivity info, int preset, String custom) {
        find(info, R.id.tv_go_study).performClick();
        Screen.waitUntil(() -> true);
        // A preset of -1 taps no row; a custom of null leaves the input as it is, while "" empties
        // it.
        if (preset >= 0) {
            clickRow((RecyclerView) find(info, R.id.popTimeRv), preset);
        }
        if (custom != null) {
            ((EditText) find(info, R.id.et_input)).setText(custom);
        }
        find(info, R.id.tvPopStart).performClick();
        Screen.waitUntil(() -> true);
    }

    /** The user's minutes today on the board, or -1 before it shows. */
    private static int minutes(SelfStudyRoomInfoActivity info) {
        String text = ((TextView) info.findViewById(R.id.tv_learn_min)).getText().toString();
        // "45分钟" gives 45; any text without that ending, such as an empty one, gives -1.
        return text.endsWith("分钟") ? Integer.parseInt(text.replace("分钟", "")) : -1;
    }

    private void tick(int seconds) {
        // Runs every action scheduled within the span, in time order: tick(60) moves one minute,
        // so tv_min reads "01".
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Screen.waitUntil(() -> true);
    }

    @Test
    public void theBoardRanksEachTabAndKeepsTheSelectedTabOnReturn() {
        SelfStudyRoomInfoActivity info = board();
        Screen.waitUntil(() -> shown(info).contains("上岸学姐|90分钟") && shown(info).contains("积跬步，至千里。"));
        clickRow((RecyclerView) find(info, R.id.recycle_tab), 1);
        Screen.waitUntil(() -> shown(info).contains("数学小王子|180分钟"));
        clickRow((RecyclerView) find(info, R.id.recycle_tab), 2);
        Screen.waitUntil(() -> shown(info).contains("早起背单词|200分钟"));

        // coming back to the board reloads it, and it still shows the list of the selected tab
        controllers.get(controllers.size() - 1).pause().resume();
        long end = System.currentTimeMillis() + 2000;
        // Keeps the looper running for 2 s so that any late answer could replace the list before
        // the check.
        Screen.waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(shown(info).contains("早起背单词|200分钟"));
    }

    @Test
    public void aSessionCountsPausesWhenLeftAndAddsItsMinutesToTheBoard() {
        SelfStudyRoomInfoActivity info = board();
        Screen.waitUntil(() -> minutes(info) >= 0);
        int before = minutes(info);
        ActivityController<SelfStudyRoomActivity> controller = thirtyMinutes(info);
        SelfStudyRoomActivity room = controller.get();
        // classmates: the others studying now, and the "more" cell opens them all
        Screen.waitUntil(() -> shown(room).contains("上岸学姐"));
        RecyclerView mates = room.findViewById(R.id.recycle_classmate);
        // The last cell of the classmates list is the "more" cell.
        clickRow(mates, mates.getAdapter().getItemCount() - 1);
        Screen.waitUntil(() -> shown(room).contains("2名同学正在学习"));

        tick(60);
        assertEquals("01", ((TextView) room.findViewById(R.id.tv_min)).getText().toString());
        // 暂停 and 结束 each take half of their row and show as buttons
        for (int id : new int[]{R.id.tvRoomPause, R.id.tvRoomStop}) {
            View button = find(room, id);
            // Each button's width is half its parent's, e.g. 180 px in a 360 px row.
            assertEquals(((View) button.getParent()).getWidth() / 2, button.getWidth());
            assertNotNull(button.findViewById(R.id.ly_text).getBackground());
        }
        // leaving the screen pauses the session; coming back offers to continue
        controller.pause();
        Screen.waitUntil(() -> isShown(room, R.id.tvPopContinue));
        controller.resume();
        press(room, R.id.tvPopContinue);
        tick(60);
        assertEquals("02", ((TextView) room.findViewById(R.id.tv_min)).getText().toString());
        // stop: back asks first, then the session ends and the board counts its minutes
        room.onBackPressed();
        Screen.waitUntil(() -> isShown(room, R.id.tvPopCancel));
        press(room, R.id.tvPopCancel);
        Screen.waitUntil(room::isFinishing);
        // Index 1 is the board (0 is the home screen, 2 the room); coming back to it reloads the
        // minutes.
        controllers.get(1).pause().resume();
        Screen.waitUntil(() -> minutes(info) >= before + 2);
    }

    @Test
    public void aSessionThatRunsToItsEndShowsTheFinishPop() {
        SelfStudyRoomInfoActivity info = board();
        SelfStudyRoomActivity room = thirtyMinutes(info).get();
        // 1800 s is the whole 30-minute session, so the timer reaches its end.
        tick(30 * 60);
        Screen.waitUntil(() -> isShown(room, R.id.tvPopCancel));
        press(room, R.id.tvPopCancel);
        assertTrue(room.isFinishing());
    }

    @Test
    public void theDurationMustBeChosenAndCustomMinutesLieIn30To180() {
        SelfStudyRoomInfoActivity info = board();
        // No preset row and an empty input: nothing has been chosen.
        startWith(info, -1, "");
        assertEquals("还没哟选择自习时长哦", Screen.toast());
        for (String minutes : new String[]{"29", "181"}) {
            ((EditText) find(info, R.id.et_input)).setText(minutes);
            find(info, R.id.tvPopStart).performClick();
            assertEquals("自定义时长必须在30-180分钟范围内哦", Screen.toast());
        }
        ((EditText) find(info, R.id.et_input)).setText("90");
        find(info, R.id.tvPopStart).performClick();
        // 90 custom minutes are passed on as 90 × 60 = 5400 seconds.
        assertEquals(5400, shadowOf(info).getNextStartedActivity().getIntExtra("studyTime", 0));

        // A studyTime of 0 makes the room toast and finish at once.
        SelfStudyRoomActivity.Companion.show(info, 0);
        SelfStudyRoomActivity room = follow(info, SelfStudyRoomActivity.class).get();
        assertEquals("未选择学习时间，请重试", Screen.toast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void backDuringASessionAsksBeforeStoppingAndCanGoOn() {
        SelfStudyRoomInfoActivity info = board();
        SelfStudyRoomActivity room = thirtyMinutes(info).get();
        room.onBackPressed();
        // Here the back pop's tvPopStart button carries on with the session rather than starting
        // anew.
        Screen.waitUntil(() -> isShown(room, R.id.tvPopStart));
        press(room, R.id.tvPopStart);
        tick(60);
        // One more minute on the clock shows as "01", so the session went on running.
        assertEquals("01", ((TextView) room.findViewById(R.id.tv_min)).getText().toString());
        assertTrue(!room.isFinishing());
    }
}
