/*
 * Binds an information row with one thumbnail beside the text, for view type 1. convert fills the
 * same title, date and hit-count fields as the text-only row, then loads the first cover path into
 * information_img through the FrescoUtil singleton. onClick greys the title, records the id and
 * passes the item to CommonUtil.informationSkip.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.information;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;

/**
 * 1图+文字
 */
@ItemProviderTag(viewType = 1, layout = R.layout.information_template_1)
public class InformationProvider1 extends BaseItemProvider<InformationModel> {


    @Override
    public void convert(BaseViewHolder helper, InformationModel data, int position) {
        helper.setText(R.id.information_title, data.getTitle());
        helper.setText(R.id.information_date, data.getUpdateTime());
        helper.setText(R.id.information_look, data.getHitNum() + "");
        CommonUtil.setTextColor(helper.getView(R.id.information_title), data.getId());
        // Only the first cover path is shown; this layout ignores the second and third.
        FrescoUtil.getInstance().showThumb(helper.getView(R.id.information_img), data.getCoverPath1st(), 105, 63);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, InformationModel data, int position) {
        return false;
    }

    @Override
    public void onClick(BaseViewHolder helper, InformationModel data, int position) {

        // The grey is set directly on the view, so the tapped row changes at once without waiting
        // for a rebind.
        helper.setTextColor(R.id.information_title, Color.parseColor("#999999"));
        CommonUtil.setClickStatus(data.getId());
        CommonUtil.informationSkip(mContext, data);
    }
}
