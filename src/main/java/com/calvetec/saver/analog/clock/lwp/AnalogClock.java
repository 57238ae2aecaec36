/*
 * Draws an analog clock on a View: a small centre dot, a dial outline chosen by a stored shape
 * code, and hour, minute and optional second hands. The constructor loads the shape code into
 * Global.clock_position. config must then supply the centre, size, time and dial Paint, because
 * onDraw draws nothing while that Paint is null. Each onDraw re-reads colours, the shape code and
 * the second-hand flag from the private "clock_position" preferences, so values saved elsewhere
 * show on the next draw. Landscape screens get a smaller dial and shorter hands than portrait
 * ones, and the hand Paints are rebuilt into Global on every draw.
 */
package com.calvetec.saver.analog.clock.lwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.RotateAnimation;

import java.util.Calendar;
import java.util.Date;

/**
 * Suppresses the lint warning about allocating in onDraw, which this class does on every frame:
 * Paints, RectFs, Points and Paths.
 */
@SuppressLint("DrawAllocation")
public class AnalogClock extends View {

	/**
	 * Compared with the size passed to config; it starts at -1, so a first config call with any
	 * size other than -1 sets radius.
	 */
	private int sizeScaled = -1;

	/**
	 * Half the size given to config, in pixels. It is an int, so a size of 301 gives 150. Every
	 * dial and hand dimension is derived from it.
	 */
	private int radius;
	/**
	 * Dial centre in canvas pixels, set by config along with y.
	 */
	private float x;
	private float y;

	private Bitmap clockDialScaled;
	/**
	 * Only config changes this time, so the clock shows the Date last passed in, not a live
	 * reading.
	 */
	private Calendar cal;
	/**
	 * Dial Paint from config; its style and stroke come from the caller, and onDraw only sets its
	 * colour.
	 */
	private Paint paint;

	private int[] colors;

	private boolean displayHandSec;

	RotateAnimation anim;

	Context context;

	public AnalogClock(Context context) {
		super(context);
		this.context = context;

		this.cal = Calendar.getInstance();

		SharedPreferences sp_clock = context.getSharedPreferences(
				"clock_position", Context.MODE_PRIVATE);

		// Shape code default is 1, a square dial, when nothing has been stored yet.
		Global.clock_position = sp_clock.getInt("clock_position", 1);

	}

	@SuppressLint("DrawAllocation")
	public void config(float x, float y, int size, Date date, Paint paint,
			int[] colors, boolean displayHandSec) {

		this.x = x;
		this.y = y;
		this.paint = paint;
		this.colors = colors;
		this.displayHandSec = displayHandSec;
		// Copies the Date into the reused Calendar; onDraw reads second, minute and hour from it.
		this.cal.setTime(date);

		// radius is recomputed only when the new size differs from sizeScaled.
		if (size != this.sizeScaled) {
			this.radius = size / 2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		SharedPreferences sp_clock = context.getSharedPreferences(
				"clock_position", Context.MODE_PRIVATE);

		// All colours default to white. The second hand is shown or hidden by the
		// stored "sec_hands" flag, not by the displayHandSec argument.
		int clock_color = sp_clock.getInt("clockcolor", Color.WHITE);

		int hour_color = sp_clock.getInt("hourcolor", Color.WHITE);
		int minute_color = sp_clock.getInt("minutecolor", Color.WHITE);
		int second_color = sp_clock.getInt("secondcolor", Color.WHITE);
		boolean sec_hands = sp_clock.getBoolean("sec_hands", true);

		// Whole seconds and whole minutes are used, so the second and minute hands jump in steps
		// and the minute hand ignores the seconds.
		float sec = this.cal.get(Calendar.SECOND);

		float min = this.cal.get(Calendar.MINUTE);
		// 24-hour hour plus the minute fraction, e.g. 15:30 gives 15.5. Afternoon values still
		// point right: 15.5/12*360 - 90 = 375 degrees, the same direction as 15 degrees, between 3
		// and 4.
		float hour = this.cal.get(Calendar.HOUR_OF_DAY) + min / 60;

		// draw dial with colors
		if (this.paint != null) {

			// Orientation is judged from the display metrics, not from this View's own width and
			// height.
			int Screen_width = getResources().getDisplayMetrics().widthPixels;
			int Screen_height = getResources().getDisplayMetrics().heightPixels;

			// landscape: smaller dial and shorter hands
			if (Screen_width > Screen_height) {

				paint.setColor(clock_color);

				// Centre dot of radius 5 pixels, drawn before the outline in both branches.
				canvas.drawCircle(x, y, 5, paint);

				// Re-read every frame, so a newly stored code takes effect without recreating the
				// View. Codes 0 to 9 each pick an outline, and any other value falls to the final
				// circle.
				Global.clock_position = sp_clock.getInt("clock_position", 1);

				if (Global.clock_position == 0) {

					// Landscape sizes use radius/2 (integer division) or radius/1.5. With radius
					// 300, shapes 0 and 1 get a half-size of 150, and shapes 2 to 6 get 200 with a
					// short side of 200/1.5, about 133.
					canvas.drawCircle(x, y, radius / 2, paint);

				} else if (Global.clock_position == 1) {

					canvas.drawRect(x - (radius / 2), y - (radius / 2), x
							+ (radius / 2), y + (radius / 2), paint);
				} else if (Global.clock_position == 2) {

					// Wide rectangle: about 400 by 267 pixels for radius 300.
					canvas.drawRect(x - (float) (radius / 1.5), y
							- (float) (radius / 1.5) / 1.5f,
							x + (float) (radius / 1.5), y
									+ (float) (radius / 1.5) / 1.5f, paint);
				} else if (Global.clock_position == 3) {

					// Tall rectangle, the same box as shape 2 turned upright.
					canvas.drawRect(x - (float) (radius / 1.5) / 1.5f, y
							- (float) (radius / 1.5),
							x + (float) (radius / 1.5) / 1.5f, y
									+ (float) (radius / 1.5), paint);
				} else if (Global.clock_position == 4) {

					RectF rect = new RectF(x - (float) (radius / 1.5), y
							- (float) (radius / 1.5), x
							+ (float) (radius / 1.5), y
							+ (float) (radius / 1.5));

					// The corner radii are a quarter of the dial's radius.
					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);

				} else if (Global.clock_position == 5) {

					RectF rect = new RectF(x - (float) (radius / 1.5), y
							- (float) (radius / 1.5) / 1.5f,
							x + (float) (radius / 1.5), y
									+ (float) (radius / 1.5) / 1.5f
					);

					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);

				} else if (Global.clock_position == 6) {

					RectF rect = new RectF(x - (float) (radius / 1.5) / 1.5f, y
							- (float) (radius / 1.5),
							x + (float) (radius / 1.5) / 1.5f, y
									+ (float) (radius / 1.5)
					);

					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);
				} else if (Global.clock_position == 7) {

					Point point1, point2, point3;
					// Triangle whose base is at y + radius/2 and spans the full 2*radius width,
					// with its apex at y - radius/1.5. Point holds ints, so each coordinate is
					// truncated.
					point1 = new Point(((int) x)
							- radius,
							(((int) y) + radius / 2));
					point2 = new Point(((int) x),(int)( ((int) y) -
							 radius/1.5));
					point3 = new Point(((int) x) + radius,
							(((int) y) + radius / 2));

					Point top_points[] = new Point[] { point1, point2, point3 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						// The loop starts at index 0, so its first lineTo is a zero-length segment
						// onto the start point. The lineTo after the loop closes the outline.
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the triangle
					canvas.drawPath(polyPath, paint);

				} else if (Global.clock_position == 8) {

					Point point1, point2, point3, point4;
					// Diamond whose vertices lie radius/1.5 to the left, above, right and below
					// the centre, i.e. 200 pixels out for radius 300.
					point1 = new Point(((int) x - (int) (radius / 1.5)),
							((int) y)
					);
					point2 = new Point(((int) x),
							(int) (((int) y) - radius / 1.5));
					point3 = new Point(((int) x) + (int) (radius / 1.5), ((int) y)
					);
					point4 = new Point(((int) x),
							(int) (((int) y) + radius / 1.5
							));

					Point top_points[] = new Point[] { point1, point2, point3,
							point4 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the diamond

					canvas.drawPath(polyPath, paint);

				} else if (Global.clock_position == 9) {

					Point point1, point2, point3, point4, point5;
					// House-shaped pentagon. The bottom corners are at y + (int)(r/1.5)/1.5, the
					// shoulders at y - (int)(r/1.5)/2 and the apex at y - r/1.5. For radius 300
					// that is y+133, y-100 and y-200.
					point1 = new Point(((int) x - (int) (radius / 1.5)),
							(int) ((int) y + (int) (radius / 1.5) / 1.5));
					point2 = new Point(((int) x - (int) (radius / 1.5)),
							((int) y - (int) (radius / 1.5) / 2));

					point3 = new Point(((int) x), (int) (((int) y) - radius
							/ 1.5));

					point4 = new Point(((int) x) + (int) (radius / 1.5),
							((int) y - (int) (radius / 1.5) / 2));

					point5 = new Point(((int) x) + (int) (radius / 1.5),
							(int) (((int) y) + radius / 1.5 / 1.5));

					Point top_points[] = new Point[] { point1, point2, point3,
							point4, point5 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the pentagon
					canvas.drawPath(polyPath, paint);

				} else {
					// Fallback circle of radius - 100 pixels, e.g. 200 for radius 300. Unlike the
					// other shapes it keeps the same size in both orientations.
					canvas.drawCircle(x, y, radius - 100, paint);
				}

				// A fresh Paint per hand is built every frame and published through Global,
				// replacing the previous frame's objects. Widths are 9, 7 and 5 pixels, so the
				// hour hand is thickest.
				Global.paint_hour = new Paint();
				Global.paint_hour.setAntiAlias(true);
				Global.paint_hour.setStyle(Paint.Style.STROKE);
				Global.paint_hour.setStrokeWidth(9);

				Global.paint_minute = new Paint();
				Global.paint_minute.setAntiAlias(true);
				Global.paint_minute.setStyle(Paint.Style.STROKE);
				Global.paint_minute.setStrokeWidth(7);

				Global.paint_second = new Paint();
				Global.paint_second.setAntiAlias(true);
				Global.paint_second.setStyle(Paint.Style.STROKE);
				Global.paint_second.setStrokeWidth(5);

				// draw hour hand
				Global.paint_hour.setColor(hour_color);
				// Subtracting 90 degrees moves zero to 12 o'clock. Canvas y grows downward, so
				// hour 3 gives 0 degrees and points right, and hour 0 gives -90 and points up.
				// The minutes move it on between the hours.
				canvas.drawLine(
						x,
						y,
						(float) (x + radius
								* .3f
								* Math.cos(Math
										.toRadians(((hour / 12) * 360) - 90))),
						(float) (y + radius
								* .3f
								* Math.sin(Math
										.toRadians(((hour / 12) * 360) - 90))),
						Global.paint_hour);

				canvas.save();
				// draw minute hand
				Global.paint_minute.setColor(minute_color);
				// The landscape minute hand is 0.4 of radius. At 15 minutes the angle is 15/60*360
				// - 90 = 0, so with radius 300 it ends at (x+120, y).
				canvas.drawLine(
						x,
						y,
						(float) (x + radius
								* .4f
								* Math.cos(Math
										.toRadians(((min / 60) * 360) - 90))),
						(float) (y + radius
								* .4f
								* Math.sin(Math
										.toRadians(((min / 60) * 360) - 90))),
						Global.paint_minute);
				canvas.save();

				// draw second hand
				if (sec_hands) {
					Global.paint_second.setColor(second_color);
					// At 45 seconds the angle is 180 degrees, so this 0.45*radius hand points left
					// and, with radius 300, ends at x - 135.
					canvas.drawLine(
							x,
							y,
							(float) (x + radius
									* .45f
									* Math.cos(Math
											.toRadians(((sec / 60) * 360) - 90))),
							(float) (y + radius
									* .45f
									* Math.sin(Math
											.toRadians(((sec / 60) * 360) - 90))),
							Global.paint_second);
				}

			} else {

				// Portrait branch: the same shape codes sized by the full radius, e.g. shape 1 is
				// a 2*radius square.
				paint.setColor(clock_color);

				canvas.drawCircle(x, y, 5, paint);
				Global.clock_position = sp_clock.getInt("clock_position", 1);

				if (Global.clock_position == 0) {

					canvas.drawCircle(x, y, radius, paint);

				} else if (Global.clock_position == 1) {

					canvas.drawRect(x - radius, y - radius, x + radius, y
							+ radius, paint);
				} else if (Global.clock_position == 2) {

					// Wide rectangle of 2*radius by 2*radius/1.5, i.e. 600 by 400 for radius 300.
					canvas.drawRect(x - radius, y - radius / 1.5f, x + radius,
							y + radius / 1.5f, paint);
				} else if (Global.clock_position == 3) {

					canvas.drawRect(x - radius / 1.5f, y - radius, x + radius
							/ 1.5f, y + radius, paint);
				} else if (Global.clock_position == 4) {

					RectF rect = new RectF(x - radius, y - radius, x + radius, y
							+ radius);

					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);

				} else if (Global.clock_position == 5) {

					RectF rect = new RectF(x - radius, y - radius / 1.5f, x
							+ radius, y + radius / 1.5f
					);

					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);

				} else if (Global.clock_position == 6) {

					RectF rect = new RectF(x - radius / 1.5f, y - radius, x
							+ radius / 1.5f, y + radius
					);

					canvas.drawRoundRect(rect, radius / 4f, radius / 4f, paint);
				} else if (Global.clock_position == 7) {

					Point point1, point2, point3;
					// The triangle base sits at y + radius - 60 and the apex at y - radius, so the
					// base lies below the centre only when radius exceeds 60.
					point1 = new Point(((int) x)
							- radius,
							(((int) y) + (radius - 60))
					);
					point2 = new Point(((int) x), ((int) y) - radius);
					point3 = new Point(((int) x) + radius,
							(((int) y) + (radius - 60))
					);

					Point top_points[] = new Point[] { point1, point2, point3 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the triangle
					canvas.drawPath(polyPath, paint);

				} else if (Global.clock_position == 8) {

					Point point1, point2, point3, point4;
					point1 = new Point(((int) x - radius),
							((int) y)
					);
					point2 = new Point(((int) x), ((int) y) - radius);
					point3 = new Point(((int) x) + radius,
							((int) y)
					);
					point4 = new Point(((int) x), ((int) y) + radius
					);

					Point top_points[] = new Point[] { point1, point2, point3,
							point4 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the diamond

					canvas.drawPath(polyPath, paint);

				} else if (Global.clock_position == 9) {

					Point point1, point2, point3, point4, point5;
					// Pentagon with bottom corners at y + radius/1.5, shoulders at y - radius/2
					// (integer division) and apex at y - radius: y+200, y-150 and y-300 for radius
					// 300.
					point1 = new Point(((int) x - radius),
							(int) ((int) y + radius / 1.5)
					);
					point2 = new Point(((int) x - radius),
							(((int) y) - radius / 2)
					);

					point3 = new Point(((int) x), ((int) y) - radius
					);

					point4 = new Point(((int) x) + radius, ((int) y - radius
							/ 2)
					);

					point5 = new Point(((int) x) + radius, (int) ((int) y
							+ radius / 1.5));

					Point top_points[] = new Point[] { point1, point2, point3,
							point4, point5 };

					Path polyPath = new Path();

					// Set the starting point of the shape
					polyPath.moveTo(top_points[0].x, top_points[0].y);

					// Connect all the points
					for (int index = 0, len = top_points.length; index < len; index++) {
						polyPath.lineTo(top_points[index].x,
								top_points[index].y);
					}

					// Tie it up by ending at the starting point
					polyPath.lineTo(top_points[0].x, top_points[0].y);

					// Draw the shape represented by the points of the pentagon
					canvas.drawPath(polyPath, paint);

				} else {
					canvas.drawCircle(x, y, radius - 100, paint);
				}

				Global.paint_hour = new Paint();
				Global.paint_hour.setAntiAlias(true);
				Global.paint_hour.setStyle(Paint.Style.STROKE);
				Global.paint_hour.setStrokeWidth(9);

				Global.paint_minute = new Paint();
				Global.paint_minute.setAntiAlias(true);
				Global.paint_minute.setStyle(Paint.Style.STROKE);
				Global.paint_minute.setStrokeWidth(7);

				Global.paint_second = new Paint();
				Global.paint_second.setAntiAlias(true);
				Global.paint_second.setStyle(Paint.Style.STROKE);
				Global.paint_second.setStrokeWidth(5);

				// draw hour hand
				Global.paint_hour.setColor(hour_color);
				// Portrait hands are 0.5, 0.7 and 0.6 of radius for hour, minute and second, so
				// with radius 300 they are 150, 210 and 180 pixels long.
				canvas.drawLine(
						x,
						y,
						(float) (x + radius
								* .5f
								* Math.cos(Math
										.toRadians(((hour / 12) * 360) - 90))),
						(float) (y + radius
								* .5f
								* Math.sin(Math
										.toRadians(((hour / 12) * 360) - 90))),
						Global.paint_hour);

				canvas.save();

				// draw minute hand
				Global.paint_minute.setColor(minute_color);
				canvas.drawLine(
						x,
						y,
						(float) (x + radius
								* .7f
								* Math.cos(Math
										.toRadians(((min / 60) * 360) - 90))),
						(float) (y + radius
								* .7f
								* Math.sin(Math
										.toRadians(((min / 60) * 360) - 90))),
						Global.paint_minute);

				canvas.save();

				// draw second hand
				if (sec_hands) {
					Global.paint_second.setColor(second_color);
					canvas.drawLine(
							x,
							y,
							(float) (x + radius * .6f * Math
									.cos(Math
											.toRadians(
													((sec / 60) * 360) - 90))),
							(float) (y + radius * .6f * Math
									.sin(Math
											.toRadians(
													((sec / 60) * 360) - 90))),
							Global.paint_second);
				}

			}

		}

	}

}
