/*
 * Shows the About dialog only on the app's first start, by reading a boolean from private
 * preferences and setting it before the dialog is shown, so every later start skips the dialog.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's first start: it shows the About dialog (dialog 0) once.
 */
public final class AppInit {

	private static final String PREFERENCES = "app";
	private static final String FIRST_START_DONE = "first_start_done";

	private AppInit() {
	}

	public static void initApp(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		if (!preferences.getBoolean(FIRST_START_DONE, false)) {
			preferences.edit().putBoolean(FIRST_START_DONE, true).apply();
			activity.showDialog(0);
		}
	}
}
