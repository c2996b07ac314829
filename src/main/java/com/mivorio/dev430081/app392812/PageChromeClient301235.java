/*
 * Forwards WebView load progress to Custompage301235: a value below 100 sets its progressRequested
 * flag and calls showActionProgress, and 100 clears the flag and calls hideActionProgress.
 */
package com.mivorio.dev430081.app392812;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of Custompage301235 in place of its refresh button while a page loads.
 */
class PageChromeClient301235 extends WebChromeClient {

	private final Custompage301235 page;

	PageChromeClient301235(Custompage301235 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built during the load show the progress too.
		page.progressRequested = newProgress < 100;
		if (page.progressRequested)
			page.showActionProgress();
		else
			page.hideActionProgress();
	}
}
