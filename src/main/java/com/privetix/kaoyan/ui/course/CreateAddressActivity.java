/*
 * Form for entering a delivery address, used both to create one and to edit one. When started with
 * an AddressBean, it prefills the fields and the id. The 完成 button is enabled only while the phone
 * passes a simple mobile-number check and the name, region and detail are all non-empty. The
 * region comes from a three-level picker whose province, city and area lists are parsed from the
 * province.json asset on an IO thread. Submitting copies the text fields into reqBean, sends it
 * with the add-address request, posts the returned list on RxBus under "REFRESH_ADDRESS" and
 * closes the screen.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.address.AddAddressReqBean;
import com.privetix.factory.data.address.AddressBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.helper.MapUtils;
import com.privetix.kaoyan.widget.LineEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 新建地址
 */
public class CreateAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    LineEditText etName;
    @BindView(R.id.et_phone)
    LineEditText etPhone;
    @BindView(R.id.et_address)
    LineEditText etAddress;
    @BindView(R.id.et_detail_address)
    LineEditText etDetailAddress;

    /**
     * Request being built. The region fields come from the prefill or the picker, name, phone and
     * alias are copied at submit, and addressId is set only when editing.
     */
    private AddAddressReqBean reqBean;
    /**
     * Parallel lists indexed by picker position: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the areas of city c in it. All three must
     * keep the same order.
     */
    private ArrayList<AddressFileBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Address being edited, or null when the screen creates a new one.
     */
    private AddressBean mAddressBean;

    public static void start(Context context, AddressBean addressBean) {
        Intent starter = new Intent(context, CreateAddressActivity.class);
        // With no bean the extra is left out, so initBefore reads null and the screen opens in
        // create mode.
        if (addressBean != null) {
            starter.putExtra("data", addressBean);
        }
        context.startActivity(starter);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_address_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(mAddressBean != null ? "编辑地址" : "新建地址");
        tv_right.setText("完成");
        reqBean = new AddAddressReqBean();
        if (mAddressBean != null) {
            etName.setText(mAddressBean.getName());
            etPhone.setText(mAddressBean.getPhone());
            etDetailAddress.setText(mAddressBean.getAlias());
            // Shown as province-city-area, the same format the picker writes. The region is also
            // copied into reqBean, so an unchanged region is still sent on submit.
            etAddress.setText(mAddressBean.getProvince() + "-" + mAddressBean.getCity() + "-" + mAddressBean.getArea());
            reqBean.setProvince(mAddressBean.getProvince());
            reqBean.setCity(mAddressBean.getCity());
            reqBean.setArea(mAddressBean.getArea());
            reqBean.setAddressId(mAddressBean.getId());
        }
        // combineLatest recomputes the button state whenever any of the four fields changes.
        // RxTextView.textChanges emits each field's current text on subscribe, so the state is set
        // at once, prefilled text included.
        Observable.combineLatest(RxTextView.textChanges(etName), RxTextView.textChanges(etPhone),
                RxTextView.textChanges(etAddress), RxTextView.textChanges(etDetailAddress), new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence nameCS, CharSequence phoneCS,
                                         CharSequence addressCS, CharSequence detailAddressCS) throws Exception {
                        return RegexUtils.isMobileSimple(phoneCS.toString()) && !TextUtils.isEmpty(nameCS) && !TextUtils.isEmpty(addressCS)
                                && !TextUtils.isEmpty(detailAddressCS);
                    }
                }
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    tv_right.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv_right.setTextColor(getResources().getColor(R.color.gray));
                }
                // Besides the color, the button's enabled flag follows the same result, so a
                // disabled 完成 cannot submit.
                RxView.enabled(tv_right).accept(aBoolean);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        parsingData();
    }


    /**
     * Fills the three picker lists off the main thread. Each JSON object in the asset becomes an
     * AddressFileBean; then each province adds one list of city names, plus one list of areas per
     * city.
     */
    private void parsingData() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource apply(Integer s) throws Exception {
                        String jsonData = StringUtil.getJson(CreateAddressActivity.this, "province.json");//获取json文件数据
                        ArrayList<AddressFileBean> jsonBean = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(jsonData);
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                AddressFileBean entity = gson.fromJson(array.optJSONObject(i).toString(), AddressFileBean.class);
                                jsonBean.add(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.just(new Exception());
                        }
                        options1Items = jsonBean;
                        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

                            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                                cityList.add(cityName);//添加城市
                                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                                    city_AreaList.add("");
                                } else {
                                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                                }
                                province_AreaList.add(city_AreaList);//添加该省所有地区数据
                            }
                            options2Items.add(cityList);
                            options3Items.add(province_AreaList);
                        }
                        // The emitted value is ignored by the empty onSuccess; only the filled
                        // lists matter.
                        return Observable.just("1");
                    }
                })
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                    }
                });
    }

    @OnClick({R.id.et_address, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_address:
                KeyboardUtils.hideSoftInput(this);
                showPickerView();
                break;
            case R.id.tv_right:
                // The region fields were already set by the prefill or the picker, so only the
                // text fields are copied here.
                reqBean.setName(etName.getText().toString().trim());
                reqBean.setPhone(etPhone.getText().toString().trim());
                reqBean.setAlias(etDetailAddress.getText().toString().trim());
                // The request body is reqBean turned into a map; the reply nests the address list
                // inside two BaseResult layers.
                HttpRemarksUtil.addAddress(MapUtils.objectToMap(reqBean))
                        .subscribe(new BaseObserver<BaseResult<BaseResult<List<AddressBean>>>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The loading view shown here is hidden on both success and
                                // failure.
                                showLoading();
                            }

                            @Override
                            protected void onSuccess(BaseResult<BaseResult<List<AddressBean>>> baseResponse) {
                                hideLoading();
                                // Only a reply with the inner list present posts that list and
                                // closes the screen. Otherwise the form stays open with the
                                // loading view hidden.
                                if (baseResponse.getData() != null && baseResponse.getData().getData() != null) {
                                    List<AddressBean> list = baseResponse.getData().getData();
                                    // Subscribers to REFRESH_ADDRESS receive the full list
                                    // returned by the server.
                                    RxBus.getDefault().post(list, "REFRESH_ADDRESS");
                                    Toast.makeText(CreateAddressActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onFail(ResponseThrowable responseThrowable) {
                                super.onFail(responseThrowable);
                                hideLoading();
                            }
                        });
                break;
        }
    }

    /**
     * Builds and shows the region picker over the three parallel lists. The selected positions
     * index them in the same order; for example, (0, 1, 2) means province 0, its city 1 and that
     * city's area 2.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2)
                        + "-" + options3Items.get(options1).get(options2).get(options3);
                // The same three strings go into reqBean, so the shown text and the sent region
                // come from the same selection.
                reqBean.setProvince(options1Items.get(options1).getPickerViewText());
                reqBean.setCity(options2Items.get(options1).get(options2));
                reqBean.setArea(options3Items.get(options1).get(options2).get(options3));
                etAddress.setText(tx);
            }
        })
                .setCancelColor(getResources().getColor(R.color.bg_32_black_color))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setDividerColor(getResources().getColor(R.color.bg_32_black_color))
                .setTextColorCenter(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
