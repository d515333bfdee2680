/*
 * Forwards edits of the suggestion text to the view, uploads images and submits the suggestion.
 * The images go one at a time: each path is compressed, wrapped as a multipart part and sent. The
 * next upload starts only inside the previous one's success callback, so at most one upload of a
 * batch is in flight and the URLs arrive in list order. subSuggestion is independent of the
 * uploads; the view decides when to call it, and the isLast flag tells it when a batch is
 * complete.
 */
package com.privetix.factory.presenter.person;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.utils.ImageUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.feedback.FeedbackSubParam;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.HttpPersonUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of the suggestion screen.
 */
public class FeedbackPersenter extends BasePresenter<FeedbackConstruct.View> implements FeedbackConstruct.Presenter {

    public FeedbackPersenter(FeedbackConstruct.View view) {
        super(view);
    }

    @Override
    public void setInputListener(EditText editText) {
        // Each call adds another watcher, so calling this twice for the same EditText makes
        // showInputContent fire twice per edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher runs for as long as the EditText lives, so the view is checked on
                // every change.
                if (getView() != null) {
                    getView().showInputContent();
                }
            }
        });
    }

    @Override
    public void uploadImage(List<String> paths, Context context) {
        // The batch starts at index 0. An empty list makes paths.get(0) throw
        // IndexOutOfBoundsException, so at least one path is needed.
        uploadImage(paths, 0, context);
    }

    /**
     * Uploads paths[index] and, when it succeeds, the next one, so the view gets the URLs in the
     * order of the list. A failure stops the batch.
     */
    private void uploadImage(List<String> paths, int index, Context context) {
        // The upload uses the file at the path that ImageUtil.compressImage returns, not the
        // original path.
        File file = new File(ImageUtil.compressImage(context, paths.get(index)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "upload" and carries the compressed file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        HttpBBSUtil.uploadImage(part)
                .subscribe(new BaseObserver<BaseResult<BaseResult<String>>>() {
                    @Override
                    protected void onSuccess(BaseResult<BaseResult<String>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A non-success code or missing outer data ends the batch here, and the
                        // later images are never sent. The inner URL is not checked, so it can
                        // reach the view as null.
                        if (!result.isSuccess() || result.getData() == null) {
                            getView().showError(result.getMessage());
                            return;
                        }
                        // For example, with 3 paths, index 0 and 1 give false and go on; index 2
                        // gives true and stops.
                        boolean isLast = index == paths.size() - 1;
                        getView().showUploadPicResult(result.getData().getData(), isLast);
                        if (!isLast) {
                            // The recursion happens in an async callback, so the stack does not
                            // grow with the list length.
                            uploadImage(paths, index + 1, context);
                        }
                    }
                });
    }

    @Override
    public void subSuggestion(FeedbackSubParam param) {
        // The feedback goes with its contact (sent as phone), its type and the uploaded images (a JSON list).
        HttpPersonUtil.submitComment(param.getContent(), param.getContact(), param.getType(), param.getImage())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            getView().subSuccess();
                        } else {
                            // A non-success code shows the server's message and leaves the screen
                            // open.
                            getView().showError(result.getMessage());
                        }
                    }
                });
    }
}
