/*
 * Binds a message list row for view type 2 using msg_list_item2. The fields, the read-mark rule
 * and the child click target match the view type 1 row; only the layout differs.
 */
package com.gartatec.soft.sh.union.platform.ui.provider.msg;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;

@ItemProviderTag(viewType = 2, layout = R.layout.msg_list_item2)
public class MsgItemProvider2 extends BaseItemProvider<MsgListItem> {

    @Override
    public void convert(BaseViewHolder helper, MsgListItem data, int position) {
        helper.setText(R.id.msg_top_date, data.getCreateTime());
        helper.setText(R.id.msg_title, data.getTitle());
        helper.setText(R.id.msg_content, data.getDescription());

        // openFlag 1 hides the mark, and 0 or any other value shows it. One branch runs on every
        // bind, so a recycled row never keeps the previous item's mark state.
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

    @Override
    public void onClick(BaseViewHolder helper, MsgListItem data, int position) {

    }
}
