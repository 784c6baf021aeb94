/*
 * Shows contacts grouped under sticky department headers, with row items taken by position from
 * the AnimalsAdapter base. getHeaderId returns each row's department id, and a header shows the
 * department name of the row it is bound for. Each row shows the user name as text and as an
 * avatar, plus message and call icons that hold the phone number as a view tag. Taps on the icons
 * hand that tag to the listener set through setContactItemClickListener, and they do nothing while
 * none is set.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.txl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.txl.DepartmentContactModel;
import com.gartatec.soft.sh.union.platform.ui.adapter.sicky.AnimalsAdapter;
import com.gartatec.soft.sh.union.platform.weight.CharAvatarView;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class DepartmentContactAdapter extends AnimalsAdapter<DepartmentContactAdapter.ContentViewHolder, DepartmentContactModel> implements StickyRecyclerHeadersAdapter<DepartmentContactAdapter.HeaderViewHolder> {
    /**
     * May be null. The click handlers read this field when a tap happens, so a listener set after
     * rows are bound still gets their clicks.
     */
    private ContactItemClickListener contactItemClickListener;

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, since the
        // RecyclerView attaches it itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        DepartmentContactModel contactModel = getItem(position);
        holder.name.setText(contactModel.getUserName());
        holder.sdv.setText(contactModel.getUserName());
        // The handler reads the number back from the tag at tap time, so it gets the value of the
        // row this holder was last bound to.
        holder.phoneImg.setTag(contactModel.getPhone());
        holder.phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactItemClickListener != null) {
                    // The tag is cast to String, so a row with a null phone passes null to the
                    // listener.
                    contactItemClickListener.callClick((String) v.getTag());
                }
            }
        });
        holder.msgImg.setTag(contactModel.getPhone());
        holder.msgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactItemClickListener != null) {
                    contactItemClickListener.msgClick((String) v.getTag());
                }
            }
        });

        // An empty or null phone only grays both icons; their click handlers stay set and still
        // fire with that empty value.
        if (TextUtils.isEmpty(contactModel.getPhone())) {
            holder.msgImg.setImageResource(R.mipmap.contact_msg_img_gray);
            holder.phoneImg.setImageResource(R.mipmap.contact_phone_img_gray);
        } else {
            holder.msgImg.setImageResource(R.mipmap.contact_msg);
            holder.phoneImg.setImageResource(R.mipmap.contact_phone);
        }
    }

    /**
     * ButterKnife.bind fills the four fields through the generated ContentViewHolder binding. The
     * returned Unbinder is not kept, so the fields stay set for the holder's life.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_img)
        CharAvatarView sdv;
        @BindView(R.id.contact_name)
        TextView name;
        @BindView(R.id.contact_msg_img)
        ImageView msgImg;
        @BindView(R.id.contact_phone_img)
        ImageView phoneImg;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        DepartmentContactModel contactModel = getItem(position);
        return contactModel.getDepId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header text comes from the department name of the row at this position.
        DepartmentContactModel contactModel = getItem(position);
        holder.tv.setText(contactModel.getDepName());
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        TextView tv;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both methods receive the tapped row's phone tag, the same value for either icon.
     */
    public interface ContactItemClickListener {
        public void callClick(String phone);

        public void msgClick(String mobile);
    }

    public void setContactItemClickListener(ContactItemClickListener contactItemClickListener) {
        this.contactItemClickListener = contactItemClickListener;
    }
}
