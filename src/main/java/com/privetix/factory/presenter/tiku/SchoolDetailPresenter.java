/*
 * Calls HttpUtil for a school's detail, for saving it as the target school and for following it,
 * and reports each outcome to the view. All three callbacks go through isSuccess, which drops the
 * response when no view is attached and shows the server's message on failure. Only getDetail also
 * requires non-null data before calling the view.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.school.SchoolDetailData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

/**
 * Loads a school's detail, sets it as target school and follows it.
 */
public class SchoolDetailPresenter extends BasePresenter<SchoolDetailConstruct.View> implements SchoolDetailConstruct.Presenter {

    public SchoolDetailPresenter(SchoolDetailConstruct.View view) {
        super(view);
    }

    @Override
    public void getDetail(int schoolId) {
        HttpUtil.getCollageDetail(schoolId)
                .subscribe(new BaseObserver<BaseResult<SchoolDetailData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolDetailData> result) {
                        // The data check runs after isSuccess, so a failure has already shown its
                        // message and a success without data is dropped silently.
                        if (isSuccess(result) && result.getData() != null) {
                            getView().setDetail(result.getData());
                        }
                    }
                });
    }

    @Override
    public void saveChooseSchool(int schoolId) {
        // Only the school is set here; no major goes with it.
        HttpUtil.setCollageGoal(String.valueOf(schoolId), null)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        if (isSuccess(result)) {
                            getView().setSaveSchoolSuccess();
                        }
                    }
                });
    }

    @Override
    public void followSchool(int schoolId) {
        HttpUtil.collectSchool(schoolId)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        if (isSuccess(result)) {
                            // The view is not told whether the school is now followed or
                            // unfollowed, only that the call went through.
                            getView().showCollectResult();
                        }
                    }
                });
    }

    /**
     * True when a view is attached and the result succeeded; another code shows its message.
     */
    private boolean isSuccess(BaseResult<?> result) {
        if (getView() == null) {
            return false;
        }
        // A failure shows its message here and returns false, so callers need no error branch of
        // their own.
        if (!result.isSuccess()) {
            getView().showError(result.getMessage());
            return false;
        }
        return true;
    }
}
