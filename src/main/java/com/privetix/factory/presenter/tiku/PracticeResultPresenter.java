/*
 * For each call chooses between a server request and a local query on PracticeManager, first by
 * whether the SinglePracticeListBean is a mock paper and then by whether it is a manager paper.
 * Server responses arrive through BaseObserver and go to showMockResult, showResetResult or
 * showError. The local result is produced inside Observable.create and passed through
 * SchedulerTransformer before showSingleResult. A local reset calls PracticeManager and reports
 * success right after that call returns.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.MockResultBean;
import com.privetix.factory.data.tiku.PracticeResultData;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Result page of a practice. A mock paper's result and its reset go through the server (the
 * paper's id, and for a manager paper its type); a single practice is read from and reset in the
 * local answer tables (by catId, singleId and id, or by manageId for a custom category).
 */
public class PracticeResultPresenter extends BasePresenter<PracticeResultConstruct.View> implements PracticeResultConstruct.Presenter {

    public PracticeResultPresenter(PracticeResultConstruct.View view) {
        super(view);
    }

    @Override
    public void getResult(SinglePracticeListBean data) {
        // isMock is checked first, so isManager only picks the endpoint or the table within each
        // branch.
        if (data.isMock()) {
            Observable<BaseResult<MockResultBean>> request = data.isManager()
                    ? HttpUtil.mockManagerResult(data.getId(), data.getType())
                    : HttpUtil.mockResult(data.getId());
            request.subscribe(new BaseObserver<BaseResult<MockResultBean>>() {
                @Override
                protected void onSuccess(BaseResult<MockResultBean> result) {
                    if (getView() == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        // The data is passed as it is, without a null check.
                        getView().showMockResult(result.getData());
                    } else {
                        getView().showError(result.getMessage());
                    }
                }
            });
        } else {
            // The query runs inside subscribe, so it happens only once the chain is subscribed, on
            // the schedulers SchedulerTransformer sets.
            Observable.create(new ObservableOnSubscribe<PracticeResultData>() {
                @Override
                public void subscribe(ObservableEmitter<PracticeResultData> emitter) throws Exception {
                    // A manager paper is looked up by manageId alone; otherwise catId, singleId
                    // and id together select the result.
                    PracticeResultData result = data.isManager()
                            ? PracticeManager.getInstance().queryManageSingleResult(data.getManageId())
                            : PracticeManager.getInstance().querySingleResult(data.getCatId(), data.getSingleId(), data.getId());
                    // Precondition: the query must return a non-null result, since RxJava 2 turns
                    // a null onNext into an error.
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            }).compose(new SchedulerTransformer<PracticeResultData>())
                    .subscribe(new BaseObserver<PracticeResultData>() {
                        @Override
                        protected void onSuccess(PracticeResultData result) {
                            if (getView() != null) {
                                getView().showSingleResult(result);
                            }
                        }
                    });
        }
    }

    @Override
    public void reset(SinglePracticeListBean data) {
        if (data.isMock()) {
            // The reset response carries no data the view needs, so only success or failure is
            // read.
            Observable<BaseResult> request = data.isManager()
                    ? HttpUtil.mockManagerReset(data.getId(), data.getType())
                    : HttpUtil.mockReset(data.getId());
            request.subscribe(new BaseObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult result) {
                    if (getView() == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        getView().showResetResult();
                    } else {
                        getView().showError(result.getMessage());
                    }
                }
            });
        } else {
            // Both run on their own io thread; the answers are marked as reset there.
            if (data.isManager()) {
                PracticeManager.getInstance().deleteManagerSingleResult(data.getManageId());
            } else {
                // This reset keys on type, catId and id, while the query in getResult keys on
                // catId, singleId and id.
                PracticeManager.getInstance().deleteSingleResult(data.getType(), data.getCatId(), data.getId());
            }
            // Success is shown as soon as the delete call returns; no outcome of the delete is
            // checked.
            getView().showResetResult();
        }
    }
}
