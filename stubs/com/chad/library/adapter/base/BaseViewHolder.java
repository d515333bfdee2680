// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by Maven Central): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

/**
 * View holder with cached view lookups and chainable setters. Child views registered with
 * addOnClickListener report clicks to the adapter's OnItemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        return change(viewId, (TextView view) -> view.setText(value));
    }

    public BaseViewHolder setText(int viewId, int strId) {
        return change(viewId, (TextView view) -> view.setText(strId));
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        return change(viewId, (TextView view) -> view.setTextColor(textColor));
    }

    /** As in the library's 2.x: true shows the view (VISIBLE), false hides it (GONE). */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        return change(viewId, (View view) -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        return change(viewId, (View view) -> view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        return change(viewId, (ImageView view) -> view.setImageResource(imageResId));
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        return change(viewId, (View view) -> view.setBackgroundResource(backgroundRes));
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        return change(viewId, (View view) -> {
            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(checked);
            }
        });
    }

    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        return change(viewId, (CompoundButton view) -> view.setOnCheckedChangeListener(listener));
    }

    /** Applies the change to the child view and returns this holder, for chained calls. */
    private <T extends View> BaseViewHolder change(int viewId, Consumer<T> change) {
        change.accept(getView(viewId));
        return this;
    }

    /**
     * Clicks on this child go to the adapter's OnItemChildClickListener with the row's position.
     */
    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null || adapter.mOnItemChildClickListener == null) {
                        return;
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adapter.mOnItemChildClickListener.onItemChildClick(adapter, v, position);
                }
            });
        }
        }
        return this;
    }
}
