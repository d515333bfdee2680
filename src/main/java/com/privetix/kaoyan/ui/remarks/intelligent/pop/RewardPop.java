/*
 * Lets the user pick a 雷豆 amount to reward and reports it through OnRewardListener. It can also
 * show a success or failure panel instead of the picker. initPopupContent() binds the views, fills
 * a three-column grid with the preset amounts and shows the user's total. Tapping a cell makes it
 * the only checked cell. Confirm takes the amount from the checked cell, or else from the adapter,
 * and reports it before dismissing. showType() picks the panel, and init() applies it by toggling
 * the three layouts.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.data.answer.RoomRewardBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.remarks.intelligent.adapter.RewardItemAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;

public class RewardPop extends CenterPopupView {

    /**
     * Panel selectors for init(): 99 shows the picker, 100 shows the success panel, and any other
     * value shows the failure panel.
     */
    public static final int SHOW_TYPE_OK = 100,SHOW_TYPE_DEDAULT = 99, SHOW_TYPE_FAIL = 101;
    private LinearLayout llDefault,llOk,llFail;
    private TextView tvOk;
    private TextView tvSuccessOk;
    private TextView tvfailOk;
    private TextView tvLdAllNumber;
    private BasePopupView show;
    /**
     * The six presets fill two rows of the three-column grid. The empty last entry gives a cell
     * with no amount, and confirm falls back to the adapter's getRewardNum() when it is chosen.
     */
    private String []lds = {"10","50","100","200","500",""};
    private String reward = "";
    /**
     * Holds the user's total for the label until confirm overwrites it with the chosen amount.
     */
    private String ld;
    private Context context;
    private ArrayList<RoomRewardBean> intelligentAskTypeBeans;
    private RewardItemAdapter rewardItemAdapter;
    private RecyclerView recycle;
    private OnRewardListener onRewardListener;
    private int showType;

    public RewardPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        GridLayoutManager grideLayoutManager = new GridLayoutManager(getContext(),3);
        recycle.setLayoutManager(grideLayoutManager);
        ((SimpleItemAnimator) recycle.getItemAnimator()).setSupportsChangeAnimations(false);
        rewardItemAdapter = new RewardItemAdapter();
        recycle.setAdapter(rewardItemAdapter);

        intelligentAskTypeBeans = new ArrayList<>();
        for (String ldNum:lds){
            RoomRewardBean roomRewardBean = new RoomRewardBean();
            roomRewardBean.setTitle(ldNum);
            intelligentAskTypeBeans.add(roomRewardBean);
        }

        rewardItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the tapped position and clears every other cell. For example,
                // tapping position 1 leaves only the "50" cell checked.
                for (int i = 0; i < intelligentAskTypeBeans.size(); i++) {
                    intelligentAskTypeBeans.get(i).setIscheck(i==position);
                }
                rewardItemAdapter.notifyDataSetChanged();
            }
        });
        rewardItemAdapter.setNewData(intelligentAskTypeBeans);

        tvLdAllNumber.setText(String.format("您的雷豆总数：%s个",ld));
    }

    private void initView() {
        recycle = findViewById(R.id.recycle);
        tvOk = findViewById(R.id.tv_ok);
        tvfailOk = findViewById(R.id.tv_fail);
        tvLdAllNumber = findViewById(R.id.tv_ld_all_number);
        llDefault = findViewById(R.id.ll_default);
        llOk = findViewById(R.id.ll_ok);
        llFail = findViewById(R.id.ll_fail);
        tvSuccessOk = findViewById(R.id.tv_success_ok);
        tvSuccessOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets ld so an earlier value is not reported when no cell is checked.
                ld = "";
                for (RoomRewardBean roomRewardBean:intelligentAskTypeBeans){
                    if(roomRewardBean.getIscheck()){
                        ld = roomRewardBean.getTitle();
                        break;
                    }
                }
                // Empty when no cell is checked or when the blank sixth cell is checked. The
                // adapter's getRewardNum() then supplies the amount.
                if(TextUtils.isEmpty(ld)){
                    ld = rewardItemAdapter.getRewardNum();
                }

                Log.e("打赏雷豆数量"," "+ ld);
                // If the amount is still empty, a toast is shown and the method returns, leaving
                // the popup open.
                if(TextUtils.isEmpty(ld)){
                    ToastUtils.showShort("你还未选择雷豆");
                    return;
                }
                if(onRewardListener != null){
                    onRewardListener.onReward(ld);
                }
                dismiss();
            }
        });

        // This runs while the views are bound. A showType() value set before the first display is
        // kept; otherwise the default applies.
        if (showType == 0) showType = SHOW_TYPE_DEDAULT;
        tvfailOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Returns early when init() runs before initView() has bound the layouts.
        if(llOk == null) return;
        if(showType == SHOW_TYPE_DEDAULT){
            llDefault.setVisibility(VISIBLE);
            llOk.setVisibility(GONE);
            llFail.setVisibility(GONE);

        }else if(showType == SHOW_TYPE_OK){
            llOk.setVisibility(VISIBLE);
            llDefault.setVisibility(GONE);
            llFail.setVisibility(GONE);

        }else {
            llOk.setVisibility(GONE);
            llDefault.setVisibility(GONE);
            llFail.setVisibility(VISIBLE);

        }
    }

    public RewardPop setOnRewardListener(OnRewardListener onRewardListener){
        this.onRewardListener = onRewardListener;
        return this;
    }

    /**
     * Stores the total and updates the label at once if the views are bound. Otherwise
     * initPopupContent() shows the stored value.
     */
    public RewardPop setTvLdAllNumber(String ld){
        this.ld = ld;
        if(tvLdAllNumber != null){
            tvLdAllNumber.setText(String.format("您的雷豆总数：%s个",ld));
        }
        return this;
    }


    /**
     * Only stores the value. It takes effect the next time init() runs.
     */
    public RewardPop showType(int showType){
        this.showType = showType;
        return this;
    }


    public void showPop(){
        if(show != null){
            show();
        }else{
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this)
                    .show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_reward_parent;
    }

    public interface OnRewardListener {
        void onReward(String leidouNum);
    }
}
