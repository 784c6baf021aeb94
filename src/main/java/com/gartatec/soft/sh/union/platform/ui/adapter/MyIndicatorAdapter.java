/*
 * Supplies tab labels and page fragments to an IndicatorViewPager from a titles array and a
 * fragment list kept in parallel. The tab count comes from titles. Each tab is a tab_top view,
 * reused when one is passed back, and is widened to fit its measured text plus a margin. Page i
 * returns fragment i.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class MyIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private String[] titles;
    private List<Fragment> fragmentList;

    /**
     * titles sets the tab count; fragments must hold at least as many fragments as titles has
     * entries.
     */
    public MyIndicatorAdapter(FragmentManager fragmentManager, Context context, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.mContext = context;
        this.titles = titles;
        this.fragmentList = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
        }
        // The cast assumes the root of tab_top is a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        int width = getTextWidth(textView);
        // Example: text bounds of 100 px become 110 here, then 8 dp is added for the final width.
        width = (int) (width * 1.1f);
        textView.setWidth(width + DensityUtil.dp2px(mContext, 8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    // 注意这里获取的文本宽度不是文本占用的实际宽度，两者有些区别
    private int getTextWidth(TextView textView) {
        // A null view measures as 0.
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left plus width equals bounds.right, so the offset before the first glyph is included.
        return bounds.left + bounds.width();
    }
}
