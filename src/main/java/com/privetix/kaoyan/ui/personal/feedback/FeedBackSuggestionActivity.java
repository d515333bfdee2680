/*
 * Runs the feedback screen, where the user picks a question type, types the content and an
 * optional contact, and may attach up to four pictures before submitting. The picture grid holds
 * the chosen ImageItems plus a trailing item with no path that serves as the add button, and each
 * loop over selectImg skips that item by its empty path. On commit, the local picture paths are
 * first uploaded through the presenter, which reports each URL back via showUploadPicResult. The
 * call flagged last triggers commint, which fills the FeedbackSubParam and submits it, and
 * subSuccess then closes the screen.
 */
package com.privetix.kaoyan.ui.personal.feedback;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.privetix.common.utils.JsonUtil;
import com.privetix.factory.data.feedback.ChooseQuestionBean;
import com.privetix.factory.data.feedback.FeedbackSubParam;
import com.privetix.factory.presenter.person.FeedbackConstruct;
import com.privetix.factory.presenter.person.FeedbackPersenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.ImageAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.personal.feedback.adapter.ChooseQuestionTypeAdapter;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈建议部分
 */
public class FeedBackSuggestionActivity extends BaseActivity<FeedbackConstruct.Presenter> implements FeedbackConstruct.View {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private ImageAdapter imageAdapter;
    /**
     * Chosen pictures in display order; the add-button item, when present, is always the last
     * entry.
     */
    private List<ImageItem> selectImg;
    private ChooseQuestionTypeAdapter questionTypeAdapter;
    private FeedbackSubParam feedbackSubParam;
    /**
     * Remote URLs collected from uploads for the current submit; cleared at the start of each
     * commit click.
     */
    private List<String> onlineImagePath;


    @Override
    protected FeedbackConstruct.Presenter initPresenter() {
        return new FeedbackPersenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了我的意见反馈界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了我的意见反馈界面");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("意见反馈");
        if (onlineImagePath == null) {
            onlineImagePath = new ArrayList<>();
        }
        if (feedbackSubParam == null) {
            feedbackSubParam = new FeedbackSubParam();
        }
        setRvPic();
        setRvChooseQuestionType();
        mPresenter.setInputListener(etContent);
    }

    /**
     * 设置提问类别
     */
    private void setRvChooseQuestionType() {
        if (questionTypeAdapter == null) {
            questionTypeAdapter = new ChooseQuestionTypeAdapter();
        }
        questionTypeAdapter.setNewData(ChooseQuestionBean.getQuestionTypeData());
        rvChoose.setAdapter(questionTypeAdapter);
        rvChoose.setLayoutManager(new LinearLayoutManager(this));
        rvChoose.setNestedScrollingEnabled(false);
        rvChoose.setHasFixedSize(true);
        questionTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the selection, then rechecks whether commit may be enabled, since that rule
            // depends on the selected type.
            questionTypeAdapter.setSelectPosition(position);
            showInputContent();
        });
    }

    /**
     * 设置图片
     */
    private void setRvPic() {
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter();
        }
        rvPic.setAdapter(imageAdapter);
        if (selectImg == null) {
            selectImg = new ArrayList<>();
        }
        // Placeholder with no path, shown by the grid as the add button.
        selectImg.add(new ImageItem()); // 添加一个加号按钮
        imageAdapter.setNewData(selectImg);
        imageAdapter.setOnSelectImageListener(new ImageAdapter.OnSelectImageListener() {
            @Override
            public void onSelect(View view, int position, boolean isAddButton) {
                if (isAddButton) {
                    // The add button sits right after the chosen pictures, so its position equals
                    // the count already chosen, and 4 - position is how many more may be picked;
                    // e.g. with 3 chosen the button is at 3 and the picker allows 1, keeping the
                    // total at 4.
                    addPic(0, 4 - position, 4);
                } else {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // Only real pictures are passed; because the add button is last, the clicked
                    // position still indexes the same picture in urls.
                    List<String> urls = new ArrayList<>();
                    for (ImageItem imageItem : selectImg) {
                        if (!TextUtils.isEmpty(imageItem.getPath())) {
                            urls.add(imageItem.getPath());
                        }
                    }
                    ImagePagerActivity.show(FeedBackSuggestionActivity.this, urls, position, imageSize);
                }
            }
        });
    }

    private void addPic(int minCount, int maxCount, int maxImages) {
        // Camera and storage permissions must both be granted before the picker opens; otherwise
        // only a toast is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    choosePic(minCount, maxCount, maxImages);
                } else {
                    ToastUtils.showShort("请授予应用权限");
                }
            }
        });
    }

    private void choosePic(int minCount, int maxCount, int maxImages) {
        RxPicker.of().single(false)
                .camera(true)
                .limit(minCount, maxCount)
                .start(FeedBackSuggestionActivity.this).subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> imageItems) throws Exception {
                // 先移除最后的加号按钮
                int size = selectImg.size();
                // Relies on the add button being the last entry.
                selectImg.remove(size - 1);
                selectImg.addAll(imageItems);
                // Example: one picture plus the button gives size 2; removing the button and
                // adding 3 picks gives 4, which is not below maxImages 4, so the grid shows no add
                // button.
                if (selectImg.size() < maxImages) { // 当选择的图片数小于限定数的时候，添加一个加号按钮
                    selectImg.add(new ImageItem());
                }
                imageAdapter.setNewData(selectImg);
            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Clears URLs from a previous attempt so a repeated commit does not send them twice.
        onlineImagePath.clear();
        List<String> images = new ArrayList<>();
        for (ImageItem imageItem : selectImg) {
            if (!TextUtils.isEmpty(imageItem.getPath())) {
                images.add(imageItem.getPath());
            }
        }
        if (images.size() > 0) {
            // The presenter uploads the paths and calls showUploadPicResult once per URL;
            // submission waits for the call flagged last.
            mPresenter.uploadImage(images, this);
        } else {
            // With no pictures, onlineImagePath stays empty and is submitted as an empty JSON
            // list.
            commint();
        }
    }

    private void commint() {

        // The image field carries the uploaded URLs serialized as a JSON array string.
        feedbackSubParam.setImage(JsonUtil.GsonString(onlineImagePath));
        feedbackSubParam.setContact(etContact.getText().toString());
        feedbackSubParam.setContent(etContent.getText().toString());
        // Reads the type of the bean flagged as selected in the type adapter.
        feedbackSubParam.setType(questionTypeAdapter.getSelectData().getType());
        Log.e("选择类型", "type: " + (questionTypeAdapter.getSelectData().getType()));

        mPresenter.subSuggestion(feedbackSubParam);
    }

    @Override
    public void subSuccess() {
        finish();
    }

    @Override
    public void showInputContent() {
        // Commit is enabled only when the content has at least 10 characters and a type is
        // selected; e.g. 9 characters keep it disabled.
        if (etContent.getText().toString().length() < 10 || questionTypeAdapter.getSelectData() == null) {
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setEnabled(true);
        }

    }

    @Override
    public void showUploadPicResult(String url, boolean isLast) {
        // URLs are kept in the order these callbacks arrive; isLast decides when the list is
        // complete and gets submitted.
        onlineImagePath.add(url);
        if (isLast)
            commint();
    }
}
