/*
 * Initialises SharedPrefManager with the application context when the application process is
 * created.
 */
package com.pelvirex.android_make_cake;

import android.app.Application;

import com.pelvirex.android_make_cake.utility.SharedPrefManager;

public class MyApplication extends Application {
	@Override
	public void onCreate() 
	   {
	    super.onCreate();
	    // Runs after super.onCreate.
	    SharedPrefManager.init(getApplicationContext());	            
	   }
}
