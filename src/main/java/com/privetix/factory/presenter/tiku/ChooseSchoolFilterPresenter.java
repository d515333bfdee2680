package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.SchoolMajorListData;
import com.privetix.factory.data.school.School;
import com.privetix.factory.data.school.SchoolBaseData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.presenter.search.SchoolSearchParam;
import com.privetix.factory.presenter.search.SearchMajorParam;

import java.util.HashMap;
import java.util.List;

/**
 * Loads majors and schools for the pickers. The view is called only for a successful result
 * with data; another code shows the server's message.
 */
public class ChooseSchoolFilterPresenter extends BasePresenter<ChooseSchoolFilterConstruct.View> implements ChooseSchoolFilterConstruct.Presenter {

    public ChooseSchoolFilterPresenter(ChooseSchoolFilterConstruct.View view) {
        super(view);
    }

    @Override
    public void getMajorData(int pid) {
        HttpUtil.majorSchoolClass(pid)
                .subscribe(new BaseObserver<BaseResult<SchoolMajorListData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolMajorListData> result) {
                        if (isShown(result)) {
                            getView().showMajorDefaultResult(result.getData());
                        }
                    }
                });
    }

    @Override
    public void searchMajor(String name, int page) {
        HttpUtil.findMajor(name, page)
                .subscribe(new BaseObserver<BaseResult<List<SchoolMajorListData.DataBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<SchoolMajorListData.DataBean>> result) {
                        if (isShown(result)) {
                            getView().showMajorSearchResult(result.getData());
                        }
                    }
                });
    }

    @Override
    public void searchSchoolByMajorId(SearchMajorParam param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", param.getPage());
        map.put("area", param.getArea());
        map.put("type", param.getType());
        map.put("charact_type", param.getCharact_type());
        map.put("pid", param.getPid());
        map.put("name", param.getName());
        HttpUtil.searchSchoolByMajorId(map)
                .subscribe(new BaseObserver<BaseResult<School>>() {
                    @Override
                    protected void onSuccess(BaseResult<School> result) {
                        if (isShown(result)) {
                            getView().showSchoolResult(result.getData().getData());
                        }
                    }
                });
    }

    @Override
    public void getDefaultSchoolList(SchoolSearchParam param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", param.getPage());
        map.put("area", param.getArea());
        map.put("type", param.getType());
        map.put("charact_type", param.getCharact_type());
        map.put("key", param.getKey());
        HttpUtil.getCollageList(map)
                .subscribe(new BaseObserver<BaseResult<SchoolBaseData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolBaseData> result) {
                        if (isShown(result)) {
                            getView().showSearchSchoolResult(result.getData());
                        }
                    }
                });
    }

    private boolean isShown(BaseResult<?> result) {
        if (getView() == null) {
            return false;
        }
        if (!result.isSuccess()) {
            getView().showError(result.getMessage());
            return false;
        }
        return result.getData() != null;
    }
}
