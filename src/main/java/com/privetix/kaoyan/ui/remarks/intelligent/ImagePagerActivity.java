/*
 * Full-screen image viewer. The static show call packs a URL list, a start index and an optional
 * ImageSize into the Intent, initArgs reads them back, and initWidget wires a ViewPager whose
 * ImageAdapter inflates one page per URL and loads it with Glide. Indicator views, one per URL,
 * sit in guideGroup, and the page-change listener keeps only the one at the current index
 * selected. guideViewList is the shared state linking the row built in addGuideView with that
 * listener. When ImageSize is present, it sizes an extra centered view on each page.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ThumbnailImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity  {

    /**
     * Index of the page shown first; defaults to 0 when the Intent lacks the position extra.
     */
    private int startPos;
    /**
     * Null when the extra is missing; the adapter then keeps its empty list and no indicators are
     * built.
     */
    private ArrayList<String> imgUrls;
    //图片ImageSize
    public ImageSize imageSize;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.guideGroup)
    LinearLayout guideGroup;

    /**
     * Indicator views in page order, so index i here belongs to pager page i.
     */
    private List<View> guideViewList = new ArrayList<>();

    /**
     * Extra keys shared by show and initArgs; both sides must use the same names.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    /**
     * 传递图片资源
     */
    public static void show(Context context, List<String> imgUrls, int position,
                            ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // ImageSize is Serializable, so it goes in directly; a null value leaves imageSize null in
        // the new activity and pages get no sized view.
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了选择图片界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        emptyMethod("离开了选择图片界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化Intent数据
     * 得到图片资源数据
     */
    @Override
    protected boolean initArgs(Bundle mBundle) {
        startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // The cast matches the Serializable put by show; a missing extra yields null.
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        return super.initArgs(mBundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_pager;
    }

    /**
     * 标题栏处理
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Title is cleared so the toolbar shows no text above the images.
        tv_title.setText("");
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        ImageAdapter imageAdapter = new ImageAdapter(this);
        // A null list is ignored by setDatas, leaving the adapter with zero pages.
        imageAdapter.setDatas(imgUrls);
        imageAdapter.setImageSize(imageSize);
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: with three indicators and position 2, indicators 0 and 1 are deselected
                // and indicator 2 is selected.
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // guideViewList is still empty here, so any selection callback this triggers changes no
        // indicator; the initial one is set by the position passed to addGuideView just after.
        viewPager.setCurrentItem(startPos);

        addGuideView(guideGroup, startPos, imgUrls);
    }

    /**
     * 轮播图指示标志
     */
    private void addGuideView(LinearLayout guideGroup, int position, ArrayList<String> imgUrls) {
        // For a null or empty list no indicators are created and guideViewList keeps its previous
        // contents.
        if (imgUrls == null || imgUrls.size() <= 0) {
            return;
        }
        guideViewList.clear();
        for (int i = 0; i < imgUrls.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.selector_guide_choose);
            // Example: for 3 URLs and position 1 only the middle view starts selected; the
            // selector drawable draws the two states differently.
            view.setSelected(i == position);
            // Each indicator is a square whose side is the dp_6 dimension converted to pixels.
            int size = getResources().getDimensionPixelSize(R.dimen.dp_6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            int bottomPadding = 10;
            // Only the left margin is set, spacing the indicators 10 pixels apart horizontally.
            lp.setMargins(bottomPadding, 0, 0, 0);
            guideGroup.addView(view, lp);
            guideViewList.add(view);
        }
    }

    /**
     * Pager adapter whose page key is the inflated page view itself, which lets isViewFromObject
     * compare by equality and destroyItem remove the key directly.
     */
    private static class ImageAdapter extends PagerAdapter {

        /**
         * Starts empty and is replaced only by a non-null list, so getCount and get(position)
         * never see null.
         */
        private List<String> datas = new ArrayList<>();

        private Context context;

        //图片ImageSize
        private ImageSize imageSize;

        private LayoutInflater inflater;

        /**
         * Reassigned for each page instantiated, so it refers only to the most recently created
         * page's view.
         */
        private ImageView smallImageView = null;

        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }

        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Not attached on inflate; the page is added to the container explicitly once its load
            // has been started.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            if (imageLayout != null) {
                final ImageView imageView = imageLayout.findViewById(R.id.image);

                // The item layout root must be a FrameLayout, since both the sized view and the
                // spinner are added by casting to it.
                if (imageSize != null) {
                    // 缩略图
                    smallImageView = new ImageView(context);
                    // Width and height come from ImageSize in pixels, centered in the page frame.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    params.gravity = Gravity.CENTER;
                    smallImageView.setLayoutParams(params);
                    smallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout) imageLayout).addView(smallImageView);
                }

                // Spinner is centered on top of the image; the Glide callbacks below toggle its
                // visibility.
                final ProgressBar loading = new ProgressBar(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                loading.setLayoutParams(params);
                ((FrameLayout) imageLayout).addView(loading);

                String url = datas.get(position);
                // thumbnail(0.1f) first shows a copy at one tenth of the full size,
                // DiskCacheStrategy.ALL caches both the source and the transformed result, and
                // place_img is shown if loading fails.
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .error(R.mipmap.place_img)
                        .into(new ThumbnailImageViewTarget<Drawable>(imageView) {
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // Shown while the request runs; the failed, cleared and ready
                                // callbacks each hide it again.
                                loading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            protected Drawable getDrawable(Drawable resource) {
                                // Displays the loaded drawable unchanged.
                                return resource;
                            }
                        });

                // Index 0 inserts the page at the start of the container's children.
                view.addView(imageLayout, 0);
            }
            return imageLayout;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because instantiateItem returned the page view as the key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so restoreState has nothing to read.
            return null;
        }
    }

    /**
     * Width and height in pixels for the optional centered view; Serializable so it can ride in an
     * Intent extra.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


}
