package com.calvetec.saver.analog.clock.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the host's part for the wallpaper: binds the service as Android does, hands its engine a
 * phone-sized surface backed by a Bitmap, makes it visible and writes the frame it drew to
 * target/wallpaper.png. Started with: mvn test -Dtest=WallpaperRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperRun {

	@Test
	public void run() throws IOException {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
		show(holder);
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Binds the wallpaper service, hands its engine the surface and makes it visible. */
	static WallpaperService.Engine show(BitmapSurfaceHolder holder) {
		WallpaperService.Engine engine = Robolectric.setupService(ClockWallpaperService.class)
				.onCreateEngine();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, holder.bitmap.getWidth(),
				holder.bitmap.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** A surface that draws into a Bitmap and counts the frames posted to it. */
	static class BitmapSurfaceHolder implements SurfaceHolder {

		final Bitmap bitmap;

		int frames;

		BitmapSurfaceHolder(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void addCallback(Callback callback) {
		}

		@Override
		public void removeCallback(Callback callback) {
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	}

}
