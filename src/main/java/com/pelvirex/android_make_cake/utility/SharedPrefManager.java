/*
 * Keeps one static SharedPreferences, the context's default preferences, set by init;
 * getPreferences returns null until init has run, and each init call replaces it.
 */
package com.pelvirex.android_make_cake.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the app's default preferences, ready from MyApplication.onCreate on.
 */
public class SharedPrefManager {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}
}
