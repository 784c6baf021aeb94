/*
 * Binds each MyFileItem into a row showing its name, audience and expiry. It registers clicks on
 * the delete view and the content area, so the host's child-click listener receives taps on
 * either.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.my;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.user.MyFileItem;

import java.util.List;

/**
 * 工会平台
 *
 */

public class FileListAdapter extends BaseQuickAdapter<MyFileItem, BaseViewHolder> {

    public FileListAdapter(int layoutResId, @Nullable List<MyFileItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFileItem item) {
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.file_content_cl);
        helper.setText(R.id.file_name, item.getFileName());
        // 0全部，1指定
        helper.setText(R.id.file_person, "0".equals(item.getFilePerson()) ? "全部" : "指定用户");
        // A null or empty date is shown as 永久 instead of a blank field.
        helper.setText(R.id.file_time, TextUtils.isEmpty(item.getFileDate()) ? "永久" : item.getFileDate());
    }

}
