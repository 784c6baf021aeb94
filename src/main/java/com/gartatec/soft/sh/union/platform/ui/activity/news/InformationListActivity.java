/*
 * Shows the article list of one category under a title. start packs the title and category id into
 * the launch intent. initData shows that title, and init puts an InformationListFragment for the
 * category into information_container.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.news;

import android.content.Context;
import android.content.Intent;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.ui.fragment.news.InformationListFragment;

/**
 * Titled host for the article list of one category; the fragment does the loading.
 */
public class InformationListActivity extends BaseActivity {

    /**
     * The extra keys written here must match the ones read in initData and init. If no category_id
     * was passed, init hands 0 to the fragment.
     */
    public static void start(Context context, String title, int categoryId) {
        Intent intent = new Intent(context, InformationListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        // replace removes whatever fragment already sits in information_container, so the
        // container holds only this list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.information_container, InformationListFragment.newInstance(getIntent().getIntExtra("category_id", 0)))
                .commit();
    }

    @Override
    protected BaseModel createModel() {
        // Neither a model nor a presenter is needed here, because the fragment does all of the
        // data work.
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
