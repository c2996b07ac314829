/*
 * Forwards WebView load progress to Custompage301268: a value below 100 sets its showProgress flag
 * and calls showProgress, and 100 clears the flag and calls hideProgress, e.g. 40 shows, 100
 * hides.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage301268 in place of its refresh button while a page loads.
 */
class Custompage301268ChromeClient extends WebChromeClient {

	private final Custompage301268 page;

	Custompage301268ChromeClient(Custompage301268 page) {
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
