/*
 * Opens the page that the manifest's launch intent names and prints what it shows. The output
 * lists the title, each drop-down entry with the selected one starred, the options menu titles,
 * the URL last loaded in its WebView, and the latest dialog when it is showing. It asserts
 * nothing, so the printed output is its only result.
 */
package com.mivorio.dev430081.app392812;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host: the launcher page from the manifest goes through
 * create, start, resume and its options menu, and what a person would see is printed. Run it with
 * the command that the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		Intent launch = Pages.launchIntent();
		// The class is resolved from the intent's component name, so this follows whichever page
		// the manifest marks as the launcher.
		Activity page = Pages.open(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch);
		System.out.println("Title: " + page.getTitle());
		Spinner dropDown = Pages.find(page.getWindow().getDecorView(), Spinner.class);
		for (int i = 0; i < dropDown.getCount(); i++)
			System.out.println((i == dropDown.getSelectedItemPosition() ? "  * " : "    ")
					+ dropDown.getItemAtPosition(i));
		Menu menu = Pages.optionsMenu(page);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		System.out.println("WebView: " + shadowOf(Pages.webView(page)).getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may be null or already dismissed, so it is printed only while it is
		// showing.
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
			System.out.println("Dialog: " + shown.getTitle() + "\n" + shown.getMessage());
		}
	}
}
