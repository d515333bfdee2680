/*
 * Glide transformation that cuts the centre square out of a bitmap and paints it through a circle,
 * leaving the corners transparent. equals, hashCode and updateDiskCacheKey all rest on one fixed
 * ID, so all instances count as the same transformation for Glide's memory and disk caches.
 */
package com.privetix.common.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a circle (used for avatars): the centre square of the image, drawn through a
 * round mask.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Changing this string changes the disk cache key, so images cached under the old key are
     * transformed again.
     */
    private static final String ID = "com.privetix.common.utils.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    /**
     * The pool Glide hands to transform is used; this one is accepted for the callers' convenience.
     */
    public GlideRoundTransform(BitmapPool pool) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the result side is the source's shorter side.
        // Example: a 400x300 source gives size 300, x 50 and y 0, so 50 pixels are cut from each
        // side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // With alpha on, the corners outside the circle stay transparent instead of black.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Shifting the shader by (-x, -y) puts the centre square at the canvas origin, so the
            // circle samples the middle of the source.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Detaches the canvas so it no longer holds the bitmap that goes back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
