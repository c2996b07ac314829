/*
 * Keeps screen views in a static in-memory list and writes them to the log. initTrackers must run
 * before trackScreen, which appends to the list, and endSession logs the list and starts a new
 * one.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage tracking. No analytics service can be reached, so the usage stays on the device: screen
 * views are recorded as pages start, and each session is written to the log when a page stops.
 */
public final class AnalyticsHelper {

	static final String TAG = "AnalyticsHelper";

	/**
	 * Null until initTrackers first runs, so trackScreen before that throws a
	 * NullPointerException.
	 */
	private static List<String> screenViews;

	private AnalyticsHelper() {
	}

	/** Readies the tracker; views recorded before are kept. */
	public static void initTrackers(Activity activity) {
		if (screenViews == null)
			screenViews = new ArrayList<String>();
	}

	/** Records a view of the named screen on this page. */
	public static void trackScreen(Activity activity, String name) {
		screenViews.add(name + " (" + activity.getClass().getSimpleName() + ")");
	}

	/** Ends the session: writes the views recorded so far to the log and clears them for the next. */
	public static void endSession(Activity activity) {
		Log.i(TAG, "session: " + screenViews);
		screenViews = new ArrayList<String>();
	}
}
