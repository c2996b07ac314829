/*
 * Forwards WebView load progress to Custompage290961: a value below 100 sets its showProgress flag
 * and calls showProgress, and 100 clears the flag and calls hideProgress.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage290961 in place of its refresh button while a page loads.
 */
class ChromeClient290961 extends WebChromeClient {

	private final Custompage290961 page;

	ChromeClient290961(Custompage290961 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built during the load show the progress too.
		page.showProgress = newProgress < 100;
		if (page.showProgress)
			page.showProgress();
		else
			page.hideProgress();
	}
}
