// Stand-in for chaychan MultipleItemRvAdapter (not served by any registry here).
package com.chaychan.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Hands each row to the provider registered for the item's view type. Row taps go to the
 * provider's onClick unless the adapter has its own item click listener; long presses always go
 * to its onLongClick.
 */
public abstract class MultipleItemRvAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    /**
     * Registers the providers; subclasses call it at the end of their constructor.
     */
    protected void finishInitialize() {
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemProviderTag tag = mProviderDelegate.get(viewType).getClass().getAnnotation(ItemProviderTag.class);
        return createBaseViewHolder(parent, tag.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        BaseItemProvider<T> provider = mProviderDelegate.get(helper.getItemViewType());
        provider.mContext = mContext;
        int position = helper.getLayoutPosition();
        provider.convert(helper, item, position);
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(v -> provider.onClick(helper, item, position));
        }
        helper.itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, position));
    }
}
