/*
 * Builds the contacts tab: a scrolling indicator linked to a ViewPager, with one page per contact
 * group from the presenter. initData sets the title, creates the empty fragment list and shows the
 * loading view. init configures the indicator, pads the title and search icon, and requests the
 * group list, and tapping the error view retries that request. successCallBack turns the groups
 * into titles and child fragments and installs a fresh adapter, while a null or empty list shows
 * no_data_hint instead. The right title icon opens the organization search.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.txl.TxlGroupModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.txl.TxlGroupPresenter;
import com.gartatec.soft.sh.union.platform.ui.activity.search.TxlOrganizationSearchActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.MyIndicatorAdapter;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.txl.CommonContactFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.txl.OrganizeTxlFragment;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 通讯录页面
 */
public class TxlFragment extends BaseLazyFragment<TxlGroupPresenter> implements IBaseListView<TxlGroupModel> {

    @BindView(R.id.txl_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.txl_viewPager)
    ViewPager vp;
    @BindView(R.id.no_data_hint)
    TextView no_data_hint;

    @BindView(R.id.title_right_iv)
    ImageView ivRight;

    /**
     * Created in initData and reused by every load; it is cleared before each rebuild.
     */
    List<Fragment> fragmentList;
    IndicatorViewPager indicatorViewPager;
    MyIndicatorAdapter indicatorAdapter;
    /**
     * Holds one title per group in response order, so the titles match the indicator tabs.
     */
    String[] titles;

    @Override
    protected BaseModel createModel() {
        return new TxlGroupModel();
    }

    @Override
    protected TxlGroupPresenter createPresenter() {
        return new TxlGroupPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_txl;
    }

    @Override
    protected void initData() {
        setTitle("通讯录");
        fragmentList = new ArrayList<>();
        showCustomLoading();
    }

    @Override
    protected void init() {
        ivRight.setVisibility(View.VISIBLE);
        //加载顶部的滚动栏
        CommonUtil.setScrollIndicatorViewAttribute(getContext(), scrollIndicatorView);
        //配置滚动栏vp联动
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, vp);
        tvTitle.setPadding(0, DensityUtil.dp2px(getContext(), 20), 0, 0);
        ivRight.setPadding(DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 35), DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 15));
        // The request is sent only after indicatorViewPager exists, because successCallBack sets
        // the adapter on it.
        mBasePresenter.getTxlGroupList();
        // A retry shows the loading view again before repeating the same request that init made.
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getTxlGroupList();
            }
        });
    }

    @Override
    public void successCallBack(List<TxlGroupModel> txlGroupModelList) {
        // The loading view is hidden first, for empty and non-empty results alike.
        hideCustomLoading();
        if (null != txlGroupModelList && txlGroupModelList.size() > 0) {
            no_data_hint.setVisibility(View.GONE);
            titles = new String[txlGroupModelList.size()];
            fragmentList.clear();
            for (int i = 0; i < txlGroupModelList.size(); i++) {
                TxlGroupModel txlGroupModel = txlGroupModelList.get(i);
                titles[i] = txlGroupModel.getGroupName();
                // Type 1 groups get a CommonContactFragment built from the group id. Type 2 groups
                // get an OrganizeTxlFragment with no arguments.
                if (1 == txlGroupModel.getType()) {
                    fragmentList.add(CommonContactFragment.newInstance(txlGroupModel.getId()));
                } else if (2 == txlGroupModel.getType()) {
                    fragmentList.add(new OrganizeTxlFragment());
                }
            }
            // The adapter keeps the titles array it was built with, so a later load builds a new
            // adapter with the new titles and sets it on the pager.
            if (indicatorAdapter == null) {
                indicatorAdapter = new MyIndicatorAdapter(getChildFragmentManager(), getContext(), titles, fragmentList);
                indicatorViewPager.setAdapter(indicatorAdapter);
                // The offscreen limit of 3 is set only when the first adapter is installed; later
                // loads just replace the adapter.
                indicatorViewPager.setPageOffscreenLimit(3);//ViewPager缓存数量，再次打开时不会重新加载数据
            } else {
                indicatorAdapter = new MyIndicatorAdapter(getChildFragmentManager(), getContext(), titles, fragmentList);
                indicatorViewPager.setAdapter(indicatorAdapter);
            }

        } else {
            // Nothing is removed here, so pages from an earlier successful load stay in the pager
            // behind the hint.
            no_data_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorCallBack(String result) {
        // Any failure switches to the error view, whose click listener from init retries the load.
        showError();
    }

    @Override
    public void noMoreData() {

    }


    @OnClick(R.id.title_right_iv)
    public void rightClick() {
        startActivity(TxlOrganizationSearchActivity.class);
    }


}
