/*
 * Forwards WebView load progress to Custompage193325: a value below 100 sets its progressOnCreate
 * flag and calls showProgress, and 100 clears the flag and calls hideProgress, e.g. 40 shows, 100
 * hides.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage193325 in place of its refresh button while a page loads.
 */
class PageChromeClient193325 extends WebChromeClient {

	private final Custompage193325 page;

	PageChromeClient193325(Custompage193325 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built during the load show the progress too.
		page.progressOnCreate = newProgress < 100;
		if (page.progressOnCreate)
			page.showProgress();
		else
			page.hideProgress();
	}
}
