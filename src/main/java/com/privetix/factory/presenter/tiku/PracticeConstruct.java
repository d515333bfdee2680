/*
 * Pairs the practice question presenter and view. The presenter loads questions by id, by
 * category, type and practice id, or from administrator mock exams; it also runs a timer, submits
 * answers, toggles collection and builds answer sheets. The view receives question lists, timer
 * ticks, a commit notice and answer sheet entries.
 */
package com.privetix.factory.presenter.tiku;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.QuestionData;

import java.util.List;

public interface PracticeConstruct {

    interface Presenter extends BaseContract.Presenter {

        void getQuestionById(int questionId);

        void getSingleQuestionById(int questionId);

        /**
         * 根据题目类别,题目类型和练习id获得题目内容
         */
        void getPracticeQuestionData(int catId, int type, int practiceId);

        /**
         * 获得练习记录与普通答题界面唯一的区别是 需要显示答题记录
         *
         * @param catId      分类id
         * @param type       数据来源
         * @param practiceId 练习主id
         */
        void querySinglePracticeRecord(int catId, int type, int practiceId);

        void countTime();

        void commitMockAnswer(int questionId, String answer, int singleId, int useTime, int done);

        void collectQuestion(int questionId, boolean isMock, boolean isCollect);

        /**
         * Same as commitMockAnswer, with an extra type argument for administrator mock exams.
         */
        void commitManagerMockAnswer(int questionId, String answer, int singleId, int useTime, int done, int type);


        /**
         * 模拟考试答题卡
         */
        void mockResult(int mockId);

        /**
         * 模拟考试答题卡
         *
         * @param managerMockId 管理员模拟考试id
         * @param isEssay       false客观 ture主观题
         */
        void mockManagerResult(int managerMockId, int isEssay);

        /**
         * @param mockId 模拟考试id
         */
        void getManagerSingleQuestionData(int mockId);

        /**
         * Takes a type alongside the mock id, unlike getManagerSingleQuestionData, which takes
         * only the id.
         */
        void getManagerMockQuestionData(int type, int mockId);
    }

    interface View extends BaseContract.View<Presenter> {
        void showQuestionData(List<QuestionData> baseQuestion);

        void showTime(long l);

        void showCommitResult();

        /**
         * Answer sheet rows are MultiItemEntity items from the BaseRecyclerViewAdapterHelper
         * library, so rows of different item types can share one list.
         */
        void showMockAnwserSheet(List<MultiItemEntity> entities);

    }

}
