/*
 * Fragment that lists recommended courses in a vertical `RecyclerView` using a
 * `LiveCourseAdapter`. Data can arrive before or after the view exists, because it is copied into
 * a list the fragment owns, and `initData` hands that list to the adapter. Tapping a row opens the
 * course detail screen with that course's id.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.LiveCourseAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;

import java.util.ArrayList;

public class CourseRecommentFragment extends BaseFragment {

    @BindView(R.id.fg_course_recomment_rv)
    RecyclerView fgCourseRecommentRv;

    private LiveCourseAdapter courseAdapter;

    /**
     * This same list instance is given to the adapter, so it is both the pending store and the
     * adapter's data.
     */
    private ArrayList<CourseItemBean> recommendList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_course_recomment;
    }


    public static CourseRecommentFragment newInstence() {
        return new CourseRecommentFragment();
    }

    /**
     * A null list empties the held copy. The adapter, once it exists, is handed the list either way.
     */
    public void setRecommentData(ArrayList<CourseItemBean> list) {

        // The list is cleared and refilled rather than replaced, so the adapter keeps the same
        // list object and later changes to the caller's list do not reach it.
        recommendList.clear();
        if (list != null) {
            recommendList.addAll(list);
        }
        if (courseAdapter != null) {
            courseAdapter.setNewData(recommendList);
        }

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected void initData() {
        super.initData();

        courseAdapter = new LiveCourseAdapter(1);
        fgCourseRecommentRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fgCourseRecommentRv.setAdapter(courseAdapter);
        // Shows any data set through `setRecommentData` before the view was created.
        courseAdapter.setNewData(recommendList);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position, and
                // only its id is passed on.
                CourseItemBean courseItemBean = (CourseItemBean) adapter.getData().get(position);
                CourseNewDetailActivity.Companion.start(getContext(),courseItemBean.getId());
            }
        });
    }
}
