package com.gartatec.soft.sh.union.platform.ui.activity.center;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.ui.fragment.news.InformationListFragment;

/**
 * 法律知识：该分类的文章列表，打开方式与工会资料相同
 */
public class GhbdActivity extends BaseActivity {

    /**
     * 法律知识的文章分类
     */
    private static final int CATEGORY_ID = 120;

    @Override
    protected void initData() {
        setTitle("法律知识");
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.information_container, InformationListFragment.newInstance(CATEGORY_ID))
                .commit();
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_information_list;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
