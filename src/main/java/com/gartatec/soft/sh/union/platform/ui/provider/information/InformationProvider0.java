/*
 * Binds a text-only information row for view type 0. convert fills the title, update time and hit
 * count from an InformationModel. onClick greys the title, records the item's id through
 * CommonUtil and hands the item to CommonUtil.informationSkip. The ItemProviderTag annotation
 * supplies the layout, so the adapter uses this provider only for items that report view type 0.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.information;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;

/**
 * 文字
 */
@ItemProviderTag(viewType = 0, layout = R.layout.information_template_0)
public class InformationProvider0 extends BaseItemProvider<InformationModel> {


    @Override
    public void convert(BaseViewHolder helper, InformationModel data, int position) {
        helper.setText(R.id.information_title, data.getTitle());
        helper.setText(R.id.information_date, data.getUpdateTime());
        // Appending an empty string turns the number into text, so setText does not treat the int
        // as a string resource id.
        helper.setText(R.id.information_look, data.getHitNum() + "");
        // The title colour reflects whether this id was already clicked; recycled rows need it
        // reset every bind.
        CommonUtil.setTextColor(helper.getView(R.id.information_title), data.getId());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, InformationModel data, int position) {
        return false;
    }

    @Override
    public void onClick(BaseViewHolder helper, InformationModel data, int position) {
        helper.setTextColor(R.id.information_title, Color.parseColor("#999999"));
        CommonUtil.setClickStatus(data.getId());
        CommonUtil.informationSkip(mContext, data);
    }
}
