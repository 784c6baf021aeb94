/*
 * Binds one work plan group per list row. The left label shows the group name, and a vertical
 * container gets one inflated child row per plan with start time, theme and location. The
 * separator line is hidden on the last child. The first list row gets top padding instead of the
 * gray top view that every other row shows.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.work.WorkPlanModel;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;

import java.util.List;

public class WorkPlanAdapter extends BaseQuickAdapter<WorkPlanModel, BaseViewHolder> {
    public WorkPlanAdapter(int layoutResId, @Nullable List<WorkPlanModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPlanModel item) {
        helper.setText(R.id.work_plan_left_tv, item.getName());
        LinearLayout container = helper.getView(R.id.work_plan_container_ll);
        List<WorkPlanModel.PlanModel> children = item.getUser();
        // Holders are recycled, so old child rows are removed before the new ones are added, also
        // when the user list is null.
        container.removeAllViews();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                WorkPlanModel.PlanModel child = children.get(i);
                // Inflated with no parent, so the layout_* attributes of the child's root are
                // dropped and the container's default layout params apply when it is added.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_work_plan_child_item, null);
                TextView timeTv = childView.findViewById(R.id.work_plan_time);
                timeTv.setText(child.getStartTime());
                TextView contentTv = childView.findViewById(R.id.work_plan_content);
                contentTv.setText(child.getTheme());
                TextView placeTv = childView.findViewById(R.id.work_plan_place);
                placeTv.setText(child.getLocation());
                // With three plans, for example, only the child at i == 2 loses its separator
                // line.
                if (i == children.size() - 1) {
                    childView.findViewById(R.id.work_plan_child_line).setVisibility(View.GONE);
                }
                container.addView(childView);
            }
        }
        //给一个item加背景，margin
        int position = helper.getAdapterPosition();
        // Position 0 gets 20dp of top padding, converted to pixels, and hides the gray view. Every
        // other row shows it and resets the padding to zero, which recycled holders need after
        // showing position 0.
        if (position == 0) {
            helper.setVisible(R.id.work_plan_top_gray_view, false);
            helper.itemView.setPadding(0, DensityUtil.dp2px(mContext, 20), 0, 0);
        } else {
            helper.setVisible(R.id.work_plan_top_gray_view, true);
            helper.itemView.setPadding(0, 0, 0, 0);
        }
    }
}
