/*
 * Shows the address list handed in by the caller and lets the user pick a default, delete entries
 * or edit them; the title bar's right-hand button then sends the chosen default to the server.
 * start packs the list into the intent, initBefore reads it back, initWidget wires the title bar
 * and builds the adapter through initRv, and initData fills that adapter. The adapter's data is
 * the one shared state: radio taps rewrite its default flags locally, deletions and
 * "REFRESH_ADDRESS" bus events replace it, and the finish handler scans it for the entry flagged
 * "2". After a successful server call the chosen bean is posted under "REFRESH_DFAULT_ADD" and the
 * screen closes.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.address.AddressBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.AddressManageAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.widget.dialog.DeleteAddressDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 **/
public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.addAddress)
    TextView addAddress;
    /**
     * The id comes from the com.privetix.video R class, so the inflated layout must contain that
     * module's recyclerView id.
     */
    @BindView(com.privetix.video.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the on-screen list; created in initRv, so it is null until initWidget has run, and
     * initData checks for that.
     */
    private AddressManageAdapter messageAdapter;

    /**
     * List read from the "data" extra; it is null when the activity is started without that extra,
     * and then the list starts empty.
     */
    private List<AddressBean> mAddressBean;

    public static void start(Context context, List<AddressBean> addressBeans) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The cast to Serializable throws ClassCastException unless the caller's List
        // implementation is serializable, as ArrayList is.
        intent.putExtra("data", (Serializable) addressBeans);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Unchecked cast of the extra; a missing extra gives null, which initData tolerates.
        mAddressBean = (List<AddressBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_address_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("选择地址");
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.colorAccent));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list has nothing to submit, so the else branch shows a toast
                // asking for an address first.
                if (messageAdapter.getData() != null && messageAdapter.getData().size() != 0) {
                    AddressBean addressBean = null;
                    // Takes the first entry whose flag is "2"; for flags ["1","2","2"] it picks
                    // index 1.
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        AddressBean bean = messageAdapter.getData().get(i);
                        if (bean.getDefaultAddress().equals("2")) {//默认
                            addressBean = bean;
                            break;
                        }
                    }
                    // No entry is flagged "2", so a toast asks for a default and no request is
                    // sent.
                    if(addressBean==null){
                        Toast.makeText(EditAddressActivity.this, "请先设置默认地址", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Effectively final copy, so the anonymous observer can capture the chosen
                    // bean.
                    AddressBean finalDefaultBean = addressBean;
                    // Only the chosen id goes to the server; the local flags that radio taps
                    // changed are not sent.
                    HttpRemarksUtil.setDefaultAddress(addressBean.getId()).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult data) {
                            hideLoading();
                            // Subscribers on this tag receive the chosen bean before the screen
                            // finishes.
                            RxBus.getDefault().post(finalDefaultBean, "REFRESH_DFAULT_ADD");
                            Toast.makeText(EditAddressActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Loading starts when the request is subscribed and is hidden on both
                            // success and failure.
                            showLoading();
                        }

                        @Override
                        public void onFail(ResponseThrowable responeThrowable) {
                            super.onFail(responeThrowable);
                            hideLoading();
                        }
                    });

                } else {
                    Toast.makeText(EditAddressActivity.this, "请先设置地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // initData fills the list only when messageAdapter is non-null, so the adapter is created
        // here.
        initRv();
    }

    private void initRv() {
        messageAdapter = new AddressManageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(messageAdapter);

        // One listener serves every row and dispatches on the id of the tapped child view: delete,
        // edit or the default radio.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is taken at tap time, and the delete confirmation later uses this same
                // bean.
                AddressBean bean = (AddressBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Nothing is deleted until the dialog's confirm callback runs; only then
                        // is the request sent.
                        new DeleteAddressDialog().setConfirmListener(new DeleteAddressDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                HttpRemarksUtil.deleteAddress(bean.getId()).subscribe(new BaseObserver<BaseResult<BaseResult<List<AddressBean>>>>() {
                                    @Override
                                    protected void onSuccess(BaseResult<BaseResult<List<AddressBean>>> data) {
                                        hideLoading();
                                        // The response nests a second result whose payload is the
                                        // updated list; if that inner result is null, the list
                                        // stays as it was, though the success toast still shows.
                                        BaseResult<List<AddressBean>> dddd = data.getData();
                                        if (dddd != null) {
                                            adapter.setNewData(dddd.getData());
                                        }
                                        Toast.makeText(EditAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        showLoading();
                                    }

                                    @Override
                                    public void onFail(ResponseThrowable responeThrowable) {
                                        super.onFail(responeThrowable);
                                        hideLoading();
                                    }

                                });

                            }
                        }).showDialog(getSupportFragmentManager());
                        break;
                    case R.id.tv_editor:
                        CreateAddressActivity.start(EditAddressActivity.this, bean);
                        break;
                    case R.id.radionbutton_address:
                        // Tapping the entry that is already the default changes nothing.
                        if (bean.getDefaultAddress().equals("2")) {//已经是默认地址
                            return;
                        }
                        // Flags the tapped row "2" and every other row "1", so at most one local
                        // default exists; tapping position 2 of three rows gives ["1","1","2"].
                        // Nothing is sent until the Done button is pressed.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            ((AddressBean) adapter.getData().get(i)).setDefaultAddress(i == position ? "2" : "1");
                        }
                        // A full refresh, because every row's flag may have changed.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Guards against a missing extra and against an adapter that has not yet been created.
        if (mAddressBean != null && messageAdapter != null) {
            messageAdapter.setNewData(mAddressBean);
        }
        // Subscribed with this activity as the key; each event carrying this tag replaces the
        // whole list.
        RxBus.getDefault().subscribe(this, "REFRESH_ADDRESS", new RxBus.Callback<ArrayList<AddressBean>>() {
            @Override
            public void onEvent(ArrayList<AddressBean> addressBeans) {
                if (messageAdapter != null) {
                    messageAdapter.setNewData(addressBeans);
                }
            }
        });

    }

    @OnClick(R.id.addAddress)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.addAddress) {
            // Passes null instead of a bean, unlike the edit path, which passes the row's bean.
            CreateAddressActivity.start(this, null);
        }
    }
}
