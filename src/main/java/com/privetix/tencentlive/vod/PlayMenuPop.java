/*
 * Shows the stream choices as a list in a popup attached above an anchor view, highlights one row
 * and reports taps to a listener. The caller sets the index, list and listener, then calls
 * showPop; onCreate copies the index and list into the adapter when the popup view is built.
 */
package com.privetix.tencentlive.vod;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.tencentlive.R;
import com.privetix.tencentlive.adapter.ChoiceVideoAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class PlayMenuPop extends AttachPopupView {

    private ChoiceVideoAdapter choiceVideoAdapter;
    private RecyclerView recyclerView;
    private int selectIndex=0;
    private OnSelectListener selectListener;
    private List<String> data;

    /**
     * Set this before showPop, since onCreate reads it only when building the list.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Must be set before the popup opens; a tap calls it with the row index and that row's text.
     */
    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setListData( List<String> list){
        data = list;
    }

    public PlayMenuPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        choiceVideoAdapter = new ChoiceVideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(choiceVideoAdapter);
        choiceVideoAdapter.setSelectIndex(selectIndex);
        choiceVideoAdapter.setNewData(data);
        choiceVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player screen treats the string passed here as the stream choice to request.
                selectListener.onSelect(position, (String) adapter.getItem(position));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_show_choice_video_layout;
    }

    public void showPop(View view) {
        // Shows the popup above the given view, with no dimmed background and without opening the
        // keyboard.
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(false)
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .asCustom(this)
               .show();
    }

}
