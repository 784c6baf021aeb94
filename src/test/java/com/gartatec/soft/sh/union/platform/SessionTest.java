/*
 * Drives the session flows through Robolectric screens: asking for a code, logging in, the main
 * screen's tabs, restoring a kept user at the next start, and signing out. The assertions read
 * state back from three places that must agree: the UnionPlatformApp singleton,
 * CacheDiskStaticUtils on disk and the jpush shared preferences. A change to where login stores
 * its data therefore shows up here. Server replies arrive asynchronously, so results are polled
 * with waitUntil rather than asserted at once.
 */
package com.gartatec.soft.sh.union.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.SplashActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SettingActivity;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in, the main screen and sign-out against the server stand-in. */
public class SessionTest extends AppTest {

    private UnionPlatformApp app() {
        return UnionPlatformApp.getInstance();
    }

    @Test
    public void askingForACodeStartsTheCountDownAndAnEmptyPhoneIsRefused() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        TextView getCode = login.findViewById(R.id.login_get_code);
        // With the phone empty the click only warns, and the button staying enabled shows that no
        // countdown started.
        click(login, R.id.login_get_code);
        assertEquals("请输入您的手机号", lastToast());
        assertTrue(getCode.isEnabled());
        type(login, R.id.login_et_phone, "13800000001");
        click(login, R.id.login_get_code);
        // The button turns disabled only once the code request succeeds, so the toast and the
        // countdown text are checked after this wait.
        waitUntil(() -> !getCode.isEnabled());
        assertEquals("验证码已发送至13800000001", lastToast());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        type(login, R.id.login_code, "123456");
        // This stops and restarts the same activity instance without recreating it, and the typed
        // phone and code must survive that round trip.
        screen.pause().stop().restart().start().resume(); // away to read the SMS, and back
        assertEquals("13800000001", text(login, R.id.login_et_phone));
        assertEquals("123456", text(login, R.id.login_code));
    }

    @Test
    public void loggingInKeepsTheUserThePhoneAndTheRegistrationIdAndAnEmptyCodeIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000002");
        click(login, R.id.login_get_code);
        click(login, R.id.login_btn);
        assertEquals("请输入验证码", lastToast());
        // No screen may start while the code is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        type(login, R.id.login_code, "123456");
        click(login, R.id.login_btn);
        waitUntil(() -> "登录成功".equals(lastToast()));
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        // The user is kept on disk under sh_platform_user. In these tests the personnel id follows
        // the phone: 13800000002 gives 1002, and 13800000003 gives 1003 in the restore test.
        UserInfo kept = (UserInfo) CacheDiskStaticUtils.getSerializable("sh_platform_user");
        assertEquals("1002", kept.getPersonnelId());
        assertFalse(kept.getToken().isEmpty());
        assertEquals(kept.getToken(), app().getUserInfo().getToken());
        assertEquals("13800000002", CacheDiskStaticUtils.getString("cache_phone"));
        // A fresh login screen pre-fills the phone kept under cache_phone.
        assertEquals("13800000002", text(launch(LoginActivity.class), R.id.login_et_phone));
        // The push registration id must match in three places: the jpush preferences, the
        // register_id cache key and the app singleton.
        String pushId = app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registration_id", null);
        assertNotNull(pushId);
        assertEquals(pushId, CacheDiskStaticUtils.getString("register_id"));
        assertEquals(pushId, app().getRegisterId());
    }

    @Test
    public void theMainScreenHasFiveTabsAndTheUnreadMarkOfTheServer() {
        ViewGroup tabs = login("13800000001").findViewById(R.id.main_indicator_view);
        String[] names = {"消息", "通讯录", "", "工作", "我的"};
        assertEquals(names.length, tabs.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(tabs.getChildAt(i).findViewById(R.id.tab_main_name)));
        }
        View mark = tabs.getChildAt(0).findViewById(R.id.tab_main_mark);
        // The unread mark on the first tab appears only after the server's unread data has
        // arrived, so it is waited for.
        waitUntil(() -> mark.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aKeptUserIsRestoredAtTheNextStartAndTheSplashOpensTheMainScreen() {
        // Marking the first entry as done makes the splash skip the guide that StartTest expects
        // on a first run, and with no user kept it goes to login.
        CacheDiskStaticUtils.put("sh_union_is_first_entry", "app_first_entry");
        launch(SplashActivity.class);
        next(LoginActivity.class);
        login("13800000003");
        // Re-running onCreate reloads the kept user from disk, as a new process would, so
        // personnel id 1003 must come back without a new login.
        app.onCreate(); // the next start of the process
        assertEquals("1003", app().getUserInfo().getPersonnelId());
        launch(SplashActivity.class);
        ViewGroup tabs = next(MainActivity.class).findViewById(R.id.main_indicator_view);
        View mark = tabs.getChildAt(0).findViewById(R.id.tab_main_mark);
        waitUntil(() -> mark.getVisibility() == View.VISIBLE);
    }

    @Test
    public void signingOutInTheSettingsForgetsTheUserAndReturnsToLogin() {
        MainActivity main = login("13800000004");
        // Tab 4 is 我的, which holds the settings row.
        openTab(main, 4);
        click(main, R.id.user_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.setting_exit);
        confirm();
        next(LoginActivity.class);
        assertNull(app().getUserInfo());
        // Signing out must clear the user both in memory and on disk, otherwise the next start
        // would restore it as in the test above.
        assertNull(CacheDiskStaticUtils.getSerializable("sh_platform_user"));
    }
}
