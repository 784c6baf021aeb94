/*
 * Reuses the information list screen for a fixed article category by writing its title and
 * category into the intent before the parent's setup runs.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.center;

import com.gartatec.soft.sh.union.platform.ui.activity.news.InformationListActivity;

/**
 * 法律知识：该分类的文章列表，打开方式与工会资料相同
 */
public class GhbdActivity extends InformationListActivity {

    /**
     * 法律知识的文章分类
     */
    private static final int CATEGORY_ID = 120;

    @Override
    protected void initData() {
        // putExtra overwrites any title or category_id that the caller supplied.
        getIntent().putExtra("title", "法律知识").putExtra("category_id", CATEGORY_ID);
        super.initData();
    }
}
