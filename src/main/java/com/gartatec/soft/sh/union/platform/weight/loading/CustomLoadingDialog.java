/*
 * A loading dialog that plays a frame animation with an optional message, built through a Builder
 * that inflates the layout, loads the animation drawable and applies cancel settings. The dialog
 * keeps its builder and reads the drawable from it: show starts the animation once the window
 * appears and dismiss stops it after the window goes. If create never loaded a drawable, show and
 * dismiss just show and hide the window.
 */
package com.gartatec.soft.sh.union.platform.weight.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatec.soft.sh.union.platform.R;

/**
 * @类名: CustomLoadingDialog
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 使用帧动画的加载Dialog
 */
public class CustomLoadingDialog extends Dialog {

    /**
     * Holds the animation drawable that show and dismiss start and stop.
     */
    protected final Builder builder;

    public CustomLoadingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Private, so the themed form with MyDialogStyle is reached only through Builder.create.
     */
    private CustomLoadingDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    public void show() {
        super.show();
        // Starts only when a drawable exists and is not already running, so calling show again
        // leaves a running animation alone.
        if (getBuilder().getAnimationDrawable() != null && !getBuilder().getAnimationDrawable().isRunning()) {
            getBuilder().getAnimationDrawable().start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the drawable after the window is dismissed; the null check covers a builder whose
        // create never ran.
        if (getBuilder().getAnimationDrawable() != null) {
            getBuilder().getAnimationDrawable().stop();
        }
    }

    public static class Builder {

        private Context context;
        /**
         * All three flags default to false: no message, no back-key cancel and no cancel on
         * outside touch.
         */
        private boolean isShowMessage = false;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        private String message;
        /**
         * Null until create runs; each create overwrites it, so every dialog from one builder then
         * uses the drawable loaded last.
         */
        private AnimationDrawable animationDrawable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        public AnimationDrawable getAnimationDrawable() {
            return animationDrawable;
        }

        public CustomLoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_loading, null);
            final CustomLoadingDialog loadingDialog = new CustomLoadingDialog(context, R.style.MyDialogStyle, this);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            ImageView imageView = view.findViewById(R.id.imageView);
            // The cast needs the resource to be an animation drawable; it is set as the image
            // background so its frames show there.
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.costom_loading_anim);
            imageView.setBackground(animationDrawable);
            // With showMessage false the text view is set GONE and message is ignored, even if it
            // was set.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            // setCancelable governs the back key and setCanceledOnTouchOutside governs taps
            // outside the dialog.
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
