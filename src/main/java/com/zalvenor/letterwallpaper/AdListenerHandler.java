/*
 * Turns ad SDK callbacks into a Handler message. Only a() acts: it posts a message with what set
 * to 123 to the handler given at construction. The other callbacks are empty.
 */
package com.zalvenor.letterwallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

public final class AdListenerHandler extends AdListener {
	Handler handler;

	private Context context;

	public AdListenerHandler(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void onAdFailedToLoad(int code) {

	}

	@Override
	public final void a() {
		Message m = new Message();
		m.what = 123;
		// With a null handler the callback is dropped.
		if (handler != null)
			handler.sendMessage(m);
	}

	@Override
	public final void b() {
	}

	@Override
	public final void c() {
	}

	@Override
	public final void d() {
	}
}
