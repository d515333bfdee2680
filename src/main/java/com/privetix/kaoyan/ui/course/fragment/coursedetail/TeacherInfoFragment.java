/*
 * Fragment that lists a course's teachers in a vertical `RecyclerView` through a
 * `CourseDetailInfoAdapter`. Teachers set before the view exists are kept in the fragment's own
 * list, and `initData` gives that list to the adapter.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privetix.factory.data.course.index.CourseTeacher;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.CourseDetailInfoAdapter;
import com.privetix.kaoyan.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoFragment extends BaseFragment {


    @BindView(R.id.fg_teacherinfo_rv)
    RecyclerView fgTeacherinfoRv;

    private CourseDetailInfoAdapter teacherInfoAdapter;
    /**
     * The fragment owns this list and passes the same instance to the adapter, so refills here
     * change the adapter's data.
     */
    private List<CourseTeacher> teacherList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_teacher_info;
    }

    public static TeacherInfoFragment newInstence(){
        return  new TeacherInfoFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected void initData() {
        super.initData();
        teacherInfoAdapter = new CourseDetailInfoAdapter();

        fgTeacherinfoRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fgTeacherinfoRv.setAdapter(teacherInfoAdapter);
        // Shows teachers set through `setTeacherInfo` before the view was created.
        teacherInfoAdapter.setNewData(teacherList);

    }

    public void setTeacherInfo(List<CourseTeacher> courseTeachers) {


        // A null argument empties the list but does not notify the adapter. A non-null list is
        // copied and refreshes the adapter if it already exists.
        teacherList.clear();
        if (courseTeachers != null) {
            teacherList.addAll(courseTeachers);
            if (teacherInfoAdapter != null) {
                teacherInfoAdapter.setNewData(teacherList);
            }
        }

    }

}
