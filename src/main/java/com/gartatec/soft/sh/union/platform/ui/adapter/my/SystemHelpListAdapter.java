/*
 * Renders each InformationModel as one text row with a help icon on its left and the item's title.
 * CommonUtil then sets the text color from the item's id.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.my;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;

import java.util.List;

/**
 * 工会平台
 */

public class SystemHelpListAdapter extends BaseQuickAdapter<InformationModel, BaseViewHolder> {

    public SystemHelpListAdapter(int layoutResId,  @Nullable List<InformationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationModel item) {

        TextView textView = helper.getView(R.id.item_tv);
        // The left slot is used, and the icon is reapplied on every bind.
        textView.setCompoundDrawablesWithIntrinsicBounds(CommonUtil.getResDrawable(mContext, R.mipmap.system_help_icon), null, null, null);

        helper.setText(R.id.item_tv, item.getTitle());

        // Called on every bind, so a recycled row is recolored for the id of its new item.
        CommonUtil.setTextColor(helper.getView(R.id.item_tv),item.getId());

    }

}
