/*
 * Shows the user's word packs in a horizontal list and routes each pack's buttons. Packs saved by
 * an earlier load are shown at once, and then initData asks WordHomePresenter for fresh ones,
 * which replace the list and are saved again. The recite button first asks for an order when the
 * pack has no recite info or its type is 0. The chosen order goes to the presenter, and on success
 * the packs are reloaded. Otherwise the button fetches up to 20 unrecited words of the pack and
 * opens ReciteWordActivity with their ids.
 */
package com.privetix.kaoyan.ui.words;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.data.WordHomeData;
import com.privetix.factory.data.word.data.WordListData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.factory.presenter.word.WordHomeContract;
import com.privetix.factory.presenter.word.WordHomePresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.words.adapter.PackInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 背单词首页：用户的单词包卡片（已背、新词、复习、未学数量）。
 * “开始背单词”先选背诵顺序，“继续背词”取该单词包待背的单词进入背诵；“词汇表”进入该单词包的词汇表
 */
public class WordHomeActivity extends BaseActivity<WordHomeContract.Presenter> implements WordHomeContract.View {

    //词汇表筛选：待背
    private static final int VOCAB_TYPE_NOT_RECITE = 3;
    //每次背诵的单词数
    private static final int RECITE_GROUP_SIZE = 20;

    private final PackInfoAdapter packAdapter = new PackInfoAdapter();
    private TextView emptyTv;

    public static void show(Context context) {
        context.startActivity(new Intent(context, WordHomeActivity.class));
    }

    @Override
    protected WordHomeContract.Presenter initPresenter() {
        return new WordHomePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_home;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("背单词");
        RecyclerView recyclerView = findViewById(R.id.rv_word_pack);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(packAdapter);
        emptyTv = findViewById(R.id.tv_word_pack_empty);
        packAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PackInfoBean pack = packAdapter.getItem(position);
                if (pack == null) {
                    return;
                }
                // A pack with no recite info, or with type 0, has no order chosen yet; once a
                // reload returns a non-zero type, the same button starts reciting instead.
                if (view.getId() == R.id.btnWordRecite && (pack.getWordReciteInfo() == null || pack.getWordReciteInfo().getType() == 0)) {
                    chooseReciteOrder(pack);
                } else if (view.getId() == R.id.btnWordRecite) {
                    startRecite(pack);
                } else if (view.getId() == R.id.tvVocab) {
                    VocabularyListActivity.Companion.show(WordHomeActivity.this, pack.getCategoryId(), new ArrayList<>(), 1);
                }
            }
        });
        // 先显示上次保存的单词包
        List<PackInfoBean> cached = IdentSPUtil.getWordPackInfo();
        // Cached packs are drawn only if some exist; an empty cache leaves the view as it is until
        // the network answer arrives.
        if (cached != null && !cached.isEmpty()) {
            showPacks(cached);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The answer arrives in getPackInfoSuccess, which replaces any cached packs shown in
        // initWidget.
        mPresenter.getPackInfo("");
    }

    /**
     * 还没开始背的单词包先选背诵顺序：顺序为+1，乱序为-1
     */
    private void chooseReciteOrder(PackInfoBean pack) {
        new AlertDialog.Builder(this)
                .setTitle("选择背诵顺序")
                .setItems(new String[]{"顺序背诵", "乱序背诵"}, (dialog, which) -> {
                    // A pack that never had recite info gets a new one so that the type can be
                    // set.
                    if (pack.getWordReciteInfo() == null) {
                        pack.setWordReciteInfo(new PackInfoBean.WordReciteInfo());
                    }
                    // which is the index of the chosen item: 0 (顺序背诵) stores 1 and 1 (乱序背诵) stores
                    // -1.
                    pack.getWordReciteInfo().setType(which == 0 ? 1 : -1);
                    mPresenter.setOrderRecite(pack);
                })
                .show();
    }

    /**
     * 取该单词包待背的一组单词开始背诵
     */
    private void startRecite(PackInfoBean pack) {
        showLoading();
        // Requests page 1 with at most RECITE_GROUP_SIZE words, filtered to those not yet recited.
        HttpWordUtil.getVocabList(pack.getCategoryId(), VOCAB_TYPE_NOT_RECITE, 1, RECITE_GROUP_SIZE)
                .subscribe(new BaseObserver<BaseResult<WordListData>>() {
                    @Override
                    protected void onSuccess(BaseResult<WordListData> result) {
                        hideLoading();
                        ArrayList<Integer> ids = new ArrayList<>();
                        if (result.getData() != null && result.getData().getWords() != null) {
                            for (int i = 0; i < result.getData().getWords().size(); i++) {
                                // String.valueOf followed by parseInt turns the id into an Integer
                                // whatever its declared type, as long as it is numeric; a
                                // non-numeric id throws NumberFormatException.
                                ids.add(Integer.parseInt(String.valueOf(result.getData().getWords().get(i).getId())));
                            }
                        }
                        // Opens even when no words came back, in which case ids is empty.
                        ReciteWordActivity.Companion.show(WordHomeActivity.this, ids, pack.getCategoryId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Loading is hidden on both success and error, so the indicator does not
                        // stay on screen.
                        hideLoading();
                    }
                });
    }

    private void showPacks(List<PackInfoBean> packs) {
        packAdapter.setNewData(packs);
        // The empty hint shows when the list is null or empty and is hidden otherwise.
        emptyTv.setVisibility(packs == null || packs.isEmpty() ? View.VISIBLE : View.GONE);
        emptyTv.setText("暂无单词包");
    }

    @Override
    public void getPackInfoSuccess(WordHomeData data) {
        // Missing data shows the empty hint but leaves the saved packs untouched, so the next
        // launch still starts from them.
        if (data == null || data.getPackInfo() == null) {
            showPacks(new ArrayList<>());
            return;
        }
        // Saved before being displayed, so the next time this screen opens it can show them
        // immediately.
        IdentSPUtil.setWordPackInfo(data.getPackInfo());
        showPacks(data.getPackInfo());
    }

    @Override
    public void setReciteOrderSuccess(PackInfoBean packInfoBean) {
        ToastUtils.showShort("设置成功");
        // Reloads the packs so that a new type returned by the server sends the next recite press
        // to startRecite.
        mPresenter.getPackInfo("");
    }
}
