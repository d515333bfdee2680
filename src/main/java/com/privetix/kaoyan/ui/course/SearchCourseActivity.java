/*
 * Searches courses by typed text or by a preset hot word and shows the results as a paged list
 * with pull-to-refresh and load-more. Every entry point ends in searchCourse, which records the
 * query and paging mode in shared fields, swaps the hot-word panel for the result list and asks
 * the presenter. The presenter answers through showCourseInfo, which uses isLoadMore to choose
 * between replacing and appending, and then settles currentPage. currentPage, mSearchContent and
 * isLoadMore are shared by refresh, load-more and that callback.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.factory.data.bean.SearchHotBean;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.presenter.course.CourseSearchConstruct;
import com.privetix.factory.presenter.course.CourseSearchPresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.OtherCourseAdapter;
import com.privetix.kaoyan.adapter.course.SearchHotAdapter;
import com.privetix.kaoyan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程
 */
public class SearchCourseActivity extends BaseActivity<CourseSearchConstruct.Presenter> implements CourseSearchConstruct.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.search_course_rv)
    RecyclerView searchCourseRv;
    @BindView(R.id.search_course_swipelayout)
    SwipeRefreshLayout searchCourseSwipelayout;
    @BindView(R.id.hot_search_view)
    RecyclerView hotSearchView;
    @BindView(R.id.search_ll_layout)
    LinearLayout searchLlLayout;
    @BindView(R.id.ll_course_top)
    LinearLayout llCourseTop;

    /**
     * Accumulates results across pages: it is cleared for a page-1 search and appended to on
     * load-more. The same instance is handed to the adapter each time.
     */
    private ArrayList<CourseItemBean> courseLists;
    private List<SearchHotBean> hotBeanList;
    private SearchHotAdapter hotAdapter;
    private OtherCourseAdapter courseAdapter;
    /**
     * Mode of the request in flight. searchCourse sets it, and showCourseInfo reads it and then
     * resets it to false.
     */
    private boolean isLoadMore = false;
    /**
     * Last requested or loaded page. Load-more bumps it before asking, and showCourseInfo replaces
     * it with the server's page or steps it back on failure.
     */
    private int currentPage = 1;
    /**
     * Last non-empty query, still null before the first search. Refresh and load-more repeat this
     * query rather than re-reading the text box.
     */
    private String mSearchContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchCourseActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.setPaddingSmart(this, llCourseTop);
        initNorView();
        initSwipeView();
        initSearchHotView();
        initSearchCourseView();
    }

    private void initNorView() {
        circleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEtContent();
                    KeyboardUtils.hideSoftInput(SearchCourseActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void searchEtContent() {
        // Page 1 makes this a fresh search that replaces the list. With empty text, searchCourse
        // only shows a toast.
        currentPage = 1;
        searchCourse(circleEt.getText().toString(), currentPage, false);
    }

    private void initSwipeView() {
        // Starts with the hot-word panel shown and the results hidden; the first accepted
        // searchCourse swaps them.
        searchLlLayout.setVisibility(View.VISIBLE);
        searchCourseSwipelayout.setVisibility(View.GONE);
        searchCourseSwipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Without a previous query there is nothing to reload, so no request is sent.
                if (mSearchContent != null) {
                    // Hides the empty placeholder while reloading so it does not show over the
                    // spinner; showCourseInfo makes it visible again.
                    courseAdapter.getEmptyView().setVisibility(View.GONE);
                    searchCourse(mSearchContent, currentPage, false);
                }
            }
        });
    }

    private void initSearchCourseView() {
        searchCourseRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        courseAdapter = new OtherCourseAdapter();
        // The adapter shows this placeholder whenever its data list is empty.
        courseAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.lay_empty, null));
        courseLists = new ArrayList<>();
        searchCourseRv.setAdapter(courseAdapter);

        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 触发加载更多
                currentPage++;
                // For example, with page 2 loaded, this asks for page 3. On success currentPage
                // takes the server's page; on failure it drops back to 2.
                searchCourse(mSearchContent, currentPage, true);
            }
        }, searchCourseRv);

        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the detail screen for the clicked row, taking the course id from the
                // adapter's own data at that position.
                CourseNewDetailActivity.Companion.start(SearchCourseActivity.this,
                        ((CourseItemBean) baseQuickAdapter.getData().get(i)).getId());
            }
        });
    }

    private void initSearchHotView() {
        // Hot words are laid out two per row.
        hotSearchView.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new SearchHotAdapter();
        hotSearchView.setAdapter(hotAdapter);
        hotBeanList = new ArrayList<>();
        // The hot words are a fixed list of three built here, not fetched.
        hotBeanList.add(new SearchHotBean("英语"));
        hotBeanList.add(new SearchHotBean("数学"));
        hotBeanList.add(new SearchHotBean("MBA"));
        hotAdapter.setNewData(hotBeanList);

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                currentPage = 1;
                // Also fills the text box so the right-hand search button repeats this same query.
                circleEt.setText(hotBeanList.get(i).getName());
                searchCourse(hotBeanList.get(i).getName(), currentPage, false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_course_layout;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        // Hides the keyboard first so it does not stay up over the previous screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.tvRight)
    public void onTvRightClicked() {
        searchEtContent();
    }

    @Override
    public void showCourseInfo(CoursePagenationBean courseHomeBean) {
        // A null response or null data (a failed search) leaves the list unchanged, stops the
        // spinner and lets the footer's retry ask for the failed page again; isLoadMore is reset
        // below either way.
        if (courseHomeBean != null && courseHomeBean.getData() != null) {
            // A page-1 response replaces the list, and load-more appends to it. For example, 10
            // items followed by a second page of 10 gives 20 rows.
            if (!isLoadMore) {
                courseLists.clear();
            }
            courseLists.addAll(courseHomeBean.getData());

            // Undoes the hiding done on refresh; the adapter still shows the placeholder only when
            // the list is empty.
            courseAdapter.getEmptyView().setVisibility(View.VISIBLE);
            courseAdapter.setNewData(courseLists);

            // The page number reported by the server overrides the local counter.
            currentPage = courseHomeBean.getCurrentPage();
            if (searchCourseSwipelayout.isRefreshing()) {
                searchCourseSwipelayout.setRefreshing(false);
            }

            // An empty load-more response marks paging as finished in the adapter; otherwise more
            // pages may follow.
            if (isLoadMore) {
                if (courseHomeBean.getData().isEmpty()) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
            }
        } else {
            courseAdapter.getEmptyView().setVisibility(View.VISIBLE);
            searchCourseSwipelayout.setRefreshing(false);
            if (isLoadMore) {
                currentPage--;
                courseAdapter.loadMoreFail();
            }
        }

        // Cleared so that the next response counts as page 1 unless searchCourse marks it
        // otherwise.
        isLoadMore = false;
    }

    @Override
    protected CourseSearchConstruct.Presenter initPresenter() {
        return new CourseSearchPresenter(this);
    }

    public void searchCourse(String search, int pageNum, boolean isLoadMore) {
        // A null or empty query shows a toast and returns before any state changes, so no request
        // is made.
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
            return;
        }
        // Stored before the request so showCourseInfo knows whether the answer replaces or extends
        // the list.
        this.isLoadMore = isLoadMore;
        mSearchContent = search;

        // After the first accepted search the hot-word panel stays hidden; nothing here shows it
        // again.
        searchCourseSwipelayout.setVisibility(View.VISIBLE);
        searchLlLayout.setVisibility(View.GONE);

        // Load-more progress is shown by the adapter's footer, so the pull spinner runs only for
        // page-1 requests.
        if (!this.isLoadMore) {
            if (!searchCourseSwipelayout.isRefreshing()) {
                searchCourseSwipelayout.setRefreshing(true);
            }
        }

        // The result comes back through showCourseInfo.
        mPresenter.searchCourse(search, pageNum);
    }
}
