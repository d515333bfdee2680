package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.SchoolMajorListData;
import com.privetix.factory.data.school.SchoolBaseData;
import com.privetix.factory.data.school.SchoolBean;
import com.privetix.factory.presenter.search.SchoolSearchParam;
import com.privetix.factory.presenter.search.SearchMajorParam;

import java.util.List;

/**
 * Contract of the school and major pickers (choose school, search school).
 */
public interface ChooseSchoolFilterConstruct {

    interface View extends BaseContract.View<ChooseSchoolFilterConstruct.Presenter> {
        /**
         * A page of the school list, with the user's intended and followed schools.
         */
        void showSearchSchoolResult(SchoolBaseData data);

        /**
         * Schools offering the chosen major.
         */
        void showSchoolResult(List<SchoolBean> data);

        /**
         * The majors under one degree type, by level.
         */
        void showMajorDefaultResult(SchoolMajorListData data);

        /**
         * Majors found by name.
         */
        void showMajorSearchResult(List<SchoolMajorListData.DataBean> data);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Loads the majors under the degree type pid (738 is the first type).
         */
        void getMajorData(int pid);

        void searchMajor(String name, int page);

        void searchSchoolByMajorId(SearchMajorParam param);

        void getDefaultSchoolList(SchoolSearchParam param);
    }
}
