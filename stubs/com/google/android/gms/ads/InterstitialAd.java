package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's interstitial: there is no ad server here, so none ever loads. */
public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	public boolean isLoaded() {
		Log.i("Ads", "interstitial asked for: none loaded, no ad server");
		return false;
	}

	public void show() {
		Log.i("Ads", "show interstitial");
	}
}
