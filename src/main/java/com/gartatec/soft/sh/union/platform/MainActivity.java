package com.gartatec.soft.sh.union.platform;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.AnyEventType;
import com.gartatec.soft.sh.union.platform.model.msg.MsgCountModel;
import com.gartatec.soft.sh.union.platform.model.user.UpdateInfo;
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail;
import com.gartatec.soft.sh.union.platform.mvp.iview.IMainView;
import com.gartatec.soft.sh.union.platform.mvp.iview.msg.IMsgView;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IUpdateView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.MainPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.msg.MsgPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.UpdatePresenter;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.edit.WorkPlanEditActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.IWorkPlanDetailView;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpDetailPresenter;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.center.DbfcActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.center.GhbdActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.news.InformationListActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.TabAdapter;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;
import com.gartatec.soft.sh.union.platform.util.RootUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Host for the tabbed main screen. MsgPresenter is the base presenter; the update, main and
 * work-plan-detail presenters are attached by hand in initData and must be destroyed in onDestroy.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity<MsgPresenter> implements IMsgView, IUpdateView, IMainView, IWorkPlanDetailView {

    @BindView(R.id.main_content_vp)
    SViewPager sViewPager;
    @BindView(R.id.main_indicator_view)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.tab_center)
    ImageView bottomImg;
    UpdatePresenter updatePresenter;  // 更新的逻辑

    private MainPresenter mainPresenter;
    private WpDetailPresenter detailPresenter;
    /**
     * Sum of the four unread counts from the last getMsgCount reply, lowered by one per event 103
     * and kept at zero or above; drives the badge on tab 0.
     */
    private int allMsgCount = 0;

    PopupWindow centerPop;
    int centerPopWidth, centerPopHeight;   //布局的宽高
    /**
     * Set in pushSkip before the detail request returns, so getDetailSuccess opens the edit screen
     * only for the schedule's creator.
     */
    public boolean isCurrent = true;

    @Override
    protected BaseModel createModel() {
        return new MsgCountModel();
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; the three @Subscribe handlers share
        // AnyEventType and each filters on its own event code.
        EventBus.getDefault().register(this);
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(MainActivity.this, new UpdateInfo());
        updatePresenter.updateCheck();
        mainPresenter = new MainPresenter();
        mainPresenter.attachView(this, new BaseModel());
        detailPresenter = new WpDetailPresenter();
        detailPresenter.attachView(this, new BaseModel());
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        initViewPager();
        // Handles the launch intent; later intents reach pushSkip through onNewIntent.
        pushSkip(getIntent());
        if (RootUtils.isRootSystem()) {
            showToast("当前手机已经获取超级权限，请注意保护账户安全");
        }

        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            ToastUtils.showShort("您当前网络为WIFI环境，请确保使用安全");
        }
    }

    /**
     * ViewPager
     */
    private void initViewPager() {
        fixedIndicatorView.setOnTransitionListener(new MyMainTabTransitionListener().setColor(getResources().getColor(R.color.app_color),
                getResources().getColor(R.color.gray_99)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, sViewPager);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // Swiping is off, so pages change only through the indicator.
        sViewPager.setCanScroll(false);
        // Keeps up to five pages on each side of the current one alive, so tab fragments are not
        // rebuilt on switching.
        sViewPager.setOffscreenPageLimit(5);
        sViewPager.setCurrentItem(0);
        fixedIndicatorView.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                //屏蔽第三个
                return 2 == position;
            }
        });
    }

    /**
     * Colours each tab's title between the selected and unselected colours given in initViewPager.
     */
    private class MyMainTabTransitionListener extends OnTransitionTextListener {
        @Override
        public TextView getTextView(View tabItemView, int position) {
            return tabItemView.findViewById(R.id.tab_main_name);
        }
    }

    @Override
    public void getActUrlSuccess(String url) {
        DbfcActivity.start(getContext(), url);
        // The popup must already exist here, since getActUrl is only started from a popup item.
        centerPop.dismiss();
    }

    @OnClick({R.id.tab_center})
    public void centerClick(View view) {
        // Built once on first tap and reused; a second tap while showing closes it.
        if (centerPop == null) {
            centerPop = new PopupWindow();
            View popView = getLayoutInflater().inflate(R.layout.layout_center_pop, null);

            //初始化布局里面子控件的属性
            popView.findViewById(R.id.pop_item_xc).setOnClickListener(v -> mainPresenter.getActUrl());
            popView.findViewById(R.id.pop_item_zl).setOnClickListener(v -> {
                InformationListActivity.start(getContext(), "工会资料", 110);
                centerPop.dismiss();

            });
            popView.findViewById(R.id.pop_item_flzs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(GhbdActivity.class);
                    centerPop.dismiss();
                }
            });

            // Focusable plus a background lets outside taps and back close the popup.
            centerPop.setFocusable(true);
            centerPop.setOutsideTouchable(true);
            centerPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            centerPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //然后给popWindow设置一个背景资源
            centerPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //测量布局的宽度与高度
            popView.measure(0, 0);
            centerPopWidth = popView.getMeasuredWidth();
            centerPopHeight = popView.getMeasuredHeight();

            //设置进出动画
            centerPop.setAnimationStyle(R.style.centerPopStyle);

            //设置菜单布局
            centerPop.setContentView(popView);
        }
        if (centerPop.isShowing()) {
            centerPop.dismiss();
        } else {
            //第一个参数:指定相对于哪个控件显示
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Centres the popup over the button and lifts it 10dp above. Example: button at x=500,
            // width 100, popup width 300 gives x = 500 + 50 - 150 = 400.
            centerPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - centerPopWidth / 2, location[1] - (centerPopHeight+ DensityUtil.dp2px(getContext(),10)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup first instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && centerPop != null && centerPop.isShowing()) {
            centerPop.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched again on every return to this screen so the badge matches the server.
        mBasePresenter.getMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCurrent(AnyEventType event) {
        // Event 100 closes this screen.
        if (100 == event.getEventType()) {
            finish();
        }
    }

    @Override
    public void getMsgCountSuccess(MsgCountModel result) {
        if (result == null) {
            return;
        }
        // Example: 2 system + 1 work + 0 meeting + 3 schedule = 6, so the badge shows.
        allMsgCount = result.getSystemCount() + result.getWorkCount() + result.getMeetingCount() + result.getScheduleCount();
        loadMark();

    }

    private void loadMark() {
        if (allMsgCount > 0) {
            fixedIndicatorView.getItemView(0).findViewById(R.id.tab_main_mark).setVisibility(View.VISIBLE);
        } else {
            fixedIndicatorView.getItemView(0).findViewById(R.id.tab_main_mark).setVisibility(View.GONE);
        }
    }

    /**
     * 消息数量减少
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMsgCount(AnyEventType event) {
        if (103 == event.getEventType()) {
            // The guard keeps the count from going below zero when more read events arrive than
            // unread messages were counted.
            if (allMsgCount > 0) {
                allMsgCount--;
                loadMark();
            }
        }
    }

    /**
     * 重新请求消息数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void againRequestMsgCount(AnyEventType event) {
        if (105 == event.getEventType()) {
            mBasePresenter.getMsgCount();
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The three extra presenters were attached manually, so they are released manually.
        updatePresenter.destroy();
        mainPresenter.destroy();
        detailPresenter.destroy();
    }

    @Override
    public void noUpdate(String msg) {

    }

    @Override
    public void dialogConfirm(String url) {
        // Goes through the generated dispatcher, which downloads at once if storage permission is
        // already held or asks first.
        MainActivityPermissionsDispatcher.downloadPermissionCheckWithPermissionCheck(this, url);
    }

    /**
     * 下载Apk以及权限申请
     */
    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void downloadPermissionCheck(String url) {
        updatePresenter.downloadAPK(url);
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void downloadPermissionCheckDenied() {
        showToast("没有sd卡读写权限,无法保存安装文件!");
        // If the update is forced, refusing storage access closes the screen, since the app cannot
        // be installed.
        if (updatePresenter.isForceFlag()) {
            finish();
        }
    }

    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void downloadPermissionCheckNeverAskAgain() {
        showToast("没有sd卡读写权限,无法保存安装文件!");
        if (updatePresenter.isForceFlag()) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must pass the result on, or a pending download is neither started nor reported as
        // denied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushSkip(intent);
    }

    public void pushSkip(Intent intent) {
        if (intent == null) return;
        // Only category 1 (schedule) pushes are handled; other or missing categories do nothing.
        if (intent.getIntExtra("category", -1) == 1) {//日程安排
            startActivity(WpMainActivity.class);
            String createUser = intent.getStringExtra("createUser");//日程创建人
            String url = intent.getStringExtra("jump_url");
            // createUser is dereferenced without a null check, so a category 1 intent must carry
            // it.
            isCurrent = createUser.equals(UnionPlatformApp.getInstance().getUserInfo().getPersonnelId());
            detailPresenter.getWorkPlanDetail(url);
        }
    }

    @Override
    public void getDetailSuccess(@Nullable WorkPlanDetail result, @NotNull String remindTime) {
        if (result == null) return;
        if (isCurrent) {
            WorkPlanEditActivity.Companion.start(getContext(), result, remindTime);
        } else {
            WorkPlanDetailActivity.Companion.start(getContext(), result);
        }
    }
}
