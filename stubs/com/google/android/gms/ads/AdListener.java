// Stand-in for the ad network's AdListener: the real library can't be had here. Only the members
// that the app calls or overrides, each doing nothing until a subclass overrides it.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdFailedToLoad(int code) {
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
