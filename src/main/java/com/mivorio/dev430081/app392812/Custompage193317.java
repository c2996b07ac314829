/*
 * Shows one page of the app in a WebView inside an action-bar activity, loading it from an intent
 * extra, from saved state or from a string resource. onCreate sets up the action bar, cookie
 * syncing and the WebView's clients and settings. The other lifecycle callbacks then forward to
 * PageLifecycleHelper, AnalyticsHelper and CookieSyncManager in a fixed order. The back key walks
 * the WebView history before leaving the activity, and the refresh menu item reloads the page. The
 * progress helpers act only on the refresh item captured in onCreateOptionsMenu, so they do
 * nothing until the menu exists.
 */
package com.mivorio.dev430081.app392812;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage193317 extends SherlockActivity {

	/**
	 * One list helper is shared by every instance of this activity; onCreate uses it to load the
	 * "list" entries passed to the action bar.
	 */
	private static ListHelper listHelper = new ListHelper();
	WebView webView;
	private MenuItem refreshItem;
	/**
	 * -1 means no mode has been chosen yet. onCreate replaces it with the default navigation mode,
	 * and onStart reapplies whatever value it holds.
	 */
	int navigationMode = -1;
	private int pageState = -1;
	boolean progressVisible = false;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	/**
	 * This one flag drives all four zoom-related WebView settings in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Calling through reflection lets this code run where WebView has no public onPause or
	 * onResume. There, getMethod throws NoSuchMethodException, which is swallowed, and the call is
	 * skipped.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			// calls a no-argument WebView method by name, ignoring any failure
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Replaces the refresh button with a progress indicator.
	 */
	protected final void showActionProgress() {
		// Before onCreateOptionsMenu has run, refreshItem is null and this does nothing, so
		// progress requested that early shows only if showProgressOnCreate is set.
		if (refreshItem != null)
			refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	/**
	 * Clears any progress indicator and replaces it with a refresh button.
	 */
	protected final void hideActionProgress() {
		// Same null guard as showActionProgress; clearing the action view gives the item back its
		// normal look.
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		// The helper sees the press before the default handling, which finishes the activity.
		PageLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.custompage193317);
		AnalyticsHelper.initTrackers(this);
		// The check keeps a mode already stored in the field from being overwritten by the
		// default.
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.defaultNavigationMode(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		// Without an action bar both configuration calls are skipped, but navigationMode keeps its
		// value for onStart.
		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar,
					false, listHelper.loadList(this, "list"));
			ActionBarHelper.applyNavigationMode(this, actionBar,
					navigationMode);
		}
		// Must run before onPause and onResume, which call CookieSyncManager.getInstance and fail
		// if no instance was created.
		CookieSyncManager.createInstance(this);

		// The layout set above must contain a WebView with this id, or the setup calls below throw
		// NullPointerException.
		this.webView = (WebView) findViewById(R.id.webView1);

		// override the ChromeClient
		webView.setWebChromeClient(new PageChromeClient193317(this));

		// check if geolocation is enabled
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		// override the webclient
		webView.setWebViewClient(new PageWebViewClient(this));

		// enable java script
		webView.getSettings().setJavaScriptEnabled(true);

		// let JavaScript open windows automatically
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

		// webview database to support html5 pages
		webView.getSettings().setDatabaseEnabled(true);
		// Gives the HTML5 database a fixed folder under the app's data directory, built from the
		// package name.
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		// plugins
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// setPluginState exists only from API level 8, so older devices skip it.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zooming
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new PageDownloadListener(this));

		// check if the webpage url was set by an intent.
		String url = "";
		Intent onCreateIntent = this.getIntent();
		if (onCreateIntent != null) {
			// getStringExtra returns null when the extra is absent, and the check below treats
			// that the same as an empty string.
			url = onCreateIntent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
		}
		// A page named by the intent takes priority over saved state, so the restored history does
		// not replace a new navigation request.
		if (url != null && !url.equals("")) {
			url = "file:///android_asset/Custompage193317" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Restores the back/forward history that onSaveInstanceState wrote into the bundle.
			webView.restoreState(savedInstanceState);
		} else {
			// On a fresh start with no extra, the page loads the URL kept in this page's string
			// resource.
			webView.loadUrl(getString(R.string.Custompage193317_webview_content));
		}

		PageLifecycleHelper.initContentLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
		AppInit.initApp(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Only id 0 is built here; other ids go to the framework, which returns null for ids it
		// does not know.
		switch (id) {
		case 0:
			dialog = DialogHelper.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenuExtras(inflater, menu);
		// This is kept so the progress helpers have an item to swap; it stays null if the menu has
		// no refresh entry.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate)
			showActionProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		PageLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// The back key first steps back through the WebView history. Only when there is no earlier
		// page does it reach super, which leads to onBackPressed and leaving the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		// Refresh counts as handled even when there is no WebView to reload.
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			handled = true;
			break;
		default:
			// Items other than refresh go first to ActionBarHelper, then to the framework if the
			// helper declines them.
			handled = ActionBarHelper.handleMenuItem(this, item);
			if (!handled)
				handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// On pause, the helper runs before the framework, then the WebView is paused and cookie
		// syncing stops last. onResume starts with the framework and ends with the helper.
		PageLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0:
			// Only dialog 0 is updated before each showing; other ids get just the default
			// preparation.
			DialogHelper.prepareDialog(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		PageLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView history goes into the same bundle, so onCreate can restore it when the
		// intent names no page.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PageLifecycleHelper.onStart(this);
		// Reapplies the navigation mode chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.restoreNavigationMode(getSupportActionBar(),
				navigationMode);
		AnalyticsHelper.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.onStop(this);
		// The analytics session closes after the lifecycle helper has handled the stop.
		AnalyticsHelper.endSession(this);
	}
}
