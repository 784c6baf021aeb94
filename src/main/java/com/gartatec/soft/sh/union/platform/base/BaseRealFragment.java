/*
 * Presenter base for plain fragments. It keeps one inflated content view for the life of the
 * fragment object and reattaches it on each onCreateView. Every onCreateView re-runs parentInit,
 * initData and init, so binding, dialog creation and presenter creation and attach repeat each
 * time the view is created. onDestroyView emits DESTROY, destroys the presenter and unbinds.
 * Lifecycle events go into the subject used by controlLife, and the IBaseView calls forward to the
 * dialog, the toast helper or the LoadingLayout.
 */
package com.gartatec.soft.sh.union.platform.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.ToastUtil;
import com.gartatec.soft.sh.union.platform.weight.LoadingLayout;
import com.gartatec.soft.sh.union.platform.weight.loading.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseRealFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    protected View emptyView;  //数据为空时显示的view

    /**
     * Never cleared, so it outlives onDestroyView and is reused when the view is created again.
     */
    private View contentView;
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected P mBasePresenter;
    private LoadingDialog loadingDialog;
    protected TextView tvTitle;
    protected LoadingLayout loadingLayout;
    private Unbinder unbinder;

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    public <T> ObservableTransformer<T, T> controlLife(LifeCycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Completes the upstream at the first event equal to the argument; take(1) ends
                // the lifecycle subscription after that match.
                return upstream.takeUntil(lifecycleSubject.filter(new Predicate<LifeCycleEvent>() {
                    @Override
                    public boolean test(LifeCycleEvent lifeCycleEvent) throws Exception {
                        return lifeCycleEvent.equals(event);
                    }
                }).take(1));
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用已创建的视图，先从原父布局中移除
        if (contentView == null) {
            // Inflated without a parent, so the XML root layout params are dropped.
            contentView = inflater.inflate(getContentRes(), null);
        }
        // A reused view may still be inside the old container, and Android throws
        // IllegalStateException when a view that already has a parent is added to another.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        // Runs on every view creation, so a new presenter is created and attached each time,
        // including when contentView is reused.
        parentInit();
        initData();
        init();
        return contentView;
    }


    private void parentInit() {
        // Kept so onDestroyView can release the bindings made for this view.
        unbinder = ButterKnife.bind(this, contentView);
        // This base uses LoadingDialog, not the CustomLoadingDialog used by the other bases.
        loadingDialog = CommonUtil.getLoadingDialog(getContext(), "正在加载..");
        this.mBasePresenter = this.createPresenter();
        //全局默认里面隐藏了头部 头部具体需要自定义
        tvTitle = contentView.findViewById(R.id.title_tv);
        View backIv = contentView.findViewById(R.id.title_iv_back);
        if (backIv != null) {
            backIv.setVisibility(View.GONE);
        }
        if (mBasePresenter != null) {
            // A non-null createModel is called twice, and the second result goes to the presenter.
            mBasePresenter.attachView(this, createModel() == null ? new BaseModel() : createModel());
        }
        // Null when there is no view with id ll; the LoadingLayout-based methods then do nothing.
        loadingLayout = contentView.findViewById(R.id.ll);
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
            // Has effect only while hidden. The field then becomes a rebuilt dialog with the
            // message shown, which the next showLoading uses.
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
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // DESTROY ends streams bound to this view only. Since past events are not replayed,
        // streams started after the view is recreated are unaffected until the next DESTROY.
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        if (mBasePresenter != null) {
            mBasePresenter.destroy();
        }
        // Unbinds the bindings made in the latest parentInit, after the presenter is destroyed.
        unbinder.unbind();
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // Inflated once with no parent and cached; the caller attaches it.
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        }
        return emptyView;
    }

    public void startActivity(Class<?> targetActivityClass) {
        this.startActivity(targetActivityClass, null);
    }

    public void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent targetIntent = new Intent();
        // Uses getContext(), so the fragment has to be attached when this runs.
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
            // Shows the error state only for a null or empty list; a non-empty list leaves the
            // layout as is.
            if (list == null || list.size() == 0) {
                loadingLayout.showError();
            }
        }
    }
}
