/*
 * Fetches one school article by id over HttpUtil and passes a successful result with data to the
 * view's setData; on failure it shows the server's message through showError.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.school.SchoolArticleDetailData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

/**
 * Loads one school article.
 */
public class SchoolTypeInfoDetailPresenter extends BasePresenter<SchoolTypeInfoDetailConstruct.View> implements SchoolTypeInfoDetailConstruct.Presenter {

    public SchoolTypeInfoDetailPresenter(SchoolTypeInfoDetailConstruct.View view) {
        super(view);
    }

    @Override
    public void getData(int articleId) {
        HttpUtil.getCollageArticleDetail(articleId)
                .subscribe(new BaseObserver<BaseResult<SchoolArticleDetailData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolArticleDetailData> result) {
                        // Responses that arrive after the view is detached are ignored, errors
                        // included.
                        if (getView() == null) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            getView().showError(result.getMessage());
                        } else if (result.getData() != null) {
                            getView().setData(result.getData());
                        }
                    }
                });
    }
}
