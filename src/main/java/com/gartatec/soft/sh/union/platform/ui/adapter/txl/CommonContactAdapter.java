/*
 * Displays contacts in a RecyclerView under sticky letter headers. Each row shows the name, an
 * avatar built from the name, and call and message buttons. Adjacent rows with the same title id
 * share one header, which shows the first letter of the name. Phone numbers reach the click
 * listener through the button views' tags. getLetterPosition gives the first position for a letter
 * so the list can jump to it, and the item data and getItem come from the AnimalsAdapter base.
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
import com.gartatec.soft.sh.union.platform.model.txl.ContactModel;
import com.gartatec.soft.sh.union.platform.ui.adapter.sicky.AnimalsAdapter;
import com.gartatec.soft.sh.union.platform.weight.CharAvatarView;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 常用联系人
 *
 */

public class CommonContactAdapter extends AnimalsAdapter<CommonContactAdapter.ContentViewHolder, ContactModel> implements StickyRecyclerHeadersAdapter<CommonContactAdapter.HeaderViewHolder> {


    /**
     * Optional; while it is null, taps on the call and message buttons do nothing.
     */
    private ContactItemClickListener contactItemClickListener;

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        ContactModel user = getItem(position);
        holder.name.setText(user.getUserName());
        holder.sdv.setText(user.getUserName());


        // The listener reads the number back from the view's tag, so it gets the phone of the item
        // the row currently shows, even if that is null or empty.
        holder.phoneImg.setTag(user.getPhone());
        holder.phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactItemClickListener != null) {
                    contactItemClickListener.callClick((String) v.getTag());
                }
            }
        });
        holder.msgImg.setTag(user.getPhone());
        holder.msgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactItemClickListener != null) {
                    contactItemClickListener.msgClick((String) v.getTag());
                }
            }
        });

        // An empty or null phone only greys out the icons. The listeners are still attached, so
        // taps still reach the listener with that empty value.
        if (TextUtils.isEmpty(user.getPhone())) {
            holder.msgImg.setImageResource(R.mipmap.contact_msg_img_gray);
            holder.phoneImg.setImageResource(R.mipmap.contact_phone_img_gray);

        } else {
            holder.msgImg.setImageResource(R.mipmap.contact_msg);
            holder.phoneImg.setImageResource(R.mipmap.contact_phone);
        }
    }

    //--------------------------------sticky 设置头部分类相同的-----------------------------
    @Override
    public long getHeaderId(int position) {
        // Rows next to each other with equal title ids are grouped under one header. That header's
        // text is bound from the position passed to onBindHeaderViewHolder.
        return getItem(position).getTitleId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        viewholder.tv.setText(getItem(position).getNameFirstLetter());
    }

    /**
     * Scans from the top and returns the first index whose first letter equals the argument
     * exactly, or -1 if none does. With letters A, B, B it returns 1 for "B" and -1 for "C".
     */
    public int getLetterPosition(String letter) {

        for (int i = 0; i < getItemCount(); i++) {
            String firstLetter = getItem(i).getNameFirstLetter();
            if (firstLetter.equals(letter)) {
                return i;
            }
        }

        return -1;
    }

    public void setContactItemClickListener(ContactItemClickListener contactItemClickListener) {
        this.contactItemClickListener = contactItemClickListener;
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign and
     * clear them.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_msg_img)
        ImageView msgImg;
        @BindView(R.id.contact_name)
        TextView name;
        @BindView(R.id.contact_phone_img)
        ImageView phoneImg;
        @BindView(R.id.contact_img)
        CharAvatarView sdv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        TextView tv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both callbacks get the phone value taken from the tapped view's tag, which may be empty.
     */
    public interface ContactItemClickListener {

        void callClick(String phoneNum);

        void msgClick(String phoneNum);
    }
}
