/*
 * Binds a message list row for view type 1 from a MsgListItem, filling in the creation time, title
 * and description. It also shows a mark, hidden when openFlag is 1 and shown for any other value.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.msg;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;

@ItemProviderTag(viewType = 1, layout = R.layout.msg_list_item1)
public class MsgItemProvider1 extends BaseItemProvider<MsgListItem> {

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
        // Registers msg_content_ll as a child click target, so taps there reach the adapter's
        // item-child click listener; this provider's own onClick does nothing.
        helper.addOnClickListener(R.id.msg_content_ll);

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, MsgListItem data, int position) {
        return false;
    }

    @Override
    public void onClick(BaseViewHolder helper, MsgListItem data, int position) {

    }
}
