package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.msg.MsgTabAdapter;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * @description: 消息页面，四类消息各占一页
 */
public class MsgFragment extends BaseLazyFragment {

    @Override
    protected BaseModel createModel() {
        // The message pages load their own lists, so this tab has no model or presenter.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initData() {
        setTitle("消息");
    }

    @Override
    protected void init() {
        // Top padding leaves room for the status bar drawn over the header.
        tvTitle.setPadding(0, DensityUtil.dp2px(getContext(), 20), 0, 0);
        FixedIndicatorView indicatorView = findViewById(R.id.msg_indicator);
        // The selected tab is drawn in the app color, the others in gray.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.app_color),
                getResources().getColor(R.color.gray_99)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, findViewById(R.id.msg_viewPager));
        // The child manager keeps the pages apart: MainActivity holds two instances of this tab.
        indicatorViewPager.setAdapter(new MsgTabAdapter(getChildFragmentManager()));
        // A limit of 4 keeps all four pages alive, so switching tabs does not rebuild them and
        // reload their lists.
        indicatorViewPager.setPageOffscreenLimit(4);
    }
}
