package com.pelvirex.android_make_cake.utility;

public class AppConsts {
	// Interstitial locations that MainMenu caches.
	public static final String MAIN_MENU = "MainMenu";
	public static final String LOOP_END = "GameLoopEnd";
	// Analytics names of a button press.
	public static final String GA_CATEGORY = "Button";
	public static final String GA_ACTION = "Press";
}
