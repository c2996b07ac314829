/*
 * Shows one page of web content in a WebView inside an action-bar activity, and ties the WebView,
 * cookie syncing, analytics and a shared page-lifecycle helper to the activity lifecycle. onCreate
 * builds the action bar, configures the WebView, and picks what to load: an asset page named by an
 * intent extra, else the saved WebView state, else a URL from a string resource. The refresh menu
 * item reloads the page. showProgress and hideProgress swap that item's view, but they act only
 * once onCreateOptionsMenu has stored the item. Pause and resume suspend and restart the WebView
 * and cookie sync, and onSaveInstanceState stores the WebView history that onCreate restores.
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

public class Custompage290961 extends SherlockActivity {

    /**
     * Static, so one ListHelper is shared by every instance of this activity; onCreate uses it to
     * load the "list" entries handed to the action bar.
     */
    private static ListHelper listHelper = new ListHelper();
    /**
     * Null until onCreateOptionsMenu stores the refresh item, so showProgress and hideProgress do
     * nothing before the menu is built.
     */
    private MenuItem refreshItem;
    
    WebView webView;
    
    /**
     * onCreate replaces the -1 with a chosen mode, and onStart reapplies that mode to the action
     * bar each time the activity starts.
     */
    int navigationMode = -1;
    
    private int listIndex = -1;
    boolean listIsVisible = false;

    /**
     * Read only when the options menu is built: if true then, the refresh item starts out showing
     * the progress view.
     */
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * One flag drives all four zoom-related WebView settings in onCreate, so turning it off also
     * disables overview loading and the wide viewport.
     */
    private boolean zoomEnabled = true;
    
    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName) {
    	// A null webView makes this a no-op; otherwise the method is looked up at call time, and
    	// an exception thrown inside the invoked method is swallowed as well.
    	if (this.webView != null) {
    		try {
    			Method m = WebView.class.getMethod(methodName);
    			m.invoke(this.webView);
    		}
    		catch (NoSuchMethodException n) {}
    		catch (IllegalAccessException i) {}
    		catch (InvocationTargetException ite) {}
    	}
    }
    
    /**
     * Replaces the refresh item's view with the indeterminate progress layout; hideProgress passes
     * null to remove that view again.
     */
    protected final void showProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(null);
        }
    }
    
    @Override
    public void onBackPressed() {
    	// The helper runs before super, because the default back handling may finish the activity.
    	PageLifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or webView1 and
        // contentLayout would not be found.
        setContentView(R.layout.custompage290961);

        AnalyticsHelper.initTrackers(this);

        // A value of -1 means no mode has been chosen yet, so the lookup runs at most once per
        // instance.
        if (this.navigationMode == -1) {
        	this.navigationMode = ActionBarHelper.defaultNavigationMode(this);
        }
        
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.configureActionBar(actionBar, false, listHelper.loadList(this, "list"));
            ActionBarHelper.applyNavigationMode(this, actionBar, navigationMode);
        }

        // Creates the cookie sync singleton that onPause and onResume later fetch with
        // getInstance.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient290961(this));

        if (this.geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new PageWebViewClient(this));
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
        // Common web settings
		webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name; for example, package "com.example.app" gives
        // "/data/data/com.example.app/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
	
        // Zoom settings
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setSupportZoom(this.zoomEnabled); 
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		
        webView.setDownloadListener(new PageDownloadListener(this));

        // Check for a page name passed in the intent
        String navigationPage = "";
        Intent intent = this.getIntent();
        if (intent != null) {
        	// getStringExtra returns null when the extra is absent and so replaces the empty
        	// default, which is why the test below checks for both null and empty.
        	navigationPage = intent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
        	this.webView.loadUrl("file:///android_asset/Custompage290961" + navigationPage);
        }
        else if (savedInstanceState != null) {
        	// Reached only on re-creation without an extra; it restores the history that
        	// onSaveInstanceState wrote into the bundle.
        	webView.restoreState(savedInstanceState);
        }
        else {
        	this.webView.loadUrl(this.getString(R.string.Custompage290961_webview_content));
        }
        
		PageLifecycleHelper.initContentLayout(this, (LinearLayout) this.findViewById(R.id.contentLayout), AdPosition.NONE);

		AppInit.initApp(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	// Only dialog id 0 is built here, through DialogHelper; any other id goes to the default
    	// implementation.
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

        // findItem returns null if the menu has no refresh entry, and showProgress and
        // hideProgress tolerate that.
        this.refreshItem = menu.findItem(R.id.refresh);
      	if (this.showProgress) {
            this.showProgress();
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
	    // Back first walks the WebView's own history; only when there is none does the key reach
	    // super and the activity's normal back behaviour.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
	        this.webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Starts true, so the refresh case reports the item as handled even when there is no
    	// WebView to reload.
    	boolean processed = true;
    	
    	switch (item.getItemId()) {
    	  case R.id.refresh:
    		if (this.webView != null) {
    			this.webView.reload();
    		}
    		break;
    		
    	  default:
    		// Try common items first; if none of those were pressed, try super.
      		if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
      			// False is returned only when both the helper and super decline the item.
      			processed = false;
      		}
    	}

        return processed;
    }

    @Override
    protected void onPause() {
		PageLifecycleHelper.onPause(this);
    	
        super.onPause();
        // Goes through invokeWebViewMethod, so if WebView has no public onPause the step is
        // skipped without error; onResume then restarts the WebView and cookie sync in the
        // opposite order.
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);

    	// super runs first, then dialog 0 is refreshed by DialogHelper each time it is about to be
    	// shown.
    	if (id == 0) {
    		DialogHelper.prepareDialog(dialog);
    	}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        
		PageLifecycleHelper.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Writes the WebView's history into the same bundle that onCreate reads back with
    	// restoreState.
    	this.webView.saveState(outState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();

        PageLifecycleHelper.onStart(this);
    	
    	// Re-applied on every start, using the mode chosen in onCreate.
    	ActionBarHelper.restoreNavigationMode(this.getSupportActionBar(), this.navigationMode);
    	
        // Every instance reports the same screen label, whichever page it loads.
        AnalyticsHelper.trackScreen(this, "Custom Page");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();

    	PageLifecycleHelper.onStop(this);
    	
    	AnalyticsHelper.endSession(this);
    }
    
}
