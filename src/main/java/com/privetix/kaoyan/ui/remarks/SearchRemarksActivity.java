/*
 * Runs a keyword search shown over three tabs: two NewsAndKnowFragment pages (modes 0 and 1) and
 * one SearchDownFragment. initWidget builds the pager and the search field's listener. A search
 * can start from the keyboard's search key or from tvRight; either way the field is read and empty
 * text is rejected with a toast. Otherwise the tab area is shown and the keyword is passed to all
 * three fragments. Tab titles come from a string array resource and are matched to fragments by
 * position.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.remarks.fragment.search.NewsAndKnowFragment;
import com.privetix.kaoyan.ui.remarks.fragment.search.SearchDownFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchRemarksActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_tb_vp)
    LinearLayout llTbVp;

    private List<String> tabTitles;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Fragments as first built; refreshData replaces these references with the instances the
     * adapter actually holds.
     */
    private Fragment newsFragment;
    private Fragment knowledgeFragment;
    private Fragment dataFragment;

    public static void start(Context mCx){
        Intent intent = new Intent(mCx,SearchRemarksActivity.class);
        mCx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_remarks_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.setPaddingSmart(this,llTop);
        initNorView();
        initViewPager();
    }

    private void initViewPager() {
        // Copied into an ArrayList because Arrays.asList only gives a fixed-size view of the
        // array.
        tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gra_beikao_tabs)));
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),getFragmentList(),tabTitles);
        // An offscreen limit equal to the tab count (3 for three titles) keeps every page alive
        // while swiping, so each fragment stays in place to receive the keyword.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The order here fixes positions 0, 1 and 2, and refreshData's casts rely on that order.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        newsFragment = NewsAndKnowFragment.getInstance(0);
        knowledgeFragment = NewsAndKnowFragment.getInstance(1);
        dataFragment = SearchDownFragment.getInstance();
        fragments.add(newsFragment);
        fragments.add(knowledgeFragment);
        fragments.add(dataFragment);
        return fragments;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    private void initNorView() {

        circleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves
                // their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEtContent();
                    // The keyboard is hidden here as well because searchEtContent returns before
                    // hiding it when the text is empty.
                    KeyboardUtils.hideSoftInput(SearchRemarksActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void searchEtContent() {
        String key = circleEt.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a query made of spaces is
        // still sent.
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideSoftInput(SearchRemarksActivity.this);
        refreshData(key);
    }

    private void refreshData(String key) {
        // The tab area is made visible on each search before the fragments get the keyword.
        llTbVp.setVisibility(View.VISIBLE);
        // The pager may hold fragments restored by the FragmentManager, so take them from the adapter.
        viewPagerAdapter.startUpdate(viewPager);
        newsFragment = (Fragment) viewPagerAdapter.instantiateItem(viewPager, 0);
        knowledgeFragment = (Fragment) viewPagerAdapter.instantiateItem(viewPager, 1);
        dataFragment = (Fragment) viewPagerAdapter.instantiateItem(viewPager, 2);
        viewPagerAdapter.finishUpdate(viewPager);
        ((NewsAndKnowFragment)newsFragment).setKeyWord(key);
        ((NewsAndKnowFragment)knowledgeFragment).setKeyWord(key);
        ((SearchDownFragment)dataFragment).setKeyWord(key);
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finishPager();
                break;
            case R.id.tvRight:
                searchEtContent();
                break;
        }
    }

    /**
     * The keyboard is hidden before finishing so it does not stay open after this screen closes.
     */
    private void finishPager() {
        KeyboardUtils.hideSoftInput(SearchRemarksActivity.this);
        finish();
    }

}
