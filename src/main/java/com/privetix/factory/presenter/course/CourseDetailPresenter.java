/*
 * Loads one course's detail. The view gets either showCourseDetailInfo or
 * getCourseDetailInfoFailed. The failed call covers a non-success code, a success with null data,
 * and any failure that reaches onFail.
 */
package com.privetix.factory.presenter.course;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCourseUtil;
import com.privetix.factory.net.exception.ResponseThrowable;

/**
 * Loads one course's detail.
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailConstruct.View> implements CourseDetailConstruct.Presenter {

    public CourseDetailPresenter(CourseDetailConstruct.View view) {
        super(view);
    }

    @Override
    public void getCourseDetailInfo(String courseId) {
        HttpCourseUtil.getCourseDetilInfo(courseId)
                .subscribe(new BaseObserver<BaseResult<CourseItemBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<CourseItemBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.isSuccess() && result.getData() != null) {
                            getView().showCourseDetailInfo(result.getData());
                        } else {
                            // This branch is also reached on a success code with null data;
                            // showError then gets whatever message came with that result.
                            getView().showError(result.getMessage());
                            getView().getCourseDetailInfoFailed();
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable responseThrowable) {
                        // BaseObserver's own failure handling runs first, and only then is the
                        // screen told that the load failed.
                        super.onFail(responseThrowable);
                        if (getView() != null) {
                            getView().getCourseDetailInfoFailed();
                        }
                    }
                });
    }
}
