/*
 * Loads the recitation result of the current group in a word pack and lists each word with its
 * state. Only catId is read back from the intent, and it is used to request the result. initData
 * sends the request and fills both the list and a summary line, which shows a loading text until
 * then. Tapping a row's collect icon sends a collect request for that word and toasts the server's
 * message. The continue button opens the word home screen and closes this one.
 */
package com.privetix.kaoyan.ui.words;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.WordInfoBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.words.adapter.WordResultListAdapter;

import java.util.ArrayList;

/**
 * 一组单词背完后的结果：本组每个单词的掌握情况，可收藏/取消收藏单词；“继续背词”回到背单词首页
 */
public class WordGroupResultActivity extends BaseActivity {

    private final WordResultListAdapter resultAdapter = new WordResultListAdapter();
    /**
     * Word pack id sent to the server; null if the caller passed none.
     */
    private String catId;
    private TextView summaryTv;

    /**
     * @param ids   本组背诵的单词id
     * @param catId 单词包id
     */
    public static void show(Context context, ArrayList<Integer> ids, String catId) {
        Intent intent = new Intent(context, WordGroupResultActivity.class);
        // ArrayList is Serializable, so putExtra stores the ids as a Serializable extra.
        intent.putExtra("data", ids);
        intent.putExtra("catId", catId);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(android.os.Bundle bundle) {
        catId = getIntent().getStringExtra("catId");
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_group_result;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("本组结果");
        summaryTv = findViewById(R.id.tv_group_summary);
        RecyclerView recyclerView = findViewById(R.id.rv_group_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultAdapter);
        findViewById(R.id.tv_go_on_recite).setOnClickListener(v -> {
            WordHomeActivity.show(this);
            finish();
        });
        // Placeholder text until the request from initData answers.
        summaryTv.setText("正在加载...");
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the collect icon is handled; other child views of the row do nothing here.
                if (view.getId() == R.id.ivCollect) {
                    collect(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        HttpWordUtil.getReciteResultGroup(catId).subscribe(new BaseObserver<BaseResult<PackInfoBean.WordReciteInfo>>() {
            @Override
            protected void onSuccess(BaseResult<PackInfoBean.WordReciteInfo> result) {
                // Null data, a null list and an empty list all mean no words are left in the
                // group, so the list is cleared rather than left showing old rows.
                if (result.getData() == null || result.getData().getWords() == null || result.getData().getWords().isEmpty()) {
                    summaryTv.setText("今日任务已完成");
                    resultAdapter.setNewData(new ArrayList<>());
                    return;
                }
                // Example: a group of 20 words shows 本组共 20 个单词.
                summaryTv.setText("本组共 " + result.getData().getWords().size() + " 个单词");
                resultAdapter.setNewData(result.getData().getWords());
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, and then the summary replaces the
                // loading text.
                super.onError(e);
                summaryTv.setText("加载失败");
            }
        });
    }

    private void collect(int position) {
        // getItem returns null for a position outside the data, so a stale click cannot reach a
        // missing word.
        WordInfoBean word = resultAdapter.getItem(position);
        if (word == null) {
            return;
        }
        HttpWordUtil.setWordCollect(String.valueOf(word.getId())).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                // Falls back to a fixed text when the server sends no message; on failure only the
                // base observer reacts.
                ToastUtils.showShort(TextUtils.isEmpty(result.getMessage()) ? "操作成功" : result.getMessage());
            }
        });
    }
}
