/*
 * Tests the wallpaper engine against the shadow surface, which gives 1080 by 1920 frames and
 * counts each post. They check that a visible engine draws the stored letter as a centred band,
 * and that an out-of-range index draws A. They also check that redraws repeat at the speed
 * preference until the engine is hidden, and that a touch resets idleTime only while the touch
 * preference allows it. Timing is driven by advancing the main looper's clock.
 */
package com.zalvenor.letterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSurfaceHolder.class)
public class WallpaperTest {
	private MyWallpaperService service;

	@Before
	public void setUp() {
		LiveWallpaper.currentBitmap = null;
		// framesPosted is static on the shadow, so without this reset counts from earlier tests
		// would add up.
		ShadowSurfaceHolder.framesPosted = 0;
		service = Robolectric.setupService(MyWallpaperService.class);
	}

	private void idle(long ms) {
		// Runs every delayed message due within ms of clock time, which is how the engine's
		// scheduled redraws fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void assertLetterBand(int drawable) {
		// 1080 wide gives a 1440 high band, centred from 240 to 1680 on a 1920 high canvas.
		int x = ShadowSurfaceHolder.WIDTH / 2;
		// Rows 239 and 1680 lie just outside the band and must be black; rows 240 and 1679 are its
		// edges, sampled at opposite corners.
		assertEquals(Color.BLACK, ShadowSurfaceHolder.lastFrame.getPixel(x, 239));
		assertEquals(PrefsTest.colour(service, drawable), ShadowSurfaceHolder.lastFrame.getPixel(0, 240));
		assertEquals(PrefsTest.colour(service, drawable), ShadowSurfaceHolder.lastFrame.getPixel(1079, 1679));
		assertEquals(Color.BLACK, ShadowSurfaceHolder.lastFrame.getPixel(x, 1680));
	}

	@Test
	public void visibleEngineDrawsStoredLetterCentred() {
		// Index 7 is H, counting A as 0; becoming visible posts exactly one frame at once.
		LiveWallpaper.setDefaultData(7);
		service.onCreateEngine().onVisibilityChanged(true);

		assertEquals(1, ShadowSurfaceHolder.framesPosted);
		assertLetterBand(R.drawable.h);
	}

	@Test
	public void indexOutsideAlphabetDrawsA() {
		// Index 26 is past Z, so the engine falls back to A.
		LiveWallpaper.setDefaultData(26);
		service.onCreateEngine().onVisibilityChanged(true);

		assertLetterBand(R.drawable.a);
	}

	@Test
	public void redrawsEverySpeedUntilHidden() {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// The default interval is 5000 ms: nothing new at 4999, the second frame at 5000.
		idle(4999);
		assertEquals(1, ShadowSurfaceHolder.framesPosted);
		idle(1);
		assertEquals(2, ShadowSurfaceHolder.framesPosted);

		// The frame already queued keeps the old delay; the ones after it take the new one.
		service.getSharedPreferences("LetterWallpaperPrefs", Context.MODE_PRIVATE).edit()
				.putString("speed", "1000").commit();
		// The redraw queued at 5000 fires at 10000 (frame 3) and queues the next 1000 ms later,
		// firing at 11000 (frame 4).
		idle(5000);
		idle(1000);
		assertEquals(4, ShadowSurfaceHolder.framesPosted);

		// Once hidden, no further redraw fires, so the count stays 4 after ten seconds.
		engine.onVisibilityChanged(false);
		idle(10000);
		assertEquals(4, ShadowSurfaceHolder.framesPosted);
	}

	@Test
	public void touchResetsIdleTimeOnlyWhenEnabled() {
		WallpaperService.Engine engine = service.onCreateEngine();
		long now = SystemClock.uptimeMillis();
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
		// idleTime is set nonzero first so the reset is visible; with no touch preference stored,
		// a touch clears it.
		service.idleTime = 30;
		engine.onTouchEvent(touch);
		assertEquals(0, service.idleTime);

		// The same prefs file the engine reads; with "touch" false, the touch leaves idleTime at
		// 30.
		service.getSharedPreferences("LetterWallpaperPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("touch", false).commit();
		service.idleTime = 30;
		engine.onTouchEvent(touch);
		assertEquals(30, service.idleTime);
	}
}
