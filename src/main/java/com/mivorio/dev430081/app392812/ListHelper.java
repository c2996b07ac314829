/*
 * Resolves a string-array resource from its name at run time and caches the result per name in
 * this instance, so each name is looked up only once.
 */
package com.mivorio.dev430081.app392812;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads string-array resources by name and keeps each one once loaded.
 */
public class ListHelper {

	private final Map<String, List<String>> lists = new HashMap<String, List<String>>();

	/**
	 * Returns the string-array resource of that name; an unknown name gives an empty list.
	 */
	public List<String> loadList(Context context, String name) {
		List<String> list = lists.get(name);
		if (list == null) {
			// getIdentifier returns 0 for an unknown name. That result is cached as an empty list
			// too, so the same name is not looked up again.
			int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
			list = id == 0 ? Collections.<String>emptyList()
					: Arrays.asList(context.getResources().getStringArray(id));
			lists.put(name, list);
		}
		return list;
	}
}
