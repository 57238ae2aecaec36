package com.calvetec.saver.analog.clock.lwp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * The live wallpaper the host binds: its engine draws an AnalogClock at the current time, once a
 * second while visible.
 */
public class ClockWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {

		private final Handler handler = new Handler(Looper.getMainLooper());

		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		private final AnalogClock clock = new AnalogClock(ClockWallpaperService.this);

		private final Paint paint = new Paint();

		// The holder the host hands in, kept because getSurfaceHolder() may have no surface.
		private SurfaceHolder holder;

		private boolean visible;

		ClockEngine() {
			// An outline, so that hands in the dial's colour still show over the dial.
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			this.holder = holder;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.holder = null;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		private void draw() {
			handler.removeCallbacks(drawRunner);
			if (holder == null) {
				return;
			}
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					Rect frame = holder.getSurfaceFrame();
					canvas.drawColor(Color.BLACK);
					// onDraw reads the colours and "sec_hands" from this file itself.
					boolean displayHandSec = getSharedPreferences("clock_position", MODE_PRIVATE)
							.getBoolean("sec_hands", true);
					clock.config(frame.exactCenterX(), frame.exactCenterY(),
							Math.min(frame.width(), frame.height()) * 4 / 5, new Date(), paint,
							null, displayHandSec);
					clock.draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			if (visible) {
				handler.postDelayed(drawRunner, 1000);
			}
		}
	}

}
