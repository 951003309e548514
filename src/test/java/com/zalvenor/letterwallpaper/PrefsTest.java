/*
 * Robolectric tests for the settings screen. They cover four behaviours: picking a letter stores
 * its index, decodes that letter's bitmap and loads an interstitial; a value past the alphabet
 * falls back to A with no ad; a second pick shows the loaded ad and builds a new one; and the ad
 * handler posts message 123. Both LiveWallpaper and InterstitialManager hold static state, which
 * each test starts from null.
 */
package com.zalvenor.letterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrefsTest {

	@Before
	public void setUp() {
		// Both fields are static, so they would otherwise carry a bitmap or ad from an earlier
		// test into the assertions below.
		LiveWallpaper.currentBitmap = null;
		InterstitialManager.instance = null;
	}

	/** Taps a row of the list, then the item at position in the dialog it opens. */
	static void tap(ListView list, int position) {
		// getView builds the row so performItemClick has a view to hand the listener; idling the
		// main looper then runs what the click posted, such as opening a dialog.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the first preference row, then taps index letter in the dialog it shows, so 0 picks A
	 * and 3 picks D.
	 */
	static void pick(Prefs prefs, int letter) {
		tap(prefs.getListView(), 0);
		tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), letter);
	}

	/** The solid colour of a letter's drawable. */
	static int colour(Context context, int drawable) {
		// One pixel identifies the letter because each drawable is a single colour.
		return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(0, 0);
	}

	@Test
	public void pickStoresLetterDecodesItAndRequestsAd() {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		pick(prefs, 3);

		// Index 3 is stored and decodes drawable d, and the ad's unit id comes from the string
		// resource.
		assertEquals(3, LiveWallpaper.getDefaultData());
		assertEquals(colour(prefs, R.drawable.d), LiveWallpaper.currentBitmap.getPixel(0, 0));
		InterstitialAd ad = InterstitialManager.getInstance().interstitialAd;
		assertEquals(prefs.getString(R.string.interstitial_id), ad.getAdUnitId());

		// The list preference reads the stored index back as its string value, so a fresh activity
		// shows "5".
		LiveWallpaper.setDefaultData(5);
		assertEquals("5", Robolectric.buildActivity(Prefs.class).setup().get().backgroundPref.getValue());
	}

	@Test
	public void valueOutsideAlphabetDecodesAWithoutAd() {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// 26 is one past Z's index 25; calling the change listener directly bypasses the dialog's
		// letter rows.
		prefs.backgroundPref.getOnPreferenceChangeListener().onPreferenceChange(prefs.backgroundPref, "26");

		assertEquals(26, LiveWallpaper.getDefaultData());
		assertEquals(colour(prefs, R.drawable.a), LiveWallpaper.currentBitmap.getPixel(0, 0));
		// The out-of-range index is still stored, but no ad is requested, so interstitialAd stays
		// null.
		assertNull(InterstitialManager.getInstance().interstitialAd);
	}

	@Test
	public void secondPickShowsLoadedAdAndBuildsFreshOne() {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		pick(prefs, 1);
		InterstitialAd first = InterstitialManager.getInstance().interstitialAd;
		// The stub marks an ad loaded as soon as loadAd runs, so a() is true right after the first
		// pick.
		assertTrue(first.a());

		pick(prefs, 2);
		InterstitialAd second = InterstitialManager.getInstance().interstitialAd;
		// The second pick showed the first ad, which the stub's b() marks not loaded, and replaced
		// it with a new loaded ad.
		assertFalse(first.a());
		assertNotSame(first, second);
		assertTrue(second.a());
	}

	@Test
	public void adListenerHandlerSendsWhat123() {
		Handler handler = new Handler(Looper.getMainLooper());
		new AdListenerHandler(RuntimeEnvironment.getApplication(), handler).a();
		assertTrue(handler.hasMessages(123));

		// Passing a null handler checks that a() returns without throwing.
		new AdListenerHandler(RuntimeEnvironment.getApplication(), null).a();
	}
}
