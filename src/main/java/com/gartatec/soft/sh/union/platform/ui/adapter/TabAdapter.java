/*
 * Feeds a five-slot bottom tab bar and its pages to an IndicatorViewPager. Slot 2 is a centre
 * placeholder: its label is empty and hidden, and its page is a second MsgFragment instance.
 * tabNames has five entries but tabIcons only four, so getViewForTab shifts indices above 2 down
 * by one when picking an icon.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.GzFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.MsgFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.MyFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.TxlFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] tabNames = {"消息", "通讯录", "", "工作", "我的"};
    /**
     * Holds one icon per visible tab, so tab index maps to icon index as 0→0, 1→1, 3→2, 4→3.
     */
    private int[] tabIcons = {R.drawable.tab_msg_selector, R.drawable.tab_txl_selector, R.drawable.tab_gz_selector, R.drawable.tab_my_selector};
    private List<Fragment> fragmentList;

    public TabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        fragmentList = new ArrayList<>();
        fragmentList.add(new MsgFragment());
        fragmentList.add(new TxlFragment());
        // Filler page for the centre slot, which keeps fragmentList's five entries lined up with
        // tabNames.
        fragmentList.add(new MsgFragment());
        fragmentList.add(new GzFragment());
        fragmentList.add(new MyFragment());
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup container) {
        if (view == null) {
            // A recycled view is reused, so the text and icon below are set again on every call.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_main, container, false);
        }

        TextView textView = view.findViewById(R.id.tab_main_name);
        textView.setText(tabNames[i]);
        if (2 == i) {//中间占位，不显示
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setVisibility(View.GONE);
        } else {
            // Example: i = 4 ("我的") becomes 3 and picks tab_my_selector.
            if (i >= 3) {
                i = i - 1;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[i], 0, 0);
        }

        return view;
    }

    @Override
    public Fragment getFragmentForPage(int i) {
        // i runs from 0 to 4, matching getCount.
        return fragmentList.get(i);
    }
}
