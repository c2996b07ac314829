/*
 * Robolectric tests that feed each page's WebView callbacks directly, through the shadow's chrome
 * client, web view client and download listener, instead of loading real content. Each test opens
 * a page with Pages.open and finds its WebView and options menu through the other Pages helpers.
 * The looping tests cover every class in Pages.SHAPES and pass page.getName() as the assertion
 * message, so a failure names the page that broke.
 */
package com.mivorio.dev430081.app392812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageLoadingTest {

	@Test
	public void refreshReloadsAndTurnsIntoProgressWhileThePageLoads() {
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			Activity activity = Pages.open(page, null);
			WebView webView = Pages.webView(activity);
			Menu menu = Pages.optionsMenu(activity);
			// performIdentifierAction returns true only when the item is handled, and handling
			// refresh must reload the WebView exactly once.
			assertTrue(menu.performIdentifierAction(R.id.refresh, 0));
			assertEquals(page.getName(), 1, shadowOf(webView).getReloadInvocations());
			// A progress of 40 is below 100, so the page still counts as loading and the refresh
			// item must show a ProgressBar as its action view; at 100 the action view must be
			// cleared to null again.
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
			assertTrue(page.getName(), menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
			assertNull(page.getName(), menu.findItem(R.id.refresh).getActionView());
		}
	}

	@Test
	public void progressThatBeganBeforeTheMenuShowsOnceItIsBuilt() {
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			// Only create() has run here, so no options menu exists yet when progress 10 arrives;
			// the page must remember that progress and apply it when the menu is built later.
			ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(page).create();
			WebView webView = Pages.webView(controller.get());
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
			controller.start().postCreate(null).resume().visible();
			// Menu building is posted to the main looper, so it must be drained before the menu is
			// searched.
			ShadowLooper.idleMainLooper();
			assertTrue(page.getName(), Pages.optionsMenu(controller.get()).findItem(R.id.refresh)
					.getActionView() instanceof ProgressBar);
		}
	}

	@Test
	public void otherSchemesGoToAnotherAppAndWebLinksStayInThePage() {
		Activity activity = Pages.open(Custompage193316.class, null);
		WebView webView = Pages.webView(activity);
		// A non-web scheme must return true and start an ACTION_VIEW intent carrying the same Uri,
		// while the page itself stays open.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:info@example.com"));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse("mailto:info@example.com"), sent.getData());
		assertFalse(activity.isFinishing());
		// An https link must return false, which lets the WebView load it in place, and no intent
		// may be started.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aLinkThatNoAppOpensLeavesThePage() {
		Activity activity = Pages.open(Custompage301265.class, null);
		WebView webView = Pages.webView(activity);
		// With checkActivities(true), starting an intent that no activity resolves throws
		// ActivityNotFoundException; nothing handles tel: here, so the test checks that the
		// override still returns true and the page does not finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:123"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aDownloadGoesToAnotherAppWithItsUrlAndType() {
		Activity activity = Pages.open(Custompage290963.class, null);
		// The arguments are url, user agent, content disposition, mime type and content length.
		// The intent must carry both the url and the type; Intent.setData and setType each clear
		// the other, so both have to be set together.
		shadowOf(Pages.webView(activity)).getDownloadListener().onDownloadStart(
				"https://example.com/a.pdf", "agent", "attachment", "application/pdf", 100);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse("https://example.com/a.pdf"), sent.getData());
		assertEquals("application/pdf", sent.getType());
	}
}
