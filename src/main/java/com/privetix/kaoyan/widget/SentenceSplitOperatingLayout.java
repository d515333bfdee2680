/*
 * Inflates a three-field editor for subject, predicate and object, each field with its own delete
 * icon, and adds it as the only child of this FrameLayout. The fields never raise the soft
 * keyboard, so text arrives through setEtContent, which writes into whichever field has focus and
 * reports through ContentSetCallBack once all three fields are non-empty. Text watchers show a
 * field's delete icon while that field has text and isShowDel is true, and tapping an icon clears
 * its field and reports the field's index, 1 to 3. setEtColor locks the fields and hides the
 * icons, and setEmpty resets text, enabled state and color.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privetix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:文章拆分 自定义控件 三输入框
 */
public class SentenceSplitOperatingLayout extends FrameLayout {
    private EditText subjectEt, predicateEt, objectEt;

    /**
     * Delete icons, one per field; each clears only its own field.
     */
    private ImageView subjectDel, predicateDel, objectDel;

    /**
     * Receives the fill and clear events; set through setCallBack.
     */
    private ContentSetCallBack callBack;

    /**
     * Read by every text watcher on each change, so after setShowDel(false) an icon stays hidden
     * even when its field gets text.
     */
    private boolean isShowDel = true;

    private View mRootView;

    public SentenceSplitOperatingLayout(Context context) {
        this(context, null);
    }

    public SentenceSplitOperatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SentenceSplitOperatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the root's size comes from the LayoutParams passed to
        // addView at the end of the constructor, not from the XML root.
        mRootView = LayoutInflater.from(context).inflate(R.layout.include_sentence_split_center_layout, null, false);

        subjectEt = mRootView.findViewById(R.id.subjectEt);
        predicateEt = mRootView.findViewById(R.id.predicateEt);
        objectEt = mRootView.findViewById(R.id.objectEt);

        // Focus still moves between the fields, which getFocus and setEtContent rely on, but
        // tapping a field does not open the system keyboard.
        subjectEt.setShowSoftInputOnFocus(false);
        predicateEt.setShowSoftInputOnFocus(false);
        objectEt.setShowSoftInputOnFocus(false);


        subjectDel = mRootView.findViewById(R.id.subjectDel);
        predicateDel = mRootView.findViewById(R.id.predicateDel);
        objectDel = mRootView.findViewById(R.id.objectDel);

        // The field is cleared first, and its watcher hides the icon, so by the time
        // clearContent(1) runs the subject field is already empty.
        subjectDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                subjectEt.setText("");
                callBack.clearContent(1);
            }
        });
        predicateDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                predicateEt.setText("");
                callBack.clearContent(2);
            }
        });
        objectDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objectEt.setText("");
                callBack.clearContent(3);
            }
        });

        // Watchers are attached before any text is set, so each icon keeps its layout-defined
        // visibility until its field first changes.
        setTextWatcher();

        // Fills the parent's width and wraps the inflated content's height.
        addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void setCallBack(ContentSetCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only false acts at once by hiding all three icons; true takes effect field by field on the
     * next text change, through the watchers.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;

        if (!showDel) {
            subjectDel.setVisibility(GONE);
            predicateDel.setVisibility(GONE);
            objectDel.setVisibility(GONE);
        }
    }


    /**
     * Each watcher uses INVISIBLE rather than GONE, so a hidden icon still keeps its space in the
     * layout.
     */
    private void setTextWatcher() {
        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "a" into an empty field with isShowDel true makes the icon
                // VISIBLE, and deleting it again makes the icon INVISIBLE; with isShowDel false
                // the result is always INVISIBLE.
                if (!TextUtils.isEmpty(s.toString()) && isShowDel) {
                    subjectDel.setVisibility(VISIBLE);
                } else {
                    subjectDel.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        predicateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && isShowDel) {
                    predicateDel.setVisibility(VISIBLE);
                } else {
                    predicateDel.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        objectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && isShowDel) {
                    objectDel.setVisibility(VISIBLE);
                } else {
                    objectDel.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clearing the text fires the watchers, which hide the icons; the enabled state and default
     * color then undo what setEtColor applied.
     */
    public void setEmpty() {
        subjectEt.setText("");
        predicateEt.setText("");
        objectEt.setText("");

        subjectEt.setEnabled(true);
        predicateEt.setEnabled(true);
        objectEt.setEnabled(true);

        subjectEt.setTextColor(ContextCompat.getColor(mRootView.getContext(), R.color.font_dark_dark));
        predicateEt.setTextColor(ContextCompat.getColor(mRootView.getContext(), R.color.font_dark_dark));
        objectEt.setTextColor(ContextCompat.getColor(mRootView.getContext(), R.color.font_dark_dark));
    }

    /**
     * Always three entries in the fixed order subject, predicate, object; an empty field gives an
     * empty string.
     */
    public List<String> getEtText() {
        List<String> result = new ArrayList<>();
        result.add(subjectEt.getText().toString());
        result.add(predicateEt.getText().toString());
        result.add(objectEt.getText().toString());
        return result;
    }

    /**
     * Locks the fields before recoloring, so the colored answer cannot be edited; icons become
     * GONE until a later text change makes a watcher set them again.
     */
    public void setEtColor(int subjectColor, int predicateColor, int objectColor) {
        setIsEnable(false);
        subjectDel.setVisibility(View.GONE);
        predicateDel.setVisibility(View.GONE);
        objectDel.setVisibility(View.GONE);
        subjectEt.setTextColor(subjectColor);
        predicateEt.setTextColor(predicateColor);
        objectEt.setTextColor(objectColor);
    }

    public void setIsEnable(boolean b) {
        subjectEt.setEnabled(b);
        predicateEt.setEnabled(b);
        objectEt.setEnabled(b);
    }

    /**
     * Unlike setEtContent, this never calls isAllFillAnswer, even when all three values are
     * non-empty; the watchers still update the icons.
     */
    public void setAllEtContent(String subject, String predicate, String object) {
        subjectEt.setText(subject);
        predicateEt.setText(predicate);
        objectEt.setText(object);
    }

    /**
     * When no field has focus, nothing is written, but the fill check below still runs on the
     * current text.
     */
    public void setEtContent(String content) {
        if (subjectEt.isFocused()) {
            subjectEt.setText(content);
        } else if (predicateEt.isFocused()) {
            predicateEt.setText(content);
        } else if (objectEt.isFocused()) {
            objectEt.setText(content);
        }

        //三筐都填写才会回调
        if (!TextUtils.isEmpty(subjectEt.getText().toString())
                && !TextUtils.isEmpty(predicateEt.getText().toString())
                && !TextUtils.isEmpty(objectEt.getText().toString())) {
            // Only true is ever reported, and it is reported again on every call while all three
            // fields are filled.
            if (callBack != null) {
                callBack.isAllFillAnswer(true);
            }
        }
    }

    /**
     * The codes 1 to 3 match the indices given to clearContent; 0 means none of the three fields
     * has focus.
     */
    public int getFocus() {
        if (subjectEt.isFocused()) {
            return 1;
        } else if (predicateEt.isFocused()) {
            return 2;
        } else if (objectEt.isFocused()) {
            return 3;
        } else {
            return 0;
        }
    }


    public void setCursorVisible(boolean isVisible) {
        subjectEt.setCursorVisible(isVisible);
        predicateEt.setCursorVisible(isVisible);
        objectEt.setCursorVisible(isVisible);
    }

    public interface ContentSetCallBack {
        //desc:三筐是否都填写了答案
        void isAllFillAnswer(boolean hasAnswer);

        //desc:清除按钮回调 哪个筐被清除了（主谓宾分别1-3）
        void clearContent(int which);
    }
}
