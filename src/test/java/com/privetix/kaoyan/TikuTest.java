/*
 * Drives the local question bank in Robolectric, starting each test from the app's home screen:
 * the bank's subject tabs, chapter practice, saving and continuing, handing in from the answer
 * sheet, results and redoing, collections, the three record lists, user-data sync and the bank
 * copy on a new install. The tests build on the TikuScreens steps: chapter() logs in, opens the
 * bank and enters a subject's question-type row, pick() answers a question and waits until the
 * answer is stored, and resume() plays the return to a screen beneath. Several assertions are
 * worked numbers for the 3-question 政治 single-choice chapter, where B is the right answer to the
 * first question. The last group checks the prompts for a logged-out user and for an empty
 * translation.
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Question bank I: the local bank, practice, answer sheet, results, collections, records and sync, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TikuTest extends TikuScreens {

    // ---- the jobs ----

    @Test
    public void theBankShowsTheSubjectsAndPracticeByType() {
        RealExamBankActivity bank = openBank();
        // Each subject tab and the 题型练习 section have to be on screen.
        waitOn(bank, () -> shows(bank, "英语1") && shows(bank, "数学1") && shows(bank, "政治") && shows(bank, "题型练习"));
    }

    @Test
    public void aSubjectListsItsPapersMocksAndTypesAndOpensAChapter() {
        RealExamBankActivity bank = openBank();
        tab(bank, "政治");
        // 0/8 is the 政治 progress before anything has been practised.
        waitOn(bank, () -> shows(bank, "单项选择题") && shows(bank, "0/8"));
        tap(bank, "真题试卷");
        // Before any hand-in the paper reads 1268; TikuMockTest expects 1269 after its hand-in.
        waitOn(bank, () -> shows(bank, "2026年全国硕士研究生招生考试政治真题") && shows(bank, "共计3题\t\t1268人已做"));
        tap(bank, "模拟试卷");
        waitOn(bank, () -> shows(bank, "27考研政治冲刺模拟卷（一）") && shows(bank, "开始考试"));
        tap(bank, "题型练习");
        waitOn(bank, () -> shows(bank, "单项选择题"));
        row(bank, "单项选择题");
        SinglePracticeListActivity list = next(SinglePracticeListActivity.class);
        // The chapter row gives its title and 0 of its 3 questions done.
        waitOn(list, () -> shows(list, "政治 马克思主义基本原理") && shows(list, "已做0/3 | 平均正确率0.00%"));
    }

    @Test
    public void aPracticeLeftHalfwayIsSavedAndContinuesWhereItStopped() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        // B is the correct answer, so this practice has one right answer.
        pick(practice, 0, "B");
        waitOn(practice, () -> shows(practice, "2/3"));
        // Going back asks for confirmation, and 确定 saves the practice and leaves.
        practice.onBackPressed();
        tap(practice, "确定");
        Screen.waitUntil(practice::isFinishing);
        resume(list);
        // One of three questions answered, and right: 1/3 done, and 1 right out of 3 gives 33.33%.
        waitOn(list, () -> shows(list, "已做1/3 | 平均正确率33.33%") && shows(list, "继续做题"));
        tap(list, "继续做题");
        PracticeActivity again = next(PracticeActivity.class);
        // Continuing reopens on the question after the one answered last.
        waitOn(again, () -> shows(again, "2/3"));
    }

    @Test
    public void handingInFromTheAnswerSheetScoresAndMarksTheChapterDone() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        pick(practice, 0, "B");
        practice.findViewById(R.id.ivAsheet).performClick();
        AnswerAsheetActivity sheet = next(AnswerAsheetActivity.class);
        waitOn(sheet, () -> shows(sheet, "1") && shows(sheet, "3"));
        // On the sheet, number 1 is marked as answered and number 2 is not.
        waitOn(sheet, () -> find(sheet.getWindow().getDecorView(), "1").isSelected() && !find(sheet.getWindow().getDecorView(), "2").isSelected());
        tap(sheet, "交卷");
        PracticeResultActivity result = next(PracticeResultActivity.class);
        // Handing in finishes both the practice and the sheet, so back from the result goes to the
        // list.
        assertTrue(practice.isFinishing() && sheet.isFinishing());
        // One right answer out of three gives 1/3 and a score of 1.0.
        waitOn(result, () -> shows(result, "单项选择题") && shows(result, "1/3") && shows(result, "得分  1.0"));
        resume(list);
        // After a hand-in all three questions count as done, the accuracy stays 1 of 3, and the
        // row offers 查看结果 instead of 开始做题.
        waitOn(list, () -> shows(list, "已做3/3 | 平均正确率33.33%") && texts(rowOf(list, "政治 马克思主义基本原理")).contains("查看结果")
                && !texts(rowOf(list, "政治 马克思主义基本原理")).contains("开始做题"));
    }

    @Test
    public void aDoneChapterShowsItsAnalysisAndCanBeRedoneFromTheStart() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity first = next(PracticeActivity.class);
        // A is wrong for the first question, so this chapter ends with no right answers.
        pick(first, 0, "A");
        // left part done, the row offers 继续做题 (and, done again from the start below, 开始做题 once more)
        first.onBackPressed();
        tap(first, "确定");
        Screen.waitUntil(first::isFinishing);
        resume(list);
        tap(list, "继续做题");
        // No further answers are given before handing in, so the result is 0/3 with a score of
        // 0.0.
        PracticeActivity practice = next(PracticeActivity.class);
        practice.findViewById(R.id.ivAsheet).performClick();
        AnswerAsheetActivity sheet = next(AnswerAsheetActivity.class);
        waitOn(sheet, () -> shows(sheet, "3"));
        tap(sheet, "交卷");
        PracticeResultActivity result = next(PracticeResultActivity.class);
        waitOn(result, () -> shows(result, "0/3") && shows(result, "得分  0.0"));
        tap(result, "查看解析");
        // Opening the analysis finishes the result screen, as the next line checks.
        assertNotNull(next(PracticeDetailActivity.class));
        assertTrue(result.isFinishing());

        resume(list);
        tap(list, "查看结果");
        PracticeResultActivity again = next(PracticeResultActivity.class);
        waitOn(again, () -> shows(again, "0/3"));
        // 再做一次 asks for confirmation before it clears the chapter's record.
        tap(again, "再做一次");
        tap(again, "确定");
        Screen.waitUntil(again::isFinishing);
        // The list is resumed on every poll so that it reloads until the cleared record shows:
        // 开始做题 again and 0 of 3 done.
        Screen.waitUntil(() -> {
            resume(list);
            return texts(rowOf(list, "政治 马克思主义基本原理")).contains("开始做题") && shows(list, "已做0/3 | 平均正确率0.00%");
        });
    }

    @Test
    public void aCollectedQuestionIsKeptLocallyAndOnTheServer() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        Screen.waitUntil(() -> question(practice, 0) != null);
        // the collect pop shows on the tap itself and closes itself a second later: it is read before the looper runs on
        practice.findViewById(R.id.ivCollect).performClick();
        assertTrue(texts(practice.getWindow().getDecorView()).toString(), shows(practice, "收藏成功"));
        // Leaving with nothing answered keeps 开始做题 on the row, so the next tap starts the chapter
        // again.
        practice.onBackPressed();
        tap(practice, "确定");
        tap(list, "开始做题");
        PracticeActivity again = next(PracticeActivity.class);
        Screen.waitUntil(() -> question(again, 0) != null);
        again.findViewById(R.id.ivCollect).performClick();
        // The new practice knows the question is collected, so the same button now cancels the
        // collection.
        assertTrue(texts(again.getWindow().getDecorView()).toString(), shows(again, "取消收藏"));

        // a paper on the server: the collection is kept there and read back
        RealExamBankActivity bank = openBank();
        // The 数学1 real paper is taken as a mock, whose answers go to the server.
        tab(bank, "数学1");
        tap(bank, "真题试卷");
        tap(bank, "开始考试");
        tap(next(MockIndexActivity.class), "开始模考");
        PracticeActivity mock = next(PracticeActivity.class);
        Screen.waitUntil(() -> question(mock, 0) != null);
        mock.findViewById(R.id.ivCollect).performClick();
        assertTrue(texts(mock.getWindow().getDecorView()).toString(), shows(mock, "收藏成功"));
        Screen.quiet();
        // A fresh activity from the same intent has to read the collection state back from the
        // server, so the tap cancels it.
        PracticeActivity reopened = open(new Intent(mock.getIntent()));
        Screen.waitUntil(() -> question(reopened, 0) != null);
        reopened.findViewById(R.id.ivCollect).performClick();
        assertTrue(texts(reopened.getWindow().getDecorView()).toString(), shows(reopened, "取消收藏"));
    }

    @Test
    public void doneWrongAndCollectedRecordsListTheChapterQuestions() {
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        tap(list, "开始做题");
        PracticeActivity practice = next(PracticeActivity.class);
        // A wrong answer on a collected question puts the chapter in the done, wrong and collected
        // records all at once.
        pick(practice, 0, "A");
        practice.findViewById(R.id.ivCollect).performClick();
        practice.onBackPressed();
        tap(practice, "确定");

        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_community_lgw);
        // The same steps run for each of the done, wrong and collected records.
        for (int item : new int[]{R.id.llDoRecord, R.id.llWrongRecord, R.id.llCollectRecord}) {
            main.findViewById(item).performClick();
            RecordActivity records = next(RecordActivity.class);
            tab(records, "政治");
            waitOn(records, () -> shows(records, "政治 马克思主义基本原理"));
            row(records, "政治 马克思主义基本原理");
            RecordListActivity questions = next(RecordListActivity.class);
            // The question list counts as filled once its screen shows more than two non-empty
            // texts.
            Screen.waitUntil(() -> texts(questions.getWindow().getDecorView()).size() > 2);
        }
    }

    @Test
    public void syncingUserDataFromTheBankSucceeds() {
        RealExamBankActivity bank = openBank();
        ShadowToast.reset();
        // ly_right starts the user-data sync, which reports through a toast.
        bank.findViewById(R.id.ly_right).performClick();
        Screen.waitUntil(() -> Screen.toasts().contains("同步用户数据成功"));
    }

    @Test
    public void aNewInstallCopiesTheBankAndTakesTheServersNewerRows() {
        // a new install: the app's start copies the bank before any question screen opens, then takes the rows the
        // server has beyond the app's init time
        assertEquals(0, IdentSPUtil.getLocalDBVersion());
        // launch() runs the started services first, so the bank is copied and updated before any
        // question screen opens.
        launch();
        // The stored bank version goes from 0 to 4, and the GRA.db file now exists.
        assertEquals(4, IdentSPUtil.getLocalDBVersion());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("GRA.db").exists());
        assertTrue(Screen.toasts().contains("题库更新成功"));
        SinglePracticeListActivity list = chapter("政治", "单项选择题");
        // This chapter title comes from the rows taken from the server after the copy.
        waitOn(list, () -> shows(list, "政治 毛泽东思想和中国特色社会主义理论体系概论"));
    }

    // ---- rules and error paths ----

    @Test
    public void loggedOutTheBankAsksToLogIn() {
        MainActivity main = launch();
        main.findViewById(R.id.ly_real_exam_bank).performClick();
        // Logged out, the home tile leads to the login screen, so the bank is opened directly on
        // the next line.
        assertNotNull(next(LoginAndRegisterActivity.class));
        RealExamBankActivity bank = open(new Intent(main, RealExamBankActivity.class));
        ShadowToast.reset();
        bank.findViewById(R.id.ly_right).performClick();
        // Sync and search use "请先登录!" with an ASCII mark, while the chapter row and 开始考试 use the
        // full-width "请先登录！".
        assertEquals("请先登录!", Screen.toast());
        bank.findViewById(R.id.tvSearch).performClick();
        assertEquals("请先登录!", Screen.toast());
        tab(bank, "政治");
        row(bank, "单项选择题");
        assertEquals("请先登录！", Screen.toast());
        tap(bank, "真题试卷");
        tap(bank, "开始考试");
        assertEquals("请先登录！", Screen.toast());
    }

    @Test
    public void anEmptyTranslationIsNotTaken() {
        SinglePracticeListActivity list = chapter("英语1", "翻译");
        tap(list, "开始做题");
        EnglishPracticeActivity practice = next(EnglishPracticeActivity.class);
        // The translation question takes its answer through an input opened by tapping 点击输入答案.
        tap(practice, "点击输入答案");
        ShadowToast.reset();
        tap(practice, "提交");
        // Submitting with nothing typed only shows this toast.
        assertEquals("您还未输入答案", Screen.toast());
    }

}
