/*
 * Shows a mixed news list in which each InformationModel picks its row layout by cover type, and
 * five providers render those layouts. As in the message list, the constructor calls
 * finishInitialize after super so the providers get registered. Adding a layout means adding a
 * provider here whose reported type equals the new cover type value.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.news;

import androidx.annotation.Nullable;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.ui.provider.information.InformationProvider0;
import com.gartatec.soft.sh.union.platform.ui.provider.information.InformationProvider1;
import com.gartatec.soft.sh.union.platform.ui.provider.information.InformationProvider2;
import com.gartatec.soft.sh.union.platform.ui.provider.information.InformationProvider3;
import com.gartatec.soft.sh.union.platform.ui.provider.information.InformationProvider4;

import java.util.List;

/**
 * 工会平台
 *
 */

public class InformationListAdapter extends MultipleItemRvAdapter<InformationModel> {

    public InformationListAdapter(@Nullable List<InformationModel> data) {
        super(data);
        finishInitialize();

    }

    @Override
    protected int getViewType(InformationModel entity) {
        // The cover type value itself is the lookup key. A model with cover type 2 is drawn by
        // whichever registered provider reports type 2.
        return entity.getCoverType();
    }

    @Override
    public void registerItemProvider() {
        // All five are registered together with the delegate, which looks them up by the view type
        // each reports.
        mProviderDelegate.registerProvider(new InformationProvider0());
        mProviderDelegate.registerProvider(new InformationProvider1());
        mProviderDelegate.registerProvider(new InformationProvider2());
        mProviderDelegate.registerProvider(new InformationProvider3());
        mProviderDelegate.registerProvider(new InformationProvider4());
    }
}
