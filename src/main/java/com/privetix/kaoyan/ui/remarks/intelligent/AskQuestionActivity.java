/*
 * A question-asking screen: the user writes a question, may attach up to three photos, sets a
 * reward amount capped at the stored integral balance and picks a section, then submits. Pressing
 * submit either uploads the question directly or first goes through sendImage, which uploads each
 * photo, then sendPic, which puts image tags in front of the text before upload sends it.
 * chooseIamgPaths feeds the photo grid and keeps one empty ImageItem at its end as the add slot
 * while fewer than three photos are chosen. After a successful submit, the screen posts a refresh
 * event carrying mTag and closes after a delay.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.MapUtil;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.SubRoomQuestionParam;
import com.privetix.factory.data.leidou.LeiDouBaseBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.ImageAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.SelectQuestionTypePop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskQuestionActivity extends BaseActivity {
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_posts_content)
    EditText etPostsContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topicTv)
    TextView topicTv;
    @BindView(R.id.etleidou)
    EditText etleidou;
    @BindView(R.id.llTiMu)
    LinearLayout llTiMu;

    /**
     * Starts as the "tag" extra from start(), is replaced by any section picked from the popup,
     * and is posted as the RxBus payload after a successful submit.
     */
    private String mTag;
    private ImageAdapter imageAdapter;
    /**
     * Holds the chosen photos plus a trailing empty ImageItem while fewer than three are chosen,
     * so a size of 1 means only the add slot is present.
     */
    private List<ImageItem> chooseIamgPaths;
    private SelectQuestionTypePop sourcePop;
    private SubRoomQuestionParam subParam;

    /**
     * The params string is stored under the "tag" extra, which initBefore reads back into mTag.
     */
    public static void start(Context context, String params) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra("tag", params);
        context.startActivity(intent);
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        mTag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.setPaddingSmart(this, llTop);
        tvTitle.setText("提问");

        etPostsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only while the trimmed text is non-empty, so a
                // question made only of spaces keeps it disabled.
                String content = s.toString().trim();
                tvRight.setEnabled(!TextUtils.isEmpty(content));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        etleidou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the typed amount at the user's stored integral: with a balance of "50",
                // typing "80" shows the toast and resets the field to "50". The reset fires this
                // listener again, and the equal value then passes the check.
                String num = s.toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    if (Integer.parseInt(num)>Integer.parseInt(Account.getUser().getIntegral())) {
                        Toast.makeText(AskQuestionActivity.this,"已超出可设置的雷豆数量",Toast.LENGTH_SHORT).show();
                        etleidou.setText(Account.getUser().getIntegral());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        initImgRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        subParam = new SubRoomQuestionParam();
        // Refreshes the stored integral from the server so the cap above uses the current balance;
        // it is only overwritten when the server returns a non-null value.
        HttpRemarksUtil.getMyLeiDouInfo(1, 0)
                .subscribe(new BaseObserver<BaseResult<BaseResult<LeiDouBaseBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<BaseResult<LeiDouBaseBean>> response) {
                        if (response.getData().getData().getIntegral() != null) {
                            Account.setIntegral(response.getData().getData().getIntegral());
                        }
                    }
                });
    }

    //初始化展示图片的 recyclerView
    private void initImgRecyclerView() {
        imageAdapter = new ImageAdapter();
        // Three columns, matching the three-photo limit kept by showPic.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        chooseIamgPaths = new ArrayList<>();
        // The empty ImageItem is the add slot, so the grid always has something to tap before any
        // photo is chosen.
        chooseIamgPaths.add(new ImageItem());
        imageAdapter.setNewData(chooseIamgPaths);
        imageAdapter.setOnSelectImageListener(new ImageAdapter.OnSelectImageListener() {
            @Override
            public void onSelect(View view, int position, boolean isAddButton) {

                // The add slot sits right after the chosen photos, so its position equals the
                // number already chosen and 3 - position is how many remain, e.g. two photos
                // chosen gives position 2 and max 1.
                if (isAddButton) {
                    //点击添加图片按钮
                    choosePic(0, 3 - position);
                } else {
                    //点击预览图片按钮
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // Paths are taken from every entry, including the add slot if it is present,
                    // so the tapped position still indexes the same item in the pager.
                    List<String> stringList = new ArrayList<>();
                    for (ImageItem imageItem : chooseIamgPaths) {
                        stringList.add(imageItem.getPath());
                    }
                    ImagePagerActivity.show(AskQuestionActivity.this, stringList, position, imageSize);
                }
            }
        });
    }


    //选择或拍摄图片
    private void choosePic(int min, int max) {
        // Camera and storage permissions are requested together, and the picker opens only when
        // the emitted Boolean is true.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //拍照
                            RxPicker.of().single(false).camera(true).limit(min, max).start(AskQuestionActivity.this)
                                    .subscribe(new Consumer<List<ImageItem>>() {
                                        @Override
                                        public void accept(List<ImageItem> images) throws Exception {
                                            showPic(images);
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("请授予应用权限");
                        }
                    }
                });

    }

    //展示本地图片中选取的或者拍摄的图片
    public void showPic(List<ImageItem> images) {
        // Expects the last entry to be the add slot: it removes that entry, appends the picked
        // images, then adds the slot back only while under three. With one photo plus the slot,
        // picking two gives 1 + 2 = 3 and no slot.
        int size = chooseIamgPaths.size();
        chooseIamgPaths.remove(size - 1);
        chooseIamgPaths.addAll(images);
        if (chooseIamgPaths.size() < 3) {
            chooseIamgPaths.add(new ImageItem());
        }
        imageAdapter.setNewData(chooseIamgPaths);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back,R.id.tv_right,R.id.llTiMu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_right: //发起提问
                // This check uses the untrimmed text, while the button state in initWidget uses
                // the trimmed text.
                if(TextUtils.isEmpty(etPostsContent.getText().toString())){
                    ToastUtils.showShort("请输入问题内容！");
                    return;
                }
                // Nothing is sent when isReady() is false, and no message is shown in that case.
                subParam.setIntegral(etleidou.getText().toString());
                subParam.setQuestion(HtmlUtil.setPtag(etPostsContent.getText().toString()));
                if (subParam.isReady()) {
                    // A size other than 1 means at least one real photo is present. A copy is
                    // passed because sendImage removes the add slot from the list it receives.
                    if (chooseIamgPaths != null && chooseIamgPaths.size() != 1) {
                        sendImage(new ArrayList<>(chooseIamgPaths),subParam);
                    } else {
                        upload(subParam);
                    }
                }


                break;
            case R.id.llTiMu: //选择题目单项
                // The popup is built once and reused; its title, type and listener are set again
                // on each open.
                if (sourcePop == null) {
                    sourcePop = new SelectQuestionTypePop(this,
                            "TYPE_SECTION");
                }
                sourcePop.setTvTilte("请选择题目单项")
                        .setType("TYPE_SECTION")
                        .setOnRightListener(new SelectQuestionTypePop.OnContentListener() {
                            @Override
                            public void onContent(String content) {
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showShort("请选择题目单项");
                                } else {
                                    // The chosen section also replaces mTag, so the refresh event
                                    // after submit carries the section.
                                    mTag = content;
                                    subParam.setSection(content);
                                    topicTv.setText(new SpanUtils().append(getString(R.string.str_subject_single))
                                            .append(" - " + content)
                                            .setForegroundColor(getResources().getColor(R.color.colorAccent)).create());
                                }

                            }
                        }).showPop();

                break;
        }
    }

    //上传根据输入框内容上传帖子
    private void upload(SubRoomQuestionParam param) {

        // The question parameters are flattened into a map by MapUtil and sent as the request
        // fields.
        HttpBBSUtil.aiSubmitQuestion(MapUtil.objectToMap(param))
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult response) {
                        if (response.isSuccess()) {
                            showSendTextResult();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });

    }


    // 发布成功后通知刷新列表，并延时关闭页面
    public void showSendTextResult() {
        ToastUtils.showShort("发布成功");
        // The refresh event is skipped only when no tag was passed in and no section was chosen.
        if (mTag != null) {
            RxBus.getDefault().post(mTag, "REFRESH_QUESTION_LIST");
        }
        // The screen finishes only after RxHelper.delay(1) emits, which gives the toast time to
        // show.
        RxHelper.delay(1).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer aLong) {
                finish();
            }
        });
    }

    //上传图片，然后替换掉内容
    public void sendImage(List<ImageItem> paths,SubRoomQuestionParam subParam) {
        showLoading("发布中");
        // Iterates backwards so removing the empty-path placeholder does not shift indexes still
        // to visit. This mutates the list passed in, a copy of the one the grid shows.
        for (int i = paths.size() - 1; i >= 0; i--) {
            ImageItem item = paths.get(i);
            if (TextUtils.isEmpty(item.getPath())) {
                paths.remove(i);
            }
        }
        // The list is pre-filled with nulls so that each response is stored at its image's index.
        // If the upload for image 1 returns before image 0's, the order still matches the grid.
        List<String> subImage = new ArrayList<>(Collections.nCopies(paths.size(), (String) null));
        // A one-element array acts as a counter that the anonymous observers can change.
        int[] received = {0};
        for (int i = 0; i < paths.size(); i++) {
            ImageItem item = paths.get(i);
            final int index = i;
            // Each photo is compressed first, and the file at the returned path is what gets
            // uploaded.
            File file = new File(ImageUtil.compressImage(this, item.getPath()));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            HttpBBSUtil.uploadAiImage(MultipartBody.Part.createFormData("upload", file.getName(), imageBody))
                    .subscribe(new BaseObserver<BaseResult<String>>() {
                        @Override
                        protected void onSuccess(BaseResult<String> response) {
                            subImage.set(index, response.getData());
                            received[0]++;
                            // Submission waits until one response per remaining image has arrived.
                            // hideLoading runs on that final success or on a failed request.
                            if (received[0] == paths.size()) {
                                hideLoading();
                                sendPic(subImage,subParam);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed upload never increments received, so the count can't reach
                            // paths.size() and the question is not submitted after any image
                            // failure.
                            super.onError(e);
                            hideLoading();
                        }
                    });
        }

    }

    //上传完图片后拼接图片地址发布带图帖子
    private void sendPic(List<String> paths,SubRoomQuestionParam param) {
        //处理图片地址


        StringBuffer paramsStr = new StringBuffer();
        // Stays empty when no paths are given, in which case only the question text is wrapped
        // again.
        String imgHtml = "";
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                String url = paths.get(i);
                // Each returned path is prefixed with NetWorkUrl.AI_URL and wrapped in an img tag.
                // All tags are joined and then wrapped in one p tag.
                paramsStr.append(HtmlUtil.setImgtag(NetWorkUrl.AI_URL + url));
            }

            imgHtml = HtmlUtil.setPtag(paramsStr.toString());

        }

        String sub = imgHtml + param.getQuestion();

        // The question was already wrapped in a p tag at submit, so the result is a p tag holding
        // the image paragraph followed by the question paragraph.
        param.setQuestion(HtmlUtil.setPtag(sub));



        // Submission runs through the same path as a text-only question, so success handling and
        // messages are shared.
        upload(param);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ask_question_layout;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
