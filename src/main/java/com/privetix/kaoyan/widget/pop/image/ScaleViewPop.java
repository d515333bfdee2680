/*
 * Shows images in a full-screen viewer popup whose layout adds a close button, and supplies a
 * Glide-based loader for the viewer. The nested ImageLoader draws each image at full size with a
 * placeholder, and it fetches the image's file by blocking on a Glide download.
 */
package com.privetix.kaoyan.widget.pop.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class ScaleViewPop extends ImageViewerPopupView {
    private ImageView ivClose;
    public ScaleViewPop(Context context){
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The close button must exist in pop_layout_scale_view; its click only dismisses this
        // popup.
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_layout_scale_view;
    }
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL makes Glide decode the full source size instead of the view size, so
            // zooming in stays sharp; the placeholder shows until the load finishes.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.star_logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // get() blocks the calling thread until the download ends, so callers must not run
                // this on the main thread; any failure is logged and null is returned.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
