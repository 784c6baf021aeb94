/*
 * Covers the weekly schedule reached from the Work tab: moving between weeks, the per-day list of
 * everyone's items, adding, editing and cancelling a schedule, notification taps, and the pinned
 * shortcut. The `week` helper logs in, opens the screen, and stores it and its list in fields that
 * later helpers read. `day` renders today's row as "HH:mm theme" lines, and `waitDay` polls that
 * text. This lets every change be checked as the exact item list of the current weekday. `row`
 * scrolls a position into view before reading it. The `pick` helper drives the date/time picker by
 * setting its wheels directly and then tapping its confirm text.
 */
package com.gartatec.soft.sh.union.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.add.WorkPlanAddActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailPersonActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.edit.WorkPlanEditActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.AllActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainOtherActivity;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.person.NewSelectPersonActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Schedules (工作日程) from the Work tab, a push and the shortcut. */
public class ScheduleTest extends AppTest {
    /**
     * Today's two items as `day` renders them for the signed-in user in the current week.
     */
    private static final String TODAY = "09:00 走访基层工会\n14:00 组织工作例会";
    private final Calendar now = Calendar.getInstance();
    /**
     * Converts Calendar's Sunday-first day (Sunday 1 to Saturday 7) into a Monday-first row index.
     * Monday is (2 + 5) % 7 = 0 and Sunday is (1 + 5) % 7 = 6, matching the week list that starts
     * at 周一.
     */
    private final int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    /**
     * Set by `week`; stays null in tests that never call it.
     */
    private WpMainActivity week;
    private RecyclerView rv;

    @Test
    public void aSignedOutUserIsSentToLogin() {
        // Opening the screen with no one signed in shows a toast, finishes the screen and starts
        // the login screen.
        WpMainActivity week = launch(WpMainActivity.class);
        assertEquals("请先登录", lastToast());
        assertTrue(week.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void theWeekShowsEachDayAndEveryControlMovesIt() {
        week("13800000001");
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("周一", text(rv, 0, R.id.tv_week_day));
        // The back-to-today button is hidden while the current week is shown and appears once the
        // week has moved.
        assertEquals(View.GONE, week.findViewById(R.id.iv_today).getVisibility());
        click(week, R.id.wp_main_right);
        waitDay(rv, "09:30 下周工作部署");
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_today).getVisibility());
        click(week, R.id.iv_today);
        waitDay(rv, TODAY);
        click(week, R.id.wp_main_left);
        waitDay(rv, "16:00 上周工作复盘");
        // Dragging up loads the following week, which from last week brings back the current one;
        // dragging down loads the previous week.
        pull(-1);
        waitDay(rv, TODAY);
        pull(1);
        waitDay(rv, "16:00 上周工作复盘");
        assertEquals("下拉可以加载上周日程", pullLabel(week.findViewById(R.id.refresh)));
        click(week, R.id.wp_main_center);
        // Picking a date seven days ahead jumps to next week.
        pick(7);
        waitDay(rv, "09:30 下周工作部署");
    }

    @Test
    public void theLookListOpensAnotherPersonsWeek() {
        week("13800000001");
        click(week, R.id.iv_look);
        RecyclerView look = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.look_rv);
        assertEquals(2, look.getAdapter().getItemCount());
        assertEquals("李秀英", text(look, 0, R.id.tv_name));
        row(look, 0).performClick();
        WpMainOtherActivity other = next(WpMainOtherActivity.class);
        assertEquals("李秀英", text(other, R.id.title_right_tv));
        waitDay(other.findViewById(R.id.wp_main_recyclerView), "14:00 组织工作例会");
    }

    @Test
    public void aDayListsEveryonesItemsAndItsPickerChangesTheDay() {
        week("13800000001");
        // Tapping the left part of today's row opens the list of everyone's items for that day.
        row(rv, today).findViewById(R.id.left_ll).performClick();
        AllActivity all = next(AllActivity.class);
        RecyclerView list = all.findViewById(R.id.wp_main_recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("王建国", text(list, 0, R.id.tv_name));
        assertEquals(TODAY, day(row(list, 0)));
        assertEquals("14:00 组织工作例会", day(row(list, 1)));
        // The third person has nothing today; their row renders as an empty string.
        assertEquals("", day(row(list, 2)));
        click(all, R.id.wp_main_skip_btn);
        // Moves this list to tomorrow, where the third person does have an item.
        pick(1);
        waitUntil(() -> "10:30 审阅宣传方案".equals(day(row(list, 2))));
        assertEquals("陈志强", text(list, 2, R.id.tv_name));
        server.stop();
        // After the server stops, the list is scrolled to its top so the drag below starts a
        // refresh that must fail.
        row(list, 0);
        SmartRefreshLayout refresh = all.findViewById(R.id.refresh);
        drag(refresh, 600);
        waitUntil(() -> refresh.getState() != RefreshState.Refreshing); // a failed pull lets the header go
    }

    @Test
    public void addRefusesAMissingThemeTimeOrParticipants() {
        WorkPlanAddActivity add = add();
        click(add, R.id.db_submit);
        assertEquals("主题不能为空", lastToast());
        type(add, R.id.et_name, "职工之家验收");
        click(add, R.id.db_submit);
        assertEquals("请选择开始时间", lastToast());
        click(add, R.id.tv_start_time);
        // Today at 16:30, so the time check passes and only the participants are missing.
        pick(0, 16, 30);
        click(add, R.id.db_submit);
        assertEquals("请选择参与人员", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anAddedScheduleShowsInTheWeekWithWhatWasEntered() {
        WorkPlanAddActivity add = add();
        type(add, R.id.et_name, "职工之家验收");
        click(add, R.id.tv_start_time);
        pick(0, 16, 30);
        click(add, R.id.add_person);
        NewSelectPersonActivity select = next(NewSelectPersonActivity.class);
        RecyclerView people = select.findViewById(R.id.new_select_person_rv);
        waitUntil(() -> people.getAdapter().getItemCount() == 7);
        // The seventh person in the list is 陈志强, checked below in the form's people field.
        row(people, 6).performClick();
        click(select, R.id.title_right_tv);
        assertEquals("陈志强", text(add, R.id.tv_people));
        type(add, R.id.et_scope, "全体干部");
        click(add, R.id.select_room1);
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1).performClick();
        // Turns the switch on; the editor shown later must report it checked.
        click(add, R.id.sc_switch);
        click(add, R.id.db_submit);
        waitUntil(add::isFinishing);
        assertEquals("提交成功", lastToast());
        // The new 16:30 item is listed after today's two items, in time order.
        waitDay(rv, TODAY + "\n16:30 职工之家验收");
        WorkPlanEditActivity shown = tap("职工之家验收", WorkPlanEditActivity.class);
        assertEquals("第二会议室", text(shown, R.id.et_address));
        assertEquals("全体干部", text(shown, R.id.et_scope));
        assertEquals("陈志强", text(shown, R.id.tv_people));
        assertTrue(((CompoundButton) shown.findViewById(R.id.sc_switch)).isChecked());
    }

    @Test
    public void theOwnerEditsThenCancelsAScheduleAndTheWeekFollows() {
        week("13800000001");
        WorkPlanEditActivity edit = tap("走访基层工会", WorkPlanEditActivity.class);
        assertEquals("王建国、赵敏", text(edit, R.id.tv_people));
        // The theme is read-only until the title-bar action switches the screen to editing.
        assertFalse(edit.findViewById(R.id.et_name).isEnabled());
        click(edit, R.id.title_right_tv);
        type(edit, R.id.et_name, "走访基层工会二");
        click(edit, R.id.add_work_plan_sub);
        waitUntil(edit::isFinishing);
        assertEquals("提交成功", lastToast());
        waitDay(rv, "09:00 走访基层工会二\n14:00 组织工作例会");
        WorkPlanEditActivity cancel = tap("走访基层工会二", WorkPlanEditActivity.class);
        // On an existing schedule this same button cancels it, after a confirmation.
        click(cancel, R.id.add_work_plan_sub);
        confirm();
        waitUntil(cancel::isFinishing);
        assertEquals("删除成功", lastToast());
        waitDay(rv, "14:00 组织工作例会");
    }

    @Test
    public void anotherPersonsScheduleShowsItsDetailAndPeople() {
        week("13800000001");
        WorkPlanDetailActivity detail = tap("组织工作例会", WorkPlanDetailActivity.class);
        assertEquals("李秀英", text(detail, R.id.tv_detail_name));
        assertEquals("组织工作例会", text(detail, R.id.tv_detail_title));
        assertEquals("李秀英、王建国、组织部", text(detail, R.id.tv_detail_scope));
        assertEquals("三楼第一会议室", text(detail, R.id.tv_detail_address));
        click(detail, R.id.tv_detail_person_container);
        RecyclerView people = next(WorkPlanDetailPersonActivity.class).findViewById(R.id.detail_person_rv);
        assertEquals(2, people.getAdapter().getItemCount());
    }

    @Test
    public void aTappedSchedulePushOpensTheWeekThenItsEditorOrDetail() {
        login("13800000001");
        // A notification tap without the extra payload starts nothing.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "日程提醒")); // no payload: the tap is dropped
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        push("s1", "1001");
        next(MainActivity.class);
        assertEquals("走访基层工会", text(opened(WorkPlanEditActivity.class).findViewById(R.id.et_name)));
        next(WpMainActivity.class);
        push("s2", "1002");
        next(MainActivity.class);
        assertEquals("组织工作例会", text(opened(WorkPlanDetailActivity.class).findViewById(R.id.tv_detail_title)));
        next(WpMainActivity.class);
    }

    @Test
    public void aLongPressOnAddPinsTheScheduleShortcut() {
        week("13800000001");
        week.findViewById(R.id.iv_add).performLongClick();
        confirm();
        ShadowActivity.PermissionsRequest asked = shadowOf(week).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        week.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("日程安排", pinned.get(0).getShortLabel().toString());
        assertEquals(WpMainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    private void week(String mobile) {
        MainActivity main = login(mobile);
        openTab(main, 3);
        click(main, R.id.gz_schedule);
        week = next(WpMainActivity.class);
        rv = week.findViewById(R.id.wp_main_recyclerView);
        waitDay(rv, TODAY);
    }

    private WorkPlanAddActivity add() {
        week("13800000001");
        click(week, R.id.wp_main_add);
        return next(WorkPlanAddActivity.class);
    }

    private void push(String id, String creator) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        // Builds the payload with category 1, the schedule id in `jump_url`, and the creator. In
        // these tests creator 1001 leads to the editor and 1002 to the read-only detail.
        push.putExtra("cn.jpush.android.EXTRA", "{\"category\":1,\"jump_url\":\"" + id + "\",\"createUser\":\"" + creator + "\"}");
        app.sendBroadcast(push);
        settle();
    }

    /** Waits until the screen last started is of that class, and builds it. */
    private <A extends Activity> A opened(Class<A> cls) {
        // Peeks rather than pops, so the intent stays queued until it matches and `next` builds
        // it.
        waitUntil(() -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(cls.getName());
        });
        return next(cls);
    }

    /** Taps the schedule with that theme in today's row and builds the screen it opens. */
    private <A extends Activity> A tap(String theme, Class<A> opens) {
        // Clicks every item in today's row whose theme matches, then builds the screen that was
        // started.
        ViewGroup items = row(rv, today).findViewById(R.id.ll_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView tv = items.getChildAt(i).findViewById(R.id.tv_theme);
            if (text(tv).equals(theme)) tv.performClick();
        }
        return next(opens);
    }

    private void waitDay(RecyclerView rv, String expected) {
        waitUntil(() -> expected.equals(day(row(rv, today))));
    }

    /** The shown items of a day row as "HH:mm theme" lines. */
    private String day(View row) {
        ViewGroup items = row.findViewById(R.id.ll_container);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            lines.add(text(item.findViewById(R.id.tv_time)) + " " + text(item.findViewById(R.id.tv_theme)));
        }
        return String.join("\n", lines);
    }

    /** Here a row is scrolled into view before it is looked up. */
    @Override
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Lets the scroll lay out for 50 ms on the main looper, so the row at that position is
        // bound before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return super.row(rv, position);
    }

    /** Drags the week's list down (1) or up (-1) past the refresh trigger. */
    private void pull(int direction) {
        // Scrolls to the first row before dragging down and to the last row before dragging up, so
        // the drag begins at the list's edge. The drag distance is 600 times the direction.
        row(rv, direction > 0 ? 0 : 6);
        drag(week.findViewById(R.id.refresh), direction * 600);
    }

    /** Sets the time picker's wheels to today plus days (and the time given), then submits it. */
    private void pick(int days, int... time) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.DATE, days);
        // Calendar months are zero-based, hence the +1. Hour and minute default to 0 and are
        // overwritten by `time`. For example, `pick(0, 16, 30)` sets today's year, month and day,
        // then 16 and 30.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0};
        System.arraycopy(time, 0, values, 3, time.length);
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int i = 0;
        for (View v : views) {
            // Pickers receive values in the depth-first order `collect` found them: year, month,
            // day, then any time wheels.
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[i++]);
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".equals(text(v))) v.performClick();
        }
        settle();
    }

    /**
     * Gathers the view tree depth first, parents before children, but does not descend into a
     * NumberPicker. Its inner views are left out, so only the pickers themselves are set and none
     * of their text fields is scanned for the confirm label.
     */
    private void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
