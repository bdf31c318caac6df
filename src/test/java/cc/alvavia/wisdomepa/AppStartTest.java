/*
 * Follows a first launch end to end. The launcher intent opens SplashActivity, which shows a
 * consent dialog; agreeing finishes the splash, starts GuideActivity and stores first_enter as
 * false.
 */
package cc.alvavia.wisdomepa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import cc.alvavia.toolsmoudle.SpUtil;
import cc.alvavia.wisdomepa.ui.GuideActivity;
import cc.alvavia.wisdomepa.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Robolectric gives every test a new application, so the SpUtil statics are pointed at this
     * one before each test.
     */
    @Before
    public void freshProcess() {
        Screens.freshProcess();
    }

    @Test
    public void freshInstallAsksConsentThenOpensTheGuide() throws Exception {
        Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog consent = Screens.openDialog();
        assertNotNull(consent);
        Screens.click(consent.findViewById(R.id.tv_agree));
        assertTrue(splash.isFinishing());
        assertEquals(GuideActivity.class, Screens.next(splash).getClass());
        // The default is true, so a missing key would also fail this check.
        assertFalse((boolean) SpUtil.get("first_enter", true));
    }
}
