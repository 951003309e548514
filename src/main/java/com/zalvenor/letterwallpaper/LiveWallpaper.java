/*
 * Application subclass holding the state that the settings screen and the wallpaper engine share:
 * the preferences file opened in onCreate, the stored background index, the decoded current bitmap
 * and its drawing rectangles.
 */
package com.zalvenor.letterwallpaper;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class LiveWallpaper extends Application {
	static SharedPreferences prefs = null;
	static SharedPreferences.Editor prefsEditor = null;

	public static String placeholder="";
	public static int changeCount;
	public static Bitmap currentBitmap=null;
	
	public static Rect destRect = new  Rect();
	public static Rect srcRect = new  Rect();
	 
	@Override
	public void onCreate() {
		super.onCreate();

		prefs = getSharedPreferences("LetterWallpaperPrefs", MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	/**
	 * prefsEditor is null until onCreate has run, and commit writes synchronously.
	 */
	public static void setDefaultData(int value) {
		prefsEditor.putInt("default_data", value).commit();
		
	}

	public static int getDefaultData() {
		// Returns 0 when nothing has been stored yet.
		return prefs.getInt("default_data", 0);
	}

}
