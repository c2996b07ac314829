/*
 * Shows one web page in a WebView inside an action-bar activity, loading either a bundled asset
 * page named by the launch intent or a default address held in a string resource. onCreate builds
 * the action bar, configures the WebView (JavaScript, storage, zoom, downloads, clients) and
 * chooses what to load. The lifecycle callbacks then pause and resume the WebView and cookie
 * syncing, and pass each stage on to PageLifecycleHelper and AnalyticsHelper. The refresh menu
 * item both reloads the page and hosts the progress spinner, so the progress methods only act once
 * onCreateOptionsMenu has stored it.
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
import java.lang.reflect.Method;

public class Custompage301235 extends SherlockActivity {

	WebView webView;
	int navigationMode = -1;
	/**
	 * Static, so every instance of this activity shares one ListHelper; onCreate uses it to load
	 * the "list" entries for the action bar.
	 */
	private static ListHelper listProvider = new ListHelper();
	/**
	 * Null until onCreateOptionsMenu runs; until then showActionProgress and hideActionProgress do
	 * nothing.
	 */
	private MenuItem refreshMenuItem;
	private int lastIndex = -1;

	boolean pendingFlag = false;

	boolean progressRequested = false;
	boolean geolocationEnabled = false;
	
	// Calls a no-argument WebView method by name, ignoring it if unavailable.
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}
		try {
			// getMethod finds only public methods; when the platform lacks the method, or the
			// method itself throws, the exception is swallowed and the call does nothing.
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	
	protected final void showActionProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	protected final void hideActionProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
	}
	
	private boolean zoomEnabled = true;
	
	@Override
	public void onBackPressed() {
		PageLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage301235);
		AnalyticsHelper.initTrackers(this);
		
		// -1 marks the mode as not chosen yet.
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.defaultNavigationMode(this);
		}

		// Set up the action bar.
		final ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false, listProvider.loadList(this, "list"));
			ActionBarHelper.applyNavigationMode(this, actionBar, navigationMode);
		}

		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which needs
		// an existing instance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PageChromeClient301235(this));
		// geolocationEnabled starts false and is read only here, so it must already be true when
		// onCreate runs to have any effect.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so plugins are switched on only from level 8 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled is true, so built-in zoom, zoom support, overview mode and wide viewport are
		// all turned on together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new PageDownloadListener(this));

		String customPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			customPage = intent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
		}
		// getStringExtra gives null when the extra is missing, and customPage stays empty when
		// there is no intent, so both cases take the default branch.
		if (customPage == null || customPage.equals("")) {
			// Saved state is restored only when no page extra is given; with an extra the asset is
			// loaded afresh, even after re-creation.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(this
						.getString(R.string.Custompage301235_webview_content));
			}
		} else {
			webView.loadUrl("file:///android_asset/Custompage301235" + customPage);
		}

		PageLifecycleHelper.initContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
		
		AppInit.initApp(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0: {
			return DialogHelper.createDialog(this);
		}
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		
		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.inflateMenuExtras(inflater, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);
		
		// Applies a progress request made before the menu existed.
		if (progressRequested) {
			showActionProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		PageLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only with no history left does the key reach the
		// default handling and leave the page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
		default:
			// Other items go to ActionBarHelper first, and only the ones it declines reach the
			// superclass.
			handled = ActionBarHelper.handleMenuItem(this, item);
			if (!handled) {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		PageLifecycleHelper.onPause(this);
		super.onPause();

		// Pauses the WebView and stops cookie syncing after super.onPause; onResume restarts both
		// after super.onResume.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0: {
			DialogHelper.prepareDialog(dialog);
			break;
		}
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
		// Writes the WebView's history into the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		PageLifecycleHelper.onStart(this);

		ActionBarHelper.restoreNavigationMode(getSupportActionBar(), navigationMode);

		AnalyticsHelper.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.onStop(this);
		AnalyticsHelper.endSession(this);
	}
}
