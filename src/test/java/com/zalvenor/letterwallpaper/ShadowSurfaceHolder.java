package com.zalvenor.letterwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the surface that the system gives a wallpaper engine and Robolectric does not: each
 * lockCanvas() draws into a phone-sized bitmap, and unlockCanvasAndPost() keeps it as the last
 * posted frame. Drawing needs Robolectric's NATIVE graphics mode.
 */
@Implements(value = BaseSurfaceHolder.class, isInAndroidSdk = false)
public class ShadowSurfaceHolder {
	static final int WIDTH = 1080;
	static final int HEIGHT = 1920;

	static int framesPosted;
	static Bitmap lastFrame;
	private Bitmap drawing;

	@Implementation
	protected Canvas lockCanvas() {
		drawing = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		return new Canvas(drawing);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		lastFrame = drawing;
		framesPosted++;
	}
}
