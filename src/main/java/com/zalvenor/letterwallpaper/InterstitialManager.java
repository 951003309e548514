/*
 * Keeps one lazily created interstitial ad for the whole process and replaces it on demand. The
 * first showInterstitial call builds and loads an ad. Later calls do so again only when the
 * current ad's a() reports true, and in that case they call its b() first. Any other call leaves
 * the ad untouched.
 */
package com.zalvenor.letterwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialManager {

	public static InterstitialManager instance;

	public static InterstitialManager getInstance() {
		if (instance == null) {
			instance = new InterstitialManager();

		}
		return instance;
	}

	public InterstitialManager() {

	}

	InterstitialAd interstitialAd = null;

	public final void showInterstitial(Context context) {
		boolean initialise = false;
		if (interstitialAd == null)
			initialise = true;
		// An existing ad whose a() is false is kept, so repeated calls do nothing until that
		// changes.
		if (interstitialAd != null && interstitialAd.a()) {
			
			interstitialAd.b();
			initialise = true;
		}
		if (initialise) {
			// The ad outlives the Prefs activity in this static singleton, so it keeps the
			// application context rather than the activity passed in.
			interstitialAd = new InterstitialAd(context.getApplicationContext());
			interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
			interstitialAd.loadAd(new AdRequest.Builder().a());
			// Both overrides only forward to InterstitialListener's own handling.
			interstitialAd.setAdListener(new InterstitialListener(context.getApplicationContext()) {

				@Override
				public final void a() {
					super.a();
					
				}

				@Override
				public final void onAdFailedToLoad(int code) {
					super.onAdFailedToLoad(code);
					
				}
			});
		}
	}
}
