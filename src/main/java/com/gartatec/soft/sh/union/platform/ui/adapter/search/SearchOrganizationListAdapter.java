/*
 * Lists organization search results and highlights the current keyword in each name using the app
 * color. setKeyWord only stores the term that convert reads on each bind. It must be set before
 * rows are drawn, or followed by a refresh, for the highlight to match.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchModel;
import com.gartatec.soft.sh.union.platform.util.KeyWordUtil;

import java.util.List;

/**
 * 工会平台
 */

public class SearchOrganizationListAdapter extends BaseQuickAdapter<OrganizationSearchModel, BaseViewHolder> {

    /**
     * Stays null until setKeyWord is called, and is passed to KeyWordUtil as it stands.
     */
    private String keyWord;

    public SearchOrganizationListAdapter(int layoutResId, @Nullable List<OrganizationSearchModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationSearchModel item) {
        CharSequence highlightedName = KeyWordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.app_color), item.getName(), keyWord);
        helper.setText(R.id.item_tv_name, highlightedName);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
