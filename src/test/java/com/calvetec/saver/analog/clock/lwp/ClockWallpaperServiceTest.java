/*
 * Renders the wallpaper through WallpaperRun.show into a Bitmap-backed surface and samples pixels
 * against the black background the engine paints, at points worked out from the centre and the
 * radius. Settings are committed to the "clock_position" preferences before each frame, since the
 * engine reads that file on every draw, and the main looper is advanced by hand to test redrawing.
 */
package com.calvetec.saver.analog.clock.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {

	// A 480 x 800 surface: centre (240, 400), dial size 384, so radius 192.
	private static final int X = 240, Y = 400, RADIUS = 192;

	private final Context context = RuntimeEnvironment.getApplication();

	private final SharedPreferences clockPrefs = context.getSharedPreferences("clock_position", Context.MODE_PRIVATE);

	/**
	 * show draws on onSurfaceChanged and again on onVisibilityChanged(true), so the Bitmap holds
	 * the later of the two frames.
	 */
	private static Bitmap frame(int width, int height) {
		WallpaperRun.BitmapSurfaceHolder holder = new WallpaperRun.BitmapSurfaceHolder(width, height);
		WallpaperRun.show(holder);
		return holder.bitmap;
	}

	private static boolean lit(Bitmap frame, double x, double y) {
		return frame.getPixel((int) x, (int) y) != Color.BLACK;
	}

	/** Whether the point at length * RADIUS from the centre, at fraction turn of a full turn from 12 o'clock, is drawn. */
	private static boolean litAt(Bitmap frame, double turn, double length) {
		// Turn 0 gives -90 degrees, straight up since screen y grows downward; turn .5 at length
		// .55 lands at (240, 400 + 105.6), read as pixel (240, 505).
		double angle = Math.toRadians(turn * 360 - 90);
		return lit(frame, X + RADIUS * length * Math.cos(angle), Y + RADIUS * length * Math.sin(angle));
	}

	private static int count(Bitmap frame, int color) {
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		int n = 0;
		for (int pixel : pixels) {
			if (pixel == color) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void drawsTheHandsAtTheCurrentTime() {
		Calendar now;
		Bitmap frame;
		// Retries until the second is the same after drawing as before, so the engine's new Date()
		// and now agree to the second.
		do {
			now = Calendar.getInstance();
			frame = frame(480, 800);
		} while (now.get(Calendar.SECOND) != Calendar.getInstance().get(Calendar.SECOND));

		// Portrait hands are 0.5, 0.7 and 0.6 of the radius.
		assertTrue(litAt(frame, (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0) / 12, .45));
		// Each sample sits a little inside its hand's length so it stays on the hand; for the hour
		// check above, 15:30 gives a turn of 15.5 / 12, past a full turn, which cosine and sine
		// wrap to the same point as 3.5 / 12.
		assertTrue(litAt(frame, now.get(Calendar.MINUTE) / 60.0, .65));
		assertTrue(litAt(frame, now.get(Calendar.SECOND) / 60.0, .55));
	}

	@Test
	public void redrawsEverySecondWhileVisible() {
		WallpaperRun.BitmapSurfaceHolder holder = new WallpaperRun.BitmapSurfaceHolder(480, 800);
		WallpaperService.Engine engine = WallpaperRun.show(holder);
		int frames = holder.frames;

		// Advancing one second runs the single drawRunner the engine posted, which draws and
		// reposts itself, so exactly one frame is added.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(frames + 1, holder.frames);

		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(frames + 1, holder.frames);
	}

	@Test
	public void storedPositionPicksTheDialShape() {
		// Nothing stored: a square, so its corner is drawn.
		assertTrue(lit(frame(480, 800), X - RADIUS, Y - RADIUS));

		clockPrefs.edit().putInt("clock_position", 0).commit();
		Bitmap circle = frame(480, 800);
		assertFalse(lit(circle, X - RADIUS, Y - RADIUS));
		assertTrue(lit(circle, X, Y - RADIUS));

		// Rounded: the sides stay straight near the corners, unlike an oval's.
		clockPrefs.edit().putInt("clock_position", 4).commit();
		Bitmap rounded = frame(480, 800);
		assertFalse(lit(rounded, X - RADIUS, Y - RADIUS));
		assertTrue(lit(rounded, X - RADIUS, Y - RADIUS * .7));

		// Outside 0-9: the circle 100 px smaller than the radius.
		clockPrefs.edit().putInt("clock_position", 12).commit();
		Bitmap small = frame(480, 800);
		assertFalse(lit(small, X, Y - RADIUS));
		assertTrue(lit(small, X, Y - RADIUS + 100));
	}

	@Test
	public void storedColoursPaintTheDialAndHands() {
		clockPrefs.edit().putInt("clockcolor", Color.RED).putInt("hourcolor", Color.GREEN)
				.putInt("minutecolor", Color.BLUE).putInt("secondcolor", Color.YELLOW).commit();
		// As the engine draws it, at 3:00:30: hour hand right, minute hand up, second hand down.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		// Drawn through AnalogClock directly so the time can be fixed; a size of 2 * RADIUS = 384
		// matches the engine's 480 * 4 / 5.
		AnalogClock clock = new AnalogClock(context);
		clock.config(X, Y, 2 * RADIUS, new GregorianCalendar(2026, 0, 1, 3, 0, 30).getTime(), paint, null, true);
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(frame));

		// Samples the dial's left edge at (48, 400), 80 px right on the hour hand, 125 px up on
		// the minute hand and 100 px down on the second hand.
		assertEquals(Color.RED, frame.getPixel(X - RADIUS, Y));
		assertEquals(Color.GREEN, frame.getPixel(X + 80, Y));
		assertEquals(Color.BLUE, frame.getPixel(X, Y - 125));
		assertEquals(Color.YELLOW, frame.getPixel(X, Y + 100));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeDrawsASmallerDial() {
		// The same radius on an 800 x 480 surface; the landscape square spans half of it.
		Bitmap frame = frame(800, 480);
		// 800 x 480 gives min 480 and again size 384; (304, 144) at half the radius is lit and
		// (208, 48) at the full radius is dark.
		assertTrue(lit(frame, 400 - RADIUS / 2, 240 - RADIUS / 2));
		assertFalse(lit(frame, 400 - RADIUS, 240 - RADIUS));
	}

	@Test
	public void storedSecHandsFalseHidesTheSecondHand() {
		clockPrefs.edit().putInt("secondcolor", Color.YELLOW).commit();
		// With sec_hands unset the engine's default of true shows the second hand, so yellow
		// pixels appear; storing false leaves none.
		assertTrue(count(frame(480, 800), Color.YELLOW) > 0);

		clockPrefs.edit().putBoolean("sec_hands", false).commit();
		assertEquals(0, count(frame(480, 800), Color.YELLOW));
	}

}
