/*
 * An AdListener that keeps the given Context; it overrides no callback, so each still does
 * nothing.
 */
package com.zalvenor.letterwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class InterstitialListener extends AdListener {

	private Context context;

	public InterstitialListener(Context context) {
		this.context = context;
	}
}
