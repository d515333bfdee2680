/*
 * Vertical LinearLayout that builds a grid of image views from a photo list. It shows up to nine
 * 100dp squares in rows of three with 4dp gaps, or a single 180dp square when the list has one
 * entry. setList rebuilds all children on each call. Each image reports its list index to the
 * click listener, which is read at click time.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.PhotoBean;

import java.util.List;

/**
 * 九宫格图片：每行 3 张，最多 9 张；只有一张时显示为较大的单图。点击回调图片下标
 */
public class MultiImageView extends LinearLayout {

    /**
     * Photos after the ninth are not shown.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoBean> list) {
        // Old rows are removed first, so a null or empty list leaves the view empty.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        int gap = SizeUtils.dp2px(4);
        if (list.size() == 1) {
            int size = SizeUtils.dp2px(180);
            addView(createImage(list.get(0), 0), new LayoutParams(size, size));
            return;
        }
        int count = Math.min(list.size(), MAX_COUNT);
        int itemSize = SizeUtils.dp2px(100);
        LinearLayout row = null;
        // A new horizontal row starts at each multiple of COLUMNS; e.g. five photos give rows
        // holding indexes 0-2 and 3-4, the second with a 4dp top margin.
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = gap;
                }
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(itemSize, itemSize);
            // Only items after the first in a row get a left margin, so gaps fall between images
            // and not at the row's start.
            if (i % COLUMNS != 0) {
                params.leftMargin = gap;
            }
            // row is set here because index 0 always creates one before any item is added.
            row.addView(createImage(list.get(i), i), params);
        }
    }

    /**
     * position is the index in the list, so a click on the fourth image reports 3.
     */
    private ImageView createImage(PhotoBean photo, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.load(photo.url, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
