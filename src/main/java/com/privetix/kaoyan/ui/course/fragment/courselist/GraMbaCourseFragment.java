/*
 * Shows one paged list of courses, fetched by courseType and type, with pull-to-refresh and
 * load-more at the bottom. The first load happens in initData when the isLazy argument is false,
 * or else the first time lazyData runs. getPageData sends the request and refreshRvData applies
 * the reply, and the two share isLoadMore, currentPage, mCourseBean and courseItemList. A purchase
 * event posted on RxBus raises the matching course's num and redraws the list.
 */
package com.privetix.kaoyan.ui.course.fragment.courselist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCourseUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.OtherCourseAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GraMbaCourseFragment extends BaseFragment {


    @BindView(R.id.courseRv)
    RecyclerView courseRv;
    @BindView(R.id.courseSwipe)
    SwipeRefreshLayout courseSwipe;

    private OtherCourseAdapter adapter;

    /**
     * Says whether the reply now being applied is a load-more (append) or a refresh (replace). It
     * is set when a request starts and cleared once the reply has been handled.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page last returned by the server. A refresh requests page 1, and a load-more
     * requests the page after this one.
     */
    private int currentPage = 1;
    /**
     * Holds the accumulated pages that are handed to the adapter. Item clicks look positions up in
     * this list, so it must stay in step with what the adapter shows.
     */
    private List<CourseItemBean> courseItemList;
    
    private CoursePagenationBean mCourseBean;

    /**
     * courseType and type are sent with every page request. The defaults stay only when initArgs
     * gets no bundle.
     */
    private int courseType = 1;
    private int type;
    /**
     * While true, initData skips loading and lazyData does the first load. lazyData then sets it
     * to false.
     */
    private boolean isLazy=true;//是否懒加载


    /**
     * The values are stored under the same keys that initArgs reads back, so the fragment's
     * arguments carry them.
     */
    public static GraMbaCourseFragment getInstance( int courseType,int type,boolean isLazy) {
        GraMbaCourseFragment fragment = new GraMbaCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseType", courseType);
        bundle.putInt("type", type);
        bundle.putBoolean("isLazy",isLazy);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        if (bundle != null) {
            courseType = bundle.getInt("courseType");
            type = bundle.getInt("type");
            isLazy=bundle.getBoolean("isLazy");
        }
    }

    @Override
    protected void lazyData() {
        super.lazyData();
        // Loads only once. Clearing the flag keeps later lazyData calls from reloading.
        if(isLazy){
            courseSwipe.setRefreshing(true);
            getPageData(false);
            isLazy=false;
        }

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_gra_mba_course_layout;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initSwipe();
        initRv();
    }

    @Override
    protected void initData() {
        super.initData();

        Log.e("courseType"+courseType,"type: "+type);
        // setRefreshing(true) does not fire onRefresh, so the spinner is shown here by hand before
        // the page-1 request.
        if(!isLazy){
            courseSwipe.setRefreshing(true);
            getPageData(false);
        }

        //购买课程成功
        RxBus.getDefault().subscribe(this, "BUT_COURSE_SUCCESS", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String courseId) {
                // Raises num by one on the first item whose id equals the posted id, e.g. 12
                // becomes 13. The whole list is redrawn even when no item matches.
                for (int i = 0; adapter.getData() != null && i < adapter.getData().size(); i++) {
                    CourseItemBean courseItemBean = adapter.getData().get(i);
                    if (courseItemBean.getId().equals(courseId)) {
                        courseItemBean.setNum(courseItemBean.getNum()+1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


    }


    private void initSwipe() {
        courseSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always asks for page 1, and the reply replaces the list.
                getPageData(false);
            }
        });

    }

    private void initRv() {
        courseItemList = new ArrayList<>();
        adapter = new OtherCourseAdapter();

        courseRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        courseRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after currentPage, and the reply is appended.
                getPageData(true);
            }
        },courseRv);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the card child opens the detail screen, using the id of the item at
                    // that position.
                    case R.id.item_course_other_card:
                        //《课程详情》
                        CourseNewDetailActivity.Companion.start(getContext(), courseItemList.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void getPageData(final boolean isLoadMore) {

        this.isLoadMore = isLoadMore;
        int requestPage;
        // For example, with currentPage 3 a load-more asks for page 4, while a refresh always asks
        // for page 1.
        if (isLoadMore) {
            requestPage = currentPage + 1;
        } else {
            requestPage = 1;
        }

        HttpCourseUtil.getGraOrMbaCourse(courseType, type,requestPage)
                .subscribe(new BaseObserver<BaseResult<CoursePagenationBean>>() {

                    @Override
                    protected void onSuccess(BaseResult<CoursePagenationBean> result) {
                        // Only a non-null result is applied. Restoring isLoadMore from this
                        // request's own flag makes refreshRvData treat the reply in the mode it
                        // was requested with, even if a later call changed the field in between.
                        if (result != null) {
                            mCourseBean = result.getData();
                            GraMbaCourseFragment.this.isLoadMore = isLoadMore;
                            refreshRvData();
                        }
                    }

                    /**
                     * A failed refresh stops the spinner; a failed page is asked for again by the
                     * footer's retry.
                     */
                    @Override
                    public void onFail(ResponseThrowable responeThrowable) {
                        super.onFail(responeThrowable);
                        courseSwipe.setRefreshing(false);
                        if (isLoadMore) {
                            adapter.loadMoreFail();
                        }
                        GraMbaCourseFragment.this.isLoadMore = false;
                    }
                });
    }


    private void refreshRvData() {
        if (mCourseBean != null) {

            // Keeps the smaller of the server's current and total page. For example, page 2 of 6
            // gives 2, so the next load-more asks for 3, and page 5 of 4 gives 4.
            if (mCourseBean.getCurrentPage() >= mCourseBean.getTotalPage()) {
                currentPage = mCourseBean.getTotalPage();
            } else {
                currentPage = mCourseBean.getCurrentPage();
            }

            // A refresh empties the list first so that page 1 replaces it. A load-more keeps the
            // list and appends.
            if (!isLoadMore) {
                courseItemList.clear();
            }

            courseItemList.addAll(mCourseBean.getData());

            adapter.setNewData(courseItemList);

            // A load-more response ends loading through loadMoreEnd on the last page, otherwise
            // through loadMoreComplete. The swipe spinner is stopped only for refreshes.
            if (isLoadMore) {
                if (mCourseBean.getCurrentPage() >= mCourseBean.getTotalPage()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else if(courseSwipe.isRefreshing()){
                courseSwipe.setRefreshing(false);
            }
        }
        // Reset even when mCourseBean is null, so the next reply is never taken for a load-more by
        // mistake.
        isLoadMore = false;
    }

}
