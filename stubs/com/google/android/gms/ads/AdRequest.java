// Stand-in for the ad network's AdRequest: the real library can't be had here.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/** Builds the request. */
		public AdRequest a() {
			return new AdRequest();
		}
	}
}
