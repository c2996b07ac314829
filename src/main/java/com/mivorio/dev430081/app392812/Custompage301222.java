/*
 * Hosts one WebView page behind a support action bar and passes Android lifecycle events to it.
 * onCreate configures the action bar with a list loaded through the shared static helper, then
 * sets up the WebView's clients and settings. It then picks the content: an asset page named by an
 * intent extra, else saved WebView state, else a URL from a string resource. The pause, resume,
 * save, back-key and refresh paths all use the same webView field, so they expect onCreate to have
 * run. The refresh menu item also serves as a progress indicator that works only after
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

public class Custompage301222 extends SherlockActivity {

    /**
     * Static, so one helper is shared by every instance of this activity; onCreate uses it only to
     * load the "list" entries passed to the action bar setup.
     */
    private static ListHelper pageHelper = new ListHelper();

	/**
	 * -1 means no mode has been chosen yet; onCreate replaces it with the helper's default, and
	 * onStart reapplies whatever value is stored.
	 */
	int actionBarMode = -1;
    private int unusedIndex = -1;
	WebView webView;
	boolean stateFlag = false;
	
	private MenuItem refreshItem;
	/**
	 * onCreateOptionsMenu checks this flag, so a spinner requested before the menu existed still
	 * appears once the menu is built.
	 */
	boolean progressVisible = false;

	/**
	 * Invokes the method with the provided name on the webView by reflection,
	 * ignoring any failure.
	 * 
	 * @param name
	 *            the name of the method to invoke
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			Method method;
			try {
				// getMethod finds only public no-argument methods, inherited ones included; if the
				// running platform lacks the name, the call quietly does nothing.
				method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// ignore
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
		}
	}
	
	protected final void showProgress() {
		// refreshItem stays null until onCreateOptionsMenu runs, so an earlier call does nothing;
		// setting progressVisible makes the menu replay it.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			// A null action view drops the spinner and lets the item draw as a plain menu item
			// again.
			refreshItem.setActionView(null);
		}
	}
	

    boolean geolocationEnabled = false;
    /**
     * One flag drives all four zoom and viewport settings in onCreate, so they switch together.
     */
    private boolean zoomEnabled = true;

    @Override
    public void onBackPressed() {
        // Reached only when onKeyDown did not consume the back key, which happens when the WebView
        // has no history left; the helper runs before the default handling finishes the activity.
        PageLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage301222);

        AnalyticsHelper.initTrackers(this);

        // A mode already stored in the field is kept; with the initial -1 the helper's default is
        // used.
        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.defaultNavigationMode(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.configureActionBar(actionBar, false, pageHelper.loadList(this, "list"));
            ActionBarHelper.applyNavigationMode(this, actionBar, actionBarMode);
        }

        // onPause and onResume call CookieSyncManager.getInstance, which needs the instance
        // created here first.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient301222(this));
        // geolocationEnabled starts false, so this setting stays off unless the field is changed
        // before this point.
        if(geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Builds the app's private databases directory from the package name; for example,
        // com.example.app gives /data/data/com.example.app/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is set only above API level 7 (ECLAIR_MR1), where the setting is available.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListener(this));
        // Starts empty so that, with no intent, loading falls through to saved state or the
        // default URL; getStringExtra can still return null, which the next check handles.
        String navigationPageFilename = "";
        Intent intent = getIntent();
        if(intent != null) {
            navigationPageFilename = intent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
        }
        if(navigationPageFilename != null && !navigationPageFilename.equals("")) {
            webView.loadUrl("file:///android_asset/Custompage301222" + navigationPageFilename);
        } else if(savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // First launch with no intent page and nothing to restore: the URL comes from a string
            // resource.
            webView.loadUrl(getString(R.string.Custompage301222_webview_content));
        } 

        // Initialize the contents layout
        PageLifecycleHelper.initContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

        // Initialize the application
        AppInit.initApp(this);
	}

	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        // Id 0 is the only dialog built here, and onPrepareDialog updates that same id before each
        // showing; other ids go to the platform.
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
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenuExtras(inflater, menu);

		// Stored for showProgress and hideProgress; if the inflated menus have no refresh item,
		// findItem returns null, and both methods allow for that.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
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
		// Back first steps through WebView history; only with no history left does the key reach
		// normal handling and onBackPressed.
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
		// Refresh is always reported as handled, even when the view is null, so it never reaches
		// the helper or the superclass.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
        default:
            // The superclass sees an item only when this helper returns false.
            handled = ActionBarHelper.handleMenuItem(this, item);
            break;
		}

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
    protected void onPause() {
    	// Order here is helper, platform, WebView pause by reflection, then cookie sync stop;
    	// onResume instead calls the platform first and the helper last.
    	PageLifecycleHelper.onPause(this);
    	super.onPause();
    	invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch(id) {
        case 0:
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
		// Writes WebView history into the bundle that onCreate later hands to restoreState when no
		// intent page is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PageLifecycleHelper.onStart(this);
        // Reapplies the mode chosen in onCreate each time the activity becomes visible.
        ActionBarHelper.restoreNavigationMode(getSupportActionBar(), actionBarMode);

        // Track the screen
        AnalyticsHelper.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.onStop(this);
		// The analytics session ends on every stop, and onStart tracks the screen again on every
		// start.
		AnalyticsHelper.endSession(this);
	}

}
