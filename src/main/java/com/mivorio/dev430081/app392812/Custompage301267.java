/*
 * Shows one page in a WebView inside an ActionBarSherlock activity and forwards lifecycle events
 * to shared helpers. onCreate sets up the action bar and the WebView, then shows an asset page
 * named by the intent extra, else the saved WebView state, else a default URL from string
 * resources. Pause and resume keep the WebView and cookie syncing in step with the activity. The
 * refresh menu item reloads the page and can show a progress spinner, and Back walks the WebView
 * history before leaving.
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

public class Custompage301267 extends SherlockActivity
{
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they
	 * depend on onCreate having run first.
	 */
	WebView webView;
	int navigationMode = -1;
	private int currentNavigationMode = -1;
	boolean ready = false;
	/**
	 * Null until onCreateOptionsMenu finds it, so showProgress and hideProgress do nothing before
	 * the menu exists.
	 */
	private MenuItem refreshItem;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
    private static ListHelper listHelper = new ListHelper();

	/**
	 * Calls a public no-argument WebView method by name through reflection; does nothing when
	 * webView is null, and if the method is missing or the call throws, the exception is caught
	 * and dropped.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				java.lang.reflect.Method method = WebView.class.getMethod(name);
				if (method != null)
				{
					method.invoke(webView);
				}
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}

	protected final void showProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}

	public void onBackPressed()
	{
		PageLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage301267);
        AnalyticsHelper.initTrackers(this);

		if (navigationMode == -1)
		{
			navigationMode = ActionBarHelper.defaultNavigationMode(this);
		}

		ActionBar ab = getSupportActionBar();
		if (ab != null)
		{
            ActionBarHelper.configureActionBar(ab, false, listHelper.loadList(this, "list"));
            ActionBarHelper.applyNavigationMode(this, ab, navigationMode);
		}

		// The cookie sync manager must exist before onPause and onResume call getInstance, which
		// fails if createInstance was never called.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage301267ChromeClient(this));
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web database files go under the app's data folder: for package a.b the path is
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));
		String page = "";
		Intent intent = this.getIntent();
		if (intent != null)
		{
			page = intent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
		}
		if ((page != null) && (!page.equals("")))
		{
			page = "file:///android_asset/Custompage301267" + page;
			webView.loadUrl(page);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage301267_webview_content));
		}

		PageLifecycleHelper.initContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		AppInit.initApp(this);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
		// Only id 0 is built here, by the dialog helper; onPrepareDialog prepares the same id, and
		// any other id falls to the superclass.
		case 0:
			dialog = DialogHelper.createDialog(this);
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenuExtras(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress)
		{
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		PageLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retVal = false;

		// Back first steps through the WebView history; only when there is none does the
		// superclass handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack()))
		{
			webView.goBack();
			retVal = true;
		}
		else
		{
			retVal = super.onKeyDown(keyCode, event);
		}

		return retVal;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retVal = false;
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null)
			{
				webView.reload();
			}
			retVal = true;
			break;

		default:
			// The helper gets the item first; the superclass is asked only when the helper returns
			// false, and the item counts as handled if either says so.
			if ( !ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
            {
                retVal = false;
            }
			else
			{
                retVal = true;
			}
			break;
		}
		return retVal;
	}

	@Override
	protected void onPause()
	{
		// The helper runs before the activity pauses, then the WebView is paused and cookie
		// syncing stops.
		PageLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		if (id == 0)
		{

			DialogHelper.prepareDialog(dialog);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		PageLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the WebView history that onCreate restores when no page extra is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		PageLifecycleHelper.onStart(this);
		ActionBarHelper.restoreNavigationMode(this.getSupportActionBar(), navigationMode);
		// The screen is tracked under "Custom Page" on each start, and the session is ended again
		// in onStop.
		AnalyticsHelper.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		PageLifecycleHelper.onStop(this);
		AnalyticsHelper.endSession(this);
	}
}
