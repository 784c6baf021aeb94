/*
 * Lists meeting files, showing the getFireName value of each MeetingFileModel in the item_tv view;
 * the row layout given to the constructor must contain that id.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.meeting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingFileModel;

import java.util.List;

public class MeetingFileListAdapter extends BaseQuickAdapter<MeetingFileModel, BaseViewHolder> {

    public MeetingFileListAdapter(int layoutId, @Nullable List<MeetingFileModel> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingFileModel item) {
        helper.setText(R.id.item_tv, item.getFireName());
    }
}
