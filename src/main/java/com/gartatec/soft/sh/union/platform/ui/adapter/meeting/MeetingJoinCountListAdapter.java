/*
 * Lists meeting attendees. Each row shows the model's getAuName value twice: as text in
 * item_name_tv and in the CharAvatarView item_head_cav.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.meeting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingJoinCountModel;
import com.gartatec.soft.sh.union.platform.weight.CharAvatarView;

import java.util.List;

public class MeetingJoinCountListAdapter extends BaseQuickAdapter<MeetingJoinCountModel, BaseViewHolder> {

    public MeetingJoinCountListAdapter(int layoutId, @Nullable List<MeetingJoinCountModel> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingJoinCountModel item) {
        helper.setText(R.id.item_name_tv, item.getAuName());

        // The assignment assumes item_head_cav is a CharAvatarView in the row layout.
        CharAvatarView headCav = helper.getView(R.id.item_head_cav);
        headCav.setText(item.getAuName());
    }
}
