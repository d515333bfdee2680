/*
 * Shows picked images followed by an empty slot used to add more. An item with a path is a picked
 * image: it is loaded from its file and shows a cancel button. An item without a path is the add
 * slot. Clicks are reported through the listener with the current position and whether the add
 * slot was hit, while cancelling is handled inside the adapter by editing its own data.
 */
package com.privetix.kaoyan.adapter.remarks.intelligentanswer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.kaoyan.R;

import java.io.File;

/**
 * 顶部图片的适配器
 */

public class ImageAdapter extends QuikRecyclerAdapter<ImageItem> {

    /**
     * May stay null, in which case image clicks are ignored.
     */
    private OnSelectImageListener onSelectImageListener;

    public ImageAdapter() {
        super(R.layout.item_sub_posts_img);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageItem item) {
        ImageView imageView = helper.getView(R.id.post_remark_iv);
        if (!TextUtils.isEmpty(item.getPath())) {
            helper.getView(R.id.iv_cancle).setVisibility(View.VISIBLE);
            File file = new File(item.getPath());
            Glide.with(mContext).load(file).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectImageListener != null) {
                        onSelectImageListener.onSelect(view, helper.getAdapterPosition(), false);
                    }
                }
            });
            helper.getView(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal uses the position at click time, not at bind time, because earlier
                    // removals shift rows. For example, [a, b, add] minus a leaves [b, add] and
                    // nothing is appended, while a list with no add slot gets one appended.
                    getData().remove(helper.getAdapterPosition());
                    // keep one empty "add" slot at the end of the list
                    Boolean hava_add = false;
                    for (ImageItem imageItem : getData()) {
                        if (TextUtils.isEmpty(imageItem.getPath())) {
                            hava_add = true;
                            break;
                        }
                    }
                    if (!hava_add) getData().add(new ImageItem());
                    // A full refresh redraws every row because the positions after the removed one
                    // have changed.
                    notifyDataSetChanged();
                }
            });
        } else {
            helper.getView(R.id.iv_cancle).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.question_add).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectImageListener != null) {
                        onSelectImageListener.onSelect(view, helper.getAdapterPosition(), true);
                    }
                }
            });
        }


    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    /**
     * pos is the adapter position of the clicked row, and isAdd is true only for the empty add
     * slot.
     */
    public interface OnSelectImageListener {
        void onSelect(View v, int pos, boolean isAdd);
    }
}
