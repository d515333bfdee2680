/*
 * Shows a bottom sheet with three rows: take a photo, pick from the album, or cancel. Picking
 * either of the first two rows asks at runtime for storage and camera permissions. Only when they
 * are granted does it pass TYPE_CAMERA or TYPE_ALBUM to the registered listener and close the
 * sheet. showPop builds the XPopup wrapper once and keeps it in show, and the click handlers use
 * show to dismiss.
 */
package com.privetix.kaoyan.widget.pop.image;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.net.BaseObserver;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.pop.BaseListAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

public class SelectImageBottomPop extends BottomPopupView {
    /**
     * Codes passed to OnSelectListener.onSelected so the caller knows which source to open.
     */
    public static final int TYPE_CAMERA=402;
    public static final int TYPE_ALBUM=403;


    /**
     * The order of these rows must match the position cases in the item click handler: 0 is
     * camera, 1 is album, 2 is cancel.
     */
    private List<String> data= Arrays.asList("拍照","从相册选取","取消");
    private Context context;

    private RecyclerView recyclerView;
    private BaseListAdapter adapter;
    /**
     * Popup handle returned by XPopup on the first showPop call; every dismiss in this class goes
     * through it.
     */
    private BasePopupView show;
    private OnSelectListener mOnSelectListener;

    public SelectImageBottomPop(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
    }

    private void findView() {
        recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter=new BaseListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map to rows of data, so reordering the list changes which action each
                // row triggers.
                switch (position){
                    case 0:
                        getPerMission(TYPE_CAMERA);
                        break;
                    case 1:
                        getPerMission(TYPE_ALBUM);
                        break;
                    case 2:
                        show.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The context must be a FragmentActivity, because RxPermissions needs one, or the cast throws.
     * All three permissions are requested for both types, so picking the album also needs camera
     * permission.
     */
    private void getPerMission(int type) {
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // RxPermissions emits true only when every requested permission is
                        // granted; a single denial shows a toast and leaves the sheet open.
                        if(aBoolean){
                            if(mOnSelectListener!=null){
                                // The listener runs before the dismiss, and a null listener just
                                // skips the callback.
                                mOnSelectListener.onSelected(type);
                            }
                            show.dismiss();
                        }else {
                            ToastUtils.showShort("请授予应用权限");
                        }
                    }
                });
    }


    public SelectImageBottomPop setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }
    /**
     * The first call builds and shows the popup and stores it; later calls reshow this same view
     * without rebuilding the wrapper.
     */
    public void showPop(){
        if(show!=null){
            show();
        }else {
            show=new XPopup.Builder(context).autoOpenSoftInput(false).popupType(PopupType.Bottom).asCustom(this).show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recycler;
    }

    public interface OnSelectListener{
        void onSelected(int type);
    }
}
