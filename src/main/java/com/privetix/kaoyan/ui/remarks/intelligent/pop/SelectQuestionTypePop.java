/*
 * Shows a centred popup in which the user picks one question category from a two-column grid, and
 * passes the chosen title to a listener when OK is tapped. When XPopup builds the content, views
 * are looked up first, then the grid and its lists are created, then data is loaded. For
 * TYPE_LOCAL a fixed list of six subjects is shown. Otherwise the section and source lists are
 * fetched over the network, and type decides which of the two fills the grid. dataBean is the list
 * the adapter is currently given, and both the item click handler and the OK button read it.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.RoomQuestionTypeBean;
import com.privetix.factory.data.answer.RoomRewardBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.SelectQuestionTypeAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;
import java.util.List;

public class SelectQuestionTypePop extends CenterPopupView {

    public static final String TYPE_SECTION = "TYPE_SECTION";
    public static final String TYPE_SOURCE = "TYPE_SOURCE";
    public static final String TYPE_LOCAL = "TYPE_LOCAL";
    private Context context;
    private String title;
    private String type;
    private TextView tvTilte;
    private RecyclerView rvContent;
    private TextView tvOk;
    private TextView tvCancel;
    private SelectQuestionTypeAdapter mAdapter;
    /**
     * Items built from the fetched source titles; the TYPE_LOCAL branch fills it with the fixed
     * subjects instead.
     */
    private List<RoomRewardBean> dataSource;
    /**
     * Items built from the fetched section titles.
     */
    private List<RoomRewardBean> dataSection;
    private List<RoomRewardBean> dataBean;
    private SelectQuestionTypePop.OnContentListener rightListener;
    /**
     * Holds the view returned by the XPopup builder; it is non-null once the popup has been built,
     * which showPop uses to decide whether to build or only re-show.
     */
    private BasePopupView show;


    public SelectQuestionTypePop(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // findView must run first because initRv binds the adapter to rvContent, and initData
        // needs the adapter and the lists that initRv creates.
        findView();
        initRv();
        initData();
    }

    private void initRv() {
        dataSection = new ArrayList<>();
        dataSource = new ArrayList<>();
        dataBean = new ArrayList<>();
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new SelectQuestionTypeAdapter();
        mAdapter.bindToRecyclerView(rvContent);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the selection to a single item: tapping position 2 sets only the third
                // item checked and clears every other one, then redraws the grid.
                for (int i = 0; i < dataBean.size(); i++) {
                    RoomRewardBean bean = dataBean.get(i);
                    if (i == position) {
                        bean.setIscheck(true);
                    } else {
                        bean.setIscheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        if (type == TYPE_LOCAL) {
            String[] strings = {"考研数学", "199类管综数学", "考研英语", "199类管综写作", "考研政治", "199类管综逻辑"};
            if (dataSource == null) {
                dataSource = new ArrayList<>();
            }
            dataSource.clear();
            for (int i = 0; i < strings.length; i++) {
                RoomRewardBean bean = new RoomRewardBean();
                bean.setTitle(strings[i]);
                // The first subject starts checked, so pressing OK straight away reports it; the
                // fetched lists start with nothing checked.
                bean.setIscheck(i == 0);
                dataSource.add(bean);
            }
            // From here on, dataBean and dataSource refer to the same list.
            dataBean = dataSource;
            mAdapter.setNewData(dataBean);
        } else {
            HttpBBSUtil.aiGetQuestionType().subscribe(new BaseObserver<BaseResult<RoomQuestionTypeBean>>() {
                @Override
                protected void onSuccess(BaseResult<RoomQuestionTypeBean> t) {
                    // Empties the list the adapter currently shows before the fetched titles are
                    // added.
                    dataBean.clear();
                    for (String s : t.getData().getSection()) {
                        RoomRewardBean bean = new RoomRewardBean();
                        bean.setTitle(s);
                        dataSection.add(bean);
                    }
                    for (String s : t.getData().getSource()) {
                        RoomRewardBean bean = new RoomRewardBean();
                        bean.setTitle(s);
                        dataSource.add(bean);
                    }
                    // Only TYPE_SECTION selects the section list; any other non-local type shows
                    // the source list.
                    if (type.equals(TYPE_SECTION)) {
                        dataBean = dataSection;
                    } else {
                        dataBean = dataSource;
                    }
                    mAdapter.setNewData(dataBean);
                }
            });
        }

    }

    private void findView() {
        tvTilte = findViewById(R.id.tv_title);
        // Applies a title given through setTvTilte before the views existed; later calls to
        // setTvTilte set the text directly.
        if (!TextUtils.isEmpty(title)) {
            tvTilte.setText(title);
        }
        rvContent = findViewById(R.id.recycle);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancle);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    // Only the first checked item is reported; none checked is reported as an
                    // empty item, so that the caller can say so.
                    String chosen = "";
                    for (RoomRewardBean roomRewardBean : dataBean) {
                        if (roomRewardBean.getIscheck()) {
                            chosen = roomRewardBean.getTitle();
                            break;
                        }
                    }
                    rightListener.onContent(chosen);
                }
                // The popup closes whether or not a listener is set.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_question_pop;
    }

    public SelectQuestionTypePop setTvTilte(String title) {
        this.title = title;
        if (tvTilte != null) {
            tvTilte.setText(title);
        }
        return this;
    }

    /**
     * Before the content is built, mAdapter is null, so only the field is stored and initData
     * later uses it to pick a list; afterwards the grid is switched between the lists already
     * loaded.
     */
    public SelectQuestionTypePop setType(String type) {
        this.type = type;
        if (mAdapter != null && dataSource != null) {
            if (type == TYPE_SECTION) {
                dataBean = dataSection;
            } else {
                dataBean = dataSource;
            }
            mAdapter.setNewData(dataBean);
        }

        return this;
    }

    public SelectQuestionTypePop setOnRightListener(SelectQuestionTypePop.OnContentListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * The first call builds the popup through XPopup with the soft keyboard kept closed; later
     * calls show the same instance again.
     */
    public void showPop() {
        if (show != null) {
            show();
        } else {
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .popupType(PopupType.Center)
                    .asCustom(this)
                    .show();
        }
    }

    /**
     * Receives the chosen title, or an empty string when no item is checked.
     */
    public interface OnContentListener {
        void onContent(String content);
    }

}
