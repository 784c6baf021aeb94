/*
 * Shows MsgListItem rows in a RecyclerView, with each item choosing its row layout by its own show
 * type and three registered providers rendering the rows. The constructor calls finishInitialize
 * after super, and that is what makes the library call registerItemProvider.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.msg;

import androidx.annotation.Nullable;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.ui.provider.msg.MsgItemProvider1;
import com.gartatec.soft.sh.union.platform.ui.provider.msg.MsgItemProvider2;
import com.gartatec.soft.sh.union.platform.ui.provider.msg.MsgItemProvider3;

import java.util.List;

/**
 * 工会平台
 *
 */

public class MsgListAdapter extends MultipleItemRvAdapter<MsgListItem> {

    public MsgListAdapter(@Nullable List<MsgListItem> data) {
        super(data);
        finishInitialize();

    }

    @Override
    protected int getViewType(MsgListItem entity) {
        // The show type is used directly as the view type. It is matched against the type each
        // registered provider reports.
        return entity.getMsgShowType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MsgItemProvider1());
        mProviderDelegate.registerProvider(new MsgItemProvider2());
        mProviderDelegate.registerProvider(new MsgItemProvider3());
    }
}
