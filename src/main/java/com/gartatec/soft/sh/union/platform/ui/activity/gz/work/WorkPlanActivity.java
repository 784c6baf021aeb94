/*
 * Shows a week-by-week work plan covering last week, this week and next week. dataList holds three
 * lists of seven WeekDay entries, running Monday to Sunday. Each week gets one seven-column
 * RecyclerView strip in the top pager, and each day gets one WorkPlanFragment in the content
 * pager, so content page = week * 7 + day across 21 pages. Swiping the content pager moves the
 * non-scrollable top pager and highlights the matching day; tapping a day in a strip jumps the
 * content pager there. The title-bar button flips the plan type between "1" and "2" and retitles
 * the screen.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.work;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.work.WeekDay;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.work.WorkPlanFragment;
import com.shizhefei.view.viewpager.SViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkPlanActivity extends BaseActivity {

    @BindView(R.id.top_vp)
    SViewPager topVp;

    @BindView(R.id.content_vp)
    ViewPager contentVp;

    MyTopVpAdapter topVpAdapter;

    /**
     * Index 0 is last week, 1 is this week and 2 is next week; each inner list runs Monday (0) to
     * Sunday (6), the same numbering getWeekDay returns.
     */
    List<List<WeekDay>> dataList;


    /**
     * One strip per entry of dataList, built once in initTopIndicatorView and handed out again by
     * MyTopVpAdapter each time the top pager needs that page.
     */
    List<RecyclerView> fixedIndicatorViews;

    @BindView(R.id.title_right_iv)
    ImageView rightIv;

    /**
     * Holds 21 fragments in week-major order, so index 9 is this week's Wednesday.
     */
    List<Fragment> contentFragmentList;
    /**
     * Starts as "1"; rightClick only swaps "1" and "2", and any other value set through setType
     * stays as it is.
     */
    private String type = "1";

    @Override
    protected int getContentRes() {
        return R.layout.activity_work_plan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        contentFragmentList = new ArrayList<>();
        dataList.add(getDateData(getLastWeekMonday(new Date())));
        dataList.add(getDateData(getThisWeekMonday(new Date())));
        dataList.add(getDateData(getNextWeekMonday(new Date())));

        fixedIndicatorViews = new ArrayList<>();

        // The strips are built from dataList, so the three weeks must be filled in first.
        initTopIndicatorView();
        for (int j=0;j<dataList.size();j++) {
            List<WeekDay> week = dataList.get(j);
            for (int i=0;i<week.size();i++){
                // Each fragment is created with its day in yyyyMMdd form.
                contentFragmentList.add(WorkPlanFragment.newInstance(dataList.get(j).get(i).getCurrentDate()));
            }
        }
    }

    public void changeTitle(String type){
        // A null or empty type, and any value other than "1" or "2", fall back to the plain title.
        if (TextUtils.isEmpty(type)){
            setTitle("一周工作安排");
        }else if ("1".contentEquals(type)){
            setTitle("一周工作安排(主席室)");
        }else if ("2".contentEquals(type)){
          setTitle("一周工作安排(部长)");
        }else {
            setTitle("一周工作安排");
        }
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        rightIv.setImageResource(R.mipmap.work_plan_change_icon);
        rightIv.setVisibility(View.VISIBLE);
        changeTitle(type);
        topVpAdapter = new MyTopVpAdapter();
        // 设置固定的指示器view
        topVp.setAdapter(topVpAdapter);
        // 设置初始化的条目
        topVp.setCurrentItem(1, false);
        // The top pager can't be swiped; it only follows the content pager through onPageSelected.
        topVp.setCanScroll(false);
        // The content pager then opens at weekDay + 1 + 6, which is weekDay + 7, inside the
        // this-week block. On a Wednesday weekDay is 2 and page 9 opens.
        int weekDay = getWeekDay();
        // 当前的星期的实体装为选择状态
        dataList.get(1).get(weekDay).setSelect(true);
        TopRvAdapter adapter = (TopRvAdapter) fixedIndicatorViews.get(1).getAdapter();
        if (adapter!=null){
            adapter.setNewData(dataList.get(1));
        }
        // Keeps up to three pages on each side of the current one alive.
        contentVp.setOffscreenPageLimit(3);
        contentVp.setAdapter(new MyContentVpAdapter(getSupportFragmentManager()));
        // 设置初始化的条目
        contentVp.setCurrentItem(weekDay + 1 + 6, false);
        // The listener is added after the initial setCurrentItem, so it does not fire for the
        // first page; that is why today's highlight is set and pushed to this week's strip by hand
        // above.
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a content page back to its week and day. Page 16 falls in the last branch,
                // which gives week 2 and day 2.
                if (position >= 0 && position < 7) {
                    topVp.setCurrentItem(0, false);
                    // 上一周
                    topItemSelect(0, position);
                } else if (position >= 7 && position < 14) {
                    topVp.setCurrentItem(1, false);
                    topItemSelect(1, position - 7);
                } else {
                    topVp.setCurrentItem(2, false);
                    topItemSelect(2, position - 14);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 顶部指示器的选择
     */
    private void topItemSelect(int position, int dayPosition) {//给定上一周，本周，下周的indicator中的元素实体
        // Clears every selection in the given week and marks only dayPosition, while the other
        // weeks keep their own marks. Returns early if the strip or its adapter is missing.
        if (fixedIndicatorViews.get(position) == null) {
            return;
        }
        if (fixedIndicatorViews.get(position).getAdapter() == null) {
            return;
        }
        TopRvAdapter adapter = (TopRvAdapter) fixedIndicatorViews.get(position).getAdapter();
        for (WeekDay day : dataList.get(position)) {
            day.setSelect(false);
        }
        dataList.get(position).get(dayPosition).setSelect(true);
        adapter.setNewData(dataList.get(position));

    }

    /**
     * 获取当前是星期几
     */
    public int getWeekDay() {
        // Turns Calendar's Sunday-first numbering (Sunday 1 through Saturday 7) into a
        // Monday-first index (Monday 0 through Sunday 6). The final return 0 is reached only for a
        // value outside those seven constants.
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (Calendar.SUNDAY == weekDay) {
            return 6;
        } else if (Calendar.MONDAY == weekDay) {
            return 0;
        } else if (Calendar.TUESDAY == weekDay) {
            return 1;
        } else if (Calendar.WEDNESDAY == weekDay) {
            return 2;
        } else if (Calendar.THURSDAY == weekDay) {
            return 3;
        } else if (Calendar.FRIDAY == weekDay) {
            return 4;
        } else if (Calendar.SATURDAY == weekDay) {
            return 5;
        }
        return 0;
    }

    /**
     * 获取一周的日期
     */
    private List<WeekDay> getDateData(Date time) {

        Calendar cal = Calendar.getInstance();//获取校历
        cal.setTime(time);
        // 1代表星期天，2代表星期一，7代表星期六，8代表下周的星期天
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        // With Monday set as the first day this is Calendar.MONDAY (2), so the loop sets
        // DAY_OF_WEEK to 2 through 8.
        int firstDayOfTheWeek = cal.getFirstDayOfWeek();//周一
        List<WeekDay> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK, firstDayOfTheWeek + i);

            WeekDay weekDay = new WeekDay();
            // Stores the short weekday name in Chinese for the strip, the two-digit day of the
            // month, and the full yyyyMMdd date that the day's fragment receives.
            weekDay.setDayName(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE));
            weekDay.setDay(new SimpleDateFormat("dd").format(cal.getTime()));
            weekDay.setSelect(false);
            weekDay.setCurrentDate(new SimpleDateFormat("yyyyMMdd").format(cal.getTime()));
            list.add(weekDay);
        }
        return list;
    }

    public Date getNextWeekMonday(Date date) {
        Calendar c = Calendar.getInstance();
        // Both neighbouring weeks are derived from this week's Monday plus or minus 7 days, so
        // they are Mondays too.
        c.setTime(getThisWeekMonday(date));
        c.add(Calendar.DATE, 7);
        return c.getTime();
    }

    public Date getLastWeekMonday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(getThisWeekMonday(date));
        c.add(Calendar.DATE, -7);
        return c.getTime();
    }

    public static Date getThisWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 如果是星期日，则按照交历算需要向前取得相邻的周
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            // Without this shift, Sunday (DAY_OF_WEEK 1) would get an offset of 2 - 1 = +1 and
            // land on the following Monday.
            cal.add(Calendar.DATE, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 将每周第一天设为星期一，默认是星期天
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // For example, Wednesday is 4, so 2 - 4 = -2 goes back to Monday. A Sunday, already moved
        // to Saturday (7), gets 2 - 7 = -5.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - dayOfWeek);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return cal.getTime();
    }


    /**
     * Serves the three prebuilt strips: instantiateItem attaches the stored view itself and
     * destroyItem detaches it, so each strip keeps its adapter and selection between visits.
     */
    private class MyTopVpAdapter extends PagerAdapter {

        public MyTopVpAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = fixedIndicatorViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * Hands the pager the prebuilt fragments by index rather than creating new ones in getItem.
     */
    private class MyContentVpAdapter extends FragmentStatePagerAdapter {

        private MyContentVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return contentFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return contentFragmentList.size();
        }
    }

    private class TopRvAdapter extends BaseQuickAdapter<WeekDay, BaseViewHolder> {

        TopRvAdapter(int layoutResId, @Nullable List<WeekDay> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeekDay item) {
            helper.setText(R.id.day_name_tv, item.getDayName())
                    .setText(R.id.day_tv, item.getDay());
            // A selected day gets a blue background with white text; any other day gets a gray
            // name and a black day on white. Both branches set every color, so a reused row never
            // keeps the other state's colors.
            if (item.isSelect()) {
                helper.itemView.setBackgroundColor(Color.parseColor("#83a8ff"));
                helper.setTextColor(R.id.day_name_tv, Color.WHITE)
                        .setTextColor(R.id.day_tv, Color.WHITE);
            } else {
                helper.setTextColor(R.id.day_name_tv, getResources().getColor(R.color.gray_99));
                helper.setTextColor(R.id.day_tv, getResources().getColor(R.color.black));
                helper.itemView.setBackgroundColor(Color.WHITE);
            }

        }
    }

    private void initTopIndicatorView() {
        for (int j=0;j<dataList.size();j++){
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
            TopRvAdapter adapter = new TopRvAdapter(R.layout.work_plan_top_item, dataList.get(j));

            // finalJ copies the loop index so the anonymous listener can use it.
            int finalJ = j;
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (WeekDay date : dataList.get(finalJ)) {
                        date.setSelect(false);
                    }
                    dataList.get(finalJ).get(position).setSelect(true);
                    adapter.setNewData(dataList.get(finalJ));
                    // Jumps to week * 7 + day; next week's Friday, for example, is 4 + 2 * 7 = 18.
                    // onPageSelected then updates this strip's selection again.
                    contentVp.setCurrentItem(position + finalJ * 7);
                }
            });
            recyclerView.setAdapter(adapter);
            fixedIndicatorViews.add(recyclerView);
        }
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @OnClick(R.id.title_right_iv)
    public void rightClick(){
        // Only "1" and "2" toggle; any other type keeps its value and is just retitled.
        if ("1".contentEquals(type)){
            type = "2";
        }else if ("2".contentEquals(type)){
            type = "1";
        }
        changeTitle(type);
        // Every day whose view is alive reloads; the others load the new type when they are shown.
        for (Fragment fragment : contentFragmentList) {
            if (fragment instanceof WorkPlanFragment && fragment.getView() != null) {
                ((WorkPlanFragment) fragment).changeRefreshData();
            }
        }
    }
}
