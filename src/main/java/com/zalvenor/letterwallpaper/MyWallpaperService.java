/*
 * Live wallpaper that paints the selected letter image at full canvas width, centred vertically on
 * a black background. It redraws on a Handler loop every speedMs milliseconds while the wallpaper
 * is visible. The bitmap is cached in LiveWallpaper.currentBitmap: the engine decodes it only when
 * none exists, and Prefs replaces it when the selection changes. The speed and touch settings come
 * from the same preferences file that Prefs edits, and they are reloaded on every change.
 */
package com.zalvenor.letterwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyWallpaperService extends WallpaperService {
	public boolean running = true;
	public boolean touchEnabled = true;
	/**
	 * Delay between redraws in milliseconds, overwritten from the speed preference when the engine
	 * is built and on each preference change.
	 */
	public int speedMs = 5000;
	/**
	 * Reset to 0 by touches while touchEnabled is true.
	 */
	public int idleTime = 0;
	public int scrollOffset = 0;


	public int frameStep = 20;

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	/**
	 * The Handler binds to the thread that constructs the engine, so drawLoop runs on that
	 * thread's looper.
	 */
	private final class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * drawFrame posts the next frame only while this is true.
		 */
		private boolean visible = false;
		private final Handler handler = new Handler();
		private final Runnable drawLoop = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private SharedPreferences prefs;

		WallpaperEngine() {
			prefs = MyWallpaperService.this.getSharedPreferences(
					"LetterWallpaperPrefs", Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// Called once with a null key so that speed and touch are loaded before the first
			// frame.
			onSharedPreferenceChanged(prefs, null);
		}

		/**
		 * Paints one frame and then re-arms itself. It removes any pending drawLoop before posting
		 * a new one, so at most one redraw is queued even when onVisibilityChanged calls it
		 * directly.
		 */
		private void drawFrame() {
			
			 System.out.println("WWWWWWWWWWWWWWWWWWWWW");
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					
					int width = c.getWidth();
				    // Keeps a 570:760 width-to-height ratio at full canvas width. For example, a
				    // 1080-wide canvas gives 1080*760/570 = 1440, and a 1920-high canvas then
				    // gives top = (1920-1440)/2 = 240. Multiplying before dividing keeps integer
				    // precision. top goes negative when the image is taller than the canvas, which
				    // crops it equally at the top and bottom.
				    int height = width*760/570;
				    int top = (c.getHeight()-height)/2;
					LiveWallpaper.destRect = new Rect(0, top, width, height+top);

					Paint black = new Paint();
                    
                    black.setColor(Color.BLACK);
                    // The black fill shows in the bands left above and below a shorter image.
                    c.drawRect(0, 0, c.getWidth(), c.getHeight(), black);
					
					
					
					// Decodes only when no bitmap is cached; a selection made in Prefs has already
					// replaced currentBitmap, so the next frame simply draws it.
					if(LiveWallpaper.currentBitmap==null){
					 // Indexes 0 to 25 map in order to drawables a to z, and any other stored
					 // value falls back to a.
					 switch (LiveWallpaper.getDefaultData()) {
					
					case 0: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.a);
						
						break;
						
					case 1: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.b);
						
						break;
						
					case 2: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.c);
						
						break;
						
					case 3: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.d);
						
						break;
						
					case 4: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.e);
						
						break;
						
					case 5: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.f);
						
						break;
						
					case 6: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.g);
						
						break;
						
					case 7: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.h);
						
						break;
						
					case 8: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.i);
						
						break;
						
					case 9: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.j);
						
						break;
						
					case 10: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.k);
						
						break;
						
					case 11: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.l);
						
						break;
						
					case 12: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.m);
						
						break;
						
					case 13: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.n);
						
						break;
						
					case 14: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.o);
						
						break;
						
					case 15: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.p);
						
						break;
						
					case 16: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.q);
						
						break;
						
					case 17: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.r);
						
						break;
						
					case 18: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.s);
						
						break;
						
					case 19: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.t);
						
						break;
						
					case 20: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.u);
						
						break;
						
					case 21: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.v);
						
						break;
						
					case 22: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.w);
						
						break;
						
					case 23: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.x);
						
						break;
						
					case 24: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.y);
						
						break;
						
					case 25: 
						
						LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
								R.drawable.z);
						
						break;
					 default:
						 LiveWallpaper.currentBitmap  = BitmapFactory.decodeResource(getResources(),
									R.drawable.a);
						 break;
					 }
					 }
					 // The source rectangle covers the whole bitmap, so drawBitmap scales all of
					 // it into destRect.
					 LiveWallpaper.srcRect = new Rect(0, 0, LiveWallpaper.currentBitmap.getWidth(),LiveWallpaper.currentBitmap.getHeight());
					
					 c.drawBitmap(LiveWallpaper.currentBitmap,LiveWallpaper.srcRect,LiveWallpaper.destRect,null);

					prefs.getBoolean("cloud", true);
				}
			} finally {
				// lockCanvas returns null when the surface is not ready; that frame is then
				// skipped but still rescheduled below.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}

			handler.removeCallbacks(drawLoop);
			if (visible) {
				handler.postDelayed(drawLoop, speedMs);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// With touch disabled, touches leave idleTime unchanged.
			if (touchEnabled) {
				idleTime = 0;
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Becoming visible draws at once and restarts the loop, and becoming hidden cancels
			// the pending frame so nothing draws in the background.
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(drawLoop);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing visible as well as removing callbacks keeps any later drawFrame call from
			// re-arming the loop.
			visible = false;
			handler.removeCallbacks(drawLoop);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(drawLoop);
			// Stops preference changes from reaching a destroyed engine.
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Both settings are re-read whatever key changed. speed is stored as a string, so a
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			speedMs = Integer.valueOf(sharedPreferences.getString("speed",
					"5000"));
			touchEnabled = sharedPreferences.getBoolean("touch", true);
		}
	}
}
