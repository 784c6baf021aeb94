// Stand-in for chaychan MultipleItemRvAdapter (not served by any registry here).
package com.chaychan.adapter;

import android.util.SparseArray;

/**
 * The registered providers, by the view type of their @ItemProviderTag.
 */
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        ItemProviderTag tag = provider.getClass().getAnnotation(ItemProviderTag.class);
        providers.put(tag.viewType(), provider);
    }

    BaseItemProvider get(int viewType) {
        return providers.get(viewType);
    }
}
