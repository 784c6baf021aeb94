/*
 * A base class for RecyclerView adapters that keeps its rows in one private list. Subclasses read
 * rows through getItem. addAll appends the given elements and clearAddAll replaces them, and both
 * then refresh the whole list.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.sicky;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 带吸顶头部的列表基类，数据保存在自己的列表里，调用方传入的集合只被复制
 */
public abstract class AnimalsAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    public T getItem(int position) {
        // A position outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(Collection<T> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * 清空后重新填充，notifyDataSetChanged 让吸顶头部缓存随之刷新
     */
    public void clearAddAll(Collection<T> collection) {
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }
}
