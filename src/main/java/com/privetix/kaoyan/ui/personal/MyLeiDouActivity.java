/*
 * Shows a bean balance in the title and three detail tabs, with a charge action on the right. Each
 * tab is a LeiDouDetailFragment whose type is its tab index.
 */
package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseTabActivity;
import com.privetix.kaoyan.ui.personal.fragment.LeiDouDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的雷豆：标题显示雷豆余额，分页签显示雷豆明细（全部、获得、消耗），右上角去充值
 */
public class MyLeiDouActivity extends BaseTabActivity {

    /**
     * 与明细类型一一对应：0 全部，1 获得，2 消耗
     */
    private final List<String> titles = Arrays.asList("全部", "获得", "消耗");

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLeiDouActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_answering;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("我的雷豆");
        tv_right.setText("充值");
    }

    @Override
    protected void rightClick() {
        ChargeBeanActivity.show(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        List<LeiDouDetailFragment> fragments = new ArrayList<>();
        for (int type = 0; type < titles.size(); type++) {
            fragments.add(LeiDouDetailFragment.newInstance(type));
        }
        // 全部明细的请求同时带回余额
        fragments.get(0).setListener(new LeiDouDetailFragment.setLeiDouNumListener() {
            @Override
            public void setLeiDou(String s) {
                tv_title.setText("我的雷豆：" + s);
            }
        });
        // The raw List cast lets the fragment list be passed as the base class's list type. The
        // list has one fragment per title because the loop runs over titles.
        initViewPager((List) fragments, titles);
    }
}
