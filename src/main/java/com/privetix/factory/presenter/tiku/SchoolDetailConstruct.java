package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.school.SchoolDetailData;

/**
 * Contract of the school detail screens.
 */
public interface SchoolDetailConstruct {

    interface View extends BaseContract.View<SchoolDetailConstruct.Presenter> {

        void setDetail(SchoolDetailData data);

        /**
         * The school was saved as the user's target school.
         */
        void setSaveSchoolSuccess();

        /**
         * Following or unfollowing the school went through. The choose-school detail screen has
         * no follow button and keeps this empty.
         */
        default void showCollectResult() {
        }
    }

    interface Presenter extends BaseContract.Presenter {

        void getDetail(int schoolId);

        /**
         * Saves the school as the user's target school.
         */
        void saveChooseSchool(int schoolId);

        /**
         * Follows the school, or unfollows it when it is followed.
         */
        void followSchool(int schoolId);
    }
}
