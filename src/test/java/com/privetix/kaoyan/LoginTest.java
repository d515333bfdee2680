/*
 * Robolectric tests that drive the app's login, registration, password-reset, agreement-page and
 * consent screens through real activities and check both the UI and the server's answers. Each
 * test opens screens with launch or next. Both record their controller in controllers so that
 * close can tear every screen down after the test. loginScreen chains these steps into the usual
 * route to the login screen, and page, type, tick and click act on its forms. next must follow the
 * action that starts the screen it expects, because it consumes that started intent.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.findWebView;
import static com.privetix.kaoyan.Screen.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.login.ForgetPassActivity;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.login.LoginIndexActivity;
import com.privetix.kaoyan.login.RegisterActivity;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.normal.DealActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;


/** Login, registration, password recovery, the agreement pages and the consent dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LoginTest {

    /**
     * The toast expected whenever a submit button is clicked before the agreement checkbox is
     * ticked; the account, phone and register forms all show it.
     */
    private static final String TICK_FIRST = "请先浏览并勾选隐私协议及用户协议";
    /**
     * Controllers are kept in build order, so the last entry is the screen opened most recently;
     * leavingBeforeTheAnswerDropsIt relies on this.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Runs once before any test, so every test in the class shares the same server setup.
     */
    @BeforeClass
    public static void server() {
        Screen.server();
    }

    @After
    public void close() {
        // The isDestroyed check skips screens a test already destroyed itself, so their lifecycle
        // is not driven a second time.
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private MainActivity launch() {
        Screen.runStartedServices();
        // setup() runs the activity through create, start and resume so it is visible and ready
        // for clicks.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    /** Opens the activity that the screen started last, as Android would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The start can come later than the click, for instance after a network answer, so it
        // waits first; peek leaves the intent queued and getNextStartedActivity then consumes it,
        // so two calls to next each take one start in order.
        Screen.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the screen started something other than the expected
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** A logged-out user taps the personal center's header and lands on the login screen. */
    private LoginAndRegisterActivity loginScreen() {
        // The agreement flag is preset so launch does not show the consent dialog, which the two
        // consent tests see because they skip this.
        IdentSPUtil.setIsAgreeProtocolNew(true);
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_community_lgw);
        // The header only exists once the selected tab's content is inflated.
        Screen.waitUntil(() -> main.findViewById(R.id.rlUserInfo) != null);
        main.findViewById(R.id.rlUserInfo).performClick();
        // This toast shows the user is still logged out before the login screen opens.
        assertEquals("请先进行登陆", Screen.toast());
        return next(main, LoginAndRegisterActivity.class);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        // performClick would run the listener even on a disabled view, so this check stops a test
        // from clicking what a user could not; the message names the view by its resource entry.
        assertTrue("disabled: " + v.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
    }

    private static void tick(View root, int id) {
        ((CheckBox) root.findViewById(id)).setChecked(true);
    }

    /** Page 0 (account and password) or 1 (phone and code) of the login screen. */
    private static View page(LoginAndRegisterActivity login, int index) {
        ViewPager pager = login.findViewById(R.id.viewPage);
        // The index follows the adapter's page order, which is why page 0 holds the account form
        // and page 1 the phone form.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View root(Activity a) {
        // The decor view spans the whole window, so lookups also find views outside the content
        // area, such as the title bar's tv_title.
        return a.getWindow().getDecorView();
    }

    @Test
    public void accountLoginNeedsTheCheckboxAndTheRightPassword() {
        LoginAndRegisterActivity login = loginScreen();
        View account = page(login, 0);
        type(account, R.id.etAccount, "13800000000");
        // With only the account typed the button stays disabled; both fields are needed.
        assertFalse(account.findViewById(R.id.tvLogin).isEnabled());
        type(account, R.id.etPassword, "000000");
        // The first click is refused by the agreement check before any request is sent.
        click(account, R.id.tvLogin);
        assertEquals(TICK_FIRST, Screen.toast());
        tick(account, R.id.checkboxLogin);
        click(account, R.id.tvLogin);
        // The server rejects "000000" for this account and later accepts "123456".
        waitForToast("账号或密码错误");
        assertFalse(Account.isLogin());

        type(account, R.id.etPassword, "123456");
        click(account, R.id.tvLogin);
        Screen.waitUntil(Account::isLogin);
        waitForToast("登录成功");
        // The session key that the server handed out is what later requests carry, not the typed phone.
        assertNotEquals("13800000000", Account.getToken());
        assertEquals("13800000000", Account.getAccount());
        assertEquals("考研小白", Account.getUser().getNickname());
        // A successful login leaves the agreement flag set.
        assertTrue(IdentSPUtil.getIsAgreeProtocolNew());
        // Success opens the main screen and finishes the login screen.
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void quickLoginOffersTheLastAccountAndSkipsTheCheckbox() {
        // Stores this account and password as the last login that the quick-login dialog offers.
        Account.setLoginInfo("13800000000", "123456");
        // a login that fails keeps the stored account's password
        Object[] answer = new Object[1];
        // The result or the error is stored, so the wait below ends either way; a one-element
        // array lets the lambdas write to it.
        HttpUtil.loginAccount("13800000000", "000000").subscribe(result -> answer[0] = result, error -> answer[0] = error);
        Screen.waitUntil(() -> answer[0] != null);
        loginScreen();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("检测到上次登录的账号：13800000000"));
        // The positive button logs in with the stored account even though the agreement checkbox
        // was never ticked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitUntil(Account::isLogin);
    }

    @Test
    public void leavingBeforeTheAnswerDropsIt() {
        LoginAndRegisterActivity login = loginScreen();
        View account = page(login, 0);
        type(account, R.id.etAccount, "13800000000");
        type(account, R.id.etPassword, "123456");
        tick(account, R.id.checkboxLogin);
        // an exception where the answer is handled would end the app
        List<Throwable> crashes = new ArrayList<>();
        // RxJava reports errors that can no longer be delivered to this handler, so they are
        // collected instead of thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            click(account, R.id.tvLogin);
            // Destroys the login screen while its request is still in flight.
            controllers.get(controllers.size() - 1).pause().stop().destroy();
            Screen.waitUntil(Account::isLogin);
            Screen.quiet();
        } finally {
            // Reset in finally so the collecting handler does not leak into later tests.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // Once the screen is gone, the late answer must not start another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneLoginNeedsTheCheckboxAndTheSentCode() {
        LoginAndRegisterActivity login = loginScreen();
        ((ViewPager) login.findViewById(R.id.viewPage)).setCurrentItem(1);
        View phone = page(login, 1);
        click(phone, R.id.tvGetCode);
        // An empty phone number is refused locally, so the toast is already there without waiting.
        assertEquals(login.getString(R.string.please_input_phone_no), Screen.toast());

        type(phone, R.id.etPhone, "13800000000");
        // Returns the code the server issued for this number.
        String code = Screen.sendCode("13800000000", phone.findViewById(R.id.tvGetCode));
        // After sending, the get-code button stays disabled, and login stays disabled while the
        // code field is empty.
        assertFalse(phone.findViewById(R.id.tvGetCode).isEnabled());
        assertFalse(phone.findViewById(R.id.tvLogin).isEnabled());
        // Types a wrong code on purpose: if the real code is "000000" it types "111111", otherwise
        // "000000".
        type(phone, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.tvLogin);
        assertEquals(TICK_FIRST, Screen.toast());
        tick(phone, R.id.checkboxLoginPhone);
        click(phone, R.id.tvLogin);
        waitForToast("验证码错误");
        assertFalse(Account.isLogin());

        type(phone, R.id.etCode, code);
        click(phone, R.id.tvLogin);
        Screen.waitUntil(Account::isLogin);
        assertEquals("考研小白", Account.getUser().getNickname());
        next(login, MainActivity.class);
    }

    @Test
    public void aMalformedPhoneGetsNoCode() {
        LoginAndRegisterActivity login = loginScreen();
        type(page(login, 1), R.id.etPhone, "1380000");
        click(page(login, 1), R.id.tvGetCode);
        waitForToast("请输入正确的手机号");
        // No code was issued for the seven-digit number, so the phone check happens before any
        // request.
        assertTrue(Screen.codes("1380000").isEmpty());
    }

    @Test
    public void registeringByPhoneLogsInAndTheNewPasswordWorks() {
        LoginAndRegisterActivity login = loginScreen();
        click(page(login, 0), R.id.tvRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = root(register);
        type(form, R.id.etPhone, "1390000");
        click(form, R.id.btnGetCode);
        assertEquals("请输入正确的手机号", Screen.toast());
        assertTrue(Screen.codes("1390000").isEmpty());

        type(form, R.id.etPhone, "13966660001");
        // With only the phone typed, registering stays disabled until the code and password are
        // filled in.
        assertFalse(form.findViewById(R.id.btnRigist).isEnabled());
        Screen.sendCode("13966660001", form.findViewById(R.id.btnGetCode));
        type(form, R.id.etPsw, "abc123");
        click(form, R.id.btnRigist);
        assertEquals(TICK_FIRST, Screen.toast());
        tick(form, R.id.checkboxRegistMain);
        click(form, R.id.btnRigist);
        Screen.waitUntil(Account::isLogin);
        // The default nickname ends with the phone's last four digits, 0001.
        assertEquals("研友0001", Account.getUser().getNickname());
        next(register, MainActivity.class);

        // Checks against the server directly that the password chosen at registration now logs in.
        assertEquals("登录成功", loginMessage("13966660001", "abc123"));
    }

    @Test
    public void registeringWithNoCodeSentIsRefused() {
        LoginAndRegisterActivity login = loginScreen();
        click(page(login, 0), R.id.tvRegister);
        View form = root(next(login, RegisterActivity.class));
        type(form, R.id.etPhone, "13966660002");
        type(form, R.id.etPsw, "abc123");
        tick(form, R.id.checkboxRegistMain);
        click(form, R.id.btnRigist);
        // Registration is refused when the code field is empty and no code was ever sent for the
        // number.
        waitForToast("验证码错误");
        assertFalse(Account.isLogin());
    }

    @Test
    public void emailRegistrationIsOfferedOnlyOutsideChinaTimeZone() {
        // The default zone is saved and restored in finally so the other tests keep their own
        // zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            LoginAndRegisterActivity login = loginScreen();
            click(page(login, 0), R.id.tvRegister);
            // Under Asia/Shanghai the tv_right switch to email registration is hidden.
            assertEquals(View.GONE, next(login, RegisterActivity.class).findViewById(R.id.tv_right).getVisibility());

            // The zone changes before the second register screen is created, so visibility is
            // decided when each screen is built.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
            click(page(login, 0), R.id.tvRegister);
            RegisterActivity register = next(login, RegisterActivity.class);
            View form = root(register);
            click(form, R.id.tv_right);
            // The email form appears only after the switch, so the test waits for its field.
            Screen.waitUntil(() -> form.findViewById(R.id.etEmail) != null);
            click(form, R.id.tvGetCode);
            assertEquals("请输入邮箱", Screen.toast());
            type(form, R.id.etEmail, "amy@mail.example");
            type(form, R.id.etCode, Screen.sendCode("amy@mail.example", form.findViewById(R.id.tvGetCode)));
            type(form, R.id.etPassword, "abc123");
            // With every field filled the button stays disabled until the checkbox is ticked,
            // unlike the phone form, which answers with a toast.
            assertFalse(form.findViewById(R.id.btnRegister).isEnabled());
            tick(form, R.id.checkbox);
            click(form, R.id.btnRegister);
            Screen.waitUntil(Account::isLogin);
            // After email registration the stored account is the email address.
            assertEquals("amy@mail.example", Account.getAccount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSentCode() {
        LoginAndRegisterActivity login = loginScreen();
        click(page(login, 0), R.id.tvFindPassword);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        View form = root(forget);
        assertEquals("忘记密码", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        click(form, R.id.tvGetCode);
        // An empty account is refused locally before any code is requested.
        assertEquals("请输入账户", Screen.toast());
        type(form, R.id.etEmail, "13700000000");
        String code = Screen.sendCode("13700000000", form.findViewById(R.id.tvGetCode));
        // A five-character password keeps the button disabled, while six characters enable it.
        type(form, R.id.etPassword, "65432");
        assertFalse(form.findViewById(R.id.btnRegister).isEnabled());
        type(form, R.id.etPassword, "654321");
        type(form, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(form, R.id.btnRegister);
        waitForToast("验证码错误");
        // A wrong code leaves the reset screen open so the user can retry.
        assertFalse(forget.isFinishing());

        type(form, R.id.etCode, code);
        click(form, R.id.btnRegister);
        waitForToast("成功找回密码，请登陆");
        assertTrue(forget.isFinishing());
        // Afterwards "111111" is refused for this account while the new "654321" logs in.
        assertEquals("账号或密码错误", loginMessage("13700000000", "111111"));
        assertEquals("登录成功", loginMessage("13700000000", "654321"));
    }

    /**
     * Maps a successful answer to the same text as the success toast; a failed answer gives the
     * server's message and an error gives the exception's message. Only the first value is
     * returned, after waiting for it.
     */
    private static String loginMessage(String account, String password) {
        List<String> got = new ArrayList<>();
        HttpUtil.loginAccount(account, password)
                .subscribe(r -> got.add(r.isSuccess() ? "登录成功" : r.getMessage()), e -> got.add(e.getMessage()));
        Screen.waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void theLoginIndexShowsTheBenefitsAndLeadsToRegisterOrLogin() {
        IdentSPUtil.setIsAgreeProtocolNew(true);
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_community_lgw);
        // The settings entry is tapped by its text, so the test waits until that text is on
        // screen.
        Screen.waitUntil(() -> Screen.texts(main.getWindow().getDecorView()).contains("个人设置"));
        Screen.tap(main, "个人设置");
        LoginIndexActivity index = next(main, LoginIndexActivity.class);
        // Waits until the benefits content has loaded before checking its lines.
        Screen.waitUntil(() -> Screen.texts(index.getWindow().getDecorView()).contains("三大福利"));
        assertTrue(Screen.texts(index.getWindow().getDecorView()).contains("领取历年真题电子版与答案解析"));
        index.findViewById(R.id.tv_to_register).performClick();
        next(index, RegisterActivity.class);
        // The register button leaves the index open, while the login button finishes it.
        index.findViewById(R.id.tv_to_login).performClick();
        next(index, LoginAndRegisterActivity.class);
        assertTrue(index.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheUserAndPrivacyProtocols() throws Exception {
        LoginAndRegisterActivity login = loginScreen();
        click(page(login, 0), R.id.tvUserProtocol);
        DealActivity deal = next(login, DealActivity.class);
        assertEquals("用户协议", ((TextView) deal.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is looked up inside the commentWeb container.
        WebView web = findWebView(deal.findViewById(R.id.commentWeb));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(NetWorkUrl.DOCUMENT_USER_PROTOCOL, url);
        // The agreement address must lie on the server named by the kaoyan.server system property.
        assertTrue(url.startsWith(System.getProperty("kaoyan.server")));

        click(page(login, 0), R.id.tvPraviteProtocol);
        DealActivity privacy = next(login, DealActivity.class);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        String privacyUrl = shadowOf(findWebView(privacy.findViewById(R.id.commentWeb))).getLastLoadedUrl();
        assertEquals(NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL, privacyUrl);
    }

    @Test
    public void agreeingToTheConsentInitialisesTheApp() {
        // Without the agreement flag, launching shows the consent content, and the app is not
        // initialised until the user agrees.
        MainActivity main = launch();
        assertTrue(Screen.texts(main.getWindow().getDecorView()).stream().anyMatch(s -> s.startsWith("感谢您选择")));
        assertFalse(main.isInit());
        main.findViewById(R.id.tvAgree).performClick();
        assertTrue(IdentSPUtil.getIsAgreeProtocolNew());
        assertTrue(main.isInit());
        // Agreeing removes the consent view from the screen.
        assertNull(main.findViewById(R.id.tvAgree));
    }

    @Test
    public void refusingTheConsentExplainsOnceThenLeaves() {
        MainActivity main = launch();
        main.findViewById(R.id.tvDisagree).performClick();
        // The first refusal shows an explanation with a confirm button; confirming returns to the
        // consent choice without finishing or initialising.
        assertNotNull(main.findViewById(R.id.tvSure));
        main.findViewById(R.id.tvSure).performClick();
        assertFalse(main.isFinishing());
        assertFalse(main.isInit());
        main.findViewById(R.id.tvDisagree).performClick();
        // A second refusal finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
