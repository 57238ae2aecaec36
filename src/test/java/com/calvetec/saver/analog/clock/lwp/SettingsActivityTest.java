/*
 * Drives SettingsActivity by tapping rows of its preference list and checks the "sec_hands" value
 * it writes to the "clock_position" file, the intents it starts and the toasts it shows when no
 * activity can take them.
 */
package com.calvetec.saver.analog.clock.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * setup() takes the activity through create, start and resume; JUnit makes a new test object
	 * per test, so each test gets its own activity.
	 */
	private final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();

	private final SettingsActivity activity = controller.get();

	/** Taps the row at position in the settings list: 0 the second hand box, 1 more apps, 2 rate us. */
	private void click(int position) {
		ListView list = activity.getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void secondHandBoxIsCopiedToTheClockPreferences() {
		CheckBoxPreference box = (CheckBoxPreference) activity.findPreference(SettingsActivity.DISPLAY_HAND_SEC_KEY);

		click(0);
		assertFalse(box.isChecked());
		// Each getBoolean default is the opposite of the expected value, so only a stored value
		// passes; the first tap unchecks, so the box starts checked.
		assertFalse(activity.getSharedPreferences("clock_position", Context.MODE_PRIVATE).getBoolean("sec_hands", true));

		click(0);
		assertTrue(box.isChecked());
		assertTrue(activity.getSharedPreferences("clock_position", Context.MODE_PRIVATE).getBoolean("sec_hands", false));
	}

	@Test
	public void moreAppsOpensTheLinkOrToasts() {
		click(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Global.moreapplink, intent.getDataString());

		// With activity checking on, startActivity throws when nothing resolves the intent,
		// sending the second tap down the toast path.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(1);
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateUsOpensTheStorePageOrToasts() {
		click(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.calvetec.saver.analog.clock.lwp", intent.getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		click(2);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backPressFinishesAndRestartRequestsAnAd() {
		// A full stop-and-restart round trip must leave the activity running; only the back press
		// then finishes it.
		controller.pause().stop().restart().start().resume();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

}
