/*
 * Static fields shared across the app: the dial shape code, two ten-entry arrays of drawable
 * resource IDs, ad unit and link strings, preference references and the three hand Paints. Values
 * last only as long as the process. AnalogClock rewrites clock_position and the Paints on each
 * draw.
 */
package com.calvetec.saver.analog.clock.lwp;

import android.content.Context;
import android.graphics.Paint;
import android.preference.Preference;

public class Global {

	public static Context c1;

	/**
	 * Starts at 0, but AnalogClock's constructor and each onDraw replace it with the stored value,
	 * which defaults to 1.
	 */
	public static int clock_position = 0;

	public static int[] clockId = { R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10};

	public static int[] BgId_tinny = { R.drawable.a11, R.drawable.a22, R.drawable.a33, R.drawable.a44, R.drawable.a55, R.drawable.a66, R.drawable.a77, R.drawable.a88, R.drawable.a99, R.drawable.a1010};

	public static String bannerid1 = "ca-app-pub-0000000000000000/0000000000";
	public static String bannerid2 = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * SettingsActivity.onCreate uses this as the interstitial's ad unit ID.
	 */
	public static String interid = "ca-app-pub-0000000000000000/0000000000";
	public static String moreapplink = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String applink = "000000000000";

	public static String isadornot = "0";

	public static String ExitURL = "http://apps.example/lockscreen/exit.xml";
	public static String HelptodeveloperURL = "http://apps.example/lockscreen/helptodev.xml";
	public static String TicktostartURL = "http://apps.example/lockscreen/ticktostart.xml";

	public static String link1 = "playstore.com";
	public static String link2 = "playstore.com";
	public static String link3 = "playstore.com";
	public static String link4 = "playstore.com";
	public static String link5 = "playstore.com";

	public static Preference enternamePref, changenamesizepref, changecolorpref;

	/**
	 * Replaced by new objects on every AnalogClock.onDraw, so changes made to them elsewhere last
	 * only until the next frame.
	 */
	public static Paint paint_hour, paint_minute, paint_second;

}
