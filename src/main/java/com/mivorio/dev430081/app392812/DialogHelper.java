/*
 * createDialog builds the About dialog with the app name as its title and an empty message.
 * prepareDialog then fills the message from a string resource, formatted with the package's
 * version name from the package manager.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The About dialog, dialog 0 of every page.
 */
public final class DialogHelper {

	private DialogHelper() {
	}

	public static Dialog createDialog(Activity activity) {
		// The empty message is replaced on each show by prepareDialog.
		return new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage("")
				.setPositiveButton(android.R.string.ok, null).create();
	}

	/** Sets the about text with the app's version name from the manifest. */
	public static void prepareDialog(Dialog dialog) {
		Context context = dialog.getContext();
		String version;
		try {
			// The app looks up its own package, so the name should be found. The checked exception
			// is rethrown unchecked instead of leaving the version blank.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		((AlertDialog) dialog).setMessage(context.getString(R.string.about_text, version));
	}
}
