/*
 * Holds one banner page whose whole item view is a single ImageView, kept in a public field so
 * MyBannerAdapter can load images into it.
 */
package com.privetix.kaoyan.adapter.course;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerViewHolder(ImageView view) {
        super(view);
        this.imageView = view;
    }

}
