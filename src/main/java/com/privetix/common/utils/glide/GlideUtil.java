/*
 * Static helpers that load an image model, either a URL string or any object Glide accepts, into
 * an ImageView. Each builds one Glide request tied to the view's context, or to a supplied
 * context, and ends with into. The variants differ in size override, placeholder, transformations,
 * listener and caching. Most use automatic disk caching, but loadImageFormCache turns off both
 * memory and disk caching.
 */
package com.privetix.common.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {

    public static void load(Object url, ImageView imageView) {
        // Target.SIZE_ORIGINAL makes Glide decode at the source's own pixel size instead of the
        // view's measured size.
        Glide.with(imageView.getContext()).load(url).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void load(String url, ImageView imageView, Context context) {
        // The given context, not the view's, decides which lifecycle the request follows.
        Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void load(Object url, ImageView imageView, RequestListener requestListener) {
        // There is no size override here, so Glide sizes the image to the view; a null
        // requestListener is allowed.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (requestListener != null)
                    requestListener.onLoadFailed(e, model, target, isFirstResource);
                // Returning false from both callbacks lets Glide go on to set the result or error
                // into the view after the caller's listener runs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (requestListener != null)
                    requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                return false;
            }
        }).into(imageView);
    }

    public static void load(Object url, ImageView imageView, int id) {
        Glide.with(imageView.getContext()).load(url).placeholder(id).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void loadRound(Object url, ImageView imageView, int id) {


        // The corners are rounded with an 8-pixel radius, and the image is always decoded at 140
        // by 80 pixels whatever the view's size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).override(140, 80);
        Glide.with(imageView.getContext()).load(url).placeholder(id).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(options).into(imageView);
    }

    public static void loadCircleImage(ImageView img, String url) {
        // GlideRoundTransform is built with Glide's shared bitmap pool; the placeholder is fixed
        // to the common module's article_pic mipmap.
        Glide.with(img.getContext()).load(url).centerCrop().transform(
                new GlideRoundTransform(Glide.get(img.getContext()).getBitmapPool())).placeholder(com.privetix.common.R.mipmap.article_pic).into(img);
    }

    public static void loadCircleImageWithNoPlace(ImageView img, String url) {
        Glide.with(img.getContext()).load(url).centerCrop().transform(
                new GlideRoundTransform(Glide.get(img.getContext()).getBitmapPool())).into(img);
    }


    public static void loadCircleImage(ImageView img, String url, int id) {
        Glide.with(img.getContext()).load(url).centerCrop().transform(
                new GlideRoundTransform(Glide.get(img.getContext()).getBitmapPool())).placeholder(id).into(img);
    }

    /**
     * 无缓存机制 加载大图
     */
    public static void loadImageFormCache(String url, ImageView imageView) {

        // Width and height are read at call time, so the view should already be laid out when this
        // is called.
        Glide.with(imageView.getContext()).load(url).
                override(imageView.getWidth(),imageView.getHeight())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new ScaleTransformUtil(imageView).getView());
    }

}
