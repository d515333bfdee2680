package com.privetix.factory.presenter.course;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.course.index.CourseItemBean;

/**
 * Contract of the course detail screens.
 */
public interface CourseDetailConstruct {

    interface View extends BaseContract.View<CourseDetailConstruct.Presenter> {

        void showCourseDetailInfo(CourseItemBean courseDetail);

        /**
         * The detail could not be loaded.
         */
        void getCourseDetailInfoFailed();
    }

    interface Presenter extends BaseContract.Presenter {

        void getCourseDetailInfo(String courseId);
    }
}
