/*
 * Builds the page drop-down for an ActionBarSherlock action bar and keeps, for each action bar, a
 * listener that holds the page list and the activity now showing it. configureActionBar must run
 * first, because applyNavigationMode reads the map entry it puts. restoreNavigationMode then
 * reuses the activity that applyNavigationMode stored. When an entry is picked, the listener
 * starts that page's activity by class name unless it is the page already open. The shared menu
 * item for the About dialog, dialog id 0, is also answered here.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The pages' action bar: the drop-down that moves between the pages, its navigation mode, and the
 * menu items that every page shares.
 */
public final class ActionBarHelper {

	/** The drop-down that configureActionBar gave each action bar. */
	private static final Map<ActionBar, PageNavigation> NAVIGATIONS = new WeakHashMap<ActionBar, PageNavigation>();

	private ActionBarHelper() {
	}

	/** List navigation when the list names more than one page, else standard. */
	public static int defaultNavigationMode(Context context) {
		// The count comes from the same list resource that names the pages, so with one page or
		// none the spinner is not shown.
		return context.getResources().getStringArray(R.array.list).length > 1
				? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD;
	}

	/** Sets home-as-up and gives the drop-down the pages, each shown by its label. */
	public static void configureActionBar(ActionBar actionBar, boolean homeAsUp, List<String> pages) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		// The themed context serves both the label lookup and the adapter, so the spinner items
		// take the action bar's styling.
		Context context = actionBar.getThemedContext();
		PackageManager packageManager = context.getPackageManager();
		List<CharSequence> labels = new ArrayList<CharSequence>();
		for (String page : pages) {
			try {
				// Each entry is a fully qualified activity class name, and its label comes from
				// that activity's manifest entry. A name the package manager does not know is
				// shown as the raw class name, so there is always one label per page and positions
				// line up with the pages list.
				labels.add(packageManager.getActivityInfo(new ComponentName(context, page), 0)
						.loadLabel(packageManager));
			} catch (PackageManager.NameNotFoundException e) {
				labels.add(page);
			}
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
				R.layout.sherlock_spinner_item, labels);
		adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// The listener keeps the same list, so a drop-down position maps straight to a class name.
		PageNavigation navigation = new PageNavigation(pages);
		// The key is held weakly, so the entry goes once the action bar is collected; configuring
		// the same bar again replaces its listener.
		NAVIGATIONS.put(actionBar, navigation);
		actionBar.setListNavigationCallbacks(adapter, navigation);
	}

	/** Sets the mode; in list mode the activity's own page is selected. */
	public static void applyNavigationMode(Activity activity, ActionBar actionBar, int mode) {
		actionBar.setNavigationMode(mode);
		// Throws a NullPointerException if configureActionBar has not run for this action bar,
		// since the map then has no entry.
		PageNavigation navigation = NAVIGATIONS.get(actionBar);
		// Storing the activity here lets the listener start pages from it and lets
		// restoreNavigationMode find it later.
		navigation.activity = new WeakReference<Activity>(activity);
		// Example: with pages A, B, C in the list and the activity being B, entry 1 is selected.
		if (mode == ActionBar.NAVIGATION_MODE_LIST)
			actionBar.setSelectedNavigationItem(navigation.pages.indexOf(activity.getClass().getName()));
	}

	/** Puts the mode, and with it the page's own entry, back when the page starts again. */
	public static void restoreNavigationMode(ActionBar actionBar, int mode) {
		// Uses the activity stored by an earlier applyNavigationMode. Reapplying the mode
		// reselects the page's own entry, which replaces any other entry chosen before the page
		// stopped.
		applyNavigationMode(NAVIGATIONS.get(actionBar).activity.get(), actionBar, mode);
	}

	/**
	 * Adds the shared items, among them the About item that handleMenuItem answers.
	 */
	public static void inflateMenuExtras(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/** Shows the About dialog for its item; any other item is not handled here. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			// Dialog 0 is the About dialog that DialogHelper builds, the same id AppInit shows on
			// first start.
			activity.showDialog(0);
			return true;
		}
		// False leaves the item to whatever else handles the menu.
		return false;
	}

	/** Starts the page chosen in the drop-down, unless it is the one already open. */
	private static final class PageNavigation implements ActionBar.OnNavigationListener {

		/**
		 * Same order as the labels in the drop-down adapter.
		 */
		final List<String> pages;
		/** The page of this action bar, held weakly so that the map keeps no page alive. */
		WeakReference<Activity> activity;

		PageNavigation(List<String> pages) {
			this.pages = pages;
		}

		@Override
		public boolean onNavigationItemSelected(int itemPosition, long itemId) {
			Activity current = activity.get();
			String page = pages.get(itemPosition);
			// Choosing the page already open does nothing, which also covers the selection made by
			// applyNavigationMode, so opening a page starts no other page.
			if (!page.equals(current.getClass().getName()))
				current.startActivity(new Intent().setClassName(current, page));
			// The event is always reported as handled.
			return true;
		}
	}
}
