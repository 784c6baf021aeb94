/*
 * Shows past search strings as a plain list. Each string goes unchanged into the row's text view,
 * and the adapter adds no click handling of its own.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;

import java.util.List;

/**
 * 工会平台
 *
 */

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_list_item_tv, item);
    }

}
