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

    /**
     * Each result has a body that does nothing, so that a screen overrides only the results it asks for; the
     * older pickers (ChooseSchoolSchoolFragment, ChooseSchoolMajorFragment) take the majors as setMajorData and
     * setSearchData.
     */
    interface View extends BaseContract.View<ChooseSchoolFilterConstruct.Presenter> {
        /**
         * A page of the school list, with the user's intended and followed schools.
         */
        default void showSearchSchoolResult(SchoolBaseData data) {
        }

        /**
         * Schools offering the chosen major.
         */
        default void showSchoolResult(List<SchoolBean> data) {
        }

        /**
         * The majors under one degree type, by level.
         */
        default void showMajorDefaultResult(SchoolMajorListData data) {
            setMajorData(data);
        }

        /**
         * Majors found by name.
         */
        default void showMajorSearchResult(List<SchoolMajorListData.DataBean> data) {
            setSearchData(data);
        }

        default void setMajorData(SchoolMajorListData data) {
        }

        default void setSearchData(List<SchoolMajorListData.DataBean> data) {
        }

        /**
         * The first page of all schools, one entry per area.
         */
        default void setAllList(List<SchoolBaseData> data) {
        }

        /**
         * The asked page of the filtered schools, one entry per area.
         */
        default void setFilterList(List<SchoolBaseData> data, int page) {
        }
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Loads the majors under the degree type pid (738 is the first type).
         */
        void getMajorData(int pid);

        void searchMajor(String name, int page);

        void searchSchoolByMajorId(SearchMajorParam param);

        void getDefaultSchoolList(SchoolSearchParam param);

        /**
         * The first page of all schools (setAllList).
         */
        void getAllList();

        /**
         * Schools whose name holds key (setFilterList).
         */
        void getFilter(String key, int page);

        /**
         * Schools of the type (0 for every type) in the area ("" for every area) (setFilterList).
         */
        void getFilter(int type, String area, int page);

        /**
         * Schools offering the major name under the degree type pid, in the area and of the type (setFilterList).
         */
        void majorFindSchool(String name, String area, int type, int page, int pid);
    }
}
