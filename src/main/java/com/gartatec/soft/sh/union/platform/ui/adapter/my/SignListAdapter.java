/*
 * Binds each SignItem into a row showing title, date, place and method, with fixed Chinese
 * prefixes on place and method. The content area is a click target, and a marker view is shown
 * only when the item's words flag is 1.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.my;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.user.SignItem;

import java.util.List;

/**
 * 工会平台
 *
 */

public class SignListAdapter extends BaseQuickAdapter<SignItem, BaseViewHolder> {


    public SignListAdapter(int layoutResId, @Nullable List<SignItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignItem item) {
        helper.setText(R.id.sign_item_sub_title, item.getTitle());
        helper.setText(R.id.sign_item_date, item.getSignDate());
        helper.setText(R.id.sign_item_address, "签到地点：" + item.getPlace());
        helper.setText(R.id.sign_item_fs, "签到方式：" + item.getSignType());
        helper.addOnClickListener(R.id.sign_content_ll);

        // Both branches set visibility explicitly because rows are recycled and would otherwise
        // keep the previous item's state. A flag of 0 or any value other than 1 hides the marker.
        if (1 == item.getWordsFlg()) {
            helper.setVisible(R.id.sign_item_ly_tv, true);
        } else {
            helper.setVisible(R.id.sign_item_ly_tv, false);
        }
    }

}
