/*
 * Binds an information row with one large image for view type 3. convert fills the text fields and
 * sets the image view's height to half the screen width. It then loads the first cover path at
 * full size with FrescoUtil.loadNetImage instead of as a thumbnail. onClick follows the same order
 * as the other information providers: grey the title, record the id, then navigate.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.information;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;

/**
 * 1大图+文字
 */
@ItemProviderTag(viewType = 3, layout = R.layout.information_template_3)
public class InformationProvider3 extends BaseItemProvider<InformationModel> {


    @Override
    public void convert(BaseViewHolder helper, InformationModel data, int position) {
        helper.setText(R.id.information_title, data.getTitle());
        helper.setText(R.id.information_date, data.getUpdateTime());
        helper.setText(R.id.information_look, data.getHitNum() + "");
        // The cast assumes the image's parent in information_template_3 is a LinearLayout; any
        // other parent would make it throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) helper.getView(R.id.information_img).getLayoutParams(); //取图片控件当前的布局参数
        // Integer division: a 1080-pixel-wide screen gives a 540-pixel-high image, and 1081 also
        // gives 540. The height is applied on every bind, so recycled views keep it.
        linearParams.height = CommonUtil.getScreenWidth(mContext) / 2;// 控件的高设为屏幕宽度的一半
        helper.getView(R.id.information_img).setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件
        CommonUtil.setTextColor(helper.getView(R.id.information_title), data.getId());
        FrescoUtil.getInstance().loadNetImage(helper.getView(R.id.information_img), data.getCoverPath1st());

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
