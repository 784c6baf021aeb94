/*
 * Supplies sticky-header data: a header id for each position, where adjacent items with the same
 * id form one group, plus creation and binding of header holders.
 */
package com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶头部的数据来源：相邻且头部 id 相同的条目共用一个头部
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
