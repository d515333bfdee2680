/*
 * Shows one paged list of courses, chosen by the integer course type passed to start, with
 * pull-to-refresh and scroll-to-load-more. courseType decides the title, which of the two adapters
 * is created and which endpoint refreshData calls. Every later branch on courseType has to match,
 * because the adapter that was not chosen is never created. Refresh and load-more both go through
 * refreshData, which sets the page, tags the request with a sequence number and hands accepted
 * responses to refreshRvData to replace or append rows. An RxBus event carrying a course id bumps
 * that course's count and redraws the list.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCourseUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.LiveCourseAdapter;
import com.privetix.kaoyan.adapter.course.OtherCourseAdapter;
import com.privetix.kaoyan.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity {


    @BindView(R.id.courseListRv)
    RecyclerView courseListRv;
    @BindView(R.id.courseSwipeRefresh)
    SwipeRefreshLayout courseSwipeRefresh;
    /**
     * One-based number of the last requested page; refreshData resets it to 1 or advances it, and
     * a failed load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * Only one of the two adapters exists per screen: the live adapter for type 0, the other one
     * for every other type.
     */
    private LiveCourseAdapter courseLiveAdapter;
    private OtherCourseAdapter otherCourseAdapter;
    /**
     * True while the pending request is for the next page. It chooses append over replace in
     * refreshRvData and is cleared once a response or failure is handled.
     */
    private boolean isLoadMore = false;
    /**
     * Counts requests so that only the response to the most recent one is applied.
     */
    private int requestSeq = 0;
    /**
     * Page payload of the last accepted response; the RxBus handler searches its list for the
     * course id.
     */
    private CoursePagenationBean mCoursesBean;
    private ArrayList<CourseItemBean> courseItems;
    @BindView(R.id.llCourseListTop)
    LinearLayout llCourseListTop;
    /**
     * Set from the "coursetype" extra; any value other than 0, 1 and 2 falls through to the MBA
     * title and endpoint.
     */
    private int courseType = 0;  //0 直播课 1：系统课 2：考研英语 3：MBA联考


    /**
     * Passes the type as the "coursetype" extra that initBefore reads back, with 0 as the default
     * when the extra is missing.
     */
    public static void start(Context context,int courseType) {
        Intent starter = new Intent(context, CourseListActivity.class);
        starter.putExtra("coursetype",courseType);
        context.startActivity(starter);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        courseType = getIntent().getIntExtra("coursetype",0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTitle();
        initView();
    }

    private void initView() {
        courseItems = new ArrayList<>();
        courseListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pulling down reloads from page 1. Because refreshData raises requestSeq, any load-more
        // still in flight becomes stale and its reply is dropped.
        courseSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                refreshData();
            }
        });
        // courseType must already hold the intent value here; the adapter picked now is the one
        // every later courseType branch assumes exists.
        if (courseType == 0) {
            initLiveCourseAdapter();
            courseListRv.setAdapter(courseLiveAdapter);
        } else {
            initRecommenCourseAdapter();
            courseListRv.setAdapter(otherCourseAdapter);
        }

    }

    private void initRecommenCourseAdapter() {
        otherCourseAdapter = new OtherCourseAdapter();
        // This adapter reacts to clicks on child views of a row, not to the whole row; the detail
        // screen gets the row's course id.
        otherCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                CourseNewDetailActivity.Companion.start(CourseListActivity.this,((CourseItemBean)adapter.getItem(position)).getId());
            }
        });

        // Reaching the end of the list requests the next page through the same refreshData path as
        // a refresh.
        otherCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                refreshData();
            }
        }, courseListRv);
    }

    private void initLiveCourseAdapter() {
        courseLiveAdapter = new LiveCourseAdapter(0);
        // Here a tap anywhere on the row opens the course detail with its id.
        courseLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean mData = (CourseItemBean) adapter.getItem(position);
                CourseNewDetailActivity.Companion.start(CourseListActivity.this,((CourseItemBean)adapter.getItem(position)).getId());
            }
        });
        courseLiveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                refreshData();
            }
        }, courseListRv);
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load is a page-1 request, so onSubscribe shows the spinner.
        isLoadMore = false;
        refreshData();

        // The callback increments num on the first course in the last accepted page whose id
        // equals the posted id.
        RxBus.getDefault().subscribe(this, "BUT_COURSE_SUCCESS", new RxBus.Callback<String>() {
            @Override
            public void onEvent(final String id) {
                // The loop condition also covers the cases with no page yet or a page without a
                // list; nothing changes then.
                for (int j = 0; mCoursesBean != null && mCoursesBean.getData() != null && j < mCoursesBean.getData().size(); j++) {
                    final CourseItemBean item = mCoursesBean.getData().get(j);
                    if (item.getId().equals(id)) {
                        item.setNum(item.getNum() + 1);
                        break;
                    }
                }
                // The list is redrawn even when no id matched.
                if (courseType == 0) {
                    courseLiveAdapter.notifyDataSetChanged();
                } else {
                    otherCourseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Works out the page from isLoadMore. For example, after pages 1 to 3 a load-more asks for 4,
     * while a refresh asks for 1.
     */
    public void refreshData() {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        // Each call gets a larger id and its callbacks keep it. A reply overtaken by a newer call
        // is ignored, such as id 4 after a refresh has taken id 5.
        final int requestId = ++requestSeq;
        Observable<BaseResult<CoursePagenationBean>> request = null;
        // Types 0, 1 and 2 map to their own endpoints; every other value takes the MBA endpoint.
        if (courseType == 0) {
            request = HttpCourseUtil.getLiveCourses(currentPage);
        } else if (courseType == 1) {
            request = HttpCourseUtil.getSystemCourses(currentPage);
        } else if (courseType == 2) {
            request = HttpCourseUtil.getEnglishCourses(currentPage);
        } else {
            request = HttpCourseUtil.getMBAJointCourses(currentPage);
        }
        request.subscribe(new BaseObserver<BaseResult<CoursePagenationBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The spinner is shown only for first-page loads, and it is not set again when a
                // pull gesture has already started it.
                if (!isLoadMore && !courseSwipeRefresh.isRefreshing()) {
                    courseSwipeRefresh.setRefreshing(true);
                }
            }

            @Override
            protected void onSuccess(BaseResult<CoursePagenationBean> value) {
                // A null result or a stale id leaves the list and the spinner as they are.
                if (value != null && requestId == requestSeq) {
                    mCoursesBean = value.getData();
                    refreshRvData();
                }
            }

            /**
             * A failed refresh stops the spinner; a failed page is asked for again by the footer's
             * retry.
             */
            @Override
            public void onFail(ResponseThrowable responeThrowable) {
                super.onFail(responeThrowable);
                // A stale failure leaves the page number and the footer alone, since a newer
                // request now owns them.
                if (requestId != requestSeq) {
                    return;
                }
                courseSwipeRefresh.setRefreshing(false);
                if (isLoadMore) {
                    // Steps back so the footer's retry asks for the same page again; for example,
                    // failing on page 4 returns currentPage to 3.
                    currentPage--;
                    if (courseType == 0) {
                        courseLiveAdapter.loadMoreFail();
                    } else {
                        otherCourseAdapter.loadMoreFail();
                    }
                }
                isLoadMore = false;
            }
        });
    }


    /**
     * Applies mCoursesBean to the adapter. A first-page load replaces all rows and stops the
     * spinner, and a non-empty next page is appended and the footer reset. An empty next page
     * marks the end, so no more pages are requested.
     */
    private void refreshRvData() {
        if (mCoursesBean != null) {
            if (mCoursesBean.getData() != null) {
                if (!isLoadMore) {
                    if (courseType == 0) {
                        courseLiveAdapter.setNewData(mCoursesBean.getData());
                    } else {
                        otherCourseAdapter.setNewData(mCoursesBean.getData());
                    }
                    courseSwipeRefresh.setRefreshing(false);
                } else {
                    if (mCoursesBean.getData() != null && mCoursesBean.getData().size() != 0) {
                        if (courseType == 0) {
                            courseLiveAdapter.addData(mCoursesBean.getData());
                            courseLiveAdapter.loadMoreComplete();
                        } else {
                            otherCourseAdapter.addData(mCoursesBean.getData());
                            otherCourseAdapter.loadMoreComplete();
                        }
                    } else {
                        if (courseType == 0) {
                            courseLiveAdapter.loadMoreEnd();
                        } else {
                            otherCourseAdapter.loadMoreEnd();
                        }
                    }
                }
            }
            // Cleared even when the payload has no list, though in that case the rows and the
            // spinner stay unchanged.
            isLoadMore = false;
        }
    }

    /**
     * Titles follow the same type mapping as refreshData, so the two must be changed together.
     */
    private void initTitle() {
        if (courseType == 0) {
            tv_title.setText("免费公开课");
        } else if (courseType == 1) {
            tv_title.setText("系统课");
        }else if ( courseType == 2) {
            tv_title.setText("考研英语");
        } else {
            tv_title.setText("MBA联考");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields; code that touches courseListRv or courseSwipeRefresh
        // needs it to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_course_list;
    }


}
