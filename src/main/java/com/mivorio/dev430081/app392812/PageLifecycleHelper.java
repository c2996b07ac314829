/*
 * Gives each page one static hook for every lifecycle step it reports and one for placing a banner
 * in its content layout. Every body is empty, so calling these hooks in any order, or not at all,
 * changes nothing on the page.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The app's ad layer, as a stand-in. Ads are a service that is not rebuilt here: there is no ad
 * SDK, and every page passes AdPosition.NONE, so no banner is placed. These are the hooks that each
 * page calls at each step of its life; with no banner they have nothing to do.
 */
public final class PageLifecycleHelper {

	private PageLifecycleHelper() {
	}

	/** Would place a banner in the page's content layout at the given position. */
	public static void initContentLayout(Activity activity, LinearLayout contentLayout,
			AdPosition position) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
