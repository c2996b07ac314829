/*
 * Forwards WebView load progress to Custompage301222: a value below 100 sets its progressVisible
 * flag and calls showProgress, and 100 clears the flag and calls hideProgress, e.g. 40 shows, 100
 * hides.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage301222 in place of its refresh button while a page loads.
 */
class PageChromeClient301222 extends WebChromeClient {

	private final Custompage301222 page;

	PageChromeClient301222(Custompage301222 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built during the load show the progress too.
		page.progressVisible = newProgress < 100;
		if (page.progressVisible)
			page.showProgress();
		else
			page.hideProgress();
	}
}
