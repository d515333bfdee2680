/*
 * Drives the app's long-sentence analysis and word-recitation screens through Robolectric, against
 * a server that Screen.server() prepares once for the class. Each test logs in through logIn,
 * builds MainActivity with home(), taps a tile, and walks on with follow(), which takes the Intent
 * the previous screen started, checks its target class and builds that activity. Every built
 * activity is kept in controllers so that close() can destroy them newest first. The RxJava
 * computation scheduler is replaced by a TestScheduler, so timed countdowns move only when
 * countDown advances it, and every media player created is collected so tests can check playback
 * state.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.clickRow;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeek.calendar.widget.calendar.TimeBean;
import com.privetix.factory.data.sentence.SentenceChooseWordData;
import com.privetix.factory.data.sentence.SentenceSplitPartOneData;
import com.privetix.factory.net.HttpSentenceUtil;
import com.privetix.factory.net.HttpWordUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.sentence.activity.SentenceCollectLineDetailActivity;
import com.privetix.kaoyan.sentence.activity.SentenceFavoritesLineActivity;
import com.privetix.kaoyan.sentence.activity.SentenceFavoritesWordActivity;
import com.privetix.kaoyan.sentence.activity.SentenceIndexActivity;
import com.privetix.kaoyan.sentence.activity.SentenceLearnRecordActivity;
import com.privetix.kaoyan.sentence.activity.SentenceSplitActivity;
import com.privetix.kaoyan.sentence.activity.SentenceTargetActivity;
import com.privetix.kaoyan.sentence.view.LearnRecordCalenderView;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.words.PlayWordService;
import com.privetix.kaoyan.ui.words.ReadAloudActivity;
import com.privetix.kaoyan.ui.words.ReciteWordActivity;
import com.privetix.kaoyan.ui.words.VocabularyListActivity;
import com.privetix.kaoyan.ui.words.WordDetailActivity;
import com.privetix.kaoyan.ui.words.WordGroupResultActivity;
import com.privetix.kaoyan.ui.words.WordHomeActivity;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Long-sentence analysis and word recitation, from the home tiles, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
// Real text measurement, so that a tap on a word of a sentence lands where the word is drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyTest {

    /**
     * The first sentence of the simple level; fill() splits it as "The committee" / "approved" /
     * "the proposal", each found in this exact text.
     */
    private static final String SIMPLE = "The committee approved the proposal.";
    /**
     * The complex-level sentence that the target screen, the learn record and both favorites lists
     * are expected to show.
     */
    private static final String DIFFICULT = "What the study revealed surprised many economists.";

    @BeforeClass
    public static void server() {
        // Runs once, before the first logIn, so every test of the class talks to the same server.
        Screen.server();
    }

    /**
     * Controllers in the order their activities were built; close() walks this list backwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Every ShadowMediaPlayer created during the test, in creation order, filled by the create
     * listener that logIn installs.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Replaces RxJava's computation scheduler for the test: delayed work on it runs only when
     * advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logIn() {
        // The agreement flag is set before login and before any screen is built.
        IdentSPUtil.setIsAgreeProtocolNew(true);
        // Every test starts logged in; the test that needs a logged-out server answer calls
        // Account.setLogout itself later.
        Screen.login("13800000000", "123456");
        // The split screen counts down ten seconds before it lets the user start; the test moves that clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Players behave as on a device: a call in the wrong state reports an error instead of going on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // EMULATE makes a call made in the wrong player state report an error rather than
            // quietly continuing.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // Recorded in creation order, which lastPlayerOf relies on when it searches from the
            // end.
            players.add(shadow);
        });
    }

    @After
    public void close() {
        // Newest first, so a screen opened from another is paused, stopped and destroyed before
        // the screen that opened it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Removes the scheduler handler so the TestScheduler cannot reach a later test.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so the returned screen is
        // already laid out and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Registered so that close() tears it down even when the test fails halfway.
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen that the activity started last. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the queue, so calling follow twice on the
        // same screen opens the two screens it started in turn, and a screen that started nothing
        // fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Compares class names, so a screen that started a different activity fails here rather
        // than being built as the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app from its start, with the home tile tapped. */
    private MainActivity home(int tile) {
        // The services the app started are run first, as the start command does, then the main
        // screen is built and the tile is clicked directly with performClick.
        Screen.runStartedServices();
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(tile).performClick();
        return main;
    }

    private static void tap(Activity activity, int id) {
        // Searches the whole window's decor view, not only the content view; a missing id fails at
        // once on the next line.
        View v = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(v);
        v.performClick();
        Screen.waitUntil(() -> true);
    }

    /** Taps the word of the sentence that starts at start, as a finger next to its first letter (where the text view puts offset start + 1). */
    private static void tapWord(TextView sentence, int start) {
        // Needs a laid-out TextView: getLayout() is only set after layout, which setup() has done.
        android.text.Layout layout = sentence.getLayout();
        int line = layout.getLineForOffset(start + 1);
        // The vertical middle of the line holding the offset; for example, with a line from 0 to
        // 60 px and 10 px of top padding, y is 40.
        float y = sentence.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        float x = 0;
        // Scans rightwards in 0.1 px steps from the left edge until the nearest offset is start +
        // 1, which happens once x passes the middle of the word's first letter; for "The" at 0
        // that is about halfway across the "T".
        while (sentence.getOffsetForPosition(x, y) != start + 1) {
            x += 0.1f;
            // Stops with a failure rather than looping forever if the offset never appears before
            // the right edge of the view.
            assertTrue("no place for offset " + (start + 1), x < sentence.getWidth());
        }
        long now = SystemClock.uptimeMillis();
        // Only a down event is dispatched; fill's closing assertion then checks that the word
        // actually reached the box.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        sentence.dispatchTouchEvent(down);
        // The event is returned to MotionEvent's pool once the view has handled it.
        down.recycle();
        Screen.waitUntil(() -> true);
    }

    /** The split screen past its tip and countdown, with the S/P/O boxes shown. */
    private SentenceSplitActivity splitting(SentenceSplitActivity split) {
        View tip = split.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        // The tip is clicked only if it exists and is shown, so this works whether or not the
        // split screen shows it.
        if (tip != null && tip.isShown()) {
            tip.performClick();
        }
        // The countdown must be over before nextStep is tapped, otherwise the button is not yet
        // enabled.
        countDown(split);
        tap(split, R.id.nextStep);
        // After that tap the button reads 确认, which shows the boxes are open and the next tap
        // submits them.
        assertEquals("确认", ((TextView) split.findViewById(R.id.nextStep)).getText().toString());
        return split;
    }

    private void countDown(SentenceSplitActivity split) {
        // Eleven seconds, one more than the ten-second countdown, so it has surely reached zero;
        // the wait then lasts until the button reads 下一步 and is enabled.
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        TextView next = split.findViewById(R.id.nextStep);
        Screen.waitUntil(() -> "下一步".contentEquals(next.getText()) && next.isEnabled());
    }

    /** Fills one S/P/O box by tapping the words of text (1 subject, 2 predicate, 3 object). */
    private static void fill(SentenceSplitActivity split, int box, String text) {
        // box runs 1 to 3 and maps to index box - 1 here; any other value throws
        // ArrayIndexOutOfBoundsException.
        int[] boxes = {R.id.subjectEt, R.id.predicateEt, R.id.objectEt};
        // Focus decides which box receives the tapped words.
        split.findViewById(boxes[box - 1]).requestFocus();
        TextView sentence = split.findViewById(R.id.sentenceContent);
        String all = sentence.getText().toString();
        // The first, case-sensitive match: "the proposal" in SIMPLE is found at 23, past the
        // capital "The" at 0; words must be single-space separated exactly as in the sentence.
        int at = all.indexOf(text);
        for (String word : text.split(" ")) {
            tapWord(sentence, at);
            // Skips the word and its following space; for "the proposal" the taps land at 23, then
            // 23 + 3 + 1 = 27, the start of "proposal".
            at += word.length() + 1;
        }
        // The box must hold exactly the tapped words joined by single spaces.
        assertEquals(text, ((EditText) split.findViewById(boxes[box - 1])).getText().toString());
    }

    private static int color(Activity activity, int id) {
        // The current text colour of a box is what the split screen changes to mark a part right
        // or wrong.
        return ((EditText) activity.findViewById(id)).getCurrentTextColor();
    }

    private static void addMedia(String url) {
        // MediaInfo(200, 0) gives a duration of 200 ms and no preparation delay; Robolectric's
        // shadow player does not accept a data source without registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private ShadowMediaPlayer lastPlayerOf(String url) {
        // Searches newest first, so when the same URL was played more than once the latest player
        // is returned; players without a data source are skipped, and null means none played that
        // URL.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getDataSource() != null && players.get(i).getDataSource().equals(DataSource.toDataSource(url))) {
                return players.get(i);
            }
        }
        return null;
    }

    /** The texts of one tab of a tab screen. */
    static String page(ViewPager pager, int index) {
        // A null view gives an empty string, so a waitUntil on this keeps polling until the tab's
        // fragment has built its view.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        // Texts are joined with "|", so a check such as "reveal|" plus a sentence asserts two
        // texts next to each other in view order.
        return v == null ? "" : String.join("|", Screen.texts(v));
    }

    // ---- the jobs ----

    @Test
    public void theSentenceHomeOpensBothLevelsTheRecordAndTheFavorites() {
        MainActivity main = home(R.id.ly_long_hard_line);
        // The same index screen is reused: each tap then follow consumes the next started Intent,
        // so it opens all five screens in turn.
        SentenceIndexActivity index = follow(main, SentenceIndexActivity.class);
        tap(index, R.id.startSimple);
        SentenceTargetActivity simple = follow(index, SentenceTargetActivity.class);
        Screen.waitUntil(() -> shown(simple).contains("2/句"));
        tap(index, R.id.startComplex);
        SentenceTargetActivity difficult = follow(index, SentenceTargetActivity.class);
        // The complex level differs from the simple one by its count and by showing the word
        // economist.
        Screen.waitUntil(() -> shown(difficult).contains("1/句") && shown(difficult).contains("economist"));
        tap(index, R.id.learnRecord);
        follow(index, SentenceLearnRecordActivity.class);
        tap(index, R.id.wordCollection);
        follow(index, SentenceFavoritesWordActivity.class);
        tap(index, R.id.sentenceCollection);
        follow(index, SentenceFavoritesLineActivity.class);
    }

    @Test
    public void aCorrectSplitTurnsGreenAndTheTranslationLeadsToTheNextSentence() {
        SentenceIndexActivity index = follow(home(R.id.ly_long_hard_line), SentenceIndexActivity.class);
        tap(index, R.id.startSimple);
        SentenceTargetActivity target = follow(index, SentenceTargetActivity.class);
        Screen.waitUntil(() -> shown(target).contains("committee"));
        tap(target, R.id.startDo);
        // splitting() gets the split screen past its tip and countdown before the boxes are
        // filled.
        SentenceSplitActivity split = splitting(follow(target, SentenceSplitActivity.class));
        assertEquals(SIMPLE, ((TextView) split.findViewById(R.id.sentenceContent)).getText().toString());
        fill(split, 1, "The committee");
        fill(split, 2, "approved");
        fill(split, 3, "the proposal");
        tap(split, R.id.nextStep);
        // Submitting the boxes changes the button to 进入翻译; all three parts are right, so each box
        // must be line_green.
        Screen.waitUntil(() -> shown(split).contains("进入翻译"));
        int green = split.getColor(R.color.line_green);
        assertEquals(Arrays.asList(green, green, green),
                Arrays.asList(color(split, R.id.subjectEt), color(split, R.id.predicateEt), color(split, R.id.objectEt)));

        tap(split, R.id.nextStep);
        // On the translation step the button stays disabled until a translation is typed.
        assertFalse(split.findViewById(R.id.nextStep).isEnabled());
        ((EditText) split.findViewById(R.id.et_translation)).setText("委员会通过了提议。");
        tap(split, R.id.nextStep);
        // After submitting the translation the reference translation is shown and the button
        // becomes 继续下一句.
        Screen.waitUntil(() -> shown(split).contains("参考翻译：委员会批准了这项提议。"));
        assertEquals("继续下一句", ((TextView) split.findViewById(R.id.nextStep)).getText().toString());
        tap(split, R.id.nextStep);
        Screen.waitUntil(() -> shown(split).contains("Researchers observed a remarkable change."));
        // The next sentence restarts the countdown, so countDown must succeed again on the same
        // screen.
        countDown(split);
    }

    @Test
    public void theLearnRecordFiltersByDateRangeAndOpensASentence() {
        SentenceSplitPartOneData part = new SentenceSplitPartOneData();
        part.setId(201);
        part.setSubject(new ArrayList<>(Arrays.asList(new SentenceChooseWordData(0, "What"))));
        // A first-part split of sentence 201 is submitted directly before any screen opens, so the
        // learn record has an entry; both result and error are ignored here.
        HttpSentenceUtil.Companion.submitApartOne(part).subscribe(result -> { }, error -> { });
        SentenceIndexActivity index = follow(home(R.id.ly_long_hard_line), SentenceIndexActivity.class);
        tap(index, R.id.learnRecord);
        SentenceLearnRecordActivity record = follow(index, SentenceLearnRecordActivity.class);
        // Waits for the record entry and its count of rare phrases before the filter is changed.
        Screen.waitUntil(() -> shown(record).contains(DIFFICULT) && shown(record).contains("2个生僻词组"));

        // a range from the 1st of this month to today (or the 2nd)
        tap(record, R.id.iv_clear);
        tap(record, R.id.tv_choose_time_interval);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The range ends on today, but at least the 2nd: picking the 1st twice would undo the
        // start, as dateRangeNeedsAStartAndAnEndAndPutsThemInOrder shows; on the 15th the label
        // reads 1日-15日, on the 1st it reads 1日-2日.
        pickDay(record, 1);
        pickDay(record, Math.max(today, 2));
        tap(record, R.id.tv_confirm);
        // Calendar.MONTH counts from zero, hence the + 1 in the label.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Screen.waitUntil(() -> shown(record).contains(month + "月1日-" + month + "月" + Math.max(today, 2) + "日")
                && shown(record).contains(DIFFICULT));
        RecyclerView days = record.findViewById(R.id.recycler_learn_record);
        Screen.waitUntil(() -> days.findViewHolderForAdapterPosition(0) != null);
        // The record is a list of days, each holding its own list of sentences; the first sentence
        // of the first day is opened.
        RecyclerView lines = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_recyclerView);
        clickRow(lines, 0);
        SentenceCollectLineDetailActivity detail = follow(record, SentenceCollectLineDetailActivity.class);
        // The detail screen must show the first text of the row that was clicked.
        assertTrue(shown(detail).contains(Screen.texts(lines.findViewHolderForAdapterPosition(0).itemView).get(0)));
    }

    private static void pickDay(Activity activity, int day) {
        LearnRecordCalenderView calender = activity.getWindow().getDecorView().findViewById(R.id.calender);
        List<TimeBean> cells = calender.getCanlenderAdapter().getData();
        for (int i = 0; i < cells.size(); i++) {
            // Cells of type -1 are skipped, so only the first matching cell of another type is
            // clicked; if none matches, the test fails with "no day".
            if (cells.get(i).getDay() == day && cells.get(i).getType() != -1) {
                clickRow(calender.getRvTime(), i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void collectedWordsAndSentencesAreListedAndTheDetailRedoesTheSplit() throws ReflectiveOperationException {
        SentenceIndexActivity index = follow(home(R.id.ly_long_hard_line), SentenceIndexActivity.class);
        tap(index, R.id.startComplex);
        SentenceTargetActivity target = follow(index, SentenceTargetActivity.class);
        Screen.waitUntil(() -> shown(target).contains("reveal"));
        // The collect button of the first word row on the target screen toggles that word's
        // collection.
        clickChild(target.findViewById(R.id.recyclerView), 0, R.id.collect);
        tap(index, R.id.wordCollection);
        SentenceFavoritesWordActivity words = follow(index, SentenceFavoritesWordActivity.class);
        // The collected word must be listed with its sentence right after it.
        Screen.waitUntil(() -> shown(words).contains("reveal|" + DIFFICULT));
        // uncollected, the word leaves the list when it is pulled down; collected again, it is back
        clickChild(target.findViewById(R.id.recyclerView), 0, R.id.collect);
        Screen.pull(words.findViewById(R.id.baseListRefresh));
        Screen.waitUntil(() -> !shown(words).contains("reveal|"));
        clickChild(target.findViewById(R.id.recyclerView), 0, R.id.collect);
        Screen.pull(words.findViewById(R.id.baseListRefresh));
        Screen.waitUntil(() -> shown(words).contains("reveal|" + DIFFICULT));
        clickRow(words.findViewById(R.id.baseListRv), 0);
        SentenceCollectLineDetailActivity detail = follow(words, SentenceCollectLineDetailActivity.class);
        tap(detail, R.id.tv_show_parsing);
        Screen.waitUntil(() -> shown(detail).contains("参考翻译：这项研究所揭示的内容令许多经济学家感到意外。"));
        // The parsing view lists the rare words of the sentence.
        assertTrue(shown(detail).contains("reveal|economist"));
        // Tapping ivRight on the detail is followed by the sentence appearing in the sentence
        // favorites with its count of rare phrases.
        tap(detail, R.id.ivRight);
        Screen.waitUntil(() -> true);
        tap(index, R.id.sentenceCollection);
        SentenceFavoritesLineActivity lines = follow(index, SentenceFavoritesLineActivity.class);
        Screen.waitUntil(() -> shown(lines).contains(DIFFICULT + "|2个生僻词组"));
        tap(detail, R.id.tv_restart_split);
        // Restarting the split opens the split screen and finishes the detail screen.
        follow(detail, SentenceSplitActivity.class);
        assertTrue(detail.isFinishing());
    }

    private static void clickChild(RecyclerView list, int position, int id) {
        // Waits until the row at that position has been laid out, then clicks the child view with
        // the given id in it.
        Screen.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Screen.waitUntil(() -> true);
    }

    @Test
    public void aWordPackAsksForAnOrderThenRecitesAndListsItsWords() {
        WordHomeActivity words = follow(home(R.id.ly_learn_word), WordHomeActivity.class);
        Screen.waitUntil(() -> shown(words).contains("考研英语核心词汇") && shown(words).contains("开始背单词"));
        // The pack list is reached as the parent of the row that holds the first tvPackNme found.
        RecyclerView packs = (RecyclerView) ((View) words.findViewById(R.id.tvPackNme).getParent()).getParent();
        clickChild(packs, 0, R.id.btnWordRecite);
        AlertDialog order = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the order dialog; the test then expects the 设置成功 toast and the
        // button label 继续背词.
        order.getListView().performItemClick(null, 1, 1);
        Screen.waitUntil(() -> "设置成功".equals(Screen.toast()) && shown(words).contains("继续背词"));
        clickChild(packs, 0, R.id.btnWordRecite);
        // Waits until the second tap has started something, without consuming it yet.
        Screen.waitUntil(() -> shadowOf(words).peekNextStartedActivity() != null);
        Intent recite = shadowOf(words).getNextStartedActivity();
        assertEquals(ReciteWordActivity.class.getName(), recite.getComponent().getClassName());
        List<Integer> ids = recite.getIntegerArrayListExtra("data");
        assertFalse(ids.isEmpty());
        // The recitation gets a non-empty list of word ids, all from the pack's 3001 to 3003.
        assertTrue(Arrays.asList(3001, 3002, 3003).containsAll(ids));
        clickChild(packs, 0, R.id.tvVocab);
        follow(words, VocabularyListActivity.class);
    }

    @Test
    public void recitingPlaysTheWordShowsItsDetailAndEndsWithTheGroupResult() {
        addMedia("https://vocab.example/audio/abandon.mp3");
        WordHomeActivity words = follow(home(R.id.ly_learn_word), WordHomeActivity.class);
        // Starts recitation of words 3001 and 3002 directly, skipping the pack dialog.
        ReciteWordActivity.Companion.show(words, new ArrayList<>(Arrays.asList(3001, 3002)), "1");
        ReciteWordActivity recite = follow(words, ReciteWordActivity.class);
        Screen.waitUntil(() -> shown(recite).contains("abandon") && shown(recite).contains("/əˈbændən/"));
        tap(recite, R.id.lyPlayAudio);
        // The tap must create a player for this word's audio and bring it to STARTED.
        Screen.waitUntil(() -> lastPlayerOf("https://vocab.example/audio/abandon.mp3") != null
                && lastPlayerOf("https://vocab.example/audio/abandon.mp3").getState() == ShadowMediaPlayer.State.STARTED);

        tap(recite, R.id.btnRecognize);
        // The detail screen is started for a result; detailStarted waits for the Intent that
        // carries the word.
        Screen.waitUntil(() -> detailStarted(recite));
        Intent first = shadowOf(recite).peekNextStartedActivityForResult().intent;
        WordDetailActivity detail = start(WordDetailActivity.class, first);
        assertTrue(shown(detail), shown(detail).contains("abandon") && shown(detail).contains("认识"));
        tap(detail, R.id.tv_right);
        Screen.waitUntil(() -> "收藏成功".equals(Screen.toast()));
        // RESULT_OK is handed back to the recitation screen, and the recorded Intent is then
        // consumed so the next detailStarted sees only a new one.
        shadowOf(recite).receiveResult(first, Activity.RESULT_OK, null);
        shadowOf(recite).getNextStartedActivityForResult();
        Screen.waitUntil(() -> shown(recite).contains("benefit"));

        tap(recite, R.id.btnCheckOrUnRecognize);
        // The first tap only changes the button label to 不认识; the second opens the detail for the
        // same word marked 不认识.
        assertEquals("不认识", ((TextView) recite.findViewById(R.id.btnCheckOrUnRecognize)).getText().toString());
        tap(recite, R.id.btnCheckOrUnRecognize);
        Screen.waitUntil(() -> detailStarted(recite));
        Intent second = shadowOf(recite).peekNextStartedActivityForResult().intent;
        assertTrue(shown(start(WordDetailActivity.class, second)).contains("不认识"));
        shadowOf(recite).receiveResult(second, Activity.RESULT_OK, null);
        shadowOf(recite).getNextStartedActivityForResult();
        // After the result for the last of the two words, the recitation screen finishes and
        // starts the group result.
        assertTrue(recite.isFinishing());
        WordGroupResultActivity result = follow(recite, WordGroupResultActivity.class);
        Screen.waitUntil(() -> shown(result).contains("abandon") && shown(result).contains("benefit"));
    }

    /** The word detail screen was started for a result, with the word it shows. */
    private static boolean detailStarted(Activity recite) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(recite).peekNextStartedActivityForResult();
        // An Intent without the "info" extra is consumed and false returned, so polling goes on
        // until a detail Intent with the word is queued.
        if (next != null && next.intent.getSerializableExtra("info") == null) {
            shadowOf(recite).getNextStartedActivityForResult();
            return false;
        }
        return next != null;
    }

    @Test
    public void theVocabularyListSplitsLearntFromToLearnAndReadsThemAloud() {
        // Sets a recite status of 2 for word 3003 of pack "1" before the lists are loaded; the
        // tabs then split the words, with candidate on the first two tabs and benefit, not
        // candidate, on the third.
        HttpWordUtil.setReciteStatus("1", 3003, 2).subscribe(result -> { }, error -> { });
        for (String word : new String[]{"abandon", "benefit", "candidate"}) {
            addMedia("https://vocab.example/audio/" + word + ".mp3");
        }
        WordHomeActivity words = follow(home(R.id.ly_learn_word), WordHomeActivity.class);
        Screen.waitUntil(() -> shown(words).contains("考研英语核心词汇"));
        RecyclerView packs = (RecyclerView) ((View) words.findViewById(R.id.tvPackNme).getParent()).getParent();
        clickChild(packs, 0, R.id.tvVocab);
        VocabularyListActivity list = follow(words, VocabularyListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewPager);
        Screen.waitUntil(() -> page(pager, 0).contains("abandon") && page(pager, 0).contains("candidate"));
        Screen.waitUntil(() -> page(pager, 1).contains("candidate"));
        Screen.waitUntil(() -> page(pager, 2).contains("benefit"));
        assertFalse(page(pager, 2).contains("candidate"));

        // The service is built directly and its binder registered with the shadow application, so
        // any bindService for PlayWordService receives this binder.
        PlayWordService service = Robolectric.buildService(PlayWordService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayWordService.class),
                service.onBind(new Intent(app(), PlayWordService.class)));
        // Earlier toasts are cleared so the 朗读完毕 check only sees toasts from this reading.
        ShadowToast.reset();
        tap(list, R.id.tvRead);
        ReadAloudActivity read = follow(list, ReadAloudActivity.class);
        Screen.waitUntil(() -> Screen.toasts().contains("朗读完毕"));
        // The reading ends on the last word with its meaning and the 3/3 counter.
        assertTrue(shown(read).contains("candidate|n. 候选人；考生|3/3"));

        // opened from the notification (without the list), the screen shows the reading too
        ReadAloudActivity fromNotification = start(ReadAloudActivity.class, new Intent(app(), ReadAloudActivity.class));
        tap(fromNotification, R.id.tv_read_pre);
        Screen.waitUntil(() -> shown(fromNotification).contains("candidate|n. 候选人；考生|3/3"));
    }

    // ---- the rules and error paths ----

    @Test
    public void splitNeedsABoxJudgesEachPartAndEndsAfterTheLastSentence() {
        SentenceIndexActivity index = follow(home(R.id.ly_long_hard_line), SentenceIndexActivity.class);
        tap(index, R.id.startComplex);
        SentenceTargetActivity target = follow(index, SentenceTargetActivity.class);
        Screen.waitUntil(() -> shown(target).contains("economist"));
        tap(target, R.id.startDo);
        SentenceSplitActivity split = splitting(follow(target, SentenceSplitActivity.class));
        ShadowToast.reset();
        // A word tapped with no box focused is rejected with a toast asking for a box.
        tapWord(split.findViewById(R.id.sentenceContent), 0);
        assertEquals("请选取主谓宾输入框", Screen.toast());

        fill(split, 1, "What the study revealed");
        // "study" is a wrong predicate, so only the predicate box turns line_red while subject and
        // object turn line_green.
        fill(split, 2, "study");
        fill(split, 3, "many economists");
        tap(split, R.id.nextStep);
        Screen.waitUntil(() -> shown(split).contains("进入翻译"));
        assertEquals(Arrays.asList(split.getColor(R.color.line_green), split.getColor(R.color.line_red), split.getColor(R.color.line_green)),
                Arrays.asList(color(split, R.id.subjectEt), color(split, R.id.predicateEt), color(split, R.id.objectEt)));
        tap(split, R.id.nextStep);
        ((EditText) split.findViewById(R.id.et_translation)).setText("研究的发现让经济学家吃惊。");
        tap(split, R.id.nextStep);
        // The complex level has one sentence, so after its translation the button reads 完成学习 and
        // its tap finishes the screen with a toast.
        Screen.waitUntil(() -> shown(split).contains("完成学习"));
        tap(split, R.id.nextStep);
        assertEquals("本次拆分已完成", Screen.toast());
        assertTrue(split.isFinishing());
    }

    @Test
    public void dateRangeNeedsAStartAndAnEndAndPutsThemInOrder() {
        SentenceIndexActivity index = follow(home(R.id.ly_long_hard_line), SentenceIndexActivity.class);
        tap(index, R.id.learnRecord);
        SentenceLearnRecordActivity record = follow(index, SentenceLearnRecordActivity.class);
        tap(record, R.id.tv_choose_time_interval);
        // Confirming with no day picked asks for a start date, then with only a start asks for an
        // end date.
        tap(record, R.id.tv_confirm);
        assertEquals("请选择开始日期", Screen.toast());
        pickDay(record, 2);
        tap(record, R.id.tv_confirm);
        assertEquals("请选择结束日期", Screen.toast());
        // the same day again undoes the start
        pickDay(record, 2);
        tap(record, R.id.tv_confirm);
        assertEquals("请选择开始日期", Screen.toast());
        // an end before the start: the calendar swaps them
        pickDay(record, 3);
        // The 3rd then the 1st: the label shows 1日-3日, the earlier day first.
        pickDay(record, 1);
        tap(record, R.id.tv_confirm);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(month + "月1日-" + month + "月3日", ((TextView) record.findViewById(R.id.tv_choose_time_interval)).getText().toString());
    }

    @Test
    public void withoutDataTheScreensSayItAndAnEmptyGroupGoesStraightToTheResult() {
        MainActivity main = home(R.id.ly_long_hard_line);
        // Sentence id 0 with an empty text makes the split screen toast an error and finish at
        // once.
        SentenceSplitActivity.Companion.start(main, 0, "", 0);
        SentenceSplitActivity split = follow(main, SentenceSplitActivity.class);
        assertEquals("句子拿取错误，请重试", Screen.toast());
        assertTrue(split.isFinishing());

        // An empty word list skips recitation and opens the group result directly.
        ReciteWordActivity.Companion.show(main, new ArrayList<>(), "1");
        follow(main, WordGroupResultActivity.class);

        PlayWordService service = Robolectric.buildService(PlayWordService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayWordService.class),
                service.onBind(new Intent(app(), PlayWordService.class)));
        ReadAloudActivity.show(main, new ArrayList<>());
        ReadAloudActivity read = follow(main, ReadAloudActivity.class);
        Screen.tap(read, "暂停");
        Screen.tap(read, "继续");
        // Pausing and resuming a reading with no words gives the 没有数据 toast.
        assertEquals("没有数据", Screen.toast());

        // Logged out, the server answers the target screen's request with 请先登录, and starting the
        // split then reports that there is no question data.
        Account.setLogout();
        SentenceTargetActivity.Companion.start(main, 1);
        SentenceTargetActivity target = follow(main, SentenceTargetActivity.class);
        // the server answers "not logged in" (waited for, so that the answer can't reach a later test)
        Screen.waitUntil(() -> Screen.toasts().contains("请先登录"));
        tap(target, R.id.startDo);
        assertEquals("暂无题目数据，请稍后再试！", Screen.toast());
    }

    @Test
    public void autoplayPlaysEachWordAsItShows() {
        addMedia("https://vocab.example/audio/benefit.mp3");
        // Autoplay is switched on before the recitation screen starts, so the word's audio plays
        // without any tap.
        IdentSPUtil.setWordIsAutoPlay(true);
        WordHomeActivity words = follow(home(R.id.ly_learn_word), WordHomeActivity.class);
        ReciteWordActivity.Companion.show(words, new ArrayList<>(Arrays.asList(3002)), "1");
        ReciteWordActivity recite = follow(words, ReciteWordActivity.class);
        Screen.waitUntil(() -> lastPlayerOf("https://vocab.example/audio/benefit.mp3") != null
                && lastPlayerOf("https://vocab.example/audio/benefit.mp3").getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(shown(recite).contains("benefit"));
    }
}
