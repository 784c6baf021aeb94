/*
 * Binds an information row with three images for view type 4. convert fills the text fields and
 * the title colour. It then uses FrescoUtil.loadNetImage to load the first, second and third cover
 * paths into information_img_1, _2 and _3, in that order. onClick greys the title, records the id
 * and passes the item to CommonUtil.informationSkip.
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
 * 3图+文字
 */
@ItemProviderTag(viewType = 4, layout = R.layout.information_template_4)
public class InformationProvider4 extends BaseItemProvider<InformationModel> {


    @Override
    public void convert(BaseViewHolder helper, InformationModel data, int position) {
        helper.setText(R.id.information_title, data.getTitle());
        helper.setText(R.id.information_date, data.getUpdateTime());
        helper.setText(R.id.information_look, data.getHitNum() + "");
        CommonUtil.setTextColor(helper.getView(R.id.information_title), data.getId());
        // All three image views are loaded on every bind, so a recycled row does not keep the
        // pictures of the item it showed before.
        FrescoUtil.getInstance().loadNetImage(helper.getView(R.id.information_img_1), data.getCoverPath1st());
        FrescoUtil.getInstance().loadNetImage(helper.getView(R.id.information_img_2), data.getCoverPath2nd());
        FrescoUtil.getInstance().loadNetImage(helper.getView(R.id.information_img_3), data.getCoverPath3rd());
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
