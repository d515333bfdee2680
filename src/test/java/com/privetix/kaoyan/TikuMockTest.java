/*
 * Drives the question bank's mock exams, question review, comments, analyses, error reports and
 * search through Robolectric, starting each test from the app's home screen through the
 * TikuScreens steps. Each test logs in, opens the bank, and moves from screen to screen with
 * next(...), which opens the activity the app started, then waits on the texts that screen shows.
 * review() is the shared path for four tests: it practises a 政治 single-choice chapter, answers the
 * first question with A, hands in from the answer sheet and opens 查看解析. The timed-mock test swaps
 * RxJava's computation scheduler for a virtual clock, and realClock puts the default scheduler
 * back after every test.
 */
package com.privetix.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.kaoyan.service.SyncTikuService;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.personal.record.RecordActivity;
import com.privetix.kaoyan.ui.personal.record.RecordListActivity;
import com.privetix.kaoyan.ui.tiku.AnswerAsheetActivity;
import com.privetix.kaoyan.ui.tiku.EnglishPracticeActivity;
import com.privetix.kaoyan.ui.tiku.PracticeActivity;
import com.privetix.kaoyan.ui.tiku.PracticeResultActivity;
import com.privetix.kaoyan.ui.tiku.RealExamBankActivity;
import com.privetix.kaoyan.ui.tiku.SinglePracticeListActivity;
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity;
import com.privetix.kaoyan.ui.tiku.mock.MockIndexActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.privetix.kaoyan.ui.remarks.PagerReportErrorActivity;
import com.privetix.kaoyan.ui.search.SearchQuestionByCatIdActivity;
import com.privetix.kaoyan.ui.search.SearchQuestionByStringActivity;
import com.privetix.kaoyan.ui.search.SearchQuestionMainActivity;
import com.privetix.kaoyan.ui.tiku.analysis.AddAnalysisActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/** Question bank II: mock exams, question review and comments, analyses, error reports and question search, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TikuMockTest extends TikuScreens {

    /**
     * The real-exam paper listed under 真题试卷 on the 政治 tab; the tests expect it to have 3
     * questions.
     */
    private static final String PAPER = "2026年全国硕士研究生招生考试政治真题";
    /**
     * The mock paper listed under 模拟试卷 on the 政治 tab; its intro is expected to show 2 questions.
     */
    private static final String MOCK_PAPER = "27考研政治冲刺模拟卷（一）";

    @After
    public void realClock() {
        // Removes the TestScheduler that aMockWhoseTimeRunsOutIsHandedIn installs, so later tests
        // in the same run schedule on real time again.
        RxJavaPlugins.reset();
    }

    // ---- the jobs ----

    @Test
    public void aHandedInPaperShowsItsScoreAndTheBankOffersItsResult() {
        RealExamBankActivity bank = openBank();
        // The "3" is the question count the paper's intro screen must show before 开始模考 is tapped.
        PracticeActivity mock = startPaper(bank, "真题试卷", PAPER, "3");
        pick(mock, 0, "A");
        // Waiting for the counter to reach 2/3 makes sure the pager has moved on before the second
        // question's page is used.
        waitOn(mock, () -> shows(mock, "2/3"));
        pick(mock, 1, "C");
        mock.findViewById(R.id.ivAsheet).performClick();
        AnswerAsheetActivity sheet = next(AnswerAsheetActivity.class);
        // The sheet groups the paper's questions by type, so both section headings have to appear.
        waitOn(sheet, () -> shows(sheet, "1.单项选择题") && shows(sheet, "2.多项选择题"));
        tap(sheet, "交卷");
        PracticeResultActivity result = next(PracticeResultActivity.class);
        waitOn(result, () -> shows(result, PAPER) && shows(result, "1/3") && shows(result, "得分  33"));
        // Resuming the bank plays the return from the screens above it; only then does the row
        // change from 开始考试 to 查看结果, and the count goes from the 1268 that TikuTest sees to 1269.
        resume(bank);
        waitOn(bank, () -> shows(bank, "查看结果") && shows(bank, "共计3题\t\t1269人已做"));
        tap(bank, "查看结果");
        PracticeResultActivity again = next(PracticeResultActivity.class);
        // The stored result is opened again from the bank and shows the same 1/3.
        waitOn(again, () -> shows(again, "1/3"));
    }

    @Test
    public void theReviewShowsTheAnalysisTheUsersAnswerAndTheCorrectOne() {
        PracticeDetailActivity detail = review();
        View page = detail.getWindow().getDecorView();
        // page() reads the HTML last loaded into the first WebView under analysisCommon, so the
        // analysis is checked as it was handed to the web view.
        waitOn(detail, () -> page(page.findViewById(R.id.analysisCommon)).contains("物质性是世界的真正统一性所在，存在是世界统一的前提，运动是物质的根本属性。"));
        // review() picked A, so A is the user's answer and B, the correct one, is why the result
        // there reads 0/3.
        assertEquals("A", ((TextView) page.findViewById(R.id.tvMultiUserAnswer)).getText().toString());
        assertEquals("B", ((TextView) page.findViewById(R.id.tvCorrectAns)).getText().toString());
    }

    @Test
    public void commentsCanBeLikedPostedCopiedAndRepliedTo() {
        PracticeDetailActivity detail = review();
        String comment = "这道题考的是世界的物质统一性，记住“物质性”三个字。";
        waitOn(detail, () -> shows(detail, comment));
        // rowOf climbs from the comment's text to its RecyclerView row, so tv_like is the like
        // count of that comment and not of another.
        TextView like = rowOf(detail, comment).findViewById(R.id.tv_like);
        assertEquals("1", like.getText().toString());
        like.performClick();
        // The row is looked up again on every poll instead of reusing like, so the check reads
        // whatever view shows the comment after the click.
        waitOn(detail, () -> "2".equals(rowOf(detail, comment).<TextView>findViewById(R.id.tv_like).getText().toString()));

        tap(detail, "评论");
        TextView publish = detail.getWindow().getDecorView().findViewById(R.id.tv_publish);
        assertFalse(publish.isEnabled());
        ((EditText) detail.getWindow().getDecorView().findViewById(R.id.edit_comment)).setText("物质性和客观实在性要分清。");
        assertTrue(publish.isEnabled());
        publish.performClick();
        waitOn(detail, () -> shows(detail, "物质性和客观实在性要分清。"));

        // Tapping a comment's text opens the menu that holds 复制 and 回复.
        tap(detail, comment);
        // Cleared so that the toast read on the next line can only come from the copy.
        ShadowToast.reset();
        tap(detail, "复制");
        assertEquals("复制评论成功", Screen.toast());
        tap(detail, comment);
        tap(detail, "回复");
        EditText input = detail.getWindow().getDecorView().findViewById(R.id.edit_comment);
        // 回复 fills the input with "@" plus the author's name and ": "; publish stays off while
        // only that prefix is there.
        waitOn(detail, () -> input.getText().toString().startsWith("@上岸学姐: "));
        assertFalse(publish.isEnabled());
        input.append("谢谢学姐");
        publish.performClick();
        // The posted reply is shown as "<user>回复<author>:<text>", with 考研小白 as the logged-in user.
        waitOn(detail, () -> shows(detail, "考研小白回复上岸学姐:谢谢学姐"));

        // a comment written after a reply goes without the reply's "@name: "
        tap(detail, "评论");
        input.append("唯物主义一元论也要会辨析");
        publish.performClick();
        waitOn(detail, () -> shows(detail, "唯物主义一元论也要会辨析"));
        assertFalse(shows(detail, "@上岸学姐: 唯物主义一元论也要会辨析"));
    }

    @Test
    public void anAnalysisNeedsTwentyCharactersAndCanBeDeleted() {
        PracticeDetailActivity detail = review();
        tap(detail, "添加解析");
        AddAnalysisActivity analysis = next(AddAnalysisActivity.class);
        EditText content = analysis.findViewById(R.id.etContent);
        // Thirteen characters, under the 20 that the next toast asks for.
        content.setText("物质性是世界的真正统一性。");
        ShadowToast.reset();
        tap(analysis, "提交");
        assertEquals("解析内容需要20字以上才能提交哦", Screen.toast());
        // Well over 20 characters, so this one is accepted.
        String mine = "世界的真正统一性在于它的物质性，这是辩证唯物主义的基本观点，存在只是统一的前提。";
        content.setText(mine);
        tap(analysis, "提交");
        // The analysis shows up on the same screen together with the 提交成功 toast.
        waitOn(analysis, () -> shows(analysis, mine) && "提交成功".equals(Screen.toast()));
        tap(analysis, "删除");
        // After 删除 the analysis is gone and the 操作成功 toast shows.
        waitOn(analysis, () -> !shows(analysis, mine) && "操作成功".equals(Screen.toast()));
    }

    @Test
    public void anErrorReportNeedsATypeAndADescription() {
        PracticeDetailActivity detail = review();
        detail.findViewById(R.id.ivMore).performClick();
        // The 更多 menu is a PopupWindow outside the activity's window, so it is taken from the
        // application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), "报错").performClick();
        PagerReportErrorActivity report = next(PagerReportErrorActivity.class);
        // The commit button starts out disabled.
        assertFalse(report.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) report.findViewById(R.id.et_report_error)).setText("选项B的表述不完整");
        ShadowToast.reset();
        tap(report, "提交");
        // The type is checked before the description: with a description filled in but no type,
        // the type toast comes.
        assertEquals("请选择错误类型", Screen.toast());
        ((EditText) report.findViewById(R.id.et_report_error)).setText("");
        tap(report, "选项有误");
        tap(report, "提交");
        // With a type chosen but an empty description, the description toast comes.
        assertEquals("请填写错误信息", Screen.toast());
        ((EditText) report.findViewById(R.id.et_report_error)).setText("选项B的表述不完整");
        tap(report, "提交");
        // With both given, the report is sent and the screen finishes itself.
        waitOn(report, () -> report.isFinishing() && "提交成功".equals(Screen.toast()));
    }

    @Test
    public void searchByQuestionTypeOpensAQuestionWithItsAnalysis() {
        RealExamBankActivity bank = openBank();
        bank.findViewById(R.id.tvSearch).performClick();
        SearchQuestionMainActivity search = next(SearchQuestionMainActivity.class);
        tab(search, "政治");
        // The 政治 tab's list is loaded once its paper title shows.
        waitOn(search, () -> shows(search, PAPER));
        tap(search, "多项选择题");
        SearchQuestionByCatIdActivity list = next(SearchQuestionByCatIdActivity.class);
        // Each result row shows the question text and a label built from its type.
        waitOn(list, () -> shows(list, "下列属于新发展理念的有（ ）") && shows(list, "多项选择题-5003"));
        // The tap goes to llItem inside the row, and the detail page opens from it.
        rowOf(list, "下列属于新发展理念的有（ ）").findViewById(R.id.llItem).performClick();
        PracticeDetailActivity detail = next(PracticeDetailActivity.class);
        // The detail page shows the correct answer A/B/C, an option's text and the analysis loaded
        // into its web view.
        waitOn(detail, () -> shows(detail, "A/B/C") && shows(detail, "创新")
                && page(detail.findViewById(R.id.analysisCommon)).contains("新发展理念是创新、协调、绿色、开放、共享。"));
    }

    @Test
    public void searchByTextFindsAQuestionAndAnEmptyInputKeepsTheResults() throws ReflectiveOperationException {
        RealExamBankActivity bank = openBank();
        bank.findViewById(R.id.tvSearch).performClick();
        SearchQuestionMainActivity main = next(SearchQuestionMainActivity.class);
        main.findViewById(R.id.rlSearchQuestion).performClick();
        SearchQuestionByStringActivity search = next(SearchQuestionByStringActivity.class);
        ((EditText) search.findViewById(R.id.etInput)).setText("根本政治制度");
        waitOn(search, () -> shows(search, "我国的根本政治制度是（ ）"));
        // pulled down while the server can't be reached, the results stop their spinner
        Screen.pullWhileUnreachable(search.findViewById(R.id.swipeRefreshLayout));
        ((EditText) search.findViewById(R.id.etInput)).setText("");
        // Three seconds of main-looper time pass so that any delayed work started by the cleared
        // input can run before the results are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(shows(search, "我国的根本政治制度是（ ）"));
    }

    // ---- rules and error paths ----

    @Test
    public void aMockWhoseTimeRunsOutIsHandedIn() {
        // A virtual clock that moves only when the test advances it.
        TestScheduler clock = new TestScheduler();
        // Installed before the bank opens, so every Schedulers.computation() use from here on, the
        // mock's timer among them, runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RealExamBankActivity bank = openBank();
        PracticeActivity mock = startPaper(bank, "模拟试卷", MOCK_PAPER, "2");
        pick(mock, 0, "A");
        Screen.quiet();
        // Jumps three hours of virtual time past the mock's time limit at once, with no real
        // waiting.
        clock.advanceTimeTo(3, TimeUnit.HOURS);
        waitOn(mock, () -> shows(mock, "模考时间已到，是否交卷？"));
        tap(mock, "立即交卷");
        PracticeResultActivity result = next(PracticeResultActivity.class);
        // One of the two questions was answered, so the result reads 1/2.
        waitOn(result, () -> shows(result, MOCK_PAPER) && shows(result, "1/2"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        PracticeDetailActivity detail = review();
        tap(detail, "评论");
        EditText input = detail.getWindow().getDecorView().findViewById(R.id.edit_comment);
        // Going through a non-empty text first means the final check sees the button after a
        // change back to empty, not in its starting state.
        input.setText("   ");
        input.setText("");
        assertFalse(detail.getWindow().getDecorView().findViewById(R.id.tv_publish).isEnabled());
    }

    @Test
    public void formulasAreTypesetByMathJax() throws Exception {
        // A math chapter is used because its question text holds a formula.
        SinglePracticeListActivity list = chapter("数学1", "选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        Screen.waitUntil(() -> question(practice, 0) != null);
        // The question title is rendered by a WebView, the first child of webTitleView.
        WebView title = (WebView) ((ViewGroup) question(practice, 0).findViewById(R.id.webTitleView)).getChildAt(0);
        String page = shadowOf(title).getLastLoadDataWithBaseURL().data;
        // The page loads MathJax from the app's assets and configures TeX input with CommonHTML
        // output, around the question text.
        assertTrue(page, page.contains("<script type=\"text/javascript\" src=\"file:///android_asset/mathjax/MathJax.js\"></script>"));
        assertTrue(page, page.contains("jax:['input/TeX','output/CommonHTML']") && page.contains("极限 lim<sub>x→0</sub> sin3x / x 的值为（ ）"));
        // open throws if the script is not packaged in the assets, so the page's script reference
        // is checked against a real file.
        RuntimeEnvironment.getApplication().getAssets().open("mathjax/MathJax.js").close();
    }

    // ---- steps ----

    /** From the bank's 政治 tab, a paper of that kind (真题试卷 or 模拟试卷): its intro, then the paper. */
    private PracticeActivity startPaper(RealExamBankActivity bank, String kind, String title, String questions) {
        // tab waits for the subject, taps it and lets the pager settle before the kind's sub-tab
        // is tapped.
        tab(bank, "政治");
        tap(bank, kind);
        waitOn(bank, () -> shows(bank, title));
        tap(bank, "开始考试");
        MockIndexActivity intro = next(MockIndexActivity.class);
        // The intro repeats the title and the question count and shows "100".
        waitOn(intro, () -> shows(intro, title) && shows(intro, questions) && shows(intro, "100"));
        tap(intro, "开始模考");
        // The intro finishes itself as the paper starts.
        assertTrue(intro.isFinishing());
        return next(PracticeActivity.class);
    }

    /** A chapter practised and handed in, then 查看解析 on its result: the questions with the answers. */
    private PracticeDetailActivity review() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        pick(practice, 0, "A");
        practice.findViewById(R.id.ivAsheet).performClick();
        AnswerAsheetActivity sheet = next(AnswerAsheetActivity.class);
        // "3" is the last question number on the sheet, which shows that the sheet is built.
        waitOn(sheet, () -> shows(sheet, "3"));
        tap(sheet, "交卷");
        PracticeResultActivity result = next(PracticeResultActivity.class);
        // A is wrong for the first question (the detail page gives B), so the result is 0/3.
        waitOn(result, () -> shows(result, "0/3"));
        tap(result, "查看解析");
        PracticeDetailActivity detail = next(PracticeDetailActivity.class);
        // 评论 is shown once the detail page has built its comment bar, which the callers use next.
        waitOn(detail, () -> shows(detail, "评论"));
        return detail;
    }
}
