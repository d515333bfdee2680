/*
 * EditText that keeps a coloured prefix at the start of its text. A TextWatcher records where each
 * edit happened; if the text then no longer starts with the prefix, the prefix is rebuilt and the
 * text after the edited part is kept. onSelectionChanged moves any selection bound inside the
 * prefix to just after it. setFixText sets the prefix and clears the content.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带固定前缀的输入框（如回复时的“@昵称: ”）：前缀着色，不能删除，光标不能移到前缀中
 */
public class FixedEditText extends AppCompatEditText {

    private String fixText = "";
    private int fixColor;
    /**
     * Start, removed length and inserted length of the latest edit, copied in onTextChanged so
     * afterTextChanged can find where the user's remaining text begins.
     */
    private int editStart, editBefore, editCount;

    public FixedEditText(Context context) {
        super(context);
        init();
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editStart = start;
                editBefore = before;
                editCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 前缀被删改时恢复前缀，保留其后输入的内容
                if (!TextUtils.isEmpty(fixText) && !s.toString().startsWith(fixText)) {
                    // If the edit reached into the prefix, the remainder starts at prefix length
                    // minus removed plus inserted; otherwise at the prefix length. E.g. prefix
                    // "@ab: " (5 chars), text "@ab: hi", backspace at 4: start 4, before 1, count
                    // 0, so restStart 4 and rest "hi".
                    int restStart = editStart + editBefore <= fixText.length() ? fixText.length() - editBefore + editCount : fixText.length();
                    String rest = s.length() > restStart ? s.toString().substring(restStart) : "";
                    // setFixContent calls setText, which runs this watcher again; the new text
                    // starts with the prefix, so the second pass does nothing.
                    setFixContent(rest);
                }
            }
        });
    }

    /**
     * 设置固定前缀，替换原有内容
     *
     * @param colorRes 前缀文字颜色
     */
    public void setFixText(String fixText, int colorRes) {
        // A null prefix becomes empty, which turns off both the watcher check and the selection
        // clamp.
        this.fixText = fixText == null ? "" : fixText;
        this.fixColor = ContextCompat.getColor(getContext(), colorRes);
        setFixContent("");
    }

    private void setFixContent(String rest) {
        SpannableString text = new SpannableString(fixText + rest);
        // The colour span covers only the prefix; SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at its
        // edges from taking the colour.
        text.setSpan(new ForegroundColorSpan(fixColor), 0, fixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        // The cursor goes to the end so typing continues after the prefix and any kept text.
        setSelection(text.length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标不能落在前缀中
        if (fixText != null && fixText.length() > 0 && getText() != null && getText().length() >= fixText.length()
                && (selStart < fixText.length() || selEnd < fixText.length())) {
            // The length guard above keeps these bounds inside the text. setSelection calls
            // onSelectionChanged again, but both bounds are now at least the prefix length, so the
            // condition is false. E.g. prefix length 5, a tap at 2 moves the cursor to 5.
            setSelection(Math.max(selStart, fixText.length()), Math.max(selEnd, fixText.length()));
        }
    }
}
