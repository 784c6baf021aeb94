/*
 * Renders meeting rows from MeetingInfo. Each row gets its theme, content, date and place text. A
 * status badge and the date and place icons are then styled by join status, and the last row gets
 * extra bottom padding. Status 0 has its own badge background and work-plan icons; 1 and 2 share a
 * background and the meeting icons and differ only in label. For any other value, convert sets
 * neither the badge nor the icons.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.meeting;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingInfo;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;

import java.util.List;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingInfo, BaseViewHolder> {

    public MeetingListAdapter(int layoutId, @Nullable List<MeetingInfo> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingInfo item) {
        // setText returns the holder, so the four calls chain.
        helper.setText(R.id.meeting_title, item.getMeetingTheme())
                .setText(R.id.meeting_content, item.getMeetingContent())
                .setText(R.id.meeting_date, item.getMeetingDate())
                .setText(R.id.meeting_place, item.getMeetingPlace());

        TextView timeTv = helper.getView(R.id.meeting_date);
        TextView placeTv = helper.getView(R.id.meeting_place);

        if (item.getJoinStatus() == 0) {//待处理
            helper.setBackgroundRes(R.id.meeting_status, R.drawable.meeting_manage_dcl_bg)
                    .setText(R.id.meeting_status, "待处理");
            // setCompoundDrawables draws with the drawable's existing bounds, unlike
            // setCompoundDrawablesWithIntrinsicBounds, so the icon must already have bounds set.
            timeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.work_plan_time), null, null, null);
            placeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.work_plan_place), null, null, null);
        } else if (1 == item.getJoinStatus()) {//确认参加
            helper.setBackgroundRes(R.id.meeting_status, R.drawable.meeting_manage_other_bg)
                    .setText(R.id.meeting_status, "确认参加");
            timeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.meeting_item_time), null, null, null);
            placeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.meeting_item_place), null, null, null);
        } else if (2 == item.getJoinStatus()) {//不参加
            helper.setBackgroundRes(R.id.meeting_status, R.drawable.meeting_manage_other_bg)
                    .setText(R.id.meeting_status, "不参加");
            timeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.meeting_item_time), null, null, null);
            placeTv.setCompoundDrawables(CommonUtil.getResDrawable(mContext, R.mipmap.meeting_item_place), null, null, null);
        }

        //最后一项底部留出间距
        if (helper.getLayoutPosition() == getData().size() - 1) {
            // Example: with 5 items, the row at layout position 4 gets 15 dp of bottom padding.
            helper.itemView.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 15));
        } else {
            // Rows are recycled, so a view that was once the last row would otherwise keep its
            // extra padding.
            helper.itemView.setPadding(0, 0, 0, 0);
        }
    }
}
