/*
 * Static helpers shared by screens: builders for dialogs, standard SmartRefreshLayout and
 * indicator styling, small view and date helpers, and a record of which information items have
 * been read. The read record is the only shared state. getReadIds loads the id set from
 * CacheDiskStaticUtils into a static field on first use. setTextColor reads that set, and
 * setClickStatus adds to it and writes the whole set back to disk.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.weight.loading.CustomLoadingDialog;
import com.gartatec.soft.sh.union.platform.weight.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * @类名: CommonUtil
 * @包名: com.gartatec.soft.sh.union.platform.util
 * @描述: 对话框、刷新控件、资讯已读状态和日期等通用方法
 */
public class CommonUtil {
    /**
     * This is the CacheDiskStaticUtils file that holds the serialized HashSet of read ids.
     */
    private static final String READ_IDS_KEY = "information_read_ids";
    /**
     * 已读资讯 id，第一次使用时从磁盘缓存读出，之后每次标记已读都写回
     */
    private static HashSet<String> readIds;

    /**
     * getCustomLoadingDialog and getLoadingDialog set the same options and differ only in the
     * dialog class they build.
     */
    public static CustomLoadingDialog getCustomLoadingDialog(Context context, String message) {
        return new CustomLoadingDialog.Builder(context)
                .setMessage(message)
                .setShowMessage(true)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }

    public static LoadingDialog getLoadingDialog(Context context, String message) {
        return new LoadingDialog.Builder(context)
                .setMessage(message)
                .setShowMessage(true)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }

    /**
     * 单选列表对话框，选中一项后关闭并回调
     */
    public static MaterialDialog getSingleDialog(Context context, String title, int arrayRes, MaterialDialog.ListCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(arrayRes)
                .itemsCallback(callback)
                .build();
    }

    /**
     * 带确定、取消按钮的提示对话框，callback 在点击确定时调用
     */
    public static MaterialDialog getHintDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        // The negative button has no callback, so it only closes the dialog.
        return new MaterialDialog.Builder(context)
                .title(R.string.dialog_hint_text)
                .content(content)
                .positiveText(R.string.dialog_confirm_text)
                .positiveColorRes(R.color.app_color)
                .negativeText(R.string.dialog_cancel_text)
                .negativeColorRes(R.color.gray_99)
                .onPositive(callback)
                .build();
    }

    /**
     * 统一的下拉刷新头和上拉加载尾；上拉加载默认关闭，由页面在数据足够时打开
     */
    public static void setRefreshAttribute(Context context, SmartRefreshLayout refreshLayout) {
        // The header and footer use the same arrow and the same progress animation.
        ClassicsHeader header = new ClassicsHeader(context);
        header.setArrowResource(R.mipmap.header_loading1);
        header.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.header_costom_loading_anim));
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setArrowResource(R.mipmap.header_loading1);
        footer.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.header_costom_loading_anim));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        // 300 is the rebound time in milliseconds.
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 选中的标签文字为主题色，其余为灰色
     */
    public static void setScrollIndicatorViewAttribute(Context context, ScrollIndicatorView indicatorView) {
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(context, R.color.app_color), ContextCompat.getColor(context, R.color.gray_99)));
    }

    /**
     * 返回已设置好边界的图片，可直接用于 setCompoundDrawables
     */
    public static Drawable getResDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A drawable from ContextCompat has empty bounds, and setCompoundDrawables draws nothing
        // unless bounds are set. resId must resolve to a drawable.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @SuppressWarnings("unchecked")
    private static HashSet<String> getReadIds() {
        // The set is read from disk once per process; after that the in-memory copy is used.
        if (readIds == null) {
            Object cached = CacheDiskStaticUtils.getSerializable(READ_IDS_KEY);
            // If nothing is stored, the file cannot be read, or the file holds another type,
            // reading starts from an empty set.
            readIds = cached instanceof HashSet ? (HashSet<String>) cached : new HashSet<>();
        }
        return readIds;
    }

    /**
     * 已读的标题显示为灰色，未读为黑色
     */
    public static void setTextColor(TextView textView, String id) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), getReadIds().contains(id) ? R.color.gray_99 : R.color.black));
    }

    public static void setClickStatus(String id) {
        // add returns false for an id that is already present, so marking the same item twice
        // writes nothing to disk.
        if (getReadIds().add(id)) {
            CacheDiskStaticUtils.put(READ_IDS_KEY, getReadIds());
        }
    }

    /**
     * 打开资讯：文章的文件地址交给 PdfViewActivity 下载显示，打开时记录一次浏览
     */
    public static void informationSkip(Context context, InformationModel model) {
        // Only the id, title and file URL are passed on; this method records nothing itself.
        PdfViewActivity.start(context, model.getId(), model.getTitle(), model.getFileUrl());
    }

    public static int getScreenWidth(Context context) {
        // The width is in pixels and follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the view's window token, so the view must be attached to
        // a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @param day yyyy-MM-dd
     */
    public static boolean isToday(String day) {
        // Today's date is formatted with zero padding and compared as exact text, so a value such
        // as "yyyy-M-d" without padding never matches.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).equals(day);
    }

    /**
     * 比较两个 yyyy-MM-dd 日期：前者早返回 -1，相同返回 0，晚返回 1
     */
    public static int compareDate(String date1, String date2) {
        // For zero-padded yyyy-MM-dd text, character order matches date order. signum folds
        // compareTo's difference into -1, 0 or 1; for example, a month digit higher by 3 gives 1.
        return Integer.signum(date1.compareTo(date2));
    }

    /**
     * 是否在本周内（周一为一周的第一天）
     */
    public static boolean isThisWeek(Date date) {
        Calendar start = Calendar.getInstance();
        // (DAY_OF_WEEK + 5) % 7 is the number of days back to Monday. Monday (2) gives 0,
        // Wednesday (4) gives 2 and Sunday (1) gives 6.
        start.add(Calendar.DATE, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // Clearing the time fields moves start to midnight at the beginning of that Monday.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 7);
        // The week includes start and excludes end, so the next Monday at midnight already falls
        // outside it.
        return !date.before(start.getTime()) && date.before(end.getTime());
    }
}
