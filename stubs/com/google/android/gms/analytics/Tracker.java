package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics SDK's tracker: there is no analytics server here, so each hit is logged. */
public class Tracker {
	private String mScreenName;

	public void setScreenName(final String pScreenName) {
		this.mScreenName = pScreenName;
	}

	public void send(final Map<String, String> pHit) {
		Log.i("Analytics", "hit on screen " + this.mScreenName + ": " + pHit);
	}
}
