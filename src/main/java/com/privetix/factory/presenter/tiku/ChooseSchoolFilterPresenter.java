/*
 * Fetches majors and schools over HttpUtil for the school and major pickers and hands each
 * response to the attached view. Every request subscribes a BaseObserver whose onSuccess first
 * runs isShown, which drops the response when no view is attached or the data is null, and shows
 * the server's message on failure. School requests are built by schoolList or schoolsByMajor,
 * which copy a parameter object into a form map. The calls for the older pickers (getAllList, both
 * getFilter overloads, majorFindSchool) also regroup the page through byArea into one entry per
 * run of equal area before calling setAllList or setFilterList.
 */
package com.privetix.factory.presenter.tiku;

import android.text.TextUtils;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.SchoolMajorListData;
import com.privetix.factory.data.school.School;
import com.privetix.factory.data.school.SchoolBaseData;
import com.privetix.factory.data.school.SchoolBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.presenter.search.SchoolSearchParam;
import com.privetix.factory.presenter.search.SearchMajorParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Loads majors and schools for the pickers. The view is called only for a successful result
 * with data; another code shows the server's message.
 */
public class ChooseSchoolFilterPresenter extends BasePresenter<ChooseSchoolFilterConstruct.View> implements ChooseSchoolFilterConstruct.Presenter {

    /**
     * The view is kept by BasePresenter; callbacks reach it only through getView, which can be
     * null by the time a response arrives.
     */
    public ChooseSchoolFilterPresenter(ChooseSchoolFilterConstruct.View view) {
        super(view);
    }

    @Override
    public void getMajorData(int pid) {
        // pid is sent as given; the response goes to showMajorDefaultResult, whose default body
        // passes it on to setMajorData.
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
        // A result list goes to showMajorSearchResult, which by default forwards it to
        // setSearchData.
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
        // Unlike majorFindSchool, the page is not regrouped by area; only the inner school list of
        // School reaches the view, so the response's counts and page numbers are not passed on.
        schoolsByMajor(param)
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
        // The whole SchoolBaseData goes to the view, not only its page of schools.
        schoolList(param)
                .subscribe(new BaseObserver<BaseResult<SchoolBaseData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolBaseData> result) {
                        if (isShown(result)) {
                            getView().showSearchSchoolResult(result.getData());
                        }
                    }
                });
    }

    @Override
    public void getAllList() {
        // A fresh SchoolSearchParam has page 1 and every filter empty, so this asks for the first
        // page of all schools.
        schoolsByArea(new SchoolSearchParam(), true);
    }

    @Override
    public void getFilter(String key, int page) {
        SchoolSearchParam param = new SchoolSearchParam();
        param.setKey(key);
        param.setPage(page);
        // Only key and page are set; area, type and charact_type stay empty, so they do not narrow
        // the search.
        schoolsByArea(param, false);
    }

    @Override
    public void getFilter(int type, String area, int page) {
        SchoolSearchParam param = new SchoolSearchParam();
        // schoolType turns 0 into the empty string, which is how the request asks for every type.
        param.setType(schoolType(type));
        param.setArea(area);
        param.setPage(page);
        schoolsByArea(param, false);
    }

    @Override
    public void majorFindSchool(String name, String area, int type, int page, int pid) {
        SearchMajorParam param = new SearchMajorParam();
        param.setName(name);
        param.setArea(area);
        param.setType(schoolType(type));
        param.setPage(page);
        // pid travels as a string field; for example 738 becomes "738".
        param.setPid(String.valueOf(pid));
        schoolsByMajor(param)
                .subscribe(new BaseObserver<BaseResult<School>>() {
                    @Override
                    protected void onSuccess(BaseResult<School> result) {
                        if (isShown(result)) {
                            // The page passed in, not one read from the response, goes back to the
                            // view, so the view learns which request this list answers.
                            getView().setFilterList(byArea(result.getData()), page);
                        }
                    }
                });
    }

    /**
     * Every field is copied, so a field left at its default goes out as an empty string or page 1
     * rather than being left out of the form.
     */
    private static Observable<BaseResult<School>> schoolsByMajor(SearchMajorParam param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", param.getPage());
        map.put("area", param.getArea());
        map.put("type", param.getType());
        map.put("charact_type", param.getCharact_type());
        map.put("pid", param.getPid());
        map.put("name", param.getName());
        return HttpUtil.searchSchoolByMajorId(map);
    }

    /**
     * Same form as schoolsByMajor except that key takes the place of pid and name.
     */
    private static Observable<BaseResult<SchoolBaseData>> schoolList(SchoolSearchParam param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", param.getPage());
        map.put("area", param.getArea());
        map.put("type", param.getType());
        map.put("charact_type", param.getCharact_type());
        map.put("key", param.getKey());
        return HttpUtil.getCollageList(map);
    }

    /**
     * The older pickers' school type: 0 for every type.
     */
    private static String schoolType(int type) {
        // Example: 0 gives "" and 2 gives "2".
        return type == 0 ? "" : String.valueOf(type);
    }

    /**
     * The school list under the filters of param, one entry per area, to setAllList (all) or setFilterList.
     */
    private void schoolsByArea(SchoolSearchParam param, boolean all) {
        schoolList(param)
                .subscribe(new BaseObserver<BaseResult<SchoolBaseData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SchoolBaseData> result) {
                        if (isShown(result)) {
                            // getSchool is the page inside the response; its list is regrouped
                            // before the view sees it.
                            List<SchoolBaseData> areas = byArea(result.getData().getSchool());
                            if (all) {
                                getView().setAllList(areas);
                            } else {
                                // The page comes from param, so the page given to getFilter
                                // reaches setFilterList unchanged.
                                getView().setFilterList(areas, param.getPage());
                            }
                        }
                    }
                });
    }

    /**
     * A page of schools as the older pickers list it: schools of one area in a row make one entry.
     */
    private static List<SchoolBaseData> byArea(School page) {
        List<SchoolBaseData> areas = new ArrayList<>();
        // Holds the list of the newest entry; the first pass always creates it because areas
        // starts empty, so it is never null when added to.
        List<SchoolBean> schools = null;
        for (SchoolBean school : page.getData()) {
            SchoolBaseData last = areas.isEmpty() ? null : areas.get(areas.size() - 1);
            // Only adjacent schools are merged: areas A, A, B, A give three entries, A with two
            // schools, then B, then A again.
            if (last == null || !TextUtils.equals(last.getArea(), school.getArea())) {
                schools = new ArrayList<>();
                last = new SchoolBaseData();
                last.setArea(school.getArea());
                // Each entry's School copies the count and page fields of the whole response, so
                // every entry reports the full page's totals while its list holds only its own
                // schools.
                last.setSchool(new School(page.getCount(), page.getCurrentPage(), schools, page.getPage(), page.getTotalPage()));
                areas.add(last);
            }
            // The entry's School holds this same list, so adding here fills the entry already
            // stored in areas.
            schools.add(school);
        }
        return areas;
    }

    private boolean isShown(BaseResult<?> result) {
        // A response that arrives after the view is gone shows nothing, not even an error.
        if (getView() == null) {
            return false;
        }
        if (!result.isSuccess()) {
            getView().showError(result.getMessage());
            return false;
        }
        // A success without data is dropped with no message.
        return result.getData() != null;
    }
}
