/*
 * Binds a message list row for view type 3 with the meeting-notice layout, filling in the creation
 * time, title and description from a MsgListItem. The unread mark and the msg_content_ll click
 * target follow the same rules as the other message rows.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.msg;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;

/**
 * 会议通知
 */
@ItemProviderTag(viewType = 3, layout = R.layout.msg_list_item_meeting_notice)
public class MsgItemProvider3 extends BaseItemProvider<MsgListItem> {

    @Override
    public void convert(BaseViewHolder helper, MsgListItem data, int position) {
        helper.setText(R.id.msg_top_date, data.getCreateTime());
        helper.setText(R.id.msg_title, data.getTitle());
        helper.setText(R.id.msg_content, data.getDescription());

        if (1 == data.getOpenFlag()) {
            helper.setVisible(R.id.msg_item_mark,false);
        } else {
            helper.setVisible(R.id.msg_item_mark,true);
        }
        helper.addOnClickListener(R.id.msg_content_ll);

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, MsgListItem data, int position) {
        return false;
    }

    /**
     * Row taps do nothing in this provider; only the child click registered in convert is reported
     * to the adapter.
     */
    @Override
    public void onClick(BaseViewHolder helper, MsgListItem data, int position) {

    }
}
