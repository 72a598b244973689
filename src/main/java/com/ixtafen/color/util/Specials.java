/*
 * A lazily created single instance holds a set of keys kept under art in the private preferences
 * file special. isSpecial answers from memory, so it reflects storage only after load, and update
 * merges fetched keys into the set and writes a copy back.
 */
package com.ixtafen.color.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class Specials {

	private static Specials INSTANCE;
	public Set<String> set = new HashSet<>();

	private Specials() {
		super();
	}

	public static Specials getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Specials();
		}
		return INSTANCE;
	}

	public boolean isSpecial(String key) {
		return set.contains(key);
	}

	public void load(Context context) {
		SharedPreferences sp = context.getSharedPreferences("special", Context.MODE_PRIVATE);
		// copy so that update() does not mutate the instance cached by SharedPreferences
		set = new HashSet<>(sp.getStringSet("art", new HashSet<String>()));
	}

	public void update(Context context, JSONArray newList) {
		SharedPreferences sp = context.getSharedPreferences("special", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();


		// Keys are only added, never removed; an element that getString rejects is logged and
		// skipped.
		for (int i = 0; i < newList.length(); ++i) {
			try {
				String key = newList.getString(i);
				set.add(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		editor.putStringSet("art", new HashSet<>(set)).apply();
	}

}
