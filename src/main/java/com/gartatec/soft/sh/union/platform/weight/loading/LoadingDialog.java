/*
 * A loading dialog that shows an AVLoadingIndicatorView spinner with an optional message, built
 * through a Builder that inflates the layout and applies cancel settings. create stores the
 * indicator view on the builder, and the dialog reads it through getBuilder in show and dismiss.
 * show fades the spinner in after the window appears and dismiss fades it out after the window
 * closes, so both rely on create having run first.
 */
package com.gartatec.soft.sh.union.platform.weight.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gartatec.soft.sh.union.platform.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * @类名: LoadingDialog
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 此类为加载Dialog
 */
public class LoadingDialog extends Dialog {

    /**
     * Holds the indicator view that show and dismiss animate.
     */
    protected final Builder builder;

    public LoadingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * 这里封装一下，表示只能由建造者调用
     * */
    private LoadingDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    public void show() {
        super.show();
        // The spinner fades in only after super.show has made the window visible.
        getBuilder().getAvi().smoothToShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hiding the spinner runs after the window itself is dismissed.
        getBuilder().getAvi().smoothToHide();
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
         * Null until create assigns the view found in the inflated layout; each create overwrites
         * it, so dialogs sharing this builder use the last one.
         */
        private AVLoadingIndicatorView avi;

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

        public AVLoadingIndicatorView getAvi() {
            return avi;
        }

        /**
         * Each call inflates a fresh layout and binds the builder's current settings to a new
         * dialog.
         */
        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle, this);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            avi = view.findViewById(R.id.loading_avi);
            // With showMessage false the text view is set GONE and message is ignored.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
