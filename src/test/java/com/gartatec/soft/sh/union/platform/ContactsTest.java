package com.gartatec.soft.sh.union.platform;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartatec.soft.sh.union.platform.server.StubServer;
import com.gartatec.soft.sh.union.platform.ui.activity.search.TxlOrganizationSearchActivity;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.tab.TxlFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.txl.CommonContactFragment;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.txl.OrganizeTxlFragment;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.shizhefei.view.indicator.Indicator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends AppTest {
    /**
     * Set by openContacts and read by the page-finding list helper; it stays null until a test
     * opens the contacts tab.
     */
    private MainActivity main;

    @Test
    public void groupsBecomeTabsOfTheirTypeOnceAFailedLoadIsRetried() throws Exception {
        MainActivity main = login("13800000001");
        server.stop();
        ViewGroup ll = openContacts(main).getView().findViewById(R.id.ll);
        View error = ll.getChildAt(2);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        server = StubServer.start(8083);
        login("13800000001"); // the new server holds no session yet
        // Tapping the error view retries the load, which must hide the view and fill the pager.
        error.performClick();
        ViewPager vp = ll.findViewById(R.id.txl_viewPager);
        waitUntil(() -> vp.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("基层工会", ((TextView) ((Indicator) ll.findViewById(R.id.txl_indicator)).getItemView(2)).getText());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
        // Three groups give three pages, and each page's class follows its group's type; the
        // second group is shown as an organisation list.
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof CommonContactFragment);
        assertTrue(pages.getItem(1) instanceof OrganizeTxlFragment);
        assertTrue(pages.getItem(2) instanceof CommonContactFragment);
    }

    @Test
    public void aGroupListsItsContactsUnderPinyinLettersWithJumpCallAndSms() {
        openContacts(login("13800000001"));
        // The first group holds 13 contacts, and rows 0 and 12 fall under the first and last
        // letter headers.
        RecyclerView rv = list(CommonContactFragment.class, R.id.contact_rv, 13);
        assertEquals("Amy Zhou", text(rv, 0));
        assertEquals("陈静", text(rv, 1));
        assertEquals("A", header(rv, 0));
        assertEquals("#", header(rv, 12));
        View bar = ((View) rv.getParent().getParent()).findViewById(R.id.contact_side_bar);
        // The side bar's inner height is split into 27 equal slots. A touch at 7.5 slots lands in
        // the middle of the slot with index 7, which should bring the group that starts at row 4
        // to the top.
        float letter = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getPaddingTop() + letter * 7.5f, 0));
        settle();
        assertEquals(4, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("黄河", text(rv, 4));
        assertEquals("何军", text(rv, 5));
        // Row 4 starts a group and gets a top decoration offset; row 5 shares its header and gets
        // none.
        assertTrue(rv.getLayoutManager().getTopDecorationHeight(row(rv, 4)) > 0);
        assertEquals(0, rv.getLayoutManager().getTopDecorationHeight(row(rv, 5)));
        // Each tap must start one intent carrying the contact's number. assertStarted checks and
        // consumes these starts in order.
        row(rv, 4).findViewById(R.id.contact_phone_img).performClick();
        assertStarted(Intent.ACTION_DIAL, "tel:13900000022");
        row(rv, 4).findViewById(R.id.contact_msg_img).performClick();
        assertStarted(Intent.ACTION_SENDTO, "smsto:13900000022");
    }

    @Test
    public void aContactWithoutPhoneStartsNoCallOrSmsAndOneWithoutNameIsListedLast() {
        TxlFragment txl = openContacts(login("13800000001"));
        list(CommonContactFragment.class, R.id.contact_rv, 13);
        ((Indicator) txl.getView().findViewById(R.id.txl_indicator)).getItemView(2).performClick();
        RecyclerView rv = list(CommonContactFragment.class, R.id.contact_rv, 4);
        assertEquals("孙立", text(rv, 0));
        assertEquals("#", header(rv, 3));
        row(rv, 0).findViewById(R.id.contact_phone_img).performClick();
        row(rv, 0).findViewById(R.id.contact_msg_img).performClick();
        settle();
        // Row 0 has no phone, so neither tap may start anything. settle lets any late start arrive
        // before the check.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theOrganisationIsListedByDepartmentWithCallAndSms() {
        TxlFragment txl = openContacts(login("13800000002"));
        list(CommonContactFragment.class, R.id.contact_rv, 13);
        ((Indicator) txl.getView().findViewById(R.id.txl_indicator)).getItemView(1).performClick();
        RecyclerView rv = list(OrganizeTxlFragment.class, R.id.txl_rv, 4);
        assertEquals("赵敏", text(rv, 1));
        assertEquals("陈志强", text(rv, 3));
        assertEquals("办公室", header(rv, 1));
        assertEquals("组织部", header(rv, 2));
        // Rows 1 and 2 have different department headers, so row 2 opens a new group and gets an
        // offset, while row 1 shares row 0's group.
        assertTrue(rv.getLayoutManager().getTopDecorationHeight(row(rv, 2)) > 0);
        assertEquals(0, rv.getLayoutManager().getTopDecorationHeight(row(rv, 1)));
        row(rv, 1).findViewById(R.id.contact_msg_img).performClick();
        assertStarted(Intent.ACTION_SENDTO, "smsto:13800000004");
        row(rv, 2).findViewById(R.id.contact_phone_img).performClick();
        assertStarted(Intent.ACTION_DIAL, "tel:13800000002");
    }

    @Test
    public void searchRefusesNothingThenFindsOrganisationsKeepsHistoryAndShowsContacts() {
        openContacts(login("13800000001")).getView().findViewById(R.id.title_right_iv).performClick();
        TxlOrganizationSearchActivity search = next(TxlOrganizationSearchActivity.class);
        // Searching with an empty field shows the hint text as a toast and leaves the result list
        // hidden.
        click(search, R.id.search_tv);
        assertEquals(app.getString(R.string.txl_search_hint_text), lastToast());
        RecyclerView result = search.findViewById(R.id.search_result_rv);
        assertEquals(View.GONE, result.getVisibility());
        type(search, R.id.search_et, "部");
        click(search, R.id.search_tv);
        waitUntil(() -> result.getVisibility() == View.VISIBLE && result.getAdapter().getItemCount() == 2);
        CharSequence name = ((TextView) row(result, 1).findViewById(R.id.item_tv_name)).getText();
        assertEquals("宣传教育部", name.toString());
        // The match is coloured: 宣传教育部 has five characters and the matched 部 is the fifth, so the
        // first span over them starts at index 4.
        assertEquals(4, ((Spanned) name).getSpanStart(((Spanned) name).getSpans(0, 5, ForegroundColorSpan.class)[0]));
        // Tapping an organisation replaces the results with its contacts, recognised by the single
        // row having a contact_name view.
        row(result, 0).performClick();
        waitUntil(() -> result.getAdapter().getItemCount() == 1 && row(result, 0).findViewById(R.id.contact_name) != null);
        assertEquals("李秀英", text(result, 0));
        // A new search screen lists the earlier query first in its history.
        RecyclerView history = launch(TxlOrganizationSearchActivity.class).findViewById(R.id.search_history_rv);
        assertEquals("部", text(row(history, 0)));
    }

    private TxlFragment openContacts(MainActivity main) {
        this.main = main;
        ((Indicator) main.findViewById(R.id.main_indicator_view)).getItemView(1).performClick();
        settle();
        return (TxlFragment) resumed(main.getSupportFragmentManager(), TxlFragment.class);
    }

    /** The list of the shown page of that class, once it holds count rows. */
    private RecyclerView list(Class<? extends Fragment> page, int id, int count) {
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            Fragment shown = resumed(main.getSupportFragmentManager(), page);
            rv[0] = shown == null ? null : shown.getView().findViewById(id);
            // Waiting also for laid-out children lets callers fetch rows at once through
            // findViewHolderForAdapterPosition.
            return rv[0] != null && rv[0].getAdapter().getItemCount() == count && rv[0].getChildCount() > 0;
        });
        return rv[0];
    }

    private Fragment resumed(FragmentManager fm, Class<?> cls) {
        // Searches depth first, testing each fragment before its children, and returns the first
        // resumed instance of the class, or null when none is resumed.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return f;
            Fragment child = resumed(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    private void assertStarted(String action, String uri) {
        // Consumes the next started intent, so consecutive calls check starts in the order they
        // happened; if nothing was started, getAction throws on null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @SuppressWarnings("unchecked")
    private String header(RecyclerView rv, int position) {
        // Binds a fresh header holder directly through the adapter, bypassing the decoration's
        // cache, and reads its root view as a TextView.
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter = (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(rv);
        adapter.onBindHeaderViewHolder(holder, position);
        return text(holder.itemView);
    }

    private String text(RecyclerView rv, int position) {
        return text(rv, position, R.id.contact_name);
    }
}
