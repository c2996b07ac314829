/*
 * Forwards WebView load progress to Custompage193319: a value below 100 sets its
 * showProgressOnCreate flag and calls showActionProgress, and 100 clears the flag and calls
 * hideActionProgress.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage193319 in place of its refresh button while a page loads.
 */
class PageChromeClient193319 extends WebChromeClient {

	private final Custompage193319 page;

	PageChromeClient193319(Custompage193319 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built during the load show the progress too.
		page.showProgressOnCreate = newProgress < 100;
		if (page.showProgressOnCreate)
			page.showActionProgress();
		else
			page.hideActionProgress();
	}
}
