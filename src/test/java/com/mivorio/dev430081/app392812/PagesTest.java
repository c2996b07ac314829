/*
 * Robolectric tests for how each page picks its content, keeps it across recreation, handles back
 * and logs its session. Content URLs are built by asset(), so each page's files sit in an asset
 * folder named after its class.
 */
package com.mivorio.dev430081.app392812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Extra key naming a file for the page to show instead of its index.
	 */
	private static final String NAVIGATION_PAGE = "com.mivorio.dev430081.app392812.NAVIGATION_PAGE";

	private static String asset(Class<?> page, String file) {
		return "file:///android_asset/" + page.getSimpleName() + file;
	}

	@Test
	public void launcherAndEveryPageOpenTheirContent() throws Exception {
		Intent launch = Pages.launchIntent();
		assertEquals(Custompage193316.class.getName(), launch.getComponent().getClassName());
		Context context = RuntimeEnvironment.getApplication();
		// Every name in R.array.list must be a SherlockActivity subclass; otherwise Class.forName
		// or asSubclass throws and the test fails.
		for (String name : context.getResources().getStringArray(R.array.list)) {
			Class<? extends SherlockActivity> page = Class.forName(name).asSubclass(SherlockActivity.class);
			SherlockActivity activity = Pages.open(page, new Intent(context, page));
			assertNotNull(name, activity.getSupportActionBar());
			assertEquals(asset(page, "/index.html"), shadowOf(Pages.webView(activity)).getLastLoadedUrl());
			// Opening the asset proves the index file really exists, because open throws an
			// IOException if it is missing; close releases the stream.
			context.getAssets().open(page.getSimpleName() + "/index.html").close();
		}
	}

	@Test
	public void navigationPageExtraOpensThatFileAndAnEmptyOneTheContent() {
		Context context = RuntimeEnvironment.getApplication();
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			Activity more = Pages.open(page, new Intent(context, page).putExtra(NAVIGATION_PAGE, "/more.html"));
			assertEquals(asset(page, "/more.html"), shadowOf(Pages.webView(more)).getLastLoadedUrl());
			// An empty extra must be treated like an absent one and fall back to index.html.
			Activity empty = Pages.open(page, new Intent(context, page).putExtra(NAVIGATION_PAGE, ""));
			assertEquals(asset(page, "/index.html"), shadowOf(Pages.webView(empty)).getLastLoadedUrl());
		}
	}

	@Test
	public void recreatedPageRestoresItsWebViewAndSavesItsWindowState() {
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(page).setup();
			Bundle saved = new Bundle();
			// The saved state must hold the "android:viewHierarchyState" bundle, which Activity
			// writes from its window's views.
			controller.saveInstanceState(saved);
			assertNotNull(page.getName(), saved.getBundle("android:viewHierarchyState"));
			// The pushed entry makes getUrl() report more.html; after recreate the new WebView
			// must report the same url, so its state has to be saved and restored.
			shadowOf(Pages.webView(controller.get())).pushEntryToHistory(asset(page, "/more.html"));
			controller.recreate();
			WebView restored = Pages.webView(controller.get());
			assertEquals(page.getName(), asset(page, "/more.html"), restored.getUrl());
		}
	}

	@Test
	public void backGoesBackInTheWebViewThenFinishesThePage() {
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			Activity activity = Pages.open(page, null);
			WebView webView = Pages.webView(activity);
			shadowOf(webView).pushEntryToHistory(asset(page, "/index.html"));
			shadowOf(webView).pushEntryToHistory(asset(page, "/more.html"));
			// With two history entries, the first back steps to index.html; the second has nothing
			// left to go back to and must finish the page.
			pressBack(activity);
			assertEquals(asset(page, "/index.html"), webView.getUrl());
			assertFalse(page.getName(), activity.isFinishing());
			pressBack(activity);
			assertTrue(page.getName(), activity.isFinishing());
		}
	}

	/**
	 * Sends the full down-then-up pair that a real key press makes, so handling tied to either
	 * event runs.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startingAndStoppingAPageLogsASessionWithItsScreenView() {
		// Pause and stop after setup cover the whole visible lifetime. The last log line under
		// AnalyticsHelper.TAG must name the page as "Custom Page (Custompage290957)"; get throws
		// if nothing was logged.
		Robolectric.buildActivity(Custompage290957.class).setup().pause().stop();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AnalyticsHelper.TAG);
		assertTrue(logs.get(logs.size() - 1).msg.contains("Custom Page (Custompage290957)"));
	}
}
