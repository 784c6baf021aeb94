/*
 * Binds information rows of view type 2 using information_template_2. The binding and click code
 * match the one-thumbnail provider: the text fields, the title colour from CommonUtil, and one
 * thumbnail from the first cover path with the fixed 105 and 63 arguments. Only the layout
 * resource differs.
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

@ItemProviderTag(viewType = 2, layout = R.layout.information_template_2)
public class InformationProvider2 extends BaseItemProvider<InformationModel> {


    @Override
    public void convert(BaseViewHolder helper, InformationModel data, int position) {
        helper.setText(R.id.information_title, data.getTitle());
        helper.setText(R.id.information_date, data.getUpdateTime());
        helper.setText(R.id.information_look, data.getHitNum() + "");
        CommonUtil.setTextColor(helper.getView(R.id.information_title), data.getId());
        FrescoUtil.getInstance().showThumb(helper.getView(R.id.information_img), data.getCoverPath1st(), 105, 63);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, InformationModel data, int position) {
        // Returning false leaves the long press unconsumed, so a long press on this row triggers
        // nothing here.
        return false;
    }

    @Override
    public void onClick(BaseViewHolder helper, InformationModel data, int position) {
        helper.setTextColor(R.id.information_title, Color.parseColor("#999999"));
        CommonUtil.setClickStatus(data.getId());
        CommonUtil.informationSkip(mContext, data);
    }
}
