/*
 * Decides for each link whether the WebView loads it. http, https and file links, matched
 * regardless of case, stay in the view, and every other scheme is sent out as an ACTION_VIEW
 * intent.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links (http, https, file) in the page's WebView and hands any other scheme (mailto:,
 * tel:, market:, ...) to another app.
 */
public class PageWebViewClient extends WebViewClient {

	private final Activity activity;

	public PageWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL without a scheme gives null here, which matches none of the three and so goes to
		// an intent.
		String scheme = Uri.parse(url).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
				|| "file".equalsIgnoreCase(scheme))
			return false;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// No app opens this link, so the page stays as it is.
		}
		// True in both outcomes, so the WebView never tries to load a scheme it was not given to
		// show.
		return true;
	}
}
