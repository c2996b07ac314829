/*
 * Test helpers that take a page class through Robolectric's full lifecycle and then find the views
 * the tests inspect. open drains the main looper after setup, and optionsMenu relies on that,
 * because it searches the decor view for an ActionMenuView that exists only once the posted menu
 * work has run. SHAPES is the shared list the looping tests iterate.
 */
package com.mivorio.dev430081.app392812;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;

import com.actionbarsherlock.app.SherlockActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** Opens pages as the system does and finds what they show. */
final class Pages {

	/** One page of each of the six shapes that the pages' code comes in. */
	static final List<Class<? extends SherlockActivity>> SHAPES = Arrays.asList(
			Custompage193316.class, Custompage193324.class, Custompage290957.class,
			Custompage290963.class, Custompage301235.class, Custompage301265.class);

	private Pages() {
	}

	/** The launcher page, resolved from the manifest. */
	static Intent launchIntent() {
		// getLaunchIntentForPackage picks the activity whose manifest filter is MAIN with
		// LAUNCHER, and returns null if there is none.
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(packageName);
	}

	/** Takes the page through create, start, resume and its options menu. */
	static <T extends Activity> T open(Class<T> page, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible; a null intent makes
		// Robolectric build a default one for the class.
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	/** The options menu that the action bar presents. */
	static Menu optionsMenu(Activity activity) {
		// If no ActionMenuView is found, find returns null and getMenu throws a
		// NullPointerException.
		return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
	}

	/**
	 * Depth-first search that checks the view itself before its children, in child order,
	 * returning the first match or null.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
