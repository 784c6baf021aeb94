/*
 * Shows a full-screen guide of three bundled images in a pager. The last page shows an enter
 * button. Tapping it opens the login screen when no user info is held, or the main screen
 * otherwise. It then writes the first-entry flag to the disk cache and closes with a fade.
 * SplashActivity reads that flag to decide whether the guide is shown again.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.MainActivity;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Page images in display order; the adapter count is this array's length.
     */
    int[] imgRes = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so these calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or model is needed, since the screen loads no data.
        return null;
    }

    @Override
    protected BaseModel createModel() {
        return null;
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
    protected void init() {
        // With three pages, a limit of 3 keeps every created page alive, so pages are not
        // re-inflated while swiping back and forth.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new MyPagerAdapter());
    }

    @Override
    protected void initData() { }

    private class MyPagerAdapter extends PagerAdapter{
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, because the pager expects instantiateItem to add the
            // view itself and return the key object.
            View itemView = getLayoutInflater().inflate(R.layout.guide_sdv_item, container, false);
            SimpleDraweeView imageView = itemView.findViewById(R.id.guide_sdv);
            FrescoUtil.getInstance().loadResourceImage(imageView, imgRes[position]);
            ImageView iv = itemView.findViewById(R.id.guide_iv);
            // 最后一页显示进入按钮
            if (2 == position) {
                iv.setVisibility(View.VISIBLE);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skipMain();
                    }
                });
            }
            container.addView(itemView);
            // The view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to View.
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imgRes.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private void skipMain() {
        if (UnionPlatformApp.getInstance().getUserInfo() == null) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        // Any non-empty value makes the splash screen skip the guide on later launches.
        CacheDiskStaticUtils.put("sh_union_is_first_entry", "app_first_entry");
        finish();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
