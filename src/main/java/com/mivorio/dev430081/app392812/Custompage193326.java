/*
 * Shows one WebView in an action-bar activity. It loads an asset file named by the launching
 * intent, or failing that the history saved before recreation, or failing that a default URL from
 * string resources. onCreate configures the view once, and pause and resume pause it and toggle
 * cookie syncing around PageLifecycleHelper hooks. The refresh item reloads the page and can host
 * a spinner, and the back key walks page history first.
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

//
// Android package: com.mivorio.dev430081.app392812
//
public class Custompage193326 extends SherlockActivity {    

/**
 * Static, so all instances share one ListHelper; onCreate loads its "list" for the action bar.
 */
private static ListHelper helper = new ListHelper(); 
    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
     * menu exists.
     */
    private MenuItem refreshItem;
    /**
     * Calls a public no-argument WebView method found by name at run time. A null webView, a
     * missing method, an access failure or any exception the method throws is swallowed, making
     * the call a silent no-op.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) { 
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    
	protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
            
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }
    
    /**
     * -1 means not chosen; onCreate replaces it with ActionBarHelper's default and onStart
     * reapplies it.
     */
    int navigationMode = -1;  
   	private int pendingValue = -1;
    boolean loadingFlag = false;
    boolean progressOnCreate = false; 
    boolean geolocationEnabled = false;
    /**
     * Drives zoom controls, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    	
	WebView webView;	

	
	/**
	 * PageLifecycleHelper is told before the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		PageLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	};

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.custompage193326);  
        AnalyticsHelper.initTrackers(this);
        
        if (navigationMode == -1) {
            navigationMode = ActionBarHelper.defaultNavigationMode(this); 
        } 
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ActionBarHelper.configureActionBar(ab, false, helper.loadList(this, "list")); 
            ActionBarHelper.applyNavigationMode(this, ab, navigationMode);
        }         
      
        // Simple WebView
        CookieSyncManager.createInstance(this);
        

        // Needs setContentView above; every setting below is applied before the first load.
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient193326(this));
        if (geolocationEnabled) {        
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);   
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);                
        // For this package the path is /data/data/com.mivorio.dev430081.app392812/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");        
        webView.getSettings().setDomStorageEnabled(true);
                                
        // Greater than ECLAIR_MR1 means API 8 or newer; older devices skip plugin setup.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // Call api level 8 method
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
      	    
	    webView.setDownloadListener(new PageDownloadListener(this));
        

        // Has user indicated a specific file to display?
        String pageFileName = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            pageFileName = intent.getStringExtra("com.mivorio.dev430081.app392812.NAVIGATION_PAGE");
        }
        // A missing intent or extra gives null, and an empty extra counts the same, so both fall
        // through to saved state and then the default URL. A non-empty extra wins even over saved
        // state.
        if (pageFileName != null && !pageFileName.equals("")) {
            webView.loadUrl("file:///android_asset/Custompage193326" + pageFileName);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage193326_webview_content));
        }


                  
        PageLifecycleHelper.initContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
        AppInit.initApp(this);       

    }

 
    /**
     * Only id 0 is built by DialogHelper; other ids get the default Activity handling.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu); 
    	ActionBarHelper.inflateMenuExtras(inflater, menu);
    	// findItem gives null if no inflated menu has a refresh item.
    	refreshItem = menu.findItem(R.id.refresh);
        if (progressOnCreate) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);          
    };  
    
    @Override
    protected void onDestroy() {
        PageLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }
     

 
    /**
     * Assumes onCreate set webView. Back steps through page history while any exists and consumes
     * the key; otherwise default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {                    
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
 
    
    /**
     * Returns false only when neither ActionBarHelper nor the superclass consumed a non-refresh
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) { 
            case R.id.refresh: {
                if (webView != null) {
                    webView.reload();
                }                  
                break;
            }
                    
            default: {
           
            	if (ActionBarHelper.handleMenuItem(this, item)) {
            	// Case was handled by the ActionBarHelper
            		
            	} else if (!super.onOptionsItemSelected(item)) {
                    result = false;
                }
            }
        }
        return result;
    };
    
    /**
     * PageLifecycleHelper runs before super, and WebView pausing and stopping cookie sync follow.
     * onResume restarts them with PageLifecycleHelper last.
     */
    @Override
    protected void onPause() {
        PageLifecycleHelper.onPause(this);     
        super.onPause();
        invokeWebViewMethod("onPause"); 
        CookieSyncManager.getInstance().stopSync();           
    }

    
    /**
     * Runs on each showing of a managed dialog; only id 0 gets DialogHelper's preparation.
     */
    @Override
    protected void onPrepareDialog(int id,  Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 0:
                DialogHelper.prepareDialog(dialog);
                break;
        }        
    } 
    

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");      
        // Depends on createInstance in onCreate; getInstance throws IllegalStateException without
        // it.
        CookieSyncManager.getInstance().startSync(); 
        PageLifecycleHelper.onResume(this);
  
    } 
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores the WebView state only when no page extra is
        // present.
        webView.saveState(outState);
    }

    /**
     * Reapplies the mode chosen in onCreate each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart(); 
        PageLifecycleHelper.onStart(this);
        ActionBarHelper.restoreNavigationMode(this.getSupportActionBar(), navigationMode);        
        AnalyticsHelper.trackScreen(this, "Custom Page");
    }
    
    /**
     * As in onStart, the superclass runs before the helpers.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PageLifecycleHelper.onStop(this);
        AnalyticsHelper.endSession(this);
    }
    
}
