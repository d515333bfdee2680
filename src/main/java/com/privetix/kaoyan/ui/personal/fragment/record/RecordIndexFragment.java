/*
 * Lists practice-record groups for one selected id and opens a detail screen when a row is tapped.
 * newInstance packs the type, id, name and manage flag into arguments, and initArgs restores them
 * into fields. bindData reads the matching group list from the local PracticeManager store in a
 * single emission, and onFirstInit turns off load-more because the page number is not used. The
 * type and the manage flag decide both which query runs and which activity a tap opens.
 */
package com.privetix.kaoyan.ui.personal.fragment.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.net.trans.SchedulerTransformer;
import com.privetix.kaoyan.adapter.person.recoder.RecorderIndexAdapter;
import com.privetix.kaoyan.base.BaseLazyListFragment;
import com.privetix.kaoyan.ui.personal.record.EnglishRecordActivity;
import com.privetix.kaoyan.ui.personal.record.RecordListActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

//做题记录首页
public class RecordIndexFragment extends BaseLazyListFragment {
    /**
     * Id passed to every PracticeManager query.
     */
    private int selectedId = 0;
    private String name;
    /**
     * Chooses the query in bindData and is passed to RecordListActivity.
     */
    private int mType = 0;
    /**
     * Selects the manage variant of each query and is copied onto a tapped bean.
     */
    private boolean isManageSubject = false;

    /**
     * @param type             type 0:做题记录  1:收藏记录  2:错误记录
     */
    public static RecordIndexFragment newInstance(int type, int id, String name, boolean isManageSubject) {
        RecordIndexFragment fragment = new RecordIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putBoolean("isManageSubject", isManageSubject);
        // Keys must match those read in initArgs.
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        if (bundle != null) {
            selectedId = bundle.getInt("id");
            name = bundle.getString("name");
            mType = bundle.getInt("type");
            isManageSubject = bundle.getBoolean("isManageSubject");
        }
    }


    @Override
    protected void onFirstInit() {
        // bindData ignores page and returns the whole list at once, so paging is disabled.
        setCanLoadMore(false);
        super.onFirstInit();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are SinglePracticeListBean because bindData emits only that type.
                SinglePracticeListBean bean = (SinglePracticeListBean) adapter.getData().get(position);
                bean.setManager(isManageSubject);
                // In normal mode, bean types 1, 2 and 7 open EnglishRecordActivity. In manage mode
                // every type goes to RecordListActivity. For example, type 7 with isManageSubject
                // true opens RecordListActivity.
                if ((bean.getType() == 2 || bean.getType() == 1 || bean.getType() == 7) && !isManageSubject) {
                    EnglishRecordActivity.start(getContext(), bean);
                } else {
                    RecordListActivity.start(mType, getContext(), bean);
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
        return new RecorderIndexAdapter();
    }

    @Override
    protected Observable<List<SinglePracticeListBean>> bindData(int page) {
        return Observable.create(new ObservableOnSubscribe<List<SinglePracticeListBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<SinglePracticeListBean>> emitter) throws Exception {
                List<SinglePracticeListBean> beans = new ArrayList<>();

                // 0 reads done records, 1 reads collected questions, and any other value reads
                // error questions. For example, mType 5 also queries the error lists.
                if (mType == 0) {
                    beans.addAll(isManageSubject ? PracticeManager.getInstance().queryRecordManageDoList(selectedId) : PracticeManager.getInstance().queryRecordDoList(selectedId));
                } else if (mType == 1) {
                    beans.addAll(isManageSubject ? PracticeManager.getInstance().queryManageCollectQuestionList(selectedId) : PracticeManager.getInstance().queryCollectQuestionList(selectedId));
                } else {
                    beans.addAll(isManageSubject ? PracticeManager.getInstance().queryManageErrorQuestionList(selectedId) : PracticeManager.getInstance().queryErrorQuestionList(selectedId));
                }

                // Emits one list and never calls onComplete.
                emitter.onNext(beans);
            }
        }).compose(new SchedulerTransformer<>());
    }

}
