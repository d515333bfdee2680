/*
 * Activity that holds a static launcher for video playback.
 */
package com.privetix.tencentlive.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privetix.tencentlive.R;
import com.privetix.tencentlive.data.RecorderVideoBean;

import java.io.Serializable;
import java.util.List;

public class NewLgwVodPlayActivity extends AppCompatActivity {
    private String orderId;
    private String mId;
    private int page;
    private boolean isLoadMore = false;
    private String[] videoArrays;
    private String playLogId;

    /**
     * Starts NewLgwVodPlayActivityV2, not this class, and packs the arguments under fixed extra
     * keys that the receiving screen must read by the same names. The cast to Serializable throws
     * ClassCastException if the list passed in does not implement it.
     */
    public static void show(Context context, String path, String courseTitle, List<RecorderVideoBean> recorderVideoBeans, int page, String courseId, String[] videoArray,String orderId, String playLogId){
        Intent intent = new Intent(context, NewLgwVodPlayActivityV2.class);
        intent.putExtra("USER_ROOM",path);
        intent.putExtra("USER_TITLE",courseTitle);
        intent.putExtra("USER_RECODER", (Serializable) recorderVideoBeans);
        intent.putExtra("PAGE", page);
        intent.putExtra("mId", courseId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("playArray",videoArray);
        intent.putExtra("playLogId",playLogId);
        context.startActivity(intent);
    }

    /**
     * Only inflates the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_play_new);
    }
}
