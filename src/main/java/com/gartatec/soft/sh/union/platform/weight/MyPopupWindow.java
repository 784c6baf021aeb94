/*
 * Builds a full-width popup that lists strings in a vertical RecyclerView with a cancel view,
 * configured through a fluent Builder. The builder collects flags, items and listeners, then build
 * inflates the layout, wires the adapter and click handlers and returns the popup. The popup keeps
 * its builder, so callers can reach the adapter through getBuilder().getAdapter(). Item taps
 * report only the position, while the cancel view dismisses the popup before calling its own
 * listener.
 */
package com.gartatec.soft.sh.union.platform.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.ui.adapter.MyPopListAdapter;

import java.util.List;

/**
 * @类名: MyPopupWindow
 * @包名: com.gartatec.soft.sh.union.platform.weight
 * @描述: 通用的PopupWindow
 */
public class MyPopupWindow extends PopupWindow {

    /**
     * Shared with the builder that made this popup; its adapter field holds the list adapter
     * created in build.
     */
    protected final Builder builder;

    public MyPopupWindow(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface MyPopItemClickListener{
        void onclick(int position);
    }

    public static class Builder {

        private Context context;
        /**
         * Both flags default to false, giving a popup that takes no focus and ignores outside
         * touches unless set.
         */
        private boolean isFocusable = false;
        private boolean isCancelOutside = false;
        /**
         * Handed straight to the adapter in build, so it must be set before build to appear in the
         * list.
         */
        private List<String> items;

        private MyPopItemClickListener popItemClickListener;
        private View.OnClickListener cancelListener;
        /**
         * Null until build runs; each build replaces it, so getAdapter returns the adapter of the
         * popup built last.
         */
        private MyPopListAdapter adapter;

        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFocusable(boolean focusable) {
            isFocusable = focusable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setPopItemClickListener(MyPopItemClickListener popItemClickListener) {
            this.popItemClickListener = popItemClickListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public MyPopListAdapter getAdapter() {
            return adapter;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Flags, items and the dismiss listener are applied once here, but the item and cancel
         * listeners are read from the builder at tap time, so setting them after build still takes
         * effect.
         */
        public MyPopupWindow build() {
            final MyPopupWindow pop = new MyPopupWindow(this);
            pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            pop.setFocusable(isFocusable);
            pop.setOutsideTouchable(isCancelOutside);
            // Inflated with no parent because the view becomes the popup's content view below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_my_pop, null);
            RecyclerView recyclerView = view.findViewById(R.id.my_pop_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new MyPopListAdapter(R.layout.layout_my_pop_item, items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((listAdapter, itemView, position) -> {
                if (popItemClickListener != null) {
                    popItemClickListener.onclick(position);
                }
            });
            view.findViewById(R.id.my_pop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first, then the optional cancel listener runs with the
                    // tapped view.
                    pop.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
            // Left unset when none was supplied, keeping the PopupWindow default.
            if (onDismissListener != null) {
                pop.setOnDismissListener(onDismissListener);
            }
            pop.setContentView(view);
            pop.setAnimationStyle(R.style.centerPopStyle);
            return pop;
        }
    }
}
