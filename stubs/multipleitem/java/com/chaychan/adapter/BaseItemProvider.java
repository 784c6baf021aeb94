// Stand-in for chaychan MultipleItemRvAdapter (not served by any registry here).
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds and handles the rows of one view type; the type and layout come from @ItemProviderTag.
 */
public abstract class BaseItemProvider<T> {
    public Context mContext;

    public abstract void convert(BaseViewHolder helper, T data, int position);

    public void onClick(BaseViewHolder helper, T data, int position) {
    }

    public boolean onLongClick(BaseViewHolder helper, T data, int position) {
        return false;
    }
}
