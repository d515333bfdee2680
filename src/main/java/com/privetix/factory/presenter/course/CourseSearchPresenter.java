/*
 * Searches courses by keyword one page at a time. When a view is attached it always ends in
 * exactly one showCourseInfo call: the page on success, null on a non-success code or on a
 * failure. The key and page number go to the request unchanged.
 */
package com.privetix.factory.presenter.course;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCourseUtil;
import com.privetix.factory.net.exception.ResponseThrowable;

/**
 * Searches courses by keyword, one page at a time.
 */
public class CourseSearchPresenter extends BasePresenter<CourseSearchConstruct.View> implements CourseSearchConstruct.Presenter {

    public CourseSearchPresenter(CourseSearchConstruct.View view) {
        super(view);
    }

    @Override
    public void searchCourse(String key, int page) {
        HttpCourseUtil.searchCourses(key, page)
                .subscribe(new BaseObserver<BaseResult<CoursePagenationBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<CoursePagenationBean> result) {
                        if (getView() != null) {
                            // A success code with null data also yields null, so the screen cannot
                            // tell it apart from a failed search.
                            getView().showCourseInfo(result.isSuccess() ? result.getData() : null);
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable responseThrowable) {
                        // BaseObserver's own failure handling runs before the view is told.
                        super.onFail(responseThrowable);
                        // null lets the screen end its load-more state.
                        if (getView() != null) {
                            getView().showCourseInfo(null);
                        }
                    }
                });
    }
}
