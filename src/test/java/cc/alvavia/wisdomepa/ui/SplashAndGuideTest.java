/*
 * Exercises the launch flow under Robolectric. It covers the consent dialog on a first run,
 * routing on later runs by the saved login flag both online and offline, and the three-page guide.
 * Screens.launch starts the splash screen and Screens.next returns the activity it started.
 * Preferences written before launch choose the route.
 */
package cc.alvavia.wisdomepa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.SpUtil;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.ui.web.Html5Activity;
import cc.alvavia.wisdomepa.widget.guide.GuideCustomViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndGuideTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        Screens.freshProcess();
    }

    @Test
    public void consentLinkOpensThePolicyAndCancelLeavesTheFirstRun() throws Exception {
        // setup runs create, start and resume, so the consent dialog is already showing.
        ActivityController<SplashActivity> started = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = started.get();
        TextView content = Screens.openDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("感谢您对本单位的支持!"));
        // The consent text carries clickable spans. The first covers the privacy-policy title, and
        // clicking it starts the web screen with its title extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", content.getText().subSequence(
                ((Spanned) content.getText()).getSpanStart(links[0]), ((Spanned) content.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私条款", policy.getStringExtra("INTENT_WEBVIEW_TITLE"));
        // Cycles the splash through the lifecycle as when returning from the policy page. Exactly
        // one showing dialog proves that resuming does not stack a second consent dialog.
        started.pause().stop().restart().start().resume(); // back from the policy
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        Screens.openDialog().findViewById(R.id.tv_cancel).performClick();
        // Runs the tasks posted to the main looper, so the finish caused by cancel has happened
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(Screens.openDialog());
        // Cancelling leaves first_enter at its default, so the next launch shows the consent
        // dialog again.
        assertTrue((boolean) SpUtil.get("first_enter", true));
        Screens.launch();
        assertNotNull(Screens.openDialog());
    }

    @Test
    public void laterRunsFollowTheLoginFlag() throws Exception {
        // With first_enter false the consent step is skipped. Without hasLogin the splash then
        // opens the login screen.
        SPrefUtils.put(app, "first_enter", false);
        assertEquals(LoginActivity.class, Screens.next(Screens.launch()).getClass());
        SPrefUtils.put(app, "hasLogin", true);
        Activity splash = Screens.launch();
        assertEquals(RNActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSavedLoginFlagAloneDecides() throws Exception {
        // Clearing the active network simulates being offline. Even with first_enter unset, no
        // dialog appears, and hasLogin alone picks the next screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SPrefUtils.put(app, "hasLogin", true);
        Activity splash = Screens.launch();
        assertNull(Screens.openDialog());
        assertEquals(RNActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SPrefUtils.put(app, "hasLogin", false);
        assertEquals(LoginActivity.class, Screens.next(Screens.launch()).getClass());
    }

    @Test
    public void guidePagesThroughThreePagesAndEntersLogin() throws Exception {
        Activity guide = Screens.start(new Intent(app, GuideActivity.class));
        // The pager is the first child of the guide's custom view.
        ViewPager pager = (ViewPager) ((GuideCustomViews) guide.findViewById(R.id.guide_CustomView)).getChildAt(0);
        View enter = guide.findViewById(R.id.guideEnterIv);
        assertEquals(3, pager.getAdapter().getCount());
        // The enter button is visible only on the last page, index 2. Moving back from it hides
        // the button again.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());

        // Skip and enter both finish the guide and open the login screen.
        Screens.click(guide.findViewById(R.id.skipTv));
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        Activity again = Screens.start(new Intent(app, GuideActivity.class));
        Screens.click(again.findViewById(R.id.guideEnterIv));
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
