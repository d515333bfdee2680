package com.privetix.kaoyan.ui.community;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.common.utils.MapUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.AiInitBean;
import com.privetix.factory.data.answer.InitParam;
import com.privetix.factory.data.answer.RoomQuestionTypeBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.remarks.StudAnsQuestionActivity;
import com.privetix.kaoyan.ui.remarks.fragment.stuansque.InteliAnswerFragment;
import com.privetix.kaoyan.ui.remarks.intelligent.AskQuestionActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.MyAnsweringActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能问答 / 学员答疑: one question list per section ("全部" first) with search, asking a question
 * and "我的问答". A logged-out user, a non-student and an expired student see NotVipQ2AView instead of the lists.
 */
public class StudAnsQuestionFragment extends BaseFragment {
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.llAskQuestion)
    LinearLayout llAskQuestion;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Titles and pages are paired by index; both stay null until the sections have loaded.
     */
    private List<String> tabTitles;
    private List<InteliAnswerFragment> fragments;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_stud_ans_question;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The back arrow closes the stand-alone screen only; on the community tab it is hidden.
        ivBack.setVisibility(getActivity() instanceof StudAnsQuestionActivity ? View.VISIBLE : View.GONE);
        circleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        if (!Account.isLogin()) {
            showNotVip((ViewGroup) root, false);
        }
    }

    /**
     * Runs once: a logged-in user is first announced to the Q&A host, then the sections are
     * loaded.
     */
    @Override
    protected void onFirstInit() {
        super.onFirstInit();
        if (Account.isLogin()) {
            HttpBBSUtil.aiInit(MapUtil.objectToMap(new InitParam())).subscribe(new BaseObserver<AiInitBean>() {
                @Override
                protected void onSuccess(AiInitBean result) {
                    // Only a student's Q&A opens; an expired service and a non-student get their own page.
                    if (result.getStatus() == 1) {
                        loadSections();
                    } else {
                        showNotVip((ViewGroup) getView(), result.getStatus() == 2);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (Account.isLogin()) {
            loadAnswerCount();
        }
    }

    /**
     * Without an account, or for a user who is no student, the lists, search and asking give way
     * to the "not a student" view; an expired service shows its own text (isOverTime).
     */
    private void showNotVip(ViewGroup root, boolean isOverTime) {
        circleEt.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        llAskQuestion.setVisibility(View.GONE);
        NotVipQ2AView notVipView = new NotVipQ2AView(getContext());
        notVipView.showNotVip(isOverTime, getChildFragmentManager());
        root.addView(notVipView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private void loadSections() {
        HttpBBSUtil.aiGetQuestionType().subscribe(new BaseObserver<BaseResult<RoomQuestionTypeBean>>() {
            @Override
            protected void onSuccess(BaseResult<RoomQuestionTypeBean> result) {
                initViewPager(result.getData() == null ? null : result.getData().getSection());
            }
        });
    }

    /**
     * "全部" loads at once; every section tab loads when first shown.
     */
    private void initViewPager(List<String> sections) {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("全部");
        fragments.add(InteliAnswerFragment.getInstance("全部", false));
        if (sections != null) {
            for (String section : sections) {
                tabTitles.add(section);
                fragments.add(InteliAnswerFragment.getInstance(section, true));
            }
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>(fragments), tabTitles);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The answer count of my questions; shown next to "我的问答" only when above 0.
     */
    private void loadAnswerCount() {
        HttpBBSUtil.aiCount().subscribe(new BaseObserver<BaseResult<Integer>>() {
            @Override
            protected void onSuccess(BaseResult<Integer> result) {
                Integer count = result.getData();
                if (count != null && count > 0) {
                    tvMsg.setText(String.valueOf(count));
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    tvMsg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every tab gets the keyword; an empty one brings back the plain list.
     */
    private void search(String key) {
        if (fragments == null) {
            return;
        }
        for (InteliAnswerFragment fragment : fragments) {
            fragment.setSearchContent(key);
        }
    }

    /**
     * Asking and "我的问答" need an account; without one the login screen opens instead.
     */
    @OnClick({R.id.ivBack, R.id.llAskQuestion, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                requireActivity().finish();
                break;
            case R.id.llAskQuestion:
                if (Account.isLogin()) {
                    // The current tab's section is the tag, so that tab refreshes after posting.
                    String tag = tabTitles == null ? null : tabTitles.get(viewPager.getCurrentItem());
                    AskQuestionActivity.start(requireContext(), tag);
                } else {
                    LoginAndRegisterActivity.show(requireContext());
                }
                break;
            case R.id.tvRight:
                if (Account.isLogin()) {
                    MyAnsweringActivity.start(requireContext());
                } else {
                    LoginAndRegisterActivity.show(requireContext());
                }
                break;
        }
    }
}
