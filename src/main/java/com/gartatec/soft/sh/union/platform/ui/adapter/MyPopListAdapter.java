/*
 * Shows a list of strings, putting each item into the item_name_tv view of the row layout passed
 * in; that layout must contain this id.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;

import java.util.List;

public class MyPopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //构造方法，传入两个参数
    public MyPopListAdapter(int layoutId, @Nullable List<String> data) {
        super(layoutId, data);
    }

    //该方法获取设置数据
    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.item_name_tv, item);
    }
}
