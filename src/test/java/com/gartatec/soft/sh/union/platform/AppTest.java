package com.gartatec.soft.sh.union.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.server.StubServer;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the server stand-in, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StubServer server;
    protected Application app;

    /**
     * Every test gets its own server on port 8083. A test that restarts it must assign the field
     * so that stopServer stops the new one.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(8083);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with time passing, and lets the io threads answer until done holds. */
    protected void waitUntil(BooleanSupplier done) {
        // The 10 s limit is wall time. Each step sleeps at least 20 ms, so a wait runs at most
        // about 500 steps.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            step();
        }
    }

    /** Lets pending work finish: about half a second of io time and a second and a quarter of main-looper time. */
    protected void settle() {
        for (int i = 0; i < 25; i++) step();
    }

    private void step() {
        try {
            // The sleep gives background threads real time, because idleFor only advances the main
            // looper's clock.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(app, cls));
    }

    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Builds the activity that the app asked to start last, waiting for it, and checks its class. */
    protected <A extends Activity> A next(Class<A> expected) {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it read. getNextStartedActivity removes the
        // intent from the queue, so it can be read only once.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return launch(expected, started[0]);
    }

    /** Signs in through the login screen as the seeded user with that mobile; returns the main screen. */
    protected MainActivity login(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_phone, mobile);
        click(login, R.id.login_get_code);
        type(login, R.id.login_code, "123456");
        click(login, R.id.login_btn);
        return next(MainActivity.class);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails at once when the id is not in the activity, rather than later on a null view.
     */
    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        settle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the main screen's tab at that index by tapping its item in the indicator. */
    protected void openTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_indicator_view)).getChildAt(index).performClick();
        settle();
    }

    /** Taps the positive button of the latest MaterialDialog. */
    protected void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** A finger's pull on the refresh layout, dy pixels (negative: up, for more). */
    protected void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // A pull up starts low and a pull down starts high, so the finger stays inside the view.
        int y = dy < 0 ? 700 : 100;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Six events 20 ms apart: a down, four moves reaching dy on the fourth, and an up at
            // the same spot. For dy -600 the y values are 700, 550, 400, 250, 100 and 100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, y + dy * Math.min(i, 4) / 4, 0));
        }
        settle();
    }

    /** The activity's list R.id.rv, once its adapter holds count rows. */
    protected RecyclerView list(Activity activity, int count) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits for the exact count, so a list that overshoots it times out instead of passing.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The state text of the refresh layout's header. */
    protected String pullLabel(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RefreshHeader) {
                // Relies on the header's layout: its third child is a group whose first child is
                // the state text.
                return text(((ViewGroup) ((ViewGroup) refresh.getChildAt(i)).getChildAt(2)).getChildAt(0));
            }
        }
        return null;
    }

    protected View row(RecyclerView rv, int position) {
        // The position must have a laid-out view holder. Otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(RecyclerView rv, int position, int id) {
        return text(row(rv, position).findViewById(id));
    }

    protected String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
