/*
 * Walks ordering, payment and 雷豆 through the app's screens. main() launches MainActivity, next()
 * waits for the next started activity and builds it from that Intent, and helpers such as
 * detail(), confirmOrder(), chooseAddress() and payUnpaid() chain these steps so that a test reads
 * as the user's path. Every test logs in as one seeded user in loggedIn(), and close() destroys
 * the opened screens in reverse order. The user's balance, addresses and orders stay on the server
 * from one test to the next, so methods run in name order; for example, the first test picks the
 * seeded address that the address test later deletes. Payments made through the pay screen come
 * back unpaid, and OrderEndpoints.pay marks an order paid directly where a test needs that.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.CourseTest.root;
import static com.privetix.kaoyan.CourseTest.shows;
import static com.privetix.kaoyan.CourseTest.tap;
import static com.privetix.kaoyan.CourseTest.tapInRow;
import static com.privetix.kaoyan.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.base.FragmentContainerActivity;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.course.ConfirmOrderActivity;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.course.CreateAddressActivity;
import com.privetix.kaoyan.ui.course.EditAddressActivity;
import com.privetix.kaoyan.ui.course.JoinGroupActivity;
import com.privetix.kaoyan.ui.course.JointCourseChoiceActivity;
import com.privetix.kaoyan.ui.course.PubClassOrderActivity;
import com.privetix.kaoyan.ui.pay.PayActivity;
import com.privetix.kaoyan.ui.pay.PayResultActivity;
import com.privetix.kaoyan.ui.personal.ChargeBeanActivity;
import com.privetix.kaoyan.ui.personal.MyLeiDouActivity;
import com.privetix.kaoyan.ui.personal.course.PersonOrderDetailActivity;
import com.privetix.standin.OrderEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Orders, payment and 雷豆, from course detail → 立即报名 and personal center → 我的雷豆. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderTest {

    /**
     * Controllers in creation order; close() walks them backwards so later screens go first, and
     * skips any that are already destroyed.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    /** A user of its own (seed: 120 雷豆, one address that is not the default, one unpaid order), so other tests leave its 雷豆 alone. */
    @Before
    public void loggedIn() {
        IdentSPUtil.setIsAgreeProtocolNew(true);
        // The login result is ignored; the wait on Account.isLogin is what ensures the session
        // exists before a test builds its first screen.
        HttpUtil.loginAccount("13900000009", "123456").subscribe(result -> { }, error -> { });
        Screen.waitUntil(Account::isLogin);
    }

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }

    private MainActivity main() {
        Screen.runStartedServices();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Waiting on peek first allows starts that follow a network reply to be recorded.
        // getNextStartedActivity then removes that Intent, so each call takes the next start made
        // by any activity of the application.
        Screen.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A start of any other class fails here, which also catches screens that open in the wrong
        // order.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The course's detail, reached from the course tab (its subject tab first, if given). */
    private CourseNewDetailActivity detail(String subject, String title) {
        MainActivity activity = main();
        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_course_act);
        // The course tab has loaded once this title shows; selecting a subject or tapping a course
        // before that would find nothing.
        Screen.waitUntil(() -> shows(activity, "27考研英语一全程班"));
        if (subject != null) {
            CourseTest.subject(activity, subject);
        }
        tap(activity.findViewById(R.id.course_rv), title);
        CourseNewDetailActivity d = next(CourseNewDetailActivity.class);
        // The detail counts as loaded once its title view holds the course title.
        Screen.waitUntil(() -> title.equals(((TextView) d.findViewById(R.id.course_detail_title_tv)).getText().toString()));
        return d;
    }

    /** The order screen of a course (from its detail's 立即报名), once it shows the course's price and the balance. */
    private ConfirmOrderActivity confirmOrder(String subject, String title, String price) {
        CourseNewDetailActivity d = detail(subject, title);
        tap(d, R.id.course_detail_register_now);
        ConfirmOrderActivity order = next(ConfirmOrderActivity.class);
        // The balance and the price arrive separately; 枚 appears only once the balance text is
        // filled.
        Screen.waitUntil(() -> shows(order, "枚") && shows(order, price));
        return order;
    }

    /** Makes the first address the default on the address screen, unless the order shows one already. */
    private void chooseAddress(ConfirmOrderActivity order) {
        // the order asks for the addresses as it opens, apart from the balance and price: give a default one time to arrive
        long end = System.currentTimeMillis() + 2000;
        // The wait ends either when a name shows or after two seconds; the check below tells which
        // of the two happened.
        Screen.waitUntil(() -> !((TextView) order.findViewById(R.id.tv_info_name)).getText().toString().isEmpty()
                || System.currentTimeMillis() > end);
        if (!((TextView) order.findViewById(R.id.tv_info_name)).getText().toString().isEmpty()) {
            return;
        }
        tap(order, R.id.tvEditAddress);
        Activity addresses = next(EditAddressActivity.class);
        // The row is matched by a phone prefix rather than a name, so it is still found after the
        // address test replaces the seeded address with one whose phone starts the same way.
        tapInRow(root(addresses), "1390000", R.id.radionbutton_address);
        tap(addresses, "完成");
        Screen.waitUntil(() -> !((TextView) order.findViewById(R.id.tv_info_name)).getText().toString().isEmpty());
    }

    private static int shownBalance(ConfirmOrderActivity order) {
        // The label reads like 120枚; stripping 枚 leaves the number for parseInt, which throws on
        // any other text.
        return Integer.parseInt(((TextView) order.findViewById(R.id.tv_total_integral)).getText().toString().replace("枚", ""));
    }

    /** The personal center's list item of that name. */
    private void personal(MainActivity activity, String item) {
        tap(CourseTest.personalCenter(activity), item);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling the main looper runs whatever was posted in response to the new text before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks Alipay and pays; Alipay can't be reached here, so the payment comes back unpaid. */
    private PayResultActivity payUnpaid(PayActivity pay) {
        tap(pay, R.id.tv_alipay_choose_btn);
        // Toasts are cleared only after Alipay is ticked, so the failure toast checked below is
        // one the pay click caused.
        ShadowToast.reset();
        tap(pay, R.id.btn_pay_now);
        PayResultActivity result = next(PayResultActivity.class);
        // Any toast that starts with 支付失败 counts; the null check skips toasts that have no text.
        assertTrue(Screen.toasts().stream().anyMatch(t -> t != null && t.startsWith("支付失败")));
        return result;
    }

    // ---- one test per job ----

    /** With no default address paying asks for one; once chosen, 雷豆 lower the price and the order goes to payment. */
    @Test
    public void aCourseOrderNeedsAnAddressAndBeansLowerItsPrice() {
        ConfirmOrderActivity order = confirmOrder(null, "27考研英语一全程班", "￥2980");
        // 120 is the seeded balance, read before this first test spends any 雷豆.
        assertEquals("120枚", ((TextView) order.findViewById(R.id.tv_total_integral)).getText().toString());
        ShadowToast.reset();
        tap(order, R.id.order_pay_now);
        // With no default address, the pay button stays on this screen and only toasts.
        assertEquals("请先选择地址", Screen.toast());
        tap(order, R.id.tvEditAddress);
        Activity addresses = next(EditAddressActivity.class);
        tapInRow(root(addresses), "王小明", R.id.radionbutton_address);
        tap(addresses, "完成");
        Screen.waitUntil(() -> shows(order, "王小明") && addresses.isFinishing());
        assertTrue(shows(order, "学院路37号 3号楼201"));
        type(order, R.id.et_use_integral, "10");
        // 10 雷豆 deduct ￥0.10 at one fen each, and ￥2980 − 0.10 leaves ￥2979.90 to pay.
        assertEquals("￥0.10", ((TextView) order.findViewById(R.id.order_deduct)).getText().toString());
        assertEquals("￥2979.90", ((TextView) order.findViewById(R.id.order_pay)).getText().toString());
        tap(order, R.id.order_pay_now);
        Activity pay = next(PayActivity.class);
        assertTrue(shows(pay, "支付订单"));
        // The course's id 301 reaches the pay screen as a string extra.
        assertEquals("301", pay.getIntent().getStringExtra("courseId"));
    }

    /** Add an address with the region picker, delete the other one, make the new one the default. */
    @Test
    public void addressesAreAddedWithTheRegionPickerDeletedAndMadeDefault() {
        ConfirmOrderActivity order = confirmOrder(null, "27考研英语一全程班", "￥2980");
        tap(order, R.id.tvEditAddress);
        Activity addresses = next(EditAddressActivity.class);
        tap(addresses, R.id.addAddress);
        Activity create = next(CreateAddressActivity.class);
        type(create, R.id.et_name, "李华");
        type(create, R.id.et_phone, "13900001111");
        type(create, R.id.et_detail_address, "中关村大街1号");
        // Save stays disabled even with name, phone and street filled, until a region is picked.
        assertFalse(create.findViewById(R.id.tv_right).isEnabled());
        tap(create, R.id.et_address);
        // Confirming the region dialog without scrolling keeps its first entries, as the next line
        // shows.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市-北京市-东城区", ((TextView) create.findViewById(R.id.et_address)).getText().toString());
        assertTrue(create.findViewById(R.id.tv_right).isEnabled());
        ShadowToast.reset();
        tap(create, R.id.tv_right);
        Screen.waitUntil(() -> shows(addresses, "李华") && create.isFinishing());
        assertEquals("操作成功", Screen.toast());
        // The list shows the region parts joined without dashes, followed by the street.
        assertTrue(shows(addresses, "北京市北京市东城区中关村大街1号"));

        // This deletes the seeded address chosen in the first test; the row goes only after the
        // dialog's 确定.
        tapInRow(root(addresses), "王小明", R.id.tv_delete);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screen.waitUntil(() -> !shows(addresses, "王小明"));
        assertEquals("删除成功", Screen.toast());
        // The new address is made the default, and the order screen shows it once 完成 closes the
        // list.
        tapInRow(root(addresses), "李华", R.id.radionbutton_address);
        tap(addresses, "完成");
        Screen.waitUntil(() -> shows(order, "李华"));
        assertEquals("设置成功", Screen.toast());
    }

    /** Paying needs the Alipay box ticked; Alipay can't be reached, so the order stays unpaid. */
    @Test
    public void alipayMustBeTickedAndLeavesTheOrderUnpaid() {
        ConfirmOrderActivity order = confirmOrder(null, "27考研英语一全程班", "￥2980");
        chooseAddress(order);
        tap(order, R.id.order_pay_now);
        PayActivity pay = next(PayActivity.class);
        ShadowToast.reset();
        // With no payment method ticked, the pay click only toasts; payUnpaid then ticks Alipay
        // and pays.
        tap(pay, R.id.btn_pay_now);
        assertEquals("请选择支付方式", Screen.toast());
        PayResultActivity result = payUnpaid(pay);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(result.findViewById(R.id.layoutFail).isShown());
    }

    /** The pay result says the payment failed and closes itself after its countdown. */
    @Test
    public void anUnreachablePaymentShowsFailedAndClosesAfterItsCountdown() {
        MainActivity activity = main();
        personal(activity, "我的课程");
        Activity mine = next(FragmentContainerActivity.class);
        // The seeded unpaid order is the math course, and its row's showOrder button opens that
        // order's detail.
        tapInRow(root(mine), "27考研数学一全程班", R.id.showOrder);
        Activity detail = next(PersonOrderDetailActivity.class);
        Screen.waitUntil(() -> shows(detail, "未付款"));
        tap(detail, R.id.goPayBtn);
        PayResultActivity result = payUnpaid(next(PayActivity.class));
        assertTrue(shows(result, "支付失败"));
        assertFalse(result.findViewById(R.id.layoutSuccess).isShown());
        // The result screen finishes itself; the wait gives its countdown time to run out.
        Screen.waitUntil(result::isFinishing);
    }

    /** A public class bought with 雷豆: an empty phone is refused; with a phone the 雷豆 are taken and the class is the user's. */
    @Test
    public void beansBuyAPublicClassOnceAContactPhoneIsGiven() {
        CourseNewDetailActivity d = detail("公开课", "数学答题规范与时间分配");
        tap(d, R.id.course_detail_register_now);
        Activity order = next(PubClassOrderActivity.class);
        TextView mine = order.findViewById(R.id.tv_my_all_leidou);
        // The label fills in after the server replies, so empty text means the balance is not
        // there yet.
        Screen.waitUntil(() -> !mine.getText().toString().isEmpty());
        int balance = Integer.parseInt(mine.getText().toString());
        assertEquals("100", ((TextView) order.findViewById(R.id.tv_need_leidou)).getText().toString());
        ShadowToast.reset();
        // Two spaces count as an empty phone, so blanks are trimmed before the check.
        type(order, R.id.et_phone, "  ");
        tap(order, R.id.tv_buy_class);
        assertEquals("请填写联系方式哦", Screen.toast());
        type(order, R.id.et_phone, "13900000009");
        tap(order, R.id.tv_buy_class);
        next(JoinGroupActivity.class);
        // The phone that was given is stored for later public class orders.
        assertEquals("13900000009", IdentSPUtil.getPubClassOrderPhone());

        MainActivity activity = main();
        personal(activity, "我的雷豆");
        Activity beans = next(MyLeiDouActivity.class);
        // The class costs 100, so a balance read as 120 on the order screen would show 我的雷豆：20
        // afterwards.
        Screen.waitUntil(() -> shows(beans, "我的雷豆：" + (balance - 100)) && shows(beans, "兑换课程"));
        personal(activity, "我的活动");
        Activity active = next(FragmentContainerActivity.class);
        Screen.waitUntil(() -> shows(active, "数学答题规范与时间分配"));
    }

    /** Recharge 雷豆: a decimal amount is refused; a whole one makes a recharge order, paid with Alipay (here unpaid). */
    @Test
    public void beansRechargeInWholeYuanOnlyAndArriveOncePaid() {
        MainActivity activity = main();
        personal(activity, "我的雷豆");
        Activity beans = next(MyLeiDouActivity.class);
        Screen.waitUntil(() -> shows(beans, "我的雷豆："));
        // The balance is cut out of the label's text so that the final check can add 1000 to it.
        int balance = Integer.parseInt(Screen.view(root(beans), "我的雷豆：").getText().toString().replace("我的雷豆：", ""));
        tap(beans, "充值");
        Activity charge = next(ChargeBeanActivity.class);
        ShadowToast.reset();
        // 1.5 is refused at once with a toast, before any order exists.
        type(charge, R.id.etTextBeanNum, "1.5");
        assertEquals("购买雷豆的金额必须为正整数", Screen.toast());
        type(charge, R.id.etTextBeanNum, "10");
        // 10 yuan buys 1000 雷豆, that is 100 per yuan, the same rate as one 雷豆 per fen.
        assertEquals("1000雷豆", ((TextView) charge.findViewById(R.id.tvBeanNum)).getText().toString());
        tap(charge, R.id.btnPayNow);
        PayActivity pay = next(PayActivity.class);
        assertTrue(shows(pay, "雷豆充值"));
        String orderInfo = pay.getIntent().getStringExtra("orderInfo");
        // orderInfo is JSON text, and the amount in it must be the whole 10 yuan as a string.
        assertTrue(orderInfo.contains("\"total_amount\":\"10\""));
        payUnpaid(pay);

        // Only the billing service marks a recharge paid: here the test's own call stands in for it.
        assertTrue(OrderEndpoints.pay(orderInfo.replaceFirst(".*\"out_trade_no\":\"(\\d+)\".*", "$1")));
        // A new 我的雷豆 screen is opened so that the balance is fetched again instead of being read
        // from the old screen.
        personal(activity, "我的雷豆");
        Activity again = next(MyLeiDouActivity.class);
        Screen.waitUntil(() -> shows(again, "我的雷豆：" + (balance + 1000)));
    }

    /** A new order's detail shows it unpaid and offers 去支付 (which stays unpaid); once paid by the billing service it shows paid. */
    @Test
    public void detailOfANewOrderShowsItUnpaidUntilTheBillingServicePays() {
        ConfirmOrderActivity order = confirmOrder("英语", "英语作文冲刺班", "￥680");
        chooseAddress(order);
        tap(order, R.id.order_pay_now);
        // The order id is read from the pay screen's extras; the order detail shows it with a KY
        // prefix.
        String orderId = next(PayActivity.class).getIntent().getStringExtra("orderId");

        MainActivity activity = main();
        personal(activity, "我的课程");
        Activity mine = next(FragmentContainerActivity.class);
        tapInRow(root(mine), "英语作文冲刺班", R.id.showOrder);
        Activity detail = next(PersonOrderDetailActivity.class);
        Screen.waitUntil(() -> shows(detail, "未付款") && shows(detail, "KY" + orderId));
        tap(detail, R.id.goPayBtn);
        payUnpaid(next(PayActivity.class));

        // The order is marked paid directly, and tapping the row again opens a fresh detail that
        // reads the new state.
        assertTrue(OrderEndpoints.pay(orderId));
        tapInRow(root(mine), "英语作文冲刺班", R.id.showOrder);
        Activity paid = next(PersonOrderDetailActivity.class);
        // A hidden goPayBtn marks the paid state.
        Screen.waitUntil(() -> shows(paid, "KY" + orderId) && !paid.findViewById(R.id.goPayBtn).isShown());
        assertFalse(shows(paid, "未付款"));
    }

    /** My 雷豆: the balance and its history; the spent tab shows only what was spent. */
    @Test
    public void earnedAndSpentBeansAreListedAndTheSpentTabShowsOnlySpending() {
        MainActivity activity = main();
        personal(activity, "我的雷豆");
        Activity beans = next(MyLeiDouActivity.class);
        Screen.waitUntil(() -> shows(beans, "我的雷豆：") && shows(beans, "注册赠送") && shows(beans, "悬赏提问"));
        ((TabLayout) beans.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ViewPager pager = beans.findViewById(R.id.viewPager);
        Screen.waitUntil(() -> pager.getCurrentItem() == 2);
        View spent = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The spent page must list the reward question but not the registration gift.
        Screen.waitUntil(() -> shows(spent, "悬赏提问"));
        assertFalse(shows(spent, "注册赠送"));
    }

    // ---- the rules and error paths ----

    /** The 雷豆 caps: no more than the balance (reset to it); no more than 10% of the price (reset to that). */
    @Test
    public void integralCaps() {
        ConfirmOrderActivity order = confirmOrder(null, "27考研英语一全程班", "￥2980");
        ShadowToast.reset();
        // 20000 is more than the balance, so the field is reset to the balance the screen shows.
        type(order, R.id.et_use_integral, "20000");
        assertTrue(Screen.toasts().contains("数量不能大于剩余雷豆总数"));
        assertEquals(String.valueOf(shownBalance(order)), ((EditText) order.findViewById(R.id.et_use_integral)).getText().toString());

        MainActivity activity = main();
        ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_course_act);
        Screen.waitUntil(() -> shows(activity, "27考研英语一全程班"));
        // The MBA entry on the course tab opens a course list, where the ￥9.9 course is picked.
        tap(activity, R.id.ivMBA);
        Activity list = next(com.privetix.kaoyan.ui.course.CourseListActivity.class);
        tap(root(list), "MBA数学基础试听营");
        CourseNewDetailActivity d = next(CourseNewDetailActivity.class);
        Screen.waitUntil(() -> shows(d, "￥9.9"));
        tap(d, R.id.course_detail_register_now);
        ConfirmOrderActivity cheap = next(ConfirmOrderActivity.class);
        Screen.waitUntil(() -> shows(cheap, "枚"));
        ShadowToast.reset();
        type(cheap, R.id.et_use_integral, "100");
        assertTrue(Screen.toasts().contains("兑换金额不可超过总价格的10%"));
        // 10% of ￥9.9 is ￥0.99, which is 99 雷豆 at one fen each, so 100 is cut to 99 and ￥9.9 −
        // 0.99 = ￥8.91 remains.
        assertEquals("99", ((EditText) cheap.findViewById(R.id.et_use_integral)).getText().toString());
        assertEquals("￥8.91", ((TextView) cheap.findViewById(R.id.order_pay)).getText().toString());
    }

    /** A joint order of two courses under 400 together takes no discount, as the joint screen shows, and goes to payment; both are then under 我的课程. */
    @Test
    public void jointOrderOfCheapCourses() {
        tap(detail(null, "27考研英语一全程班"), R.id.centerJointLL);
        Activity joint = next(JointCourseChoiceActivity.class);
        tap(root(joint), "管理类备考");
        // Each course is ticked through the itemCb checkbox in its row.
        tapInRow(root(joint), "MBA数学基础试听营", R.id.itemCb);
        tapInRow(root(joint), "MBA逻辑入门课", R.id.itemCb);
        tap(joint, R.id.tvSignUpNow);
        ConfirmOrderActivity order = next(ConfirmOrderActivity.class);
        Screen.waitUntil(() -> shows(order, "枚"));
        chooseAddress(order);
        tap(order, R.id.order_pay_now);
        assertTrue(shows(next(PayActivity.class), "支付订单"));
        personal(main(), "我的课程");
        Activity mine = next(FragmentContainerActivity.class);
        RecyclerView list = mine.findViewById(R.id.base_list_rv);
        // The list must have more than one entry before scrolling, and scrolling to the last one
        // binds the newest rows so their titles can be found.
        Screen.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.waitUntil(() -> shows(mine, "MBA数学基础试听营") && shows(mine, "MBA逻辑入门课"));
    }
}
