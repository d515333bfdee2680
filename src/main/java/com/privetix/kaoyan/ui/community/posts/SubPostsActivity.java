/*
 * Screen for writing and publishing a forum post with a label prefix and up to 9 images. The label
 * text, taken from the labelType extra or the LabelSelector, is kept as highlighted leading text
 * in the editor. The publish button is enabled only when there is text beyond that label. Picked
 * images fill selectImg, whose last slot is an empty ImageItem that acts as the add button while
 * fewer than 9 are chosen. Publishing uploads the images one at a time, collects the returned
 * addresses, then sends the text with the label stripped; success posts REFRESH_POST and closes
 * the screen.
 */
package com.privetix.kaoyan.ui.community.posts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.setting.UploadImageBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCommunityUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.helper.SpannableHelper;
import com.privetix.kaoyan.listener.OnNormalCallBack;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.community.forum.LabelHelper;
import com.privetix.kaoyan.ui.community.pop.CommunitySelectImgPop;
import com.privetix.kaoyan.ui.community.posts.adapter.ImageAdapter;
import com.privetix.kaoyan.ui.community.posts.view.LabelSelector;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;
import com.privetix.kaoyan.widget.SubPostEditText;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubPostsActivity extends BaseActivity {

    @BindView(R.id.post_img_recycler)
    RecyclerView postImgRecycler;
    @BindView(R.id.et_posts_content)
    SubPostEditText etPostsContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelSelector)
    LabelSelector labelSelector;

    private final int REQUEST_CODE = 201;
    //选中的图片
    private List<ImageItem> selectImg;
    private ImageAdapter imageAdapter;
    /**
     * This holds the server image addresses collected during one publish. It is cleared when the
     * publish starts and sent along with the text.
     */
    private List<String> uploadImg;
    //邀请用户
    private String ledou;
    /**
     * When non-empty, subText adds this as rewardUid, together with ledou as integral.
     */
    private String invitedUserId;
    /**
     * This is the index in selectImg of the image now being uploaded, or -1 before any upload.
     */
    private int subImageIndex = -1;

    /**
     * This is the label sent with the post. subText resets it to 0 when the text no longer begins
     * with the label.
     */
    private int labelType = 0;
    //发表界面的 标签
    private String labelString = "";

    /**
     * Starts the screen with an initial label type. If the extra is missing, initWidget falls back
     * to 0.
     */
    public static void show(Context context, int labelType) {
        Intent intent = new Intent(context, SubPostsActivity.class);
        intent.putExtra("labelType", labelType);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyMethod("进入了发表帖子界面");
    }


    @Override
    protected void onPause() {
        super.onPause();
        emptyMethod("离开了发表帖子界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sub_posts;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        dealFirstGuide();

        labelType = getIntent().getIntExtra("labelType", 0);
        // labelString is the visible prefix for this label. It drives the highlight, the publish
        // check and the stripping before sending.
        labelString = LabelHelper.getLabelString(labelType);
        //内容 初始标签
        labelSelector.select(LabelHelper.getLabelSelectorIndex(labelType));
        // Switching labels removes every occurrence of the old label text, then rewrites the
        // editor as new label plus the rest, highlighted. For example, old label L1 with content
        // L1 + "hello" becomes L2 + "hello".
        labelSelector.setOnSelectListener(new LabelSelector.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                int labelType = LabelHelper.getLabelType(index);
                String labelString = LabelHelper.getLabelString(labelType);
                // This reads the old label from the field before it is replaced just below.
                String content = etPostsContent.getText().toString().replaceAll(SubPostsActivity.this.labelString, "");
                SubPostsActivity.this.labelType = labelType;
                SubPostsActivity.this.labelString = labelString;
                new SpannableHelper(etPostsContent).content(labelString + content).span(labelString, Color.parseColor("#FE812D"), true).apply();
            }
        });

        MyStatusBarUtil.setPadding(this, toolbar);
        toolbar.setNavigationIcon(R.drawable.vector_drawable_black_left);
        tvTitle.setText("发帖");
        tvRight.setText("发布");
        // The button stays disabled until updatePostButtonStatus sees text beyond the label.
        tvRight.setEnabled(false);

        uploadImg = new ArrayList<>();

        if (imageAdapter == null)
            imageAdapter = new ImageAdapter();
        postImgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        postImgRecycler.setHasFixedSize(true);
        postImgRecycler.setAdapter(imageAdapter);
        // The list starts with one empty ImageItem as the add slot. choosePic and restoreAddButton
        // keep at most one such slot at the end, and only while fewer than 9 images are chosen.
        selectImg = new ArrayList<>();
        selectImg.add(new ImageItem());
        imageAdapter.setNewData(selectImg);
        imageAdapter.setOnSelectImageListener(new ImageAdapter.OnSelectImageListener() {
            @Override
            public void onSelect(View view, int position, boolean isAddBtn) {
                if (isAddBtn) {

                    new CommunitySelectImgPop(SubPostsActivity.this, new OnNormalCallBack() {
                        @Override
                        public void onSuccess(Object t) {

                            // Type 1 opens the picker in camera mode and 0 without it. position is
                            // the add slot's index, which equals the number already chosen, so 9 -
                            // position is the count still allowed; for example, 4 chosen gives a
                            // limit of 5.
                            int type = (int) t;
                            if (type == 1) {
                                choosePic(true, 0, 9 - position);
                            } else if (type == 0) {
                                choosePic(false, 0, 9 - position);
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    }).showPop();
                } else {
                    // A tap on a picked image opens a pager over the paths in selectImg, starting
                    // at the tapped position.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> urlList = new ArrayList<>();
                    for (ImageItem imageItem : selectImg) {
                        urlList.add(imageItem.getPath());
                    }

                    ImagePagerActivity.show(SubPostsActivity.this, urlList, position, imageSize);
                }
            }
        });


        etPostsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePostButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while rewriting the text, so its own setText and span
                // calls do not re-enter it. It re-adds itself at the end.
                etPostsContent.removeTextChangedListener(this);
                int selection = etPostsContent.getSelectionEnd();
                // When an edit leaves a start of the label shorter than 6 characters, for example
                // by backspacing into the label, the full label is restored and the cursor moves
                // to its end.
                if (s.length() < 6 && labelString.startsWith(s.toString())) {
                    etPostsContent.setText(labelString);
                    updatePostButtonStatus();
                    selection = etPostsContent.getText().length();
                }
                // Every change re-applies the highlight to the current text. The cursor is then
                // clamped to 0..length, because the text may have been replaced.
                new SpannableHelper(etPostsContent).content(etPostsContent.getText().toString()).span(labelString, Color.parseColor("#FE812D"), true).apply();
                etPostsContent.setSelection(Math.min(Math.max(selection, 0), etPostsContent.getText().length()));
                etPostsContent.addTextChangedListener(this);
            }
        });

        // 文本 初始标签
        new SpannableHelper(etPostsContent).content(labelString).span(labelString, Color.parseColor("#FE812D"), true).apply();

    }

    /**
     * For example, with a 4-character label and 4 characters of content, only the label is
     * present, so the button is disabled; a fifth character enables it. If the label was deleted,
     * any text enables it.
     */
    private void updatePostButtonStatus() {
        String content = etPostsContent.getText().toString();
        //标签之外有内容才可发布
        if (content.startsWith(labelString)) {
            tvRight.setEnabled(content.length() > labelString.length());
        } else {
            tvRight.setEnabled(content.length() > 0);
        }
    }


    //popwindow 图片选择
    private void choosePic(Boolean isCamera, int minNum, int maxNum) {
        // On a result, the trailing add slot is removed, the picks are appended, and a new add
        // slot is added only while under 9 items. For example, 3 existing plus 6 picked gives 9
        // and no add slot.
        RxPicker.of().single(false)
                .camera(isCamera)
                .limit(minNum, maxNum)
                .start(this).subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> imageItems) throws Exception {

                int index = selectImg.size();
                selectImg.remove(index - 1);
                selectImg.addAll(imageItems);
                if (selectImg.size() < 9) {
                    selectImg.add(new ImageItem());
                }
                imageAdapter.setNewData(selectImg);

            }
        });
    }

    //进行提交 检查
    private void subPost() {
        showLoading();
        uploadImg.clear();
        // An empty path in the first slot means only the add slot is present, so no images were
        // chosen.
        if (TextUtils.isEmpty(imageAdapter.getData().get(0).getPath())) {
            //不含图片 发送文字内容
            subText();
        } else {

            //移除空地址
            for (int i = selectImg.size() - 1; i >= 0; i--) {
                // The loop walks backwards, so removals do not shift indices not yet visited. This
                // drops the add slot before uploading.
                if (TextUtils.isEmpty(selectImg.get(i).getPath()))
                    selectImg.remove(i);
            }
            imageAdapter.notifyDataSetChanged();

            //图片提交
            subImageBefore(0);

        }
    }


    /**
     * Uploads chain from index 0. Each success calls this with the next index, and the last one
     * triggers subText. isLastOne compares against the current size, so with 3 images index 2 is
     * the last.
     */
    private void subImageBefore(int position) {

        subImageIndex = position;
        String compressImagePath = ImageUtil.compressImage(getApplicationContext(), selectImg.get(position).getPath());
        boolean isLastOne = (position == selectImg.size() - 1);
        subImg(compressImagePath, isLastOne);
    }

    //图片提交
    private void subImg(String path, boolean isLastOne) {
        // Sends the compressed file as the multipart field "upload". An empty returned address is
        // skipped. On error the chain stops, loading is hidden and the add slot is restored;
        // addresses already collected remain until the next publish clears them.
        final File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        HttpCommunityUtil.Companion.uploadImageFromPosts(bodyPart)
                .subscribe(new BaseObserver<BaseResult<UploadImageBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<UploadImageBean> uploadImageBeanBaseResult) {
                        if (!TextUtils.isEmpty(uploadImageBeanBaseResult.getData().getImage()))
                            uploadImg.add(uploadImageBeanBaseResult.getData().getImage());

                        if (isLastOne) {
                            subText();
                        } else {
                            //递归 再次上传
                            ++subImageIndex;
                            subImageBefore(subImageIndex);
                        }

                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        restoreAddButton();
                    }
                });

    }



    /**
     * Re-adds the add slot that subPost removed, but only under 9 images and when the last item is
     * a real image. An add slot already at the end is therefore not doubled.
     */
    private void restoreAddButton() {
        if (selectImg.size() < 9 && (selectImg.isEmpty() || !TextUtils.isEmpty(selectImg.get(selectImg.size() - 1).getPath()))) {
            selectImg.add(new ImageItem());
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void subText() {

        // The label is stripped from the text before sending. The label type is kept only if the
        // text still starts with the label; otherwise 0 is sent.
        String content = etPostsContent.getText().toString().isEmpty() ? "" : etPostsContent.getText().toString();
        if (!content.startsWith(labelString)) {
            labelType = 0;
        }
        content = content.replaceAll(labelString, "");
        Map contentMap = new HashMap<>();
        contentMap.put("content", content);
        //belong 固定值
        contentMap.put("belong", 6);
        // icon is sent only when a stored user exists, and as an empty string if that user has no
        // image.
        if (Account.getUser() != null) {
            contentMap.put("icon", TextUtils.isEmpty(Account.getUser().getImage()) ? "" : Account.getUser().getImage());
        }

        if (!TextUtils.isEmpty(invitedUserId)) {
            //邀请好友记录
            contentMap.put("rewardUid", invitedUserId);
            contentMap.put("integral", ledou);
        }

        // On success, a true REFRESH_POST event refreshes the subscribed lists, such as
        // ForumCommonItemFragment, and the screen closes. On error, the add slot comes back so the
        // user can retry.
        HttpCommunityUtil.Companion.subPosts(contentMap, uploadImg, labelType).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult s) {

                hideLoading();
                ToastUtils.showShort("发表成功");
                //刷新帖子列表
                RxBus.getDefault().post(true, "REFRESH_POST");
                finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
                restoreAddButton();
            }
        });
    }


    /**
     * Publishing requires login, then non-empty editor text. A click on the toolbar closes the
     * screen.
     */
    @OnClick({R.id.tv_right, R.id.toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                //检查数据内容
                if (!Account.isLogin()) {
                    LoginAndRegisterActivity.show(this);
                } else {

                    if (TextUtils.isEmpty(etPostsContent.getText().toString())) {
                        ToastUtils.showShort("内容不能为空");
                    } else {
                        subPost();
                    }
                }
                break;

            case R.id.toolbar:
                finish();
                break;
        }
    }

    /**
     * The guide overlay shows until its button is tapped; the tap stores the flag, so later visits
     * hide the overlay. The overlay's empty click listener consumes taps so they do not reach the
     * views beneath.
     */
    private void dealFirstGuide() {
        if (IdentSPUtil.isFirstSubPost()) {
            findViewById(R.id.firstGuide).setVisibility(View.VISIBLE);
            findViewById(R.id.firstGuide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            MyStatusBarUtil.setPadding(this, findViewById(R.id.firstGuide));

            findViewById(R.id.guideBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    findViewById(R.id.firstGuide).setVisibility(View.GONE);
                    IdentSPUtil.setIsFirstSubPost(false);

                }
            });
        } else {
            findViewById(R.id.firstGuide).setVisibility(View.GONE);
        }
    }
}
