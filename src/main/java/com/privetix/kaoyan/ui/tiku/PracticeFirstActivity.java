/*
 * Shows a tap-through sequence of full-screen images. The launch flag picks either a single image
 * or a set of three, each tap on the banner shows the next one, and a tap on the last image closes
 * the activity. The flag travels from start through the intent extra "bean" into isDetail, and
 * initWidget reads it, so initArgs must run before initWidget.
 */
package com.privetix.kaoyan.ui.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class PracticeFirstActivity extends BaseActivity {

    @BindView(R.id.banner)
    ImageView banner;

    boolean isDetail;
    private List<Integer> bannerList;
    private int index = 0;

    public static void start(Context context, boolean isDetail) {
        Intent intent = new Intent(context, PracticeFirstActivity.class);
        intent.putExtra("bean", isDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_practice_first;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Defaults to true, so an intent without the extra shows the single-image sequence.
        isDetail = getIntent().getBooleanExtra("bean", true);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (isDetail) {
            bannerList = Arrays.asList(R.mipmap.ic_pd_1);
        } else {
            bannerList = Arrays.asList(R.mipmap.ic_p_1, R.mipmap.ic_p_2, R.mipmap.ic_p_3);
        }
        banner.setImageResource(bannerList.get(0));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three images: two taps move index from 0 to 1 to 2, and the third
                // tap, with index equal to size minus one, finishes; with one image the first tap
                // finishes.
                if (index == bannerList.size() - 1) {
                    finish();
                } else {
                    index++;
                    banner.setImageResource(bannerList.get(index));
                }
            }
        });
    }


    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }
}
