/*
 * Lists the records of one practice set for one record kind, loaded from the local practice
 * database. start packs the kind and a serialized SinglePracticeListBean into the intent, and
 * initBefore unpacks them. initWidget sets up the custom toolbar, title, back button and adapter,
 * and initData fills the adapter. Tapping a row opens the detail screen for that record's
 * question.
 */
package com.privetix.kaoyan.ui.personal.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.data.tiku.record.RecordListBean;
import com.privetix.kaoyan.adapter.person.recoder.RecorderListAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity;
import com.privetix.video.R;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * recyclerView resolves through the imported com.privetix.video.R; the other three ids are
     * qualified to com.privetix.kaoyan.R.
     */
    @BindView(com.privetix.kaoyan.R.id.titleTv)
    TextView titleTv;
    @BindView(com.privetix.kaoyan.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.privetix.kaoyan.R.id.toolbar)
    Toolbar toolbar;

    private RecorderListAdapter mAdapter;
    private SinglePracticeListBean mPracticeBean;
    private int mType = 0;
    /**
     * True exactly when the passed bean's manage id is non-zero.
     */
    boolean isManage;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra and a
     * cast.
     */
    public static void start(int mType, Context context, SinglePracticeListBean mPracticeBean) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("data", mPracticeBean);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        mPracticeBean = (SinglePracticeListBean) getIntent().getSerializableExtra("data");
        mType = getIntent().getIntExtra("mType", 0);
        isManage = mPracticeBean.getManageId() == 0 ? false : true;
    }

    @Override
    protected int getToolBarLayoutId() {
        // Returns 0 instead of a toolbar layout id. The toolbar, title and back button used here
        // are bound from this activity's own content layout.
        return 0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.setPaddingSmart(this, toolbar);
        titleTv.setText(mPracticeBean.getTitle());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter = new RecorderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordListBean recordListBean = (RecordListBean) adapter.getData().get(position);
                // Opens the detail screen for the tapped record's question id, with false as the
                // flag.
                PracticeDetailActivity.show(RecordListActivity.this, recordListBean.getQuestionId(), false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created in initWidget, so records load only if that ran first; otherwise
        // this does nothing.
        if (mAdapter != null) {
            List<RecordListBean> dbList = new ArrayList<>();
            // mType picks the query: 0 for plain records, 1 for favourites, anything else for
            // wrong answers. Each query filters by the bean's type, mock id and manage id.
            if (mType == 0) {
                dbList.addAll(PracticeManager.getInstance().queryRecordList(mPracticeBean.getType(), mPracticeBean.getMockId(),mPracticeBean.getManageId()));
            } else if (mType == 1) {
                dbList.addAll(PracticeManager.getInstance().queryCollectRecordList(mPracticeBean.getType(), mPracticeBean.getMockId(),mPracticeBean.getManageId()));
            } else {
                dbList.addAll(PracticeManager.getInstance().queryErrorRecordList(mPracticeBean.getType(), mPracticeBean.getMockId(),mPracticeBean.getManageId()));
            }
            // An empty result leaves the adapter's existing data untouched.
            if (dbList.size() > 0) {
                mAdapter.setNewData(dbList);
            }
        }

    }

    @Override
    protected int getContentLayoutId() {
        // The layout comes from com.privetix.kaoyan.R, the same package as the three qualified
        // view ids.
        return com.privetix.kaoyan.R.layout.activity_recordlist_layout;
    }
}
