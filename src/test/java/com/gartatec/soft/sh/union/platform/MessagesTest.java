/*
 * Exercises the message categories after sign-in. It checks paging of a category's list by pulling
 * up, and reading unread messages, which must clear each row's mark and in the end the main tab's
 * mark. A pull-to-refresh then shows that the read state holds. Categories are chosen by clicking
 * the message indicator's children, and shownList finds the resumed page inside the resumed
 * MsgFragment.
 */
package com.gartatec.soft.sh.union.platform;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.MsgFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends AppTest {

    @Test
    public void aCategoryListsTheServersMessagesAPageAtATime() {
        MainActivity main = login("13800000001");
        tab(main, 3);
        RecyclerView rv = shownList(main, 10);
        assertEquals("2025-03-28 12:00", text(rv, 0, R.id.msg_top_date));
        assertEquals("系统通知", text(rv, 0, R.id.msg_title));
        assertEquals("系统将于周六凌晨维护两小时。", text(rv, 0, R.id.msg_content));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.msg_item_mark).getVisibility());
        // Scrolling to the tenth row brings the end of the first page on screen before the upward
        // drag asks for more.
        rv.scrollToPosition(9);
        settle();
        drag((View) rv.getParent(), -600);
        // The eleventh row comes from the second page; scrolling to it creates its holder for the
        // text check.
        shownList(main, 11).scrollToPosition(10);
        settle();
        assertEquals("第1期工会简报已发布。", text(rv, 10, R.id.msg_content));
    }

    @Test
    public void readingEveryUnreadMessageClearsItsMarkAndTheMainMarkAsTheServerAgrees() {
        MainActivity main = login("13800000001");
        View mainMark = main.findViewById(R.id.main_indicator_view).findViewById(R.id.tab_main_mark);
        waitUntil(() -> mainMark.getVisibility() == View.VISIBLE);
        RecyclerView rv = null;
        for (int i = 0; i < 3; i++) {
            tab(main, i);
            // Category 0 holds two unread messages and the others one each. rv keeps the last
            // category's list for the refresh check, while list is the copy the lambda can
            // capture.
            RecyclerView list = rv = shownList(main, i == 0 ? 2 : 1);
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.msg_item_mark).getVisibility());
            row(list, 0).findViewById(R.id.msg_content_ll).performClick();
            waitUntil(() -> row(list, 0).findViewById(R.id.msg_item_mark).getVisibility() == View.INVISIBLE);
            // The main tab's mark stays visible until the third category's message has been read.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, mainMark.getVisibility());
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        launch(WpMainActivity.class); // the week sets its own pull labels
        // A downward pull of 600 pixels refreshes from the server; afterwards the row mark must
        // still be hidden.
        drag(refresh, 600);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        settle();
        assertEquals("下拉可以刷新", pullLabel(refresh));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.msg_item_mark).getVisibility());
        assertEquals(View.GONE, mainMark.getVisibility());
    }

    private void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.msg_indicator)).getChildAt(i).performClick();
        settle();
    }

    /** The list of the message category shown, once it holds count rows. */
    private RecyclerView shownList(MainActivity main, int count) {
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed MsgFragment counts. Among its child pages the last resumed one
                // found wins, and a list found on an earlier pass is kept if no page is resumed
                // now.
                if (!(tab instanceof MsgFragment) || !tab.isResumed()) continue;
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.isResumed()) rv[0] = page.getView().findViewById(R.id.rv);
                }
            }
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == count;
        });
        return rv[0];
    }
}
