/*
 * Robolectric tests that open the pages and check the shared action bar. They cover the
 * drop-down's labels and page switching, the reselection of a page's own entry after a restart,
 * the About item and its dialog, and that the dialog appears only on the first start. Pages
 * supplies the launch intent, the page classes, view lookup and the options menu.
 */
package com.mivorio.dev430081.app392812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

	@Test
	public void dropDownListsThePagesByLabelAndStartsTheChosenOne() throws Exception {
		Intent launch = Pages.launchIntent();
		SherlockActivity launcher = Pages.open(Custompage193316.class, launch);
		Spinner dropDown = Pages.find(launcher.getWindow().getDecorView(), Spinner.class);
		String[] pages = launcher.getResources().getStringArray(R.array.list);
		PackageManager packageManager = launcher.getPackageManager();
		// One entry per name in the list resource, 24 here; the loop then matches each label to
		// its manifest label in the same order.
		assertEquals(24, dropDown.getCount());
		for (int i = 0; i < pages.length; i++)
			assertEquals(packageManager.getActivityInfo(new ComponentName(launcher, pages[i]), 0)
					.loadLabel(packageManager), dropDown.getItemAtPosition(i));
		// The launcher page selects its own entry, position 0, so the listener starts nothing.
		assertEquals(0, dropDown.getSelectedItemPosition());

		// Selecting entry 4 fires the listener, which starts that page by class name; the page
		// opened from that intent must then select entry 4 in its own action bar.
		launcher.getSupportActionBar().setSelectedNavigationItem(4);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(pages[4], started.getComponent().getClassName());
		SherlockActivity fifth = Pages.open(Custompage193324.class, started);
		assertEquals(4, fifth.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void aPageStartedAgainSelectsItsOwnEntryAgain() {
		ActivityController<Custompage193316> controller = Robolectric.buildActivity(Custompage193316.class).setup();
		controller.get().getSupportActionBar().setSelectedNavigationItem(4);
		// After a full stop and start the selection must come back to the page's own entry, 0,
		// even though 4 was chosen before.
		controller.pause().stop().restart().start().resume();
		assertEquals(0, controller.get().getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void openingAPageSelectsItsOwnEntryAndStartsNothing() {
		// Each page selects its own entry while opening, and the listener's same-page check keeps
		// that from starting an activity.
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			Activity activity = Pages.open(page, null);
			assertNull(page.getName(), shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void aboutShowsTheDialogAndAnUnknownItemIsLeftToTheFramework() {
		for (Class<? extends SherlockActivity> page : Pages.SHAPES) {
			Activity activity = Pages.open(page, null);
			// Dismisses the latest dialog so that the isShowing check below proves the About item
			// showed it again.
			ShadowDialog.getLatestDialog().dismiss();
			Menu menu = Pages.optionsMenu(activity);
			assertTrue(menu.performIdentifierAction(R.id.about, 0));
			AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(about.isShowing());
			ShadowAlertDialog shown = shadowOf(about);
			assertEquals("Custom Pages", shown.getTitle());
			// Checks the message that prepareDialog built from the about text and the version
			// name, by its start and end only.
			assertTrue(shown.getMessage().toString().startsWith("Twenty-four web pages"));
			assertTrue(shown.getMessage().toString().endsWith("Version 1.0"));
			// An item whose id handleMenuItem does not know must come back unhandled.
			menu.add(Menu.NONE, 0x7f0f0001, Menu.NONE, "Other");
			assertFalse(page.getName(), menu.performIdentifierAction(0x7f0f0001, 0));
		}
	}

	@Test
	public void onlyTheFirstStartShowsTheAboutDialog() {
		// Opening with the launch intent is the first start and shows exactly one dialog; the
		// second page then finds the preference set and shows none.
		Pages.open(Custompage193316.class, Pages.launchIntent());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Pages.open(Custompage301235.class, null);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
