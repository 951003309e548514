package com.zalvenor.letterwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app with Robolectric as its host: opens the settings screen, picks the letter given
 * as -Dletter=X, binds the wallpaper, shows it past one redraw and saves the last frame.
 * Run with: mvn -B test -Dtest=WallpaperRun [-Dletter=X]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSurfaceHolder.class)
public class WallpaperRun {

	@Test
	public void run() throws IOException {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		String letter = System.getProperty("letter");
		if (letter != null) {
			PrefsTest.pick(prefs, Character.toUpperCase(letter.charAt(0)) - 'A');
		}

		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		service.onCreateEngine().onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.speedMs));

		File png = new File("target/wallpaper.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			ShadowSurfaceHolder.lastFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("stored index: " + LiveWallpaper.getDefaultData());
		System.out.println("frames posted: " + ShadowSurfaceHolder.framesPosted);
		System.out.println("last frame: " + png.getAbsolutePath());
	}
}
