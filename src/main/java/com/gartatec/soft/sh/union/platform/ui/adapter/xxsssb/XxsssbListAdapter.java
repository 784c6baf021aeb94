/*
 * Fills one report list row from an XxssbItem: eight text fields, an optional network image, and
 * label and value views whose visibility depends on the category type. All of these are set on
 * every bind, so recycled rows keep nothing from earlier items.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.xxsssb;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.XxssbItem;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import java.util.List;

public class XxsssbListAdapter extends BaseQuickAdapter<XxssbItem, BaseViewHolder> {
    public XxsssbListAdapter(int layoutResId, @Nullable List<XxssbItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XxssbItem xxssbItem) {
        // setText returns the holder, so the calls chain. The count text is filled in even though
        // the count views are hidden below.
        holder.setText(R.id.xxssb_title, xxssbItem.getTitle())
                .setText(R.id.xxssb_date, xxssbItem.getDate())
                .setText(R.id.xxssb_time, xxssbItem.getUpTime())
                .setText(R.id.xxssb_dw, xxssbItem.getCompanyName())
                .setText(R.id.xxssb_dd, xxssbItem.getAddress())
                .setText(R.id.xxssb_js, xxssbItem.getEventContent())
                .setText(R.id.xxssb_state, xxssbItem.getThingType())
                .setText(R.id.xxssb_count, xxssbItem.getPeopleNum());
        SimpleDraweeView sdv = holder.getView(R.id.xxssb_sdv);
        // A null or empty URL hides the image view. Otherwise it is made visible again, which
        // undoes a hide left on a recycled row, and the image is loaded from the URL.
        if (TextUtils.isEmpty(xxssbItem.getImgUrl())) {
            sdv.setVisibility(View.GONE);
        } else {
            sdv.setVisibility(View.VISIBLE);
            LogUtils.INSTANCE.d("xxssbItem.getImgUrl():" + xxssbItem.getImgUrl());
            FrescoUtil.getInstance().loadNetImage(sdv, xxssbItem.getImgUrl());
        }
        // Both branches hide the count views. They differ only in the state views and in which
        // label text is set on the hidden count label.
        if (1 == xxssbItem.getCategoryType()) {
            // Category type 1 hides the state label and value; any other value shows both.
            holder.setGone(R.id.xxssb_state_tv, true);
            holder.setGone(R.id.xxssb_state, true);
            holder.setGone(R.id.xxssb_count_tv, true);
            holder.setText(R.id.xxssb_count_tv, "涉及人数");
            holder.setGone(R.id.xxssb_count, true);
        } else {
            holder.setGone(R.id.xxssb_state_tv, false);
            holder.setGone(R.id.xxssb_state, false);
            holder.setGone(R.id.xxssb_count_tv, true);
            holder.setText(R.id.xxssb_count_tv, "死亡人数");
            holder.setGone(R.id.xxssb_count, true);
        }
    }
}
