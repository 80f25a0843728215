package com.chartboost.sdk;

import android.util.Log;

/** Stand-in for the Chartboost SDK: there is no ad server here, so no interstitial is ever cached. */
public class Chartboost {
	public static void cacheInterstitial(final String pLocation) {
		Log.i("Chartboost", "cache interstitial " + pLocation + ": no ad server");
	}

	public static boolean hasInterstitial(final String pLocation) {
		return false;
	}

	public static void showInterstitial(final String pLocation) {
		Log.i("Chartboost", "show interstitial " + pLocation);
	}
}
