package com.privetix.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.standin.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in server, waiting on the main looper for answers, and what a screen shows. */
public final class Screen {

    private Screen() {
    }

    /** Starts the stand-in server (once per JVM) and points the app at it; call before the app touches the network. */
    public static StandInServer server() {
        try {
            if (!(System.out instanceof Console)) {
                System.setOut(new Console());
            }
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's console, which stands in for the phone and the mail box: what it printed is kept for reading. */
    private static final class Console extends java.io.PrintStream {
        private final StringBuffer printed = new StringBuffer();

        Console() {
            super(System.out, true);
        }

        @Override
        public void println(String line) {
            super.println(line);
            printed.append(line).append('\n');
        }
    }

    /** What the server printed on its console so far. */
    public static String console() {
        return ((Console) System.out).printed.toString();
    }

    /** The verification codes that the server "sent" to the phone or address, oldest first. */
    public static List<String> codes(String account) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("to " + java.util.regex.Pattern.quote(account)
                + ": verification code (\\d+)").matcher(console());
        List<String> codes = new ArrayList<>();
        while (m.find()) {
            codes.add(m.group(1));
        }
        return codes;
    }

    /** Taps what sends a code to the account and reads the new code off the server's console. */
    public static String sendCode(String account, View button) {
        int before = codes(account).size();
        button.performClick();
        waitUntil(() -> codes(account).size() > before);
        return codes(account).get(before);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; screen shows: " + texts((View) null));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Pulls the list down as a user does: the spinner shows and the list's refresh listener asks again. */
    public static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Pulls the list down, once the answers still on their way have arrived, while the server can't be reached: the spinner
     * shows, then stops when the request fails.
     */
    public static void pullWhileUnreachable(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        quiet();
        StandInServer.reachable = false;
        try {
            pull(swipe);
            Screen.waitUntil(() -> !swipe.isRefreshing());
        } finally {
            StandInServer.reachable = true;
        }
    }

    /**
     * Lets the answers still on their way arrive first (a list's load-more asks for its next page as its last row
     * shows), as a user's tap comes after the screen has settled: the app doesn't drop a late answer of an earlier request.
     */
    public static void quiet() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup of that type shown over the activity (a popup is a view added to the window's decor view), or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The row (a list's item) under root that shows a text with part in it, once root shows one. */
    public static View row(View root, String part) {
        return row(root, part, false);
    }

    /** The row (a list's item) under root that shows the text (exact) or a text holding it, once root shows one. */
    public static View row(View root, String text, boolean exact) {
        waitUntil(() -> find(root, text, exact) != null);
        View v = find(root, text, exact);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row of the list at position, once the list shows it. */
    public static void clickRow(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> true);
    }

    /** Logs in through HttpUtil, as the login screen does, and waits until the app holds that account. */
    public static void login(String phone, String password) {
        // Waits for this login's own answer: when the account is logged in already, its answer (a new session) would
        // otherwise arrive in the middle of the steps that follow.
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        HttpUtil.loginAccount(phone, password).subscribe(result -> answered.set(true), error -> answered.set(true));
        waitUntil(() -> answered.get() && Account.isLogin() && phone.equals(Account.getAccount()));
    }

    /** What the screen shows: the texts of its window, joined by "|". */
    public static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts under root, joined by "|". */
    public static String shown(View root) {
        return String.join("|", texts(root));
    }

    /** The shown TextView under root whose text is the given text, else the first one holding it, or null. */
    public static TextView view(View root, String text) {
        TextView exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    /** The first shown TextView under root whose trimmed text is text (exact) or whose text holds it, or null. */
    public static TextView find(View root, String text, boolean exact) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (exact ? t.trim().equals(text) : t.contains(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text as a user would, once root shows it: the nearest view holding it that reacts to a tap. */
    public static void tap(View root, String text) {
        try {
            waitUntil(() -> view(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no view shows " + text + " in " + texts(root), e);
        }
        View v = view(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitUntil(() -> true);
    }

    /** The first WebView under root, or null. */
    public static WebView findWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The texts of the toasts shown since the last ShadowToast.reset() (utilcodex's ToastUtils shows its text in a custom toast view). */
    public static List<String> toasts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A plain text toast has no view; Robolectric keeps the text of the latest one only.
            out.add(toast.getView() != null ? firstText(toast.getView())
                    : toast == org.robolectric.shadows.ShadowToast.getLatestToast() ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : null);
        }
        return out;
    }

    /** Waits until a toast with the text has shown; on a timeout, says which toasts did. */
    public static void waitForToast(String text) {
        try {
            waitUntil(() -> toasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + " among " + toasts(), e);
        }
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        List<String> all = toasts();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String firstText(View root) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Runs the services that the app has started (Robolectric only records startService), as Android
     * would: waits until each one has done its work and stopped itself, then ends it.
     */
    public static void runStartedServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
                        org.robolectric.Robolectric.buildService(type, intent).create().startCommand(0, 1);
                waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
                // its foreground notification, if any, goes with it
                service.destroy();
                // what it posted to the main thread before it stopped (the copy's end starts the bank sync)
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
