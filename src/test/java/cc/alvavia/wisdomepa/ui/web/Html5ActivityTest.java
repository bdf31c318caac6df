/*
 * Robolectric tests of the in-app web page, opened as the privacy policy from the login screen so
 * it receives that screen's title and URL extras. Each test drives the WebView through
 * Robolectric's shadow to cover the page load and loading indicator, link routing, back handling
 * and the JavaScript interface registered as Android.
 */
package cc.alvavia.wisdomepa.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {
    private Activity page;
    private WebView webView;

    /**
     * Starts from a fresh process and opens the page through the login link, so the extras are
     * exactly those the login screen sets.
     */
    @Before
    public void openThePolicyFromTheLoginScreen() throws Exception {
        Screens.freshProcess();
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Screens.click(login.findViewById(R.id.yszcTv));
        page = Screens.start(shadowOf(login).getNextStartedActivity());
        webView = page.findViewById(R.id.webView);
    }

    @Test
    public void showsTheTitleAndLoadsThePageWithJavaScript() {
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tvTitleTop)).getText().toString());
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://203.0.113.10:11667/ptl/web/Secret.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The loading layout stays visible until the WebViewClient reports that the page has
        // finished.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlLoading).getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rlLoading).getVisibility());
    }

    @Test
    public void linksStayOnTheSiteAndOtherSitesOpenInTheBrowser() {
        ShadowWebView shadow = shadowOf(webView);
        String sameSite = "http://203.0.113.10:11667/ptl/web/About.html";
        // A link on the same host and port loads in this WebView; both cases return true, so the
        // WebView does not follow the link on its own.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, sameSite));
        assertEquals(sameSite, shadow.getLastLoadedUrl());
        // A link to another site leaves the WebView on its current page and starts an ACTION_VIEW
        // intent for that link instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page.html"));
        assertEquals(sameSite, shadow.getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page.html", browser.getDataString());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        // Back goes back in the page history while there is history, and finishes the screen once
        // there is none.
        shadowOf(webView).setCanGoBack(true);
        Screens.click(page.findViewById(R.id.ivLeft));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        Screens.click(page.findViewById(R.id.ivLeft));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        Screens.click(page.findViewById(R.id.closeIv));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAndroidBridgeGoesBackAndLaunchesTheOtherApp() {
        // The bridge is the object registered under the name Android; LaunchApp shows a toast when
        // the other app is absent, and goBack finishes the page.
        CommunicationWithWeb bridge = (CommunicationWithWeb) shadowOf(webView).getJavascriptInterface("Android");
        bridge.LaunchApp("{\"page\":\"map\"}");
        assertEquals("未安装大数据app", ShadowToast.getTextOfLatestToast());
        bridge.goBack();
        assertTrue(page.isFinishing());
    }
}
