/*
 * Checks the first-run route: with no first-entry flag, the splash opens the three-page guide and
 * finishes, and the enter button on the last page opens login.
 */
package com.gartatec.soft.sh.union.platform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartatec.soft.sh.union.platform.ui.activity.GuideActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstRunRoutesToTheGuideWhoseLastPageLeadsToLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(splash.isFinishing());
        ViewPager pager = guide.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        settle();
        View enter = null;
        // The pager keeps neighbouring pages as children, so the enter button is found as the one
        // guide_iv that is visible. If none is visible, enter stays null and the click throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.guide_iv);
            if (button.getVisibility() == View.VISIBLE) enter = button;
        }
        enter.performClick();
        next(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
