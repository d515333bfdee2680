package com.privetix.factory.presenter.course;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.course.live.CoursePagenationBean;

/**
 * Contract of the course search screen.
 */
public interface CourseSearchConstruct {

    interface View extends BaseContract.View<CourseSearchConstruct.Presenter> {
        /**
         * One page of results; null when the search failed.
         */
        void showCourseInfo(CoursePagenationBean courses);
    }

    interface Presenter extends BaseContract.Presenter {

        void searchCourse(String key, int page);
    }
}
