package com.privetix.factory.presenter.person;

import android.content.Context;
import android.widget.EditText;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.feedback.FeedbackSubParam;

import java.util.List;

/**
 * Contract of the suggestion screen: images are uploaded one after another, then the suggestion
 * is sent.
 */
public interface FeedbackConstruct {

    interface View extends BaseContract.View<FeedbackConstruct.Presenter> {
        /**
         * The suggestion was accepted.
         */
        void subSuccess();

        /**
         * The content text changed.
         */
        void showInputContent();

        /**
         * One image was uploaded; isLast is true for the last image of the batch.
         */
        void showUploadPicResult(String url, boolean isLast);
    }

    interface Presenter extends BaseContract.Presenter {

        void setInputListener(EditText editText);

        /**
         * Uploads the images at these local paths, in order.
         */
        void uploadImage(List<String> paths, Context context);

        void subSuggestion(FeedbackSubParam param);
    }
}
