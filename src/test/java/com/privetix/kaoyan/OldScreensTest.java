/*
 * Opens fragments and activities that no current screen reaches, each the way the app would open
 * them. Tab fragments are hosted in a plain FragmentActivity by host(), and activities are built
 * by open() from the Intent that the previous screen fired, which started() reads and checks.
 * Every controller is kept in opened so close() can destroy it after the test. Tests that need a
 * user call Screen.login before building the screen. The picker tests drive the filter pop and the
 * search box through filter() and search(), then compare the area of each list entry via areas().
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.login;
import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.privetix.factory.data.school.SchoolBaseData;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.CourseFragment;
import com.privetix.kaoyan.ui.TiKuFragment;
import com.privetix.kaoyan.ui.course.CourseDetailActivity;
import com.privetix.kaoyan.ui.remarks.EncyClopediaActivity;
import com.privetix.kaoyan.ui.remarks.type.EncyClopedia;
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolSchoolDetailActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolTipActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.SearchSchoolActivity;
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.ChooseSchoolMajorFragment;
import com.privetix.kaoyan.ui.tiku.schoolbank.fragment.ChooseSchoolSchoolFragment;
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.FilterSchoolPop;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older screens that no current screen opens: the old question-bank tab with its school picker, the old course
 * tab with its course detail, and the encyclopedia screen, each opened the way the app would open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldScreensTest {

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    /**
     * Every controller a test builds, hosts included, so that close() leaves none of them alive
     * with their subscriptions.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens as Android would, so that their bus subscriptions don't outlive the test. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** A tab fragment in a host activity, made visible as the tab pager makes it. */
    private FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        opened.add(controller);
        // The theme is set before setup() creates the activity, so the fragment's views inflate
        // against the app theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // commitNow attaches the fragment synchronously, so its view exists by the time the hint
        // is set and the caller looks up views.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The hint is set to true here, as the tab pager would set it when the page becomes
        // visible.
        fragment.setUserVisibleHint(true);
        return activity;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * getNextStartedActivity removes the recorded Intent, so consecutive calls check the starts in
     * order. If nothing was started, the intent is null and the lookup fails with an exception
     * rather than with the assertion.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tikuTabOpensTheChosenSchoolAndTheSchoolSearch() {
        // This user has a target school, so the tab shows its name and the exam countdown, and the
        // target row leads to that school's detail.
        login("13800000000", "123456");
        FragmentActivity tab = host(new TiKuFragment());
        Screen.waitUntil(() -> shown(tab).contains("北京师范大学") && shown(tab).contains("考研还有"));

        tab.findViewById(R.id.ly_target_school).performClick();
        ChooseSchoolSchoolDetailActivity detail = open(ChooseSchoolSchoolDetailActivity.class,
                started(tab, ChooseSchoolSchoolDetailActivity.class));
        Screen.waitUntil(() -> "北京师范大学".equals(((TextView) detail.findViewById(R.id.tv_school_name)).getText().toString()));
        assertTrue(shown(detail), shown(detail).contains("招生简章"));

        detail.findViewById(R.id.tv_change_target).performClick();
        Intent search = started(detail, SearchSchoolActivity.class);
        // Opened from an already chosen school, the search gets PAGE_FLAG_ALREADY_SET. A missing
        // extra would read as the default 0 and fail the check.
        assertEquals(SearchSchoolActivity.PAGE_FLAG_ALREADY_SET, search.getIntExtra("pageFrom", 0));
    }

    @Test
    public void tikuTabWithoutASchoolShowsTheTipOnceThenTheSearch() {
        // Nobody is logged in, so the first center item only toasts and sends the user to login.
        FragmentActivity guest = host(new TiKuFragment());
        RecyclerView center = guest.findViewById(R.id.recycler_center);
        Screen.waitUntil(() -> center.findViewHolderForAdapterPosition(0) != null);
        center.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请先登录", Screen.toast());
        started(guest, LoginAndRegisterActivity.class);

        // This user has no target school: the target row is hidden and the first item leads to the
        // tip screen.
        login("13700000000", "111111");
        FragmentActivity tab = host(new TiKuFragment());
        RecyclerView items = tab.findViewById(R.id.recycler_center);
        Screen.waitUntil(() -> shown(tab).contains("考研还有") && items.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, tab.findViewById(R.id.ly_target_school).getVisibility());
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChooseSchoolTipActivity tip = open(ChooseSchoolTipActivity.class, started(tab, ChooseSchoolTipActivity.class));
        tip.findViewById(R.id.tv_choose).performClick();
        // Choosing on the tip opens the search with PAGE_FLAG_SKIP_SETTING and closes the tip.
        assertEquals(SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING,
                started(tip, SearchSchoolActivity.class).getIntExtra("pageFrom", 0));
        assertTrue(tip.isFinishing());

        // The tip has been shown once, so the same item now goes straight to the search.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        started(tab, SearchSchoolActivity.class);
    }

    @Test
    public void oldCourseTabOpensTheCourseDetail() {
        FragmentActivity tab = host(new CourseFragment());
        Screen.waitUntil(() -> shown(tab).contains("27考研数学一全程班") && shown(tab).contains("考前最后一课：英语作文押题"));
        assertTrue(shown(tab), shown(tab).contains("免费公开课") && shown(tab).contains("系统课"));

        RecyclerView list = tab.findViewById(R.id.course_rv);
        // the free live title, three live courses, the system title, then the system courses
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_course_other_card).performClick();
        Intent intent = started(tab, CourseDetailActivity.class);
        // The first system course carries id 301, and it is passed as a string extra named id.
        assertEquals("301", intent.getStringExtra("id"));

        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        Screen.waitUntil(() -> shown(detail).contains("27考研英语一全程班"));
        assertTrue(shown(detail), shown(detail).contains("课程详情") && shown(detail).contains("1260人已报名"));
    }

    /** The area of each entry of an older school picker's list ("" where a page goes on with the area before). */
    private static List<String> areas(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each entry is cast to SchoolBaseData, so an entry of any other type in the adapter's
        // data would throw ClassCastException.
        for (Object entry : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((SchoolBaseData) entry).getArea());
        }
        return out;
    }

    /** Picks the entry of the older pickers' filter pop that shows the text. */
    private static void filter(Activity activity, String text) {
        // Screen.quiet is called before each action that reloads a picker list, here before
        // opening the filter.
        Screen.quiet();
        activity.findViewById(R.id.ly_filter_pull).performClick();
        // The pop is found by its class, then the row showing the text, and the click lands on
        // that row's title view.
        RecyclerView entries = Screen.popup(activity, FilterSchoolPop.class).findViewById(R.id.recycler_type);
        Screen.row(entries, text).findViewById(R.id.tv_title).performClick();
    }

    private static void search(Activity activity, String text) {
        Screen.quiet();
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH fires the box's editor action listener as the
        // keyboard's search key would, without a keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void oldSchoolPickerListsSchoolsByAreaFiltersAndSearches() {
        FragmentActivity tab = host(new ChooseSchoolSchoolFragment());
        RecyclerView list = tab.findViewById(R.id.recycler_school);
        // page 1 (ten schools in six areas), then load-more's page 2 (two more in 北京)
        Screen.waitUntil(() -> areas(list).equals(Arrays.asList("北京", "上海", "江苏", "浙江", "湖北", "陕西", "北京")));

        filter(tab, "江苏");
        // Filtering to one area leaves a single area entry, and its schools are the only ones
        // shown.
        Screen.waitUntil(() -> areas(list).equals(Arrays.asList("江苏")));
        assertTrue(shown(list), shown(list).contains("南京大学|985|南京师范大学|211") && !shown(list).contains("北京大学"));
        filter(tab, "全部");
        // Back on 全部, only the number of area entries is checked: seven, as on the first load.
        Screen.waitUntil(() -> areas(list).size() == 7);

        search(tab, "师范");
        // Searching 师范 leaves six area entries; the third, at position 2, is 江苏, and its inner
        // list holds the school that gets clicked.
        Screen.waitUntil(() -> areas(list).equals(Arrays.asList("北京", "上海", "江苏", "湖北", "陕西", "北京")));
        assertTrue(shown(tab), shown(tab).contains("首都师范大学") && !shown(tab).contains("清华大学"));
        Screen.row(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycle_view), "南京师范大学").performClick();
        Intent detail = started(tab, ChooseSchoolSchoolDetailActivity.class);
        // The detail is opened for school 6 and told that it is not the chosen school; the default
        // true makes a missing extra fail.
        assertEquals(6, detail.getIntExtra("schoolId", 0));
        assertTrue(!detail.getBooleanExtra("isChosen", true));
    }

    @Test
    public void oldMajorPickerFindsTheSchoolsOfAMajor() {
        FragmentActivity tab = host(new ChooseSchoolMajorFragment());
        RecyclerView schools = tab.findViewById(R.id.recycler_school);
        // the first degree type opens on its first branch: 0451 教育 and its majors
        View english = Screen.row(tab.findViewById(R.id.recycler_level3), "学科教学（英语）");
        // quiet comes before the click, which reloads the school list for the major.
        Screen.quiet();
        english.performClick();
        Screen.waitUntil(() -> areas(schools).equals(Arrays.asList("北京", "上海", "江苏", "陕西")));
        assertEquals("学科教学（英语）", ((TextView) tab.findViewById(R.id.tv_major)).getText().toString());
        // ly_statu1 must be hidden once the major's schools are listed.
        assertEquals(View.GONE, tab.findViewById(R.id.ly_statu1).getVisibility());
        filter(tab, "上海");
        Screen.waitUntil(() -> areas(schools).equals(Arrays.asList("上海")));
        assertTrue(shown(tab), shown(tab).contains("华东师范大学"));

        // The major is cleared before the search; the search then lists majors in recycler_level1,
        // and picking one loads its schools.
        tab.findViewById(R.id.iv_delete).performClick();
        search(tab, "小学");
        Screen.row(tab.findViewById(R.id.recycler_level1), "小学教育").performClick();
        Screen.waitUntil(() -> shown(tab).contains("华中师范大学"));
        // This is compared once without a wait, because the previous wait has already seen that
        // list's last loaded school.
        assertEquals(Arrays.asList("北京", "上海", "江苏", "湖北", "北京"), areas(schools));
    }

    @Test
    public void encyclopediaOpensOnTheRequestedType() {
        EncyClopediaActivity activity = open(EncyClopediaActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EncyClopediaActivity.class)
                        .putExtra("type", EncyClopedia.score));
        assertTrue(shown(activity).contains("考研百科"));
        ViewPager pages = activity.findViewById(R.id.viewpager);
        assertEquals(3, pages.getCurrentItem());
        // each page opens on its type's tab: the page of 择专业 on the tab 择专业
        View profession = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        String[] tabs = activity.getResources().getStringArray(R.array.encyclopedia_tabs);
        assertEquals("择专业", tabs[((ViewPager) profession.findViewById(R.id.view_pager)).getCurrentItem()]);
    }
}
