/*
 * Supplies four message tabs to an IndicatorViewPager. Each tab view is a text label with an icon
 * drawn above it, and each page is a MsgListFragment built once in the constructor. The three
 * collections share indices, so tab i uses tabNames[i], tabIcons[i] and fragmentList.get(i).
 * getCount takes its size from tabNames alone, so a new tab needs an entry in all three or lookups
 * will go out of bounds.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.msg.MsgListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会平台
 *
 */

public class MsgTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] tabNames;
    private int[] tabIcons;
    /**
     * Filled eagerly in the constructor, and getFragmentForPage hands back these same instances on
     * every call.
     */
    private List<Fragment> fragmentList=new ArrayList<>();

    public MsgTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        tabNames = new String[]{"会议通知", "日程提醒","工作提醒","系统通知"};
        tabIcons = new int[]{R.drawable.msg_tab_msg_selector, R.drawable.msg_tab_rctx_selector,R.drawable.msg_tab_gztx_selector,R.drawable.msg_tab_system_selector};
        // The first argument runs 0, 1, 3, 4 across the tabs, so it is not the tab position and
        // must not be replaced by one.
        fragmentList.add(MsgListFragment.newInstance(0,3));
        fragmentList.add(MsgListFragment.newInstance(1,2));
        fragmentList.add(MsgListFragment.newInstance(3,1));
        fragmentList.add(MsgListFragment.newInstance(4,1));
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A view is inflated only when the indicator passes none to reuse; a reused view just gets
        // new text and icon.
        if (convertView == null) {
            //使用该方式方便设置各种样式
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.msg_tab_item, container, false);
        }
        TextView textView = convertView.findViewById(R.id.msg_tab_tv);
        textView.setText(tabNames[position]);
        // The second parameter is the top slot, so the selector icon sits above the label.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

}
