/*
 * Settings screen over the LetterWallpaperPrefs file that LiveWallpaper and the wallpaper engine
 * also read. Picking a background stores its index through LiveWallpaper. For indexes 0 to 25 it
 * also asks the shared InterstitialManager to show an ad, then decodes the matching drawable into
 * the shared bitmap and its source rectangle. The running wallpaper draws that bitmap on its next
 * frame. Speed and touch edits reach the engine through its own preference listener.
 */
package com.zalvenor.letterwallpaper;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	public ListPreference backgroundPref;
	/**
	 * Shares the process-wide singleton, so the ad outlives recreation of this activity.
	 */
	InterstitialManager adManager = InterstitialManager.getInstance();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before addPreferencesFromResource so the preferences bind to the file the
		// wallpaper engine reads and listens on.
		getPreferenceManager().setSharedPreferencesName("LetterWallpaperPrefs");
		addPreferencesFromResource(R.xml.prefs);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// The key must match the one declared in R.xml.prefs exactly as spelled.
		backgroundPref = (ListPreference) findPreference("bakground_images");

		try {
			// setValue takes the index as a string; for example, 3 becomes "3". Any exception here
			// is swallowed and leaves the list's value as it is.
			backgroundPref.setValue(LiveWallpaper.getDefaultData()+"");
		} catch (Exception e) {
		}
		backgroundPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				Log.e("APp", "new value is:" + newValue.toString());
				// A non-numeric value makes parseInt throw out of the listener. The index is saved
				// before the switch, and the switch reads back the value that was stored.
				LiveWallpaper.setDefaultData(Integer.parseInt(newValue
						.toString()));
				
				// Each of 0 to 25 increments changeCount, calls showAd and decodes drawables a to
				// z respectively. The engine draws that bitmap instead of decoding its own.
				switch (LiveWallpaper.getDefaultData()) {
				
				case 0: LiveWallpaper.changeCount++;
					showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.a);
					
					break;
					
				case 1: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.b);
					
					break;
					
				case 2: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.c);
					
					break;
					
				case 3: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.d);
					
					break;
					
				case 4: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.e);
					
					break;
					
				case 5: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.f);
					
					break;
					
				case 6: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.g);
					
					break;
					
				case 7: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.h);
					
					break;
					
				case 8: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.i);
					
					break;
					
				case 9: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.j);
					
					break;
					
				case 10: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.k);
					
					break;
					
				case 11: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.l);
					
					break;
					
				case 12: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.m);
					
					break;
					
				case 13: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.n);
					
					break;
					
				case 14: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.o);
					
					break;
					
				case 15: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.p);
					
					break;
					
				case 16: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.q);
					
					break;
					
				case 17: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.r);
					
					break;
					
				case 18: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.s);
					
					break;
					
				case 19: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.t);
					
					break;
					
				case 20: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.u);
					
					break;
					
				case 21: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.v);
					
					break;
					
				case 22: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.w);
					
					break;
					
				case 23: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.x);
					
					break;
					
				case 24: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.y);
					
					break;
					
				case 25: LiveWallpaper.changeCount++;
				showAd();
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.z);
					
					break;

				// An out-of-range index still falls back to drawable a, but without calling
				// showAd.
				default:
					LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
							R.drawable.a);
					
					break;
				
				}
				
				
				// Recomputed from the new bitmap's size, and the engine also recomputes it on each
				// frame it draws.
				LiveWallpaper.srcRect = new Rect(0, 0, LiveWallpaper.currentBitmap.getWidth(),LiveWallpaper.currentBitmap.getHeight());



				// Returning true lets the ListPreference persist the new value.
				return true;
			}
		});

	}
	
	/**
	 * Resetting changeCount to 0 right after each increment means it never exceeds 1.
	 * InterstitialManager decides whether a new ad is loaded.
	 */
	public void showAd(){
		LiveWallpaper.changeCount = 0;
		// ADS CALL
		adManager.showInterstitial(Prefs.this);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
	
		// Unregisters before super.onDestroy, pairing with the registration in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
}
