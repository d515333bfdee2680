/*
 * Callbacks for text selection: the selected content, or a span with its bounds.
 */
package com.privetix.common.utils.selecthelper;

public interface OnSelectListener {
        void onTextSelected(CharSequence content);
        void onSetTextSelected(CharSequence selectContent,int start,int end);
}
