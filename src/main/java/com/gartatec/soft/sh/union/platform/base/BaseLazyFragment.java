/*
 * Presenter base for LazyFragment pages. Setup waits for onCreateViewLazy instead of running in
 * onCreateView. parentInit binds views to the content view, builds the loading dialog, creates and
 * attaches the presenter, always hides the back arrow and finds the LoadingLayout. Then initData
 * runs, then init. Lazy pause, stop and view-destroy callbacks feed PAUSE, STOP and DESTROY to the
 * subject that controlLife filters, and view destruction also destroys the presenter.
 */
package com.gartatec.soft.sh.union.platform.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.ToastUtil;
import com.gartatec.soft.sh.union.platform.weight.LoadingLayout;
import com.gartatec.soft.sh.union.platform.weight.loading.CustomLoadingDialog;
import com.shizhefei.fragment.LazyFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseLazyFragment<P extends BasePresenter> extends LazyFragment implements IBaseView {
    protected View emptyView;  //数据为空时显示的view
    /**
     * A PublishSubject keeps no past values, so a stream composed with controlLife only sees
     * events emitted after it subscribes.
     */
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected P mBasePresenter;
    private CustomLoadingDialog loadingDialog;
    protected TextView tvTitle;
    protected LoadingLayout loadingLayout;

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    public <T> ObservableTransformer<T, T> controlLife(LifeCycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // takeUntil completes the stream at the first event equal to the argument; take(1)
                // then drops the lifecycle subscription.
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
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before parentInit, which binds and looks up views inside
        // it.
        setContentView(getContentRes());
        parentInit();
        initData();
        init();
    }

    private void parentInit() {
        // Binds against the content view, because that is where this fragment's layout lives.
        ButterKnife.bind(this, getContentView());
        loadingDialog = CommonUtil.getCustomLoadingDialog(getContext(), "正在加载..");
        this.mBasePresenter = this.createPresenter();
        //全局默认里面隐藏了头部 头部具体需要自定义
        tvTitle = findViewById(R.id.title_tv);
        View backIv = findViewById(R.id.title_iv_back);
        if (backIv != null) {
            // Fragments always hide the arrow; there is no isShowBack hook here.
            backIv.setVisibility(View.GONE);
        }
        if (mBasePresenter != null) {
            // A non-null createModel is called twice; the presenter receives the second result.
            mBasePresenter.attachView(this, createModel() == null ? new BaseModel() : createModel());
        }

        // Null when the layout has no view with id ll, which makes the LoadingLayout-based methods
        // do nothing.
        loadingLayout = findViewById(R.id.ll);
    }

    protected abstract int getContentRes();

    protected abstract void init();

    protected abstract void initData();

    protected void setTitle(String title) {
        if (tvTitle !=null) {
            tvTitle.setText(title);
        }
    }

    protected abstract P createPresenter();

    protected abstract BaseModel createModel();

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setLoadingText(String text) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // Only while hidden: the field is replaced by a rebuilt dialog showing the message,
            // and the next showLoading displays that instance.
            loadingDialog = loadingDialog.getBuilder().setShowMessage(true).setMessage(text).create();
        }
    }

    @Override
    public void setDialogCancelable(boolean cancel) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Unlike the activity, each event here is emitted after the super call.
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // DESTROY marks the end of the lazy view, not of the fragment object, and the presenter is
        // destroyed with it.
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        if (mBasePresenter != null) {
            mBasePresenter.destroy();
        }
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // Inflated once with no parent, so XML root layout params are dropped; the caller
            // attaches it.
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        }
        return emptyView;
    }

    public void startActivity(Class<?> targetActivityClass) {
        this.startActivity(targetActivityClass, null);
    }

    public void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent targetIntent = new Intent();
        // Built from getContext(), so the fragment has to be attached when this runs.
        targetIntent.setClass(getContext(), targetActivityClass);
        if (bundle != null) targetIntent.putExtras(bundle);
        this.startActivity(targetIntent);
    }

    public void startActivityForResult(Class<?> targetActivityClass, Bundle bundle, int requestCode) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(getContext(), targetActivityClass);
        if (bundle != null) targetIntent.putExtras(bundle);
        this.startActivityForResult(targetIntent, requestCode);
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
            // Error is shown only for a null or empty list; a non-empty list changes nothing.
            if (list == null || list.size() == 0) {
                loadingLayout.showError();
            }
        }
    }
}
