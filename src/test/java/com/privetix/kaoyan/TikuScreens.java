package com.privetix.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.tiku.PracticeActivity;
import com.privetix.kaoyan.ui.tiku.RealExamBankActivity;
import com.privetix.kaoyan.ui.tiku.SinglePracticeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Steps through the question bank screens as a user takes them, for the question bank tests. */
abstract class TikuScreens {

    final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The server comes first: the app's start, before each test, already asks it. */
    @BeforeClass
    public static void server() {
        Screen.server();
    }

    @Before
    public void start() {
        IdentSPUtil.setIsAgreeProtocolNew(true);
        // The practice guide opens once on a first practice; these tests go straight to the questions.
        IdentSPUtil.setIsShowPracticeGuide(false);
        IdentSPUtil.setIsShowPracticeDetailGuide(false);
        // Each test is a new install in a new process: the bank connections an earlier test opened are gone,
        // and so is a record sync it left running.
        reset(DBUtil.class, "instance", null);
        reset(PracticeManager.class, "instance", null);
        reset(com.privetix.kaoyan.helper.RecordUploadHelper.class, "isSync", false);
    }

    private static void reset(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the activities as Android would, so that their bus subscriptions don't outlive the test. */
    @After
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    // ---- steps a user takes ----

    void login() {
        Screen.login("13800000000", "123456");
    }

    MainActivity launch() {
        Screen.runStartedServices();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    /** Logged in, taps the home tile 真题库. */
    RealExamBankActivity openBank() {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.ly_real_exam_bank).performClick();
        return next(RealExamBankActivity.class);
    }

    /** From the bank, a subject tab and a question-type row: the papers of that chapter. */
    SinglePracticeListActivity chapter(String subject, String type) {
        RealExamBankActivity bank = openBank();
        tab(bank, subject);
        waitOn(bank, () -> shows(bank, type));
        row(bank, type);
        SinglePracticeListActivity list = next(SinglePracticeListActivity.class);
        waitOn(list, () -> shows(list, "开始做题") || shows(list, "继续做题"));
        return list;
    }

    void tab(Activity bank, String subject) {
        waitOn(bank, () -> shows(bank, subject));
        tap(bank, subject);
        settle(bank.getWindow().getDecorView());
    }

    /** The screen draws its frames for a second, so that the pages scrolled to come to rest. */
    static void settle(View root) {
        List<androidx.viewpager.widget.ViewPager> pagers = new ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof androidx.viewpager.widget.ViewPager) {
                pagers.add((androidx.viewpager.widget.ViewPager) v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            pagers.forEach(View::computeScroll);
        }
    }

    /** The question on page index has loaded its text; taps the option. */
    void pick(FragmentActivity practice, int index, String option) {
        Screen.waitUntil(() -> question(practice, index) != null);
        View question = question(practice, index);
        loadPages(question);
        Screen.waitUntil(() -> question.isShown() && find(question, option) != null);
        View row = find(question, option);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.llMyCons).performClick();
        QuestionData data = (QuestionData) field(question, "questionData");
        // a local practice: until the answer is stored in the bank (a mock sends it to the server)
        boolean mock = practice instanceof PracticeActivity && ((PracticeActivity) practice).isMock();
        Screen.waitUntil(() -> mock || practice.isFinishing() || PracticeManager.getInstance().querySingleRecordById(data.getCatId(), data.getMockId())
                .stream().anyMatch(answer -> answer.getId() == data.getId()));
    }

    /** The view a question page builds (choice or input), once the page has built it. */
    static View question(FragmentActivity practice, int index) {
        for (Fragment f : practice.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index && f.getView() != null) {
                ViewGroup container = f.getView().findViewById(R.id.fl_container);
                Object built = field(f, "choiceView", "intputView");
                return built != null ? (View) built : container.getChildCount() > 0 ? container.getChildAt(0) : null;
            }
        }
        return null;
    }

    static Object field(Object o, String... names) {
        for (String name : names) {
            try {
                java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
                f.setAccessible(true);
                if (f.get(o) != null) {
                    return f.get(o);
                }
            } catch (ReflectiveOperationException ignored) {
                // not a field of this page
            }
        }
        return null;
    }

    /** The web views under root finish loading, as the WebView engine reports it on a device. */
    static void loadPages(View root) {
        if (root instanceof WebView) {
            WebView web = (WebView) root;
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                loadPages(((ViewGroup) root).getChildAt(i));
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The HTML the first web view under holder last loaded. */
    static String page(View holder) {
        if (holder instanceof WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) holder).getLastLoadDataWithBaseURL();
            return data == null ? "" : data.data;
        }
        if (holder instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) holder).getChildCount(); i++) {
                String found = page(((ViewGroup) holder).getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the condition holds; when it never does, says what the screen shows. */
    static void waitOn(Activity activity, java.util.function.BooleanSupplier condition) {
        try {
            Screen.waitUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows " + texts(activity.getWindow().getDecorView())
                    + ", toasts " + Screen.toasts(), e);
        }
    }

    static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                View found = onPage(root, child) ? find(child, text) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether child is on screen: of a ViewPager's pages only the current one is (the others are kept beside it). */
    static boolean onPage(View parent, View child) {
        return !(parent instanceof androidx.viewpager.widget.ViewPager) || child.getLeft() == parent.getScrollX();
    }

    /** The texts of the shown TextViews under root on screen, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().trim().length() > 0) {
            out.add(((TextView) root).getText().toString().trim());
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (onPage(root, child)) {
                    out.addAll(texts(child));
                }
            }
        }
        return out;
    }

    /** Taps the shown view with this text. */
    static void tap(Activity activity, String text) {
        waitOn(activity, () -> find(activity.getWindow().getDecorView(), text) != null);
        Screen.quiet();
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list row that shows this text. */
    static View rowOf(Activity activity, String text) {
        waitOn(activity, () -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row that shows this text. */
    static void row(Activity activity, String text) {
        rowOf(activity, text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Back on a screen from the one above it. */
    void resume(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            controllers.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next screen the app starts of this type (others started on the way, such as guides, are passed over). */
    <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        Screen.waitUntil(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return open(found[0]);
    }
}
