/*
 * Binds picked images to thumbnails, and an item with an empty path is drawn as the add-picture
 * slot. A filled item loads the file at its path with Glide and shows a cancel icon. Tapping a
 * filled picture reports its position to the listener with isAddBtn false; tapping the add slot
 * reports true. The cancel icon removes the item from the adapter's data list in place, appends a
 * new empty ImageItem when no empty item is left so an add slot remains, then redraws the whole
 * list.
 */
package com.privetix.kaoyan.ui.community.posts.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.kaoyan.R;

import java.io.File;

public class ImageAdapter extends QuikRecyclerAdapter<ImageItem> {

    /**
     * Optional; picture and add-slot clicks do nothing while it is null.
     */
    private OnSelectImageListener onSelectImageListener;

    public interface OnSelectImageListener {
        /**
         * isAddBtn is true only for the item with an empty path.
         */
        void onSelect(View view, int position, boolean isAddBtn);
    }

    public ImageAdapter() {
        super(R.layout.item_sub_posts_img);
    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageItem item) {
        ImageView imageView = helper.getView(R.id.post_remark_iv);
        // An empty or null path marks the add slot. Both branches set the cancel icon's visibility
        // and the click listener, because a recycled view keeps whatever its previous binding
        // left.
        if (!TextUtils.isEmpty(item.getPath())) {
            helper.getView(R.id.iv_cancle).setVisibility(View.VISIBLE);
            File file = new File(item.getPath());
            Glide.with(mContext).load(file).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows earlier removals. It is negative while the item has no valid
                    // position, and such clicks are ignored.
                    if (onSelectImageListener != null && helper.getAdapterPosition() >= 0) {
                        onSelectImageListener.onSelect(v, helper.getAdapterPosition(), false);
                    }
                }
            });
            helper.getView(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = helper.getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    // Example: [a, b, empty] minus index 0 gives [b, empty], which still has an
                    // empty item, so nothing is appended. [a, b, c] minus index 1 gives [a, c], so
                    // a new empty item is appended, giving [a, c, empty].
                    getData().remove(position);
                    // keep one empty item as the "add picture" slot
                    Boolean isAddBeen = false;
                    for (ImageItem item : getData()) {
                        if (TextUtils.isEmpty(item.getPath())) {
                            isAddBeen = true;
                            break;
                        }
                    }
                    if (!isAddBeen) {
                        getData().add(new ImageItem());
                    }
                    // A full refresh covers both the removal and a possible appended item.
                    notifyDataSetChanged();
                }
            });
        } else {
            helper.getView(R.id.iv_cancle).setVisibility(View.GONE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.post_edit_pic));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectImageListener != null && helper.getAdapterPosition() >= 0) {
                        onSelectImageListener.onSelect(v, helper.getAdapterPosition(), true);
                    }
                }
            });

        }
    }
}
