/*
 * Shows a question title in one of two web-based renderers and lets the user answer either by
 * typing text or by picking a single image. Two tab labels switch between the text field and the
 * image area. Typed text is saved one second after the last edit, and a picked image is saved as a
 * Base64 string. Every answer change is written into the shared QuestionData through setUserAnswer
 * and then posted on the RxBus by postSaveAnswerMessage. The answer listeners write into
 * questionData, so setQuestionData has to be called before the user edits anything.
 */
package com.privetix.kaoyan.ui.tiku.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.privetix.common.utils.ImageUtil;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.web.CommenWebView;
import com.privetix.kaoyan.widget.web.OnWebLoadFinishListener;
import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.dratevia.mathjax.android.MathJaxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InputAndPicView extends FrameLayout {
    QuestionData questionData;
    /**
     * Holds the pending delayed save for typed text. Each text change cancels it, and each
     * non-empty edit creates a new one, so only the last edit within one second leads to a save.
     */
    Timer timer;

    TextView tvSelectText;
    TextView tvSelectTextPic;
    private AppCompatEditText etInput;
    private ConstraintLayout llIvInput;
    private ImageView ivAddPic;
    private ImageView ivShowPic;
    private Context context;
    MathJaxView webTitleView;
    private CommenWebView commenWebView;
    private OnWebLoadFinishListener onWebLoadFinishListener;
    private ImageView ivDelete;

    public InputAndPicView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public InputAndPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public InputAndPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("CheckResult")
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_practice_input_and_pic, this);
        webTitleView = view.findViewById(R.id.mathQuestionTitle);
        commenWebView = view.findViewById(R.id.commeQuestionTitleView);
        tvSelectText = view.findViewById(R.id.tvSelectTxt);
        tvSelectTextPic = view.findViewById(R.id.tvSelectPic);
        // Marks the text tab as the first selection. The visibility of the text field and the
        // image area is left to the layout until a tab is clicked.
        tvSelectText.setSelected(true);
        etInput = view.findViewById(R.id.etTxt);
        llIvInput= view.findViewById(R.id.llIv);
        ivAddPic = view.findViewById(R.id.ivAddPic);
        ivShowPic = view.findViewById(R.id.ivPic);
        ivDelete =view.findViewById(R.id.ivDelete);

        tvSelectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text mode shows only the field. The image, add and delete views are hidden, but
                // any stored image answer stays in questionData.
                etInput.setVisibility(VISIBLE);
                llIvInput.setVisibility(GONE);
                ivDelete.setVisibility(GONE);
                tvSelectText.setSelected(true);
                tvSelectTextPic.setSelected(false);
                ivAddPic.setVisibility(GONE);
            }
        });
        tvSelectTextPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one image can be held. If a picture is already shown, the delete button
                // replaces the add button. Otherwise the add button is offered.
                if (ivShowPic.getVisibility()==VISIBLE){
                    ivAddPic.setVisibility(GONE);
                    ivDelete.setVisibility(VISIBLE);
                }else {
                    ivAddPic.setVisibility(VISIBLE);
                    ivDelete.setVisibility(GONE);
                }
                etInput.setVisibility(GONE);
                llIvInput.setVisibility(VISIBLE);
                tvSelectText.setSelected(false);
                tvSelectTextPic.setSelected(true);
            }
        });
        ivAddPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the view's context to FragmentActivity, so this view must be created with
                // a FragmentActivity context. The picker opens only after the camera permission is
                // granted; a refusal just shows a short toast.
                new RxPermissions((FragmentActivity) context).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            selectPic();
                        }else {
                            ToastUtils.showShort("请授权");
                        }
                    }
                });
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change cancels the save scheduled by the previous edit. The timer is then
                // rescheduled in afterTextChanged.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field schedules nothing, so clearing the text does not overwrite the
                // stored answer. Example: typing "a" then "b" within a second cancels the timer
                // set after "a" and saves "ab" once, 1000 ms after the second keystroke.
                if (s.length() >= 1) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread rather than the UI thread, and it
                            // reads the field's text at the moment it fires, not at the moment it
                            // was scheduled.
                            questionData.setUserAnswer(etInput.getText().toString());
                            postSaveAnswerMessage();
                        }
                    }, 1000);

                }
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the picture stores an empty string as the answer and posts it, then
                // brings the add button back.
                ivAddPic.setVisibility(VISIBLE);
                ivShowPic.setVisibility(GONE);
                questionData.setUserAnswer("");
                postSaveAnswerMessage();
                ivDelete.setVisibility(GONE);
            }
        });
    }

    /**
     * Stores the question and picks a renderer by type. Types 3, 5, 8 and 9 use MathJaxView, and
     * every other type uses CommenWebView. Example: type 5 shows webTitleView and hides
     * commenWebView. Either renderer calls onWebLoadFinishListener when it finishes, if one is set
     * at that time. Nothing is rendered if the inflated layout lacks webTitleView.
     */
    public void setQuestionData(QuestionData questionData) {
        this.questionData = questionData;
        if (webTitleView != null) {
            if (questionData.getType() == 3
                    || questionData.getType() == 5
                    || questionData.getType() == 8
                    || questionData.getType() == 9) {
                webTitleView.setVisibility(View.VISIBLE);
                commenWebView.setVisibility(View.GONE);
                webTitleView.setInputText(questionData.getTitle());
                webTitleView.setRenderListener(new MathJaxView.OnMathJaxRenderListener() {
                    @Override
                    public void onRendered() {
                        if (onWebLoadFinishListener != null) {
                            onWebLoadFinishListener.onFinish();
                        }
                    }
                });
            } else {
                webTitleView.setVisibility(GONE);
                commenWebView.setVisibility(VISIBLE);
                commenWebView.setText(questionData.getTitle());
                commenWebView.setOnLoadChangeListener(new OnWebViewLoadFinishedListener() {
                    @Override
                    public void onLoadPageFinished(View view) {
                        if (onWebLoadFinishListener != null) {
                            onWebLoadFinishListener.onFinish();
                        }
                    }
                });

            }
        }
    }

    /**
     * The render callbacks read this field when they fire, so the listener can be set before or
     * after setQuestionData.
     */
    public void setOnWebLoadFinishListener(OnWebLoadFinishListener onWebLoadFinishListener) {
        this.onWebLoadFinishListener = onWebLoadFinishListener;
    }
    @SuppressLint("CheckResult")
    private void selectPic() {
        RxPicker.of()
                .single(false)
                .camera(true)
                .limit(0, 1)
                .start((FragmentActivity) context).subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> imageItems) throws Exception {
                // 未选择图片时不做处理
                if (imageItems.size() == 0) {
                    return;
                }
                ivDelete.setVisibility(VISIBLE);
                ivShowPic.setVisibility(VISIBLE);
                ivAddPic.setVisibility(GONE);
                // Only the first picked file is used. The Base64 string is stored as the answer
                // and is also decoded back into the shown bitmap, so the preview is built from
                // exactly what was saved.
                String base64 = ImageUtil.imageToBase64(imageItems.get(0).getPath());
                questionData.setUserAnswer(base64);
                postSaveAnswerMessage();
                if (imageItems.size() > 0) {
                    ivShowPic.setImageBitmap(ImageUtil.stringToBitmap(base64));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Picker errors are only logged, and the views and the answer stay as they were.
                Log.d("测试", throwable.getMessage());
            }
        });
    }
    private void postSaveAnswerMessage() {
        // Posts the whole QuestionData object, not only the answer, to subscribers of this tag on
        // the default bus.
        RxBus.getDefault().post(questionData, "RESUME_PRACTICE_SAVE_USER_RECORD");
    }


}
