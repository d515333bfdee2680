/*
 * Plays recorded course videos in one player, with a paged list of recordings below it. A launcher
 * puts the first stream address, the stream choices, a page number and a play-log id into the
 * Intent, and this screen reads them back and starts playback at once. The list refreshes by swipe
 * and loads further pages on scroll; both go through refreshData, and the shared isLoadMore flag
 * tells the callbacks which case they are in. Tapping a recording of sdk type "3", or picking a
 * row in the popup menu, fetches a fresh play address and restarts the same player. Other
 * recordings are handed to VodActivity and this screen closes.
 */
package com.privetix.tencentlive.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lg.dengpan.videolibrary.activity.VodActivity;
import com.lg.dengpan.videolibrary.bean.SDKBean;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.video.data.VideoPathData;
import com.privetix.factory.data.person.course.RecordBean;
import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.video.api.VideoHttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.tencentlive.R;
import com.privetix.tencentlive.adapter.LgwRecorderAdapter;
import com.privetix.tencentlive.data.RecorderVideoBean;
import com.privetix.tencentlive.dialog.ShowInputPWDDialog;
import com.privetix.tencentlive.util.TranslateHelper;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * @Description: 点播界面
 */

public class NewLgwVodPlayActivityV2 extends AppCompatActivity {

    private   LGWVideoPlayer ijkVideoView;
    private  RecyclerView recyclerView;
    private  String path,title,mId,orderId,currentSDK;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last recording page requested; it starts from the PAGE extra (default 1) and is the base for
     * the next load-more.
     */
    private int page;
    /**
     * Tells the shared network callbacks whether a response belongs to a load-more (append,
     * adapter footer) or a refresh (replace list, swipe spinner).
     */
    private boolean isLoadMore = false;
    private LgwRecorderAdapter mAdapter;
    private RelativeLayout title_live;
    private ShowInputPWDDialog inputPWDDialog;
    private List<RecorderVideoBean> recordList;
    /**
     * Stream choices shown in the player's menu; they are replaced when a recording of sdk type
     * "3" is tapped, and initPlaySetting reads index 0, so this must not be empty.
     */
    private String[] videoArrays;
    /**
     * Menu row to highlight when the popup next opens; it resets to 0 whenever a new recording's
     * choices replace videoArrays.
     */
    private int lastSelectIndex=0;
    private PlayMenuPop choicePop;
    private String playLogId;
    private OrientationUtils orientationUtils;

    /**
     * The extra keys written here must match the ones onCreate reads. The list goes in as
     * Serializable, so the list passed must be serializable, and videoArrays needs at least one
     * entry.
     */
    public static void show(Context context,
                            String path,
                            String title,
                            List<RecorderVideoBean> arrayList,
                            int page, String mId,String[] videoArrays,String orderId,String logId){

        Intent intent = new Intent(context,NewLgwVodPlayActivityV2.class);
        intent.putExtra("USER_ROOM",path);
        intent.putExtra("USER_TITLE",title);
        intent.putExtra("USER_RECODER",(Serializable) arrayList);
        intent.putExtra("PAGE",page);
        intent.putExtra("mId",mId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("playArray",videoArrays);
        intent.putExtra("playLogId",logId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_play_new_v2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Extras are read before initView because initPlaySetting uses path, title, videoArrays
        // and playLogId to start playback straight away.
        path = getIntent().getStringExtra("USER_ROOM");
        title = getIntent().getStringExtra("USER_TITLE");
        page =  getIntent().getIntExtra("PAGE",1);
        mId =  getIntent().getStringExtra("mId");
        orderId =  getIntent().getStringExtra("orderId");
        recordList = (List<RecorderVideoBean>) getIntent().getSerializableExtra("USER_RECODER");
        videoArrays = getIntent().getStringArrayExtra("playArray");
        playLogId = getIntent().getStringExtra("playLogId");
        initView();
        // initChat runs after initView because it uses the RecyclerView found there.
        initChat();
    }


    /*请求点播信息*/
    private void askClickVideoPath(String url) {
        currentSDK = url;
        // On success the returned play-log id is put on the player before the new address starts,
        // so the player carries the id of the video it now plays.
        VideoHttpUtil.getLiveRecordPath(url).subscribe(new BaseObserver<BaseResult<VideoPathData>>() {
            @Override
            protected void onSuccess(BaseResult<VideoPathData> result) {
                if(result.getData()!=null){
                    // A successful load leaves the highlighted menu entry as it is.
                    String video = result.getData().getVideo();
                    playLogId = result.getData().getPlayLogId();
                    ijkVideoView.setPlayLogId(playLogId);
                    start(video);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        title_live = findViewById(R.id.title_live);
        recyclerView = findViewById(R.id.recyclerView);
        MyStatusBarUtil.setPaddingSmart(this,title_live);

        initPlaySetting();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                refreshData();
            }
        });

    }

    /*初始化播放器设置*/
    private void initPlaySetting() {
        ijkVideoView  = findViewById(R.id.ijkVideoView);
        // The player engine is set globally to the Exo2 manager before any setUp call, so every
        // later start uses it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        ijkVideoView.setPlayLogId(playLogId);
        ijkVideoView.setShowFullAnimation(true);
        ijkVideoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orientationUtils = new OrientationUtils(this, ijkVideoView);
        // Sensor rotation is off; the screen turns only through resolveByClick when fullscreen is
        // entered or left.
        orientationUtils.setEnable(false);
        ijkVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ijkVideoView.startWindowFullscreen(NewLgwVodPlayActivityV2.this, false, true);
                orientationUtils.resolveByClick();
            }
        });

        ijkVideoView.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is turned back first, then the player returns to its inline view.
                orientationUtils.resolveByClick();
                ijkVideoView.onBackFullscreen();

            }
        });

        // The player's choice button opens the popup built from videoArrays.
        ijkVideoView.setUrlList(videoArrays, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayList(view);
            }
        });

        ijkVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {//播放出错回调
                super.onPlayError(url, objects);
                Log.e("播放出错","地址"+url+"\n出错原因"+objects.toString());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }
        });

        // Playback starts from the path extra, while the menu treats the first choice as current;
        // lastSelectIndex starts at 0 to match.
        currentSDK = videoArrays[0];
        start(path);
    }


    private void start(String path) {
        // The true flag asks the player to cache while it plays; title is shown in the player's
        // title bar.
        ijkVideoView.setUp(path, true, title);
        ijkVideoView.startPlayLogic();
    }

    private void initChat() {
        mAdapter = new LgwRecorderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Recordings passed in the Intent appear without a network call; a later swipe replaces
        // them with page 1.
        if(recordList!=null){
            mAdapter.setNewData(recordList);
        }
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                refreshData();
            }
        },recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecorderVideoBean item = (RecorderVideoBean) adapter.getData().get(position);
                // Example: sdk_type "3" with sdk "a,b" gives choices {"a","b"}, the highlight goes
                // back to row 0, and the address of "a" is requested for this player. Any other
                // type builds an SDKBean from sdk, pwd and name, opens VodActivity and finishes
                // this screen.
                if(item.getSdk_type()!=null && item.getSdk_type().equals("3")){
                    videoArrays = item.getSdk().split(",");
                    lastSelectIndex = 0;
                    askClickVideoPath(videoArrays[0]);
                }else{
                    SDKBean sdkBean = new SDKBean(item.getSdk(), item.getPwd(), item.getName(), false);
                    VodActivity.show(NewLgwVodPlayActivityV2.this,sdkBean);
                    finish();
                }
            }
        });
    }


    private void refreshData() {
        // Without mId no request is made.
        if(mId!=null){

            // Load-more moves to the next page (after page 1 it asks for 2); a refresh starts over
            // from page 1.
            if(isLoadMore)
                page++;
            else
                page = 1;
            HttpPersonUtil.recordingList(page,mId,orderId).subscribe(new BaseObserver<BaseResult<RecordBean>>() {
                @Override
                protected void onSuccess(BaseResult<RecordBean> result) {
                    showData(result);
                }

                @Override
                public void onFail(ResponseThrowable e) {
                    super.onFail(e);
                    // A failed load-more ends the footer so no further pages are asked for; a
                    // failed refresh just stops the spinner.
                    if (isLoadMore){
                        mAdapter.loadMoreEnd();
                        isLoadMore = false;
                    }
                    else
                        swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Only a refresh shows the swipe spinner; load-more relies on the adapter
                    // footer instead.
                    if(!isLoadMore)
                        swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    private void showData(BaseResult<RecordBean> result) {
        if(result!=null && result.getData()!=null){
            ArrayList<RecordDataBean> data = result.getData().getData();
            // A non-empty page is appended and the footer readied for the next one; an empty or
            // missing page ends paging. Clearing isLoadMore makes the next response count as a
            // refresh unless another load-more starts.
            if(isLoadMore){
                if(null!=data && data.size()!=0) {
                    mAdapter.addData(TranslateHelper.translate(data));
                    mAdapter.loadMoreComplete();
                } else
                    mAdapter.loadMoreEnd();
                isLoadMore = false;
            }else{
                // A refresh replaces the whole list with the translated first page.
                mAdapter.setNewData(TranslateHelper.translate(data));
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        ijkVideoView.pause();
        ijkVideoView.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released and the orientation listener dropped before super.onDestroy, so
        // neither outlives the activity.
        ijkVideoView.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * 选择视频
     * */
    private void showPlayList(View view) {
        // A new popup is built on each open, so its onCreate picks up the current videoArrays and
        // lastSelectIndex.
        choicePop = new PlayMenuPop(this);
        choicePop.setSelectIndex(lastSelectIndex);
        choicePop.setListData(Arrays.asList(videoArrays));
        choicePop.setSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // The chosen row becomes the highlight for the next open, and its address is
                // fetched to restart the player.
                lastSelectIndex = position;
                currentSDK = text;
                choicePop.dismiss();
                askClickVideoPath(text);
            }
        });
        choicePop.showPop(view);
    }

}
