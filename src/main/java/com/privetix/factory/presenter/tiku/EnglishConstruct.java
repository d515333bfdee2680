/*
 * Pairs the English practice presenter and view. The presenter loads reading passages or whole
 * practice sets, runs a timer, submits mock answers and toggles collection. The view receives
 * grouped passages, timer ticks, the total question count, a commit notice and the collect
 * outcome.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.PracticeEnglishData;

import java.util.List;

public interface EnglishConstruct {

    interface Presenter extends BaseContract.Presenter {

        /**
         * 获取阅读文章数据
         *
         * @param catId    分类id
         * @param type     数据来源
         * @param mockId   模拟考试id
         * @param readType 阅读文章类型
         */
        void getQuestionReadAData(int catId, int type, int mockId, int readType);

        /**
         * 根据全部题目的练习记录
         *
         * @param catId  分类id
         * @param type   数据来源
         * @param mockId 模拟考试id
         */
        void getPracticeQuestionData(int catId, int type, int mockId);

        void countTime();

        void commitMockAnswer(int questionId, String answer, int singleId, int useTime, int done);

        void collectQuestion(int questionId, boolean isMock, boolean isCollect);

        void getMockQuestionDetail(int mockId);
    }

    interface View extends BaseContract.View<Presenter> {
        void showTime(long l);

        void showEnglishQuestion(List<PracticeEnglishData> englishData);

        void showCommitResult();

        void showCollectResult(boolean isCollected);

        /**
         * Receives the number of individual questions across the delivered data, not the number of
         * passages.
         */
        void showAllQuestionNum(int questionNum);
    }
}
