/*
 * Base for presenter-backed screens. onCreate sets up swipe-back, inflates the subclass layout and
 * binds views. It then wires the title bar, loading dialog, presenter and LoadingLayout before
 * handing off to initData and then init. Lifecycle callbacks push PAUSE, STOP and DESTROY into a
 * PublishSubject, and controlLife ends a stream at the first matching event. The IBaseView methods
 * forward to the dialog, the toast helper or the LoadingLayout. Back presses and finished swipes
 * both go through the swipe-back helper.
 */
package com.gartatec.soft.sh.union.platform.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.ToastUtil;
import com.gartatec.soft.sh.union.platform.weight.LoadingLayout;
import com.gartatec.soft.sh.union.platform.weight.loading.CustomLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView, BGASwipeBackHelper.Delegate {
    LinearLayout emptyLl;
    private View emptyView;  //数据为空时显示的view
    /**
     * A PublishSubject keeps no past values, so a stream only reacts to lifecycle events emitted
     * after it subscribes.
     */
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected P mBasePresenter;
    private CustomLoadingDialog loadingDialog;
    private TextView tvTitle;
    private Context mContext;
    protected LoadingLayout loadingLayout;
    protected BGASwipeBackHelper mSwipeBackHelper;
    protected ImageView backIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is built before super.onCreate and setContentView, so it exists before any
        // content is attached to the window.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        setContentView(getContentRes());
        // Binding must follow setContentView, or the annotated views would not yet exist to be
        // found.
        ButterKnife.bind(this);
        // Set before initialize, because initialize builds the dialog from getContext(), which
        // returns this field.
        mContext = this;
        // Subclass hooks run only after the presenter is attached, with initData always before
        // init.
        this.initialize();
        this.initData();
        this.init();
    }

    private void initialize() {
        // The dialog is built once here; setLoadingText may later swap in a rebuilt instance.
        loadingDialog = CommonUtil.getCustomLoadingDialog(getContext(), "正在加载..");
        tvTitle = findViewById(R.id.title_tv);
        backIv = findViewById(R.id.title_iv_back);
        // The title bar is optional. Without a title_iv_back view, isShowBack is never read and
        // backClick is never wired.
        if (backIv != null) {
            if (!isShowBack()) {
                backIv.setVisibility(View.GONE);
            }
            // The listener is attached even when the arrow is hidden, so a subclass can show it
            // again and still get backClick.
            backIv.setOnClickListener(view -> backClick());
        }
        this.mBasePresenter = this.createPresenter();
        if (mBasePresenter != null) {
            // A non-null createModel is called twice, once for the check and once for the
            // argument. A subclass returning a new object per call hands the presenter the second
            // one.
            mBasePresenter.attachView(this, createModel() == null ? new BaseModel() : createModel());
        }
        // Stays null when the layout has no view with id ll; every LoadingLayout-based method
        // below then does nothing.
        loadingLayout = findViewById(R.id.ll);
    }

    private void initSwipeBackFinish() {
        // The activity is both host and delegate; the swipe callbacks near the end of the class
        // receive the helper's events.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 开启手势滑动返回
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 仅跟踪左侧边缘的手势
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        //仿微信滑动返回
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        //显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 显示阴影渐变的效果
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 底部导航条不悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * Handles only the title-bar arrow; the system back key goes through onBackPressed and the
     * swipe helper instead.
     */
    protected void backClick() {
        finish();
    }


    /**
     * Layout resource that onCreate inflates before anything else.
     */
    protected abstract int getContentRes();

    protected abstract void init();

    protected abstract void initData();

    /**
     * Read once in initialize, and only when the layout has a title_iv_back view.
     */
    protected abstract boolean isShowBack();

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showLoading() {
        // Shows the current dialog field, which may be an instance rebuilt by setLoadingText.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a visible dialog, so repeated hideLoading calls are harmless.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setLoadingText(String text) {
        // Ignored while the dialog is visible. Otherwise the field is replaced by a rebuilt dialog
        // with the message shown, and the next showLoading displays that one.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = loadingDialog.getBuilder().setShowMessage(true).setMessage(text).create();
        }
    }

    @Override
    public void setDialogCancelable(boolean cancel) {
        // Like setLoadingText, this has no effect while the dialog is visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Example: upstream.compose(controlLife(LifeCycleEvent.DESTROY)) keeps running through PAUSE
     * and STOP, then completes on the first DESTROY. takeUntil completes downstream and disposes
     * upstream, and take(1) ends the inner subscription after that single match.
     */
    public <T> ObservableTransformer<T, T> controlLife(LifeCycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(lifecycleSubject.filter(new Predicate<LifeCycleEvent>() {
                    @Override
                    public boolean test(LifeCycleEvent lifeCycleEvent) throws Exception {
                        return lifeCycleEvent.equals(event);
                    }
                }).take(1));
            }
        };
    }

    @Override
    protected void onPause() {
        // PAUSE is emitted before super.onPause, so bound streams stop before the framework pauses
        // the activity.
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted after super.onDestroy, and the presenter is destroyed after that.
        super.onDestroy();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        if (mBasePresenter != null) {
            mBasePresenter.destroy();
        }
    }

    /**
     * May return null; the activity then skips both attachView and destroy.
     */
    protected abstract P createPresenter();

    /**
     * Returning null makes initialize pass a fresh BaseModel instead.
     */
    protected abstract BaseModel createModel();

    //设置沉浸式状态栏
    protected void setTranslucentStatus() {
        // Lollipop and later lay content out under a transparent status bar; KitKat only gets the
        // translucent flag; older versions are left unchanged. Either way, content can draw behind
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A String argument resolves to this overload, which updates only title_tv and does nothing
     * when the layout lacks it.
     */
    protected void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void startActivity(Class<?> targetActivityClass) {
        this.startActivity(targetActivityClass, null);
    }

    /**
     * A null bundle starts the target with no extras.
     */
    public void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(this, targetActivityClass);
        if (bundle != null) targetIntent.putExtras(bundle);
        this.startActivity(targetIntent);
    }

    public void startActivityForResult(Class<?> targetActivityClass, Bundle bundle, int requestCode) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(this, targetActivityClass);
        if (bundle != null) targetIntent.putExtras(bundle);
        // The result arrives in onActivityResult tagged with requestCode.
        this.startActivityForResult(targetIntent, requestCode);
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // Inflated once with no parent, so root layout params from the XML are dropped; the
            // caller attaches the cached view.
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        }
        return emptyView;
    }

    @Override
    public void showCustomLoading() {
        if (loadingLayout != null) loadingLayout.showLoading();
    }

    @Override
    public void hideCustomLoading() {
        if (loadingLayout != null) loadingLayout.hideLoading();
    }

    @Override
    public void showError() {
        if (loadingLayout != null) loadingLayout.showError();
    }

    @Override
    public void showEmpty() {
        if (loadingLayout != null) loadingLayout.showEmpty();
    }

    @Override
    public void hideEmptyOrError() {
        if (loadingLayout != null) loadingLayout.hideErrorOrEmpty();
    }

    @Override
    public void showError(List list) {
        if (loadingLayout != null) {
            // Shows the error state only for a null or empty list; a non-empty list leaves the
            // layout unchanged.
            if (list == null || list.size() == 0) {
                loadingLayout.showError();
            }
        }
    }

    /**
     * 是否支持滑动返回
     *
     * @return 始终为 true
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    /**
     * 没达到滑动返回的阈值，取消回弹
     */
    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        // Hands the completed swipe back to the helper to close the screen.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // System back is routed through the helper, not super.onBackPressed, so overriding
        // backClick does not change it.
        mSwipeBackHelper.backward();
    }
}
