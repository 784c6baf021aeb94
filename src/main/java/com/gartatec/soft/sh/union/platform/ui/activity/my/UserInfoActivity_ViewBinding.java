/*
 * Connects UserInfoActivity's profile text views and avatar image to their layout ids, and sends
 * clicks on the avatar row to showPicker. The click listener is Butter Knife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind undoes all of this: it
 * clears the fields, removes the listener and drops the target, and it may run only once.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View headClickView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the
        // field from the quoted text.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
        target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userWorkAddress = Utils.findRequiredViewAsType(source, R.id.user_work_address, "field 'userWorkAddress'", TextView.class);
        target.sdvHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'sdvHead'", SimpleDraweeView.class);
        target.tvYwtx = Utils.findRequiredViewAsType(source, R.id.user_work_ywtx, "field 'tvYwtx'", TextView.class);
        View view;
        // findRequiredView throws if the layout has no avatar row, and the quoted method name
        // appears in that error.
        view = Utils.findRequiredView(source, R.id.user_info_head_rl, "method 'showPicker'");
        headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each click that passes the debounce opens the photo dialog, which showPicker
                // builds once and then reuses.
                target.showPicker();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userSex = null;
        target.userBirthday = null;
        target.userPhone = null;
        target.userWorkAddress = null;
        target.sdvHead = null;
        target.tvYwtx = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        headClickView.setOnClickListener(null);
        headClickView = null;
    }
}
