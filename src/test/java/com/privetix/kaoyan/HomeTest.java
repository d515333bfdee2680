/*
 * Robolectric tests of the home tab, its popups and the school library screens reached from it.
 * launch marks the protocol as agreed, logs in when given a phone, runs started services, builds
 * MainActivity and waits until the countdown starts with "距", so each launched test begins with
 * the home data loaded. Screens are built only on demand: tap clicks and lets queued work run,
 * opened drains every started intent and returns the last, and start builds an activity from that
 * intent. For screens started for a result, picker builds the picker from the pending intent and
 * pickedFor delivers its result back by hand. Every controller goes into controllers and is
 * destroyed after each test.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.popup;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeek.calendar.widget.calendar.TimeBean;
import com.privetix.factory.data.tiku.TikuAdBean;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.base.FragmentContainerActivity;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.sentence.activity.SentenceIndexActivity;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.course.OnlineCourseCenterActivity;
import com.privetix.kaoyan.ui.course.VideoWebActivity;
import com.privetix.kaoyan.ui.home.HomeContentAdapter;
import com.privetix.kaoyan.ui.home.HomeFragment;
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity;
import com.privetix.kaoyan.ui.room.SelfStudyRoomInfoActivity;
import com.privetix.kaoyan.ui.tiku.ExamCalenderActivity;
import com.privetix.kaoyan.ui.tiku.LearnCalenderActivity;
import com.privetix.kaoyan.ui.tiku.RealExamBankActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.SchoolTypeInfoDetailActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.SearchSchoolActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.SetTargetSchoolActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.TargetSchoolDetailActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SchoolDetailInfoFragment;
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.SearchSchoolFragment;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.AddAssistantPop;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamEnterPop;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamProcessPop;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.ExamTimePop;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.FilterSchoolPop;
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewType;
import com.privetix.kaoyan.ui.tiku.view.AddQunBeiKaoPop;
import com.privetix.kaoyan.ui.tiku.view.AddSeniorSisterPop;
import com.privetix.kaoyan.ui.tiku.view.AdvPop;
import com.privetix.kaoyan.ui.tiku.view.GetInfoAddWeChatPop;
import com.privetix.kaoyan.ui.tiku.view.ToastCustom;
import com.privetix.kaoyan.ui.words.WordHomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The home tab and the school library reached from it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    /** Has the target school 北京师范大学 in the seed. */
    private static final String STUDENT = "13800000000";
    /** Has no target school yet (stubs/standin/home.json); only aNewcomerSetsATargetSchoolForAMajorAndTheTileOpensTheLibrary logs in with it. */
    private static final String NEWCOMER = "13911110006";
    /**
     * The first hot-list title the home list must show, used as the sign that the hot items have
     * loaded.
     */
    private static final String HOT = "2027年全国硕士研究生招生考试公告发布";

    @BeforeClass
    public static void server() {
        // Starts once per class, before any activity, so all tests share one server and its seeded
        // data.
        Screen.server();
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void close() {
        // Each test's activities are paused, stopped and destroyed in lifecycle order after it
        // ends.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private MainActivity launch(String phone) {
        // The agreement flag is set before each launch, ahead of building MainActivity.
        IdentSPUtil.setIsAgreeProtocolNew(true);
        // A null phone leaves the app logged out; the logged-out tests rely on this.
        if (phone != null) {
            Screen.login(phone, "123456");
        }
        Screen.runStartedServices();
        MainActivity activity = start(MainActivity.class, null);
        // The countdown text starting with "距" marks that the home data has arrived.
        Screen.waitUntil(() -> text(home(activity), R.id.tvExamDays).startsWith("距"));
        return activity;
    }

    /** Starts the activity the intent names (as Android would after the app's startActivity), or the class itself. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // With a null intent, Robolectric builds the activity from a default intent for the class.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static View home(MainActivity activity) {
        // Only the activity's top-level fragments are searched; the first HomeFragment's view is
        // returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry of the target screen and opens the picker it starts for a result. */
    private ChooseSchoolActivity picker(SetTargetSchoolActivity target, View page, int entry) {
        // The pending intent is only peeked, not consumed, so pickedFor can take the same one when
        // the result is delivered.
        tap(page, entry);
        return start(ChooseSchoolActivity.class, shadowOf(target).peekNextStartedActivityForResult().intent);
    }

    /** Hands the picker's result back to the target screen. */
    private static void pickedFor(SetTargetSchoolActivity target, Activity picker) {
        // This consumes the intent picker peeked and delivers RESULT_OK with the picker's result
        // intent to the target's onActivityResult. Each picker call must be followed by one
        // pickedFor before the next pick.
        shadowOf(target).receiveResult(shadowOf(target).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static void tap(View root, int id) {
        // Screen.quiet runs before the click, and a waitUntil whose condition is always true runs
        // after it, so work the click queued is done before the test reads views.
        Screen.quiet();
        root.findViewById(id).performClick();
        Screen.waitUntil(() -> true);
    }

    /** The last activity the app asked to start since the previous call (or null). */
    private static Intent opened() {
        // Every queued start is drained, so only the last one is returned and earlier starts
        // cannot leak into a later check. Tests call opened() once before a tap just to clear the
        // queue.
        Screen.waitUntil(() -> true);
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    private static String openedName() {
        Intent intent = opened();
        // Gives null when nothing was started since the previous call.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the row (or a view in it) of the recycler that shows the text. */
    private static void tapRow(RecyclerView recycler, String text) {
        // The true flag is passed to Screen.row as the tests need to reach a clickable row; the
        // click is followed by a wait, as in tap.
        Screen.row(recycler, text, true).performClick();
        Screen.waitUntil(() -> true);
    }

    private static SearchSchoolFragment tab(FragmentActivity activity, boolean schools) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isSearchSchool() true picks the schools tab and false picks the majors tab of the
            // library.
            if (f instanceof SearchSchoolFragment && ((SearchSchoolFragment) f).isSearchSchool() == schools) {
                return (SearchSchoolFragment) f;
            }
        }
        throw new AssertionError("no search tab");
    }

    @Test
    public void homeShowsCountdownBannersHotListAndTargetSchoolAndOpensAnItem() {
        MainActivity activity = launch(STUDENT);
        View home = home(activity);
        RecyclerView list = home.findViewById(R.id.recycler_content);
        HomeContentAdapter adapter = (HomeContentAdapter) list.getAdapter();
        // Waits for both the hot title and the first item's banner list, since they can arrive
        // separately.
        Screen.waitUntil(() -> Screen.texts(home).contains(HOT) && adapter.getData().get(0).getBannerList() != null);
        assertTrue(text(home, R.id.tvExamDays).matches("距\\d+考研还有\\d+天"));
        // The first item of the list holds the banners, and the seed gives three of them.
        assertEquals(3, adapter.getData().get(0).getBannerList().size());
        // load-more asks for page 2, which is past the last page: the list ends with the 4 hot items
        Screen.waitUntil(() -> !adapter.isLoadMoreEnable());
        // Two items ahead of the hot list plus the four hot items, for six in all.
        assertEquals(2 + 4, adapter.getData().size());

        // Scrolling 300 pixels brings the target-school row into view, so isShown can become true.
        list.scrollBy(0, 300);
        Screen.waitUntil(() -> home.findViewById(R.id.tv_target_school).isShown());
        assertTrue(text(home, R.id.tv_target_school).endsWith("我的目标院校"));
        // The exam calendar entry is not visible on the home tab once the target-school row is in
        // view.
        assertFalse(home.findViewById(R.id.tv_exam_calender).isShown());

        Screen.waitUntil(() -> Screen.texts(list).contains("27考研初试时间确定：12月20日至21日"));
        // Only the visible child holding the title is clicked, through its ll_container.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains("27考研初试时间确定：12月20日至21日")) {
                list.getChildAt(i).findViewById(R.id.ll_container).performClick();
            }
        }
        Intent article = opened();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id travels as the string extra mId.
        assertEquals("12002", article.getStringExtra("mId"));
    }

    @Test
    public void homeTilesOpenTheirScreensAndTheSeniorAndGroupPopups() {
        MainActivity activity = launch(STUDENT);
        View home = home(activity);
        Screen.waitUntil(() -> home.findViewById(R.id.llSchoolLib) != null);
        // Clears starts made during launch, so the first tile's check sees only its own start.
        opened();
        // Each pair holds a tile's view id and the activity class its tap must start.
        Object[][] tiles = {{R.id.llSchoolLib, SearchSchoolActivity.class}, {R.id.llCourse, OnlineCourseCenterActivity.class},
                {R.id.llResource, FragmentContainerActivity.class}, {R.id.ly_graduate_self_learn_room, SelfStudyRoomInfoActivity.class},
                {R.id.ly_graduate_study_calender, LearnCalenderActivity.class}, {R.id.ly_learn_word, WordHomeActivity.class},
                {R.id.ly_long_hard_line, SentenceIndexActivity.class}, {R.id.ly_real_exam_bank, RealExamBankActivity.class}};
        // as on a device, a screen that the manifest doesn't declare can't start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Object[] tile : tiles) {
            tap(home, (Integer) tile[0]);
            // openedName reads the last start, so each tile must start its screen directly.
            assertEquals(((Class<?>) tile[1]).getName(), openedName());
        }
        tap(home, R.id.llFriendsShip);
        // The senior popup's copy button puts a fixed account name on the clipboard, which is then
        // compared.
        tap(popup(activity, AddSeniorSisterPop.class), R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoyan_senior01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(home, R.id.iv_ad);
        // The ad image opens a group popup whose text is checked along with the popup itself.
        assertTrue(shown(activity).contains("与万千研友一起学习"));
        assertNotNull(popup(activity, AddQunBeiKaoPop.class));
    }

    @Test
    public void theExamCalendarShowsTheDatesAndSwitchesTabs() {
        // Logged out: the exam calendar opens without an account.
        MainActivity activity = launch(null);
        tap(home(activity), R.id.tv_exam_calender);
        ExamCalenderActivity calendar = start(ExamCalenderActivity.class, opened());
        // The expected strings are neighbouring shown texts joined by |, so the date sits right
        // after its step's name.
        Screen.waitUntil(() -> shown(calendar).contains("正式报名|10月5日至10月25日"));
        assertTrue(shown(calendar).contains("推免服务系统开放"));
        tap(calendar.getWindow().getDecorView(), R.id.tv_tab2);
        // Tapping the second tab moves the pager to item 1.
        assertEquals(1, ((ViewPager) calendar.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theStudyCalendarShowsTodaysTotalsAChosenDayAndTheMonthBefore() {
        MainActivity activity = launch(STUDENT);
        tap(home(activity), R.id.ly_graduate_study_calender);
        LearnCalenderActivity calendar = start(LearnCalenderActivity.class, opened());
        // today 35 words, 4 sentences, 20 questions; in all 105, 12 and 65
        Screen.waitUntil(() -> shown(calendar).contains("单词|35|长难句|4|题库|20|单词|105|长难句|12|题库|65"));

        LocalDate today = LocalDate.now();
        // Yesterday is chosen unless today is the 1st, in which case tomorrow is chosen, so the
        // chosen day stays inside the month shown; for example, on the 1st the 2nd is chosen.
        boolean yesterday = today.getDayOfMonth() > 1;
        String day = (yesterday ? today.minusDays(1) : today.plusDays(1)).toString();
        RecyclerView days = calendar.findViewById(R.id.time_list);
        List<?> cells = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        for (int i = 0; i < cells.size(); i++) {
            // A cell dated that day is tapped only if its type is not -1.
            if (day.equals(((TimeBean) cells.get(i)).getMapDate()) && ((TimeBean) cells.get(i)).getType() != -1) {
                days.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Yesterday has seeded figures; tomorrow has none, so zeroes are expected. The total of
        // 105 words stays the same either way.
        String counts = yesterday ? "单词|50|长难句|6|题库|15|单词|105" : "单词|0|长难句|0|题库|0|单词|105";
        Screen.waitUntil(() -> shown(calendar).contains(counts));

        // the month before: its days come with their marks, the figures of the chosen day stay
        String before = today.minusMonths(1).toString().substring(0, 7);
        tap(calendar.getWindow().getDecorView(), R.id.mcvPre);
        // Cell 10 serves as a probe: once it is dated in the previous month, the switch is done.
        Screen.waitUntil(() -> ((TimeBean) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().get(10)).getMapDate().startsWith(before));
        assertTrue(shown(calendar).contains(counts));
    }

    @Test
    public void theAdPopupShowsAndItsImageOpensTheArticle() {
        MainActivity activity = launch(null);
        // The ad popup opens by itself for a logged-out user, after the launch wait.
        Screen.waitUntil(() -> popup(activity, AdvPop.class) != null);
        // Showing the ad stores the time it was shown.
        assertFalse(IdentSPUtil.getTikuAdShowTime().isEmpty());
        // Clears earlier starts, so the check below sees only the image's start.
        opened();
        tap(popup(activity, AdvPop.class), R.id.iv_img);
        Intent article = opened();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("11389", article.getStringExtra("mId"));
        // The popup closes once its image has been tapped.
        assertNull(popup(activity, AdvPop.class));
    }

    @Test
    public void theDailyInfoPopupCopiesTheWeChatIdAndItsBarClosesForToday() {
        MainActivity activity = launch(STUDENT);
        View home = home(activity);
        // once a day the popup opens by itself; the ad waits until it closes
        GetInfoAddWeChatPop info = popup(activity, GetInfoAddWeChatPop.class);
        assertNotNull(info);
        assertNull(popup(activity, AdvPop.class));
        // Adding the account copies it, shows a toast and closes the popup, after which the ad
        // popup appears.
        tap(info, R.id.ly_add_we_chat);
        assertTrue(Screen.toasts().contains("微信号已复制"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoyan_senior01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(popup(activity, GetInfoAddWeChatPop.class));
        Screen.waitUntil(() -> popup(activity, AdvPop.class) != null);

        // The home bar reopens the info popup; its close button shuts it, and the bar's own close
        // hides the bar.
        tap(home, R.id.iv_go_to_get_info);
        assertNotNull(popup(activity, GetInfoAddWeChatPop.class));
        tap(popup(activity, GetInfoAddWeChatPop.class), R.id.iv_close);
        tap(home, R.id.iv_ly_get_info_close);
        assertFalse(home.findViewById(R.id.ly_get_info).isShown());
        // Closing the bar records that it was closed today.
        assertTrue(IdentSPUtil.getGetInfoPopLastCloseIsClosedToday());
    }

    @Test
    public void aNewcomerSetsATargetSchoolForAMajorAndTheTileOpensTheLibrary() {
        // The newcomer has no target school, so the library tile opens SetTargetSchoolActivity
        // instead.
        MainActivity activity = launch(NEWCOMER);
        tap(home(activity), R.id.llSchoolLib);
        SetTargetSchoolActivity target = start(SetTargetSchoolActivity.class, opened());
        View page = target.getWindow().getDecorView();
        // The confirm button stays disabled until both a major and a school are chosen.
        assertFalse(page.findViewById(R.id.btn_choose).isEnabled());

        // a school chosen for one major is cleared when another major is chosen
        ChooseSchoolActivity first = picker(target, page, R.id.layout_major);
        // In the majors picker, a level-3 major is chosen; the schools picker then lists schools
        // for that major.
        tapRow(first.findViewById(R.id.recycler_level3), "学科教学（语文）");
        pickedFor(target, first);
        ChooseSchoolActivity firstSchools = picker(target, page, R.id.layout_school);
        RecyclerView firstFound = firstSchools.findViewById(R.id.recycler_school);
        Screen.waitUntil(() -> Screen.texts(firstFound).contains("北京师范大学"));
        tapRow(firstFound, "北京师范大学");
        pickedFor(target, firstSchools);
        assertTrue(page.findViewById(R.id.btn_choose).isEnabled());

        ChooseSchoolActivity majors = picker(target, page, R.id.layout_major);
        tapRow(majors.findViewById(R.id.recycler_level3), "教育管理");
        // The majors picker finishes itself as soon as a major is tapped.
        assertTrue(majors.isFinishing());
        pickedFor(target, majors);
        assertEquals("教育管理", text(page, R.id.tv_choose_major));
        // Choosing another major resets the school label to its prompt and disables the button
        // again.
        assertEquals("选择目标院校", text(page, R.id.tv_choose_school));
        assertFalse(page.findViewById(R.id.btn_choose).isEnabled());

        ChooseSchoolActivity schools = picker(target, page, R.id.layout_school);
        RecyclerView found = schools.findViewById(R.id.recycler_school);
        Screen.waitUntil(() -> Screen.texts(found).contains("华中师范大学"));
        assertTrue(Screen.texts(found).containsAll(List.of("北京师范大学", "华东师范大学", "首都师范大学")));
        // The school list depends on the major: 北京大学 is not offered for 教育管理.
        assertFalse(Screen.texts(found).contains("北京大学"));
        tapRow(found, "华东师范大学");
        pickedFor(target, schools);
        assertEquals("华东师范大学", text(page, R.id.tv_choose_school));

        // Clears starts made by the pickers, so only the confirm's start is read below.
        opened();
        tap(page, R.id.btn_choose);
        Screen.waitUntil(target::isFinishing);
        Intent library = opened();
        assertEquals(SearchSchoolActivity.class.getName(), library.getComponent().getClassName());
        // Confirming opens the library flagged PAGE_FLAG_ALREADY_SET.
        assertEquals(SearchSchoolActivity.PAGE_FLAG_ALREADY_SET, library.getIntExtra("pageFrom", 0));

        // the home tab now knows the target: the tile opens the library
        MainActivity again = start(MainActivity.class, null);
        Screen.waitUntil(() -> text(home(again), R.id.tv_target_school).startsWith("华东师范大学"));
        tap(home(again), R.id.llSchoolLib);
        assertEquals(SearchSchoolActivity.class.getName(), openedName());
    }

    @Test
    public void theLibraryFindsSchoolsByMajorAndAreaAndMajorsByName() {
        // The library is opened directly with a pageFrom extra of 3, without launching the home
        // tab.
        SearchSchoolActivity library = start(SearchSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchSchoolActivity.class).putExtra("pageFrom", 3));
        View majors = tab(library, false).getView();
        RecyclerView types = majors.findViewById(R.id.recycler_major_type);
        // Waits for a known level-3 major, so the default lists have loaded before the drill-down.
        Screen.waitUntil(() -> Screen.texts(majors.findViewById(R.id.recycler_level3)).contains("小学教育"));
        // The type, then levels 1 to 3, narrow the majors; picking the level-3 major shows the
        // school list for it.
        tapRow(types, "学术型硕士");
        tapRow(majors.findViewById(R.id.recycler_level1), "05 文学");
        tapRow(majors.findViewById(R.id.recycler_level2), "0502 外国语言文学");
        tapRow(majors.findViewById(R.id.recycler_level3), "英语语言文学");

        View schools = majors.findViewById(R.id.searchSchoolView);
        assertTrue(schools.isShown());
        assertEquals("英语语言文学", text(schools, R.id.tv_major_name));
        RecyclerView found = schools.findViewById(R.id.recycler_school);
        Screen.waitUntil(() -> Screen.texts(found).contains("南京大学"));
        assertTrue(Screen.texts(found).containsAll(List.of("北京大学", "北京师范大学", "复旦大学", "华东师范大学")));

        // filtered by area: only the schools in 江苏
        tap(schools, R.id.ly_area);
        FilterSchoolPop areas = popup(library, FilterSchoolPop.class);
        tapRowChild(areas.findViewById(R.id.recycler_type), "江苏");
        Screen.waitUntil(() -> !Screen.texts(found).contains("北京大学"));
        assertTrue(Screen.texts(found).contains("南京大学"));
        assertFalse(Screen.texts(found).contains("复旦大学"));

        // back to the majors: a search by name
        tap(schools, R.id.iv_major_delete);
        EditText search = majors.findViewById(R.id.searchMajorView).findViewById(R.id.et_search);
        search.setText("计算机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitUntil(() -> Screen.texts(majors.findViewById(R.id.recycler_level1)).contains("计算机应用技术"));
        // The search results show in the level-1 list alone, with level 2 hidden.
        assertFalse(majors.findViewById(R.id.recycler_level2).isShown());
    }

    /** Taps the clickable child of the row that shows the text (rows that report their child's taps). */
    private static void tapRowChild(RecyclerView recycler, String text) {
        // The click goes to the row's tv_title, because these rows react to their child's taps
        // rather than to a tap on the row.
        Screen.row(recycler, text, true).findViewById(R.id.tv_title).performClick();
        Screen.waitUntil(() -> true);
    }

    @Test
    public void theSchoolListLoadsMoreFiltersByAffiliationAndNameAndOpensADetail() {
        MainActivity activity = launch(STUDENT);
        tap(home(activity), R.id.llSchoolLib);
        SearchSchoolActivity library = start(SearchSchoolActivity.class, opened());
        View schools = tab(library, true).getView().findViewById(R.id.searchSchoolView);
        RecyclerView found = schools.findViewById(R.id.recycler_school);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) found.getAdapter();
        // the target school, the header, then page 1 and (load-more) page 2 of the 12 schools
        Screen.waitUntil(() -> adapter.getData().size() == 1 + 1 + 10);
        assertTrue(Screen.texts(found).contains("热门推荐"));
        // Scrolling to the last item triggers load-more for page 2, bringing the list to all 12
        // schools.
        found.scrollToPosition(adapter.getItemCount() - 1);
        Screen.waitUntil(() -> adapter.getData().size() == 1 + 1 + 12);

        tap(schools, R.id.ly_belong);
        // Filtering by 其他部委 brings in 北京航空航天大学 and leaves out 北京大学.
        tapRowChild(popup(library, FilterSchoolPop.class).findViewById(R.id.recycler_type), "其他部委");
        Screen.waitUntil(() -> Screen.texts(found).contains("北京航空航天大学") && !Screen.texts(found).contains("北京大学"));

        // Screen.quiet runs before the text change, as in tap.
        Screen.quiet();
        ((EditText) schools.findViewById(R.id.et_search)).setText("师范");
        Screen.waitUntil(() -> !Screen.texts(found).contains("北京航空航天大学"));
        tap(schools, R.id.ly_belong);
        // With the name filter 师范 still set, choosing 全部 again shows all six schools that match
        // it.
        tapRowChild(popup(library, FilterSchoolPop.class).findViewById(R.id.recycler_type), "全部");
        // the target school, the header and the six 师范 schools
        Screen.waitUntil(() -> adapter.getData().size() == 1 + 1 + 6);
        Screen.quiet();
        ((EditText) schools.findViewById(R.id.et_search)).setText("陕西");
        // Narrowing the name to 陕西 leaves a single school after the target and the header.
        Screen.waitUntil(() -> adapter.getData().size() == 1 + 1 + 1);

        tapRow(found, "陕西师范大学");
        Intent detail = opened();
        assertEquals(TargetSchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the int extra schoolId, here 9.
        assertEquals(9, detail.getIntExtra("schoolId", 0));
    }

    @Test
    public void aSchoolDetailFollowsShowsItsExamPopupsAndBecomesTheTarget() {
        launch(STUDENT);
        TargetSchoolDetailActivity detail = start(TargetSchoolDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetSchoolDetailActivity.class).putExtra("schoolId", 5));
        View page = detail.getWindow().getDecorView();
        Screen.waitUntil(() -> text(page, R.id.tv_school).equals("南京大学"));
        assertEquals("江苏", text(page, R.id.tvSchoolAddress));
        // ly_bottom is shown while this school is not yet the user's target.
        assertTrue(page.findViewById(R.id.ly_bottom).isShown());

        // Following and unfollowing toggle the button's label between the two states.
        tap(page, R.id.btnFollowSchool);
        Screen.waitUntil(() -> text(page, R.id.btnFollowSchool).equals("已关注"));
        assertTrue(shown(detail).contains("已关注院校"));
        tap(page, R.id.btnFollowSchool);
        Screen.waitUntil(() -> text(page, R.id.btnFollowSchool).equals("关注院校"));

        tap(page, R.id.btnExamProcess);
        assertNotNull(popup(detail, ExamProcessPop.class));
        assertTrue(shown(detail).contains("预报名"));
        popup(detail, ExamProcessPop.class).dismiss();
        // the home tab learnt from the server that the exam entries are open
        tap(page, R.id.btnExamLook);
        assertNotNull(popup(detail, ExamEnterPop.class));
        assertTrue(shown(detail).contains("成绩查询入口:"));
        popup(detail, ExamEnterPop.class).dismiss();
        // Setting the exam-open flag to false makes the sign-up button show the notice that it is
        // not the sign-up period.
        IdentSPUtil.setExamOpenDuration(false);
        tap(page, R.id.btnExamSignUp);
        assertNotNull(popup(detail, ExamTimePop.class));
        assertTrue(shown(detail).contains("目前不是考试报名阶段，关注示例学堂，随时掌握考研动态。"));
        popup(detail, ExamTimePop.class).dismiss();
        tap(page, R.id.iv_add_assistant_img);
        assertNotNull(popup(detail, AddAssistantPop.class));
        popup(detail, AddAssistantPop.class).dismiss();

        tap(page, R.id.btnSetTarget);
        // Once the school is set as the target, the goal mark shows and the bottom bar hides.
        Screen.waitUntil(() -> page.findViewById(R.id.iv_goal_mark).isShown());
        assertFalse(page.findViewById(R.id.ly_bottom).isShown());
        opened();
        // The change-target button opens the library flagged PAGE_FLAG_NORMAL and finishes the
        // detail.
        tap(page, R.id.tvChangeTarget);
        Intent library = opened();
        assertEquals(SearchSchoolActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(SearchSchoolActivity.PAGE_FLAG_NORMAL, library.getIntExtra("pageFrom", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSchoolsGuideRowOpensItsArticle() {
        // Opened without a launch, so it runs logged out.
        TargetSchoolDetailActivity detail = start(TargetSchoolDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetSchoolDetailActivity.class).putExtra("schoolId", 12));
        Screen.waitUntil(() -> shown(detail).contains("北京师范大学2027年硕士研究生招生简章"));
        RecyclerView guide = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The guide list is the SchoolDetailInfoFragment whose view type is GUIDE.
            if (f instanceof SchoolDetailInfoFragment && ((SchoolDetailInfoFragment) f).getViewType() == SchoolViewType.GUIDE) {
                guide = f.getView().findViewById(R.id.recycler);
            }
        }
        tapRow(guide, "北京师范大学2027年硕士研究生招生简章");
        Intent intent = opened();
        // A guide row starts its article with the int extra contentId.
        assertEquals(15001, intent.getIntExtra("contentId", 0));
        SchoolTypeInfoDetailActivity article = start(SchoolTypeInfoDetailActivity.class, intent);
        Screen.waitUntil(() -> text(article.getWindow().getDecorView(), R.id.tv_content_title).equals("北京师范大学2027年硕士研究生招生简章"));
        assertTrue(shown(article).contains("招生简章"));
    }

    // ---- rules and error paths ----

    @Test
    public void loggedOutTilesOpenTheLoginAndTheInfoBarAsksForIt() {
        MainActivity activity = launch(null);
        View home = home(activity);
        // A logged-out launch shows a login toast and no info popup.
        assertTrue(Screen.toasts().contains("请先登录"));
        assertNull(popup(activity, GetInfoAddWeChatPop.class));
        opened();
        // Each of these tiles opens the login screen when nobody is logged in.
        for (int tile : new int[]{R.id.llSchoolLib, R.id.ly_graduate_study_calender, R.id.llFriendsShip}) {
            tap(home, tile);
            assertEquals(LoginAndRegisterActivity.class.getName(), openedName());
        }
        assertNull(popup(activity, AddSeniorSisterPop.class));
        tap(home, R.id.iv_go_to_get_info);
        assertNull(popup(activity, GetInfoAddWeChatPop.class));
        // The info bar shows the login toast instead of its popup.
        assertEquals("请先登录", Screen.toast());
    }

    @Test
    public void aSchoolNeedsAMajorFirstAndSkippingOpensTheLibrary() {
        // Built with no intent; choosing a school before a major shows a custom toast popup and
        // starts no picker.
        SetTargetSchoolActivity target = start(SetTargetSchoolActivity.class, null);
        View page = target.getWindow().getDecorView();
        tap(page, R.id.layout_school);
        assertNotNull(popup(target, ToastCustom.class));
        assertTrue(shown(target).contains("请先选择专业"));
        assertNull(shadowOf(target).peekNextStartedActivityForResult());

        // Skipping opens the library flagged PAGE_FLAG_SKIP_SETTING and finishes the screen.
        tap(page, R.id.tvSkip);
        Intent library = opened();
        assertEquals(SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING, library.getIntExtra("pageFrom", 0));
        assertTrue(target.isFinishing());
    }

    @Test
    public void aMajorSearchWithNoMatchShowsNoMajors() {
        ChooseSchoolActivity majors = start(ChooseSchoolActivity.class, null);
        RecyclerView first = majors.findViewById(R.id.recycler_level1);
        Screen.waitUntil(() -> Screen.texts(first).contains("0451 教育"));
        EditText search = majors.findViewById(R.id.searchMajorView).findViewById(R.id.et_search);
        search.setText("哲学");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the level-1 list, and the lower levels stay hidden.
        Screen.waitUntil(() -> ((BaseQuickAdapter<?, ?>) first.getAdapter()).getData().isEmpty());
        assertFalse(majors.findViewById(R.id.recycler_level2).isShown());
        assertFalse(majors.findViewById(R.id.recycler_level3).isShown());
    }

    @Test
    public void eachAdTypeOpensItsPageAndAnUnknownOneSaysSo() {
        MainActivity activity = launch(null);
        // Each row pairs an ad type with the activity its image must start; type 5 must start
        // nothing.
        String[][] ads = {{"1", VideoWebActivity.class.getName()}, {"2", CourseNewDetailActivity.class.getName()},
                {"3", CourseNewDetailActivity.class.getName()}, {"4", ArticleDetailActivity.class.getName()}, {"5", null}};
        for (String[] ad : ads) {
            // Every bean carries the same image, url and content id; only the type differs.
            TikuAdBean bean = new TikuAdBean();
            bean.setType(ad[0]);
            bean.setImage("/uploads/ad/tiku-ad.png");
            bean.setUrl("https://m.example/course24");
            bean.setContentId("301");
            AdvPop pop = new AdvPop(bean, activity);
            pop.showPop();
            // Clears earlier starts, so openedName reads only this ad's start, or null for type 5.
            opened();
            tap(pop, R.id.iv_img);
            assertEquals(ad[1], openedName());
            assertFalse(pop.isShow());
        }
        // The last toast comes from type 5, which starts nothing.
        assertEquals("暂无广告信息", Screen.toast());
    }
}
