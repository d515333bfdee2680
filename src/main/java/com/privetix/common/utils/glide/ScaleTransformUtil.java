package com.privetix.common.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Image target that keeps the picture's aspect ratio: when the image arrives, the view keeps its
 * width and takes the matching height.
 */
public class ScaleTransformUtil extends ImageViewTarget<Drawable> {

    public ScaleTransformUtil(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        ImageView view = getView();
        if (resource != null && resource.getIntrinsicWidth() > 0 && view.getWidth() > 0) {
            int height = (int) ((float) view.getWidth() * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
        view.setImageDrawable(resource);
    }
}
