/*
 * Exercises the Work tab and the meeting and work-plan screens it opens, signing in as 13800000001
 * in every test. The helpers chain: workTab logs in and opens tab 3, meetings clicks the meeting
 * row, and detail opens the list's first meeting. The list helper polls until a shown RecyclerView
 * holds the expected row count. Answers change what the server returns, so the counts asserted for
 * the first meeting shift with each answer: one not answered, two accepted and one declined out of
 * four at the start.
 */
package com.gartatec.soft.sh.union.platform;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage.MeetingDetailActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage.MeetingFileListActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage.MeetingJoinCountActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage.MeetingManageActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.work.WorkPlanActivity;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb.XxsssbActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Work tab: meetings (list, detail, answer, files, attendance) and the weekly work arrangement. */
public class WorkTest extends AppTest {

    @Test
    public void theWorkTabShowsThePendingMeetingsAndOpensItsModules() {
        MainActivity main = workTab("13800000001");
        TextView count = main.findViewById(R.id.gz_meeting_count);
        waitUntil(() -> count.getVisibility() == View.VISIBLE);
        // The two pending meetings match the two 待处理 rows of the meeting list.
        assertEquals("2", text(count));
        int[] rows = {R.id.gz_meeting, R.id.gz_work_plan, R.id.gz_schedule, R.id.gz_report};
        Class<?>[] opens = {MeetingManageActivity.class, WorkPlanActivity.class, WpMainActivity.class, XxsssbActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // getNextStartedActivity takes the started intent off Robolectric's queue, so each
            // pass sees only the screen that its own click started.
            assertEquals(opens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theMeetingListShowsEachStatusAndARowOpensItsDetail() {
        RecyclerView rv = list(meetings("13800000001"), R.id.rv, 3);
        String[] badges = {"待处理", "确认参加", "待处理"};
        // There are three meetings: rows 0 and 2 are unanswered and row 1 is already accepted.
        for (int i = 0; i < 3; i++) assertEquals(badges[i], text(rv, i, R.id.meeting_status));
        row(rv, 1).performClick();
        MeetingDetailActivity detail = next(MeetingDetailActivity.class);
        assertEquals("职工代表座谈会", text(detail, R.id.meeting_detail_theme));
        assertEquals("1/3人参加", text(detail, R.id.meeting_detail_join_count));
        assertEquals("确认参加", text(detail, R.id.meeting_detail_status));
        // An answered meeting hides the accept/decline bar, while the unanswered first meeting in
        // the decline test still shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.meeting_detail_bottom_cl).getVisibility());
    }

    @Test
    public void acceptingAfterTheConfirmShowsTheNewStatusAndCount() {
        MeetingDetailActivity detail = detail("13800000001");
        click(detail, R.id.meeting_detail_join);
        confirm();
        // The first meeting starts with two of its four people accepting, so accepting gives 2 + 1
        // = 3/4.
        waitUntil(() -> "3/4人参加".equals(text(detail, R.id.meeting_detail_join_count)));
        assertEquals("已确认参加", lastToast());
        assertEquals("确认参加", text(detail, R.id.meeting_detail_status));
        assertEquals(View.GONE, detail.findViewById(R.id.meeting_detail_bottom_cl).getVisibility());
    }

    @Test
    public void pullingTheDetailReloadsAnAnswerGivenElsewhere() {
        MeetingDetailActivity detail = detail("13800000001");
        Map<String, String> answer = new HashMap<>();
        answer.put("meetingId", "m1");
        answer.put("joinStatus", "1");
        // This answers meeting m1, the list's first, through the model and not through the open
        // screen, so the assertions below check what the pull-to-refresh reload brings back.
        new MeetingDetailInfo().changeMeetingStatus(answer, new HttpObserver<Object>() {
            public void onNext(String msg, Object data) {
            }

            public void onError(int code, String msg) {
            }
        }, PublishSubject.create());
        settle();
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh);
        refresh.autoRefresh();
        // RefreshState.None marks the refresh as finished.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals("确认参加", text(detail, R.id.meeting_detail_status));
        assertEquals("3/4人参加", text(detail, R.id.meeting_detail_join_count));
    }

    @Test
    public void decliningNeedsAReasonAndThenShowsTheNewStatus() {
        MeetingDetailActivity detail = detail("13800000001");
        click(detail, R.id.meeting_detail_un_join);
        confirm();
        // Confirming with an empty reason is refused, and the meeting stays unanswered with its
        // bar still shown.
        assertEquals("请输入不参加的理由", lastToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.meeting_detail_bottom_cl).getVisibility());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.et_reason)).setText("出差");
        confirm();
        waitUntil(() -> "不参加".equals(text(detail, R.id.meeting_detail_status)));
        assertEquals("已提交不参加", lastToast());
        // Declining leaves the accepted count at 2/4. The declined tab grows from one to two, and
        // its first row is 王建国, the one person who had not answered before.
        assertEquals("2/4人参加", text(detail, R.id.meeting_detail_join_count));
        click(detail, R.id.meeting_detail_person_cl);
        MeetingJoinCountActivity join = next(MeetingJoinCountActivity.class);
        assertEquals("不参加(2)", text(tab(join, 2)));
        tab(join, 2).performClick();
        settle();
        assertEquals("王建国", text(list(join, R.id.recycler_view, 2), 0, R.id.item_name_tv));
    }

    @Test
    public void theFilesRowListsTheMeetingFilesWhichOpenAsPdf() {
        MeetingDetailActivity detail = detail("13800000001");
        assertEquals("2个文件", text(detail, R.id.meeting_detail_file_count_tv));
        click(detail, R.id.meeting_detail_file_cl);
        RecyclerView rv = list(next(MeetingFileListActivity.class), R.id.rv, 2);
        assertEquals("一季度工作总结.pdf", text(rv, 1, R.id.item_tv));
        row(rv, 1).performClick();
        assertEquals("一季度工作总结.pdf", text(next(PdfViewActivity.class), R.id.title_tv));
    }

    @Test
    public void thePeopleRowListsTheAttendeesOfEachAnswerInItsTab() {
        MeetingDetailActivity detail = detail("13800000001");
        click(detail, R.id.meeting_detail_person_cl);
        MeetingJoinCountActivity join = next(MeetingJoinCountActivity.class);
        // The arrays are indexed by tab position: 1 not answered, 2 accepted and 1 declined, which
        // are the four people behind the /4 counts.
        String[] titles = {"未响应(1)", "确认参加(2)", "不参加(1)"};
        String[] names = {"王建国", "李秀英", "陈志强"};
        int[] counts = {1, 2, 1};
        // Visiting tab 1 first means tab 0 is also reached by a click from another tab, rather
        // than only as shown when the screen opens.
        for (int tab : new int[]{1, 0, 2}) {
            assertEquals(titles[tab], text(tab(join, tab)));
            tab(join, tab).performClick();
            settle();
            RecyclerView rv = list(join, R.id.recycler_view, counts[tab]);
            assertEquals(names[tab], text(rv, 0, R.id.item_name_tv));
        }
    }

    @Test
    public void theWeekPlanListsTheDayForTheChosenTypeAndTheTitleSwitchReloadsIt() {
        click(workTab("13800000001"), R.id.gz_work_plan);
        WorkPlanActivity plan = next(WorkPlanActivity.class);
        ViewPager days = plan.findViewById(R.id.content_vp);
        assertEquals(21, days.getAdapter().getCount());
        assertEquals(3, ((ViewPager) plan.findViewById(R.id.top_vp)).getAdapter().getCount());
        RecyclerView rv = list(plan, R.id.rv, 1);
        assertEquals("一周工作安排(主席室)", text(plan, R.id.title_tv));
        assertEquals("王建国", text(rv, 0, R.id.work_plan_left_tv));
        ViewGroup children = row(rv, 0).findViewById(R.id.work_plan_container_ll);
        assertEquals(2, children.getChildCount());
        assertEquals("主席办公会", text(children.getChildAt(1).findViewById(R.id.work_plan_content)));
        // The title's right icon switches the type from 主席室 to 部长 and reloads the day.
        click(plan, R.id.title_right_iv);
        assertEquals("一周工作安排(部长)", text(plan, R.id.title_tv));
        // The row count stays at 1 across the switch, so the wait is on the name, because the
        // count check in list cannot tell the old rows from the new ones.
        waitUntil(() -> "李秀英".equals(text(rv, 0, R.id.work_plan_left_tv)));
        assertEquals("组织工作例会", text(row(rv, 0).findViewById(R.id.work_plan_content)));
        days.setCurrentItem(days.getCurrentItem() + 1); // loaded already, as the pager keeps neighbours
        RecyclerView tomorrow = list(plan, R.id.rv, 1);
        // For the same reason the wait is on the name: only the name shows that the next day's
        // rows are bound.
        waitUntil(() -> "陈志强".equals(text(tomorrow, 0, R.id.work_plan_left_tv)));
    }

    private MainActivity workTab(String mobile) {
        MainActivity main = login(mobile);
        openTab(main, 3);
        return main;
    }

    private MeetingManageActivity meetings(String mobile) {
        click(workTab(mobile), R.id.gz_meeting);
        return next(MeetingManageActivity.class);
    }

    /** The detail of the first meeting of the list. */
    private MeetingDetailActivity detail(String mobile) {
        row(list(meetings(mobile), R.id.rv, 3), 0).performClick();
        return next(MeetingDetailActivity.class);
    }

    private View tab(Activity join, int position) {
        // The indicator's first child is the strip holding one view per tab, in tab order.
        return ((ViewGroup) ((ViewGroup) join.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(position);
    }

    /** The shown list with that id, once its adapter holds count rows. */
    private RecyclerView list(FragmentActivity activity, int id, int count) {
        // A one-element array lets the lambda hand the found view out.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            // The result is reset on each poll, so a list found earlier on a fragment that is no
            // longer shown is not returned.
            rv[0] = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A ViewPager keeps the pages beside the shown one resumed, with the same ids. The
                // user-visible hint narrows the match to the shown page, and the last match wins.
                if (f.isResumed() && f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(id) != null) {
                    rv[0] = f.getView().findViewById(id);
                }
            }
            // Screens whose list is not inside a fragment fall back to the activity's own view.
            rv[0] = rv[0] != null ? rv[0] : activity.findViewById(id);
            // The count must match exactly, so a list still holding the old number of rows keeps
            // the wait going.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == count;
        });
        return rv[0];
    }
}
