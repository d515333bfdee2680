/*
 * Shows a popup built from a layout holding a DraftView and four icon buttons: close dismisses the
 * popup, while redo, undo and delete forward to the DraftView's redo, undo and clear.
 */
package com.privetix.kaoyan.widget.draft

import android.content.Context
import android.widget.ImageView
import com.privetix.kaoyan.R
import com.lxj.xpopup.core.BasePopupView

class DraftPop(context: Context) : BasePopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // The layout must contain every id looked up here, or wiring the click listener fails.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivRedo).setOnClickListener {
            // DraftView is looked up again on each click rather than kept in a field.
            findViewById<DraftView>(R.id.draftView).redo()
        }
        findViewById<ImageView>(R.id.ivUndo).setOnClickListener {
            findViewById<DraftView>(R.id.draftView).undo()
        }
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<DraftView>(R.id.draftView).clear()
        }
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.pop_layout_draft
    }
}
