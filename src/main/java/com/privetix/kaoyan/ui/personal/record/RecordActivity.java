/*
 * Shows the user's records split into subject tabs, each tab a RecordIndexFragment. initBefore
 * reads the record type and the user's survey value. It then calls initTitle, which builds the
 * subject list and tab labels and, through initFragmentList, the fragments. initWidget later sets
 * the title for the type and hands those filled lists to the tab adapter. When the survey value is
 * 2 the subjects are a fixed set of four; otherwise they are titles read from the local practice
 * database and put in a fixed order.
 */
package com.privetix.kaoyan.ui.personal.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privetix.common.common.app.Fragment;
import com.privetix.factory.data.tiku.PracticeTitle;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.personal.fragment.record.RecordIndexFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private IndicatorViewPager indicatorViewPager;
    private TabIndicatorViewPagerAdapter tabAdapter;

    /**
     * Record kind from the intent, defaulting to 0. Values 0 and 1 each select their own title,
     * and any other value shares the third. The kind is also passed to every fragment.
     */
    private int mType = 0;
    private boolean isManageSubject = false;

    /**
     * titleList, tabList and fragmentList are parallel lists: index i of each belongs to the same
     * tab.
     */
    private List<PracticeTitle> titleList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();


    public static void start(Context context, int mType) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        mType = getIntent().getIntExtra("type", 0);
        // A survey value of 2 switches to the fixed subject set from getManageTitle.
        isManageSubject = Account.getUserSurvey() == 2;
        initTitle();
    }

    /**
     * 初始化标题头
     */
    private void initTitle() {
        List<PracticeTitle> tempTitle = new ArrayList<>();
        if (isManageSubject) {
            tempTitle = getManageTitle();
        } else {
            tempTitle = PracticeManager.getInstance().queryRecordTitle();
            Map<String, PracticeTitle> map = new HashMap<>();
            for (int i = 0; i < tempTitle.size(); i++) {
                PracticeTitle oldTitle = tempTitle.get(i);
                // Digits 1, 2 and 3 in database names become Chinese numerals so the names match
                // the lookup keys below. Names that collide after this replacement keep only the
                // last title in the map.
                String newName = oldTitle.getName().replace("1", "一").replace("2", "二").replace("3","三");
                oldTitle.setName(newName);
                map.put(newName, oldTitle);
            }
            //重新排序
            tempTitle.clear();
            tempTitle.add(map.get("英语一"));
            tempTitle.add(map.get("英语二"));
            tempTitle.add(map.get("政治"));
            tempTitle.add(map.get("数学一"));
            tempTitle.add(map.get("数学二"));
            tempTitle.add(map.get("数学三"));
        }
        titleList.addAll(tempTitle);
        // tempTitle may be the list returned by the query or by getManageTitle. It is cleared only
        // after titleList has copied its elements.
        tempTitle.clear();
        for (int i = 0; i < titleList.size(); i++) {
            tabList.add(titleList.get(i).getName());
        }
        initFragmentList();
    }

    /**
     * Four titles built in code, in display order. initFragmentList treats only the first of them
     * as non-manage.
     */
    private List<PracticeTitle> getManageTitle() {
        List<PracticeTitle> tempTitle = new ArrayList<>();
        PracticeTitle practiceTitle = new PracticeTitle();
        practiceTitle.setName("英语二");
        practiceTitle.setId(2);
        tempTitle.add(practiceTitle);
        PracticeTitle practiceTitle1 = new PracticeTitle();
        practiceTitle1.setName("逻辑");
        practiceTitle1.setId(1);
        tempTitle.add(practiceTitle1);
        PracticeTitle practiceTitle2 = new PracticeTitle();
        practiceTitle2.setName("数学");
        practiceTitle2.setId(2);
        tempTitle.add(practiceTitle2);
        PracticeTitle practiceTitle3 = new PracticeTitle();
        practiceTitle3.setName("写作");
        practiceTitle3.setId(3);
        tempTitle.add(practiceTitle3);
        return tempTitle;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_record_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (mType == 0) {
            tv_title.setText("做题记录");
        } else if (mType == 1) {
            tv_title.setText("收藏记录");
        } else {
            tv_title.setText("错题记录");
        }
        initTabAndViewPage();
    }

    /**
     * 初始化
     */
    private void initTabAndViewPage() {
        indicatorViewPager = new IndicatorViewPager(tabLayout, viewPager);
        tabLayout.setScrollBar(new LayoutBar(this, R.layout.tab_indicator, ScrollBar.Gravity.CENTENT_BACKGROUND));
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener()
                .setColorId(this, R.color.font_dark_dark, R.color.font_dark_light)
                .setSizeId(this, R.dimen.font_14, R.dimen.font_14));
        tabAdapter = new TabIndicatorViewPagerAdapter(this, R.layout.ency_cloped_tab_text,
                getSupportFragmentManager(), fragmentList, tabList,18);
        indicatorViewPager.setAdapter(tabAdapter);
        // The off-screen limit equals the tab count, so every subject page stays retained. With
        // the four fixed subjects the limit is four.
        indicatorViewPager.setPageOffscreenLimit(fragmentList.size());
    }

    /**
     * 初始化Fragment集合
     */
    private void initFragmentList() {
        for (int i = 0; i < titleList.size(); i++) {
            int fatherId = titleList.get(i).getId();
            String fatherName = titleList.get(i).getName();
            boolean manage = false;
            // With the fixed set, tab 0 gets manage false and tabs 1 to 3 get true. Database tabs
            // always get false.
            if (isManageSubject && i > 0) {
                manage = true;
            }
            RecordIndexFragment recordIndexFragment = RecordIndexFragment.newInstance(mType, fatherId, fatherName, manage);
            fragmentList.add(recordIndexFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's window after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
