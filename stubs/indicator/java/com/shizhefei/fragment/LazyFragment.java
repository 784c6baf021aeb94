// Stand-in for shizhefei LazyFragment (ViewPagerIndicator; not served by any registry here).
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Builds its content the first time it is resumed, i.e. shown, and reports the lifecycle through
 * the lazy hooks once the content exists.
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    private boolean created;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content is built on the first onResume after the view exists. The library's
        // LazyFragment instead goes by the user-visible hint, in onCreateView or
        // setUserVisibleHint.
        if (!created && root != null) {
            created = true;
            onCreateViewLazy(savedState);
        }
        if (created) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (created) onPauseLazy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (created) onFragmentStopLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) onDestroyViewLazy();
        created = false;
        root = null;
        contentView = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, root, false));
    }

    public void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
