/*
 * Forwards WebView load progress to Custompage193316: a value below 100 sets its
 * showProgressOnCreate flag and calls showActionProgress, and 100 clears the flag and calls
 * hideActionProgress.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage193316 in place of its refresh button while a page loads.
 */
class PageChromeClient193316 extends WebChromeClient {

	private final Custompage193316 page;

	PageChromeClient193316(Custompage193316 page) {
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
