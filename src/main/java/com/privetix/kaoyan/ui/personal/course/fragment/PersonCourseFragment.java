/*
 * Lists the user's courses with their orders inside a lazily loaded list fragment, either regular
 * or live courses depending on the type argument. bindData picks the endpoint for that type and
 * maps each response to a plain item list, falling back to an empty list when any level is
 * missing. The regular endpoint also stores the returned user signature in Account, which the
 * enter-classroom button later requires. A payment-success bus event reloads the list, and buttons
 * in each row open the order, the live room, the recordings or the course detail.
 */
package com.privetix.kaoyan.ui.personal.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.course.PersonCourseBean;
import com.privetix.factory.data.person.course.PersonCourseItemBean;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.adapter.person.course.PersonCourseAdapter;
import com.privetix.kaoyan.base.BaseLazyListFragment;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.personal.course.PersonOrderDetailActivity;
import com.privetix.kaoyan.ui.personal.course.RecorderCourseActivity;
import com.privetix.tencentlive.ui.LiveRoomActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * 个人中心-课程
 */
public class PersonCourseFragment extends BaseLazyListFragment {
    /**
     * Assigned only in getRvAdapter, which must run before initData registers its click listeners
     * on it.
     */
    private PersonCourseAdapter adapter;
    private int type = 0;//0非直播，1直播

    /**
     * The type travels in the fragment arguments so initArgs can read it back; 0 selects regular
     * courses and any other value selects live ones.
     */
    public static PersonCourseFragment newInstance(int type) {
        PersonCourseFragment fragment = new PersonCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Without arguments the type stays 0, the regular course list.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void onFirstInit() {
        // The list is not paged by scrolling; the flag is set before the base setup in
        // super.onFirstInit() runs.
        setCanLoadMore(false);
        super.onFirstInit();
    }

    @Override
    protected void initData() {
        super.initData();

        // The fragment itself is the subscriber tag; any "PAYMENT_SUCCESS" string event fetches
        // the list again.
        RxBus.getDefault().subscribe(this, "PAYMENT_SUCCESS", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                refresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonCourseItemBean item = (PersonCourseItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case com.privetix.kaoyan.R.id.showOrder://查看订单
                        PersonOrderDetailActivity.start(getContext(), item.getOrderId());
                        break;
                    case com.privetix.kaoyan.R.id.goClass://进入教室
                        // Ostatus "1" blocks both entering the classroom and viewing recordings,
                        // each case with its own message.
                        if (item.getOstatus().equals("1")) {
                            Toast.makeText(getContext(), "未付款订单不可进入教室哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Live_sign 0 means there is no live session. Otherwise the row must carry
                        // a live object and a user signature must already be stored; in this file
                        // only the type 0 mapping in bindData saves that signature.
                        if (item.getLive_sign() == 0) {
                            Toast.makeText(getContext(), "暂无直播", Toast.LENGTH_SHORT).show();
                        } else {
                            if (item.getLive() != null && !TextUtils.isEmpty(Account.getUserSig())) {
                                // The room opens with the current user's nickname and the live
                                // object's sdk value, with an empty string as the last argument.
                                LiveRoomActivity.launcherLiveActivity(getContext(), Account.getUser().getNickname(), item.getLive().getSdk(), "");
                            } else {
                                Toast.makeText(getContext(), "暂无直播", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case com.privetix.kaoyan.R.id.watchRecorder://查看录播
                        if (item.getOstatus().equals("1")) {
                            Toast.makeText(getContext(), "未付款订单不可查看回放哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Passes the course id and order id, which RecorderCourseActivity reads
                        // back as its "id" and "orderId" extras.
                        RecorderCourseActivity.start(getContext(), item.getId(), item.getOrderId());
                        break;
                    case com.privetix.kaoyan.R.id.ly_activity:
                        CourseNewDetailActivity.Companion.start(requireContext(), item.getId());
                        break;
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public QuikRecyclerAdapter getRvAdapter() {
        // Each call builds a new adapter for the current type and keeps it in the field, so the
        // listeners in initData go to whichever adapter was built last before that method ran.
        return this.adapter = new PersonCourseAdapter(type);
    }

    @Override
    protected Observable<ArrayList<PersonCourseItemBean>> bindData(int page) {
        // The page number passes through unchanged; both branches turn a null result, a null
        // payload or a null item list into an empty list rather than an error.
        if (type == 0) {
            return HttpPersonUtil.getMyClass(page)
                    .map(new Function<BaseResult<PersonCourseBean>, ArrayList<PersonCourseItemBean>>() {
                        @Override
                        public ArrayList<PersonCourseItemBean> apply(BaseResult<PersonCourseBean> personCourseBeanBaseResult) throws Exception {
                            if (personCourseBeanBaseResult != null && personCourseBeanBaseResult.getData() != null &&
                                    personCourseBeanBaseResult.getData().getData() != null) {
                                // Only a non-empty signature overwrites the stored one, so an
                                // empty field keeps the previous value.
                                String userSig = personCourseBeanBaseResult.getData().getUser_sig();
                                if (!TextUtils.isEmpty(userSig)) {
                                    Account.setUserSig(userSig);
                                }
                                return personCourseBeanBaseResult.getData().getData();
                            } else {
                                return new ArrayList<>();
                            }
                        }
                    });
        } else {
            return HttpPersonUtil.getMyLiveClass(page)
                    .map(new Function<BaseResult<PersonCourseBean>, ArrayList<PersonCourseItemBean>>() {
                        @Override
                        public ArrayList<PersonCourseItemBean> apply(BaseResult<PersonCourseBean> personCourseBeanBaseResult) throws Exception {
                            if (personCourseBeanBaseResult != null && personCourseBeanBaseResult.getData() != null &&
                                    personCourseBeanBaseResult.getData().getData() != null) {
                                return personCourseBeanBaseResult.getData().getData();
                            } else {
                                return new ArrayList<>();
                            }
                        }
                    });
        }
    }
}
