/*
 * Answers a WebView download by starting an ACTION_VIEW intent for the URL with the reported MIME
 * type, so another app opens the file and the WebView does not fetch it.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that a page links to, with its MIME type, to another app.
 */
public class PageDownloadListener implements DownloadListener {

	private final Activity activity;

	public PageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimetype);
		activity.startActivity(intent);
	}
}
