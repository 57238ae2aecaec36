/*
 * Shows the preference screen from R.xml.prefs and reacts to three of its entries. Toggling the
 * second-hand preference copies its value to "sec_hands" in the private "clock_position"
 * preferences, which AnalogClock reads on each draw. Two click entries open store pages through
 * ACTION_VIEW intents, with a toast if no app handles them. An interstitial ad is requested and,
 * if one is ready, shown after the toggle, on back press and on restart.
 */
package com.calvetec.saver.analog.clock.lwp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends PreferenceActivity {

	public static final String DISPLAY_HAND_SEC_KEY = "displayHandSec";

	private Preference displayHandSecPref, displayMyNamePref;

	public static final String DISPLAY_MORE_APPS = "moreapps";

	public static final String DISPLAY_RATE_US = "rateus";

	Preference moreapps, rateus, nameshowornotPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);

		// Created here because loadAds dereferences interstitialAds, and the change listener,
		// onBackPressed and onRestart all call loadAds.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);

		// findPreference returns null when the key is absent from the prefs XML, and the listener
		// call on the next line would then throw.
		this.displayHandSecPref = findPreference(DISPLAY_HAND_SEC_KEY);
		displayHandSecPref.setOnPreferenceChangeListener(prefChangeListener);

		moreapps = findPreference(DISPLAY_MORE_APPS);
		moreapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.moreapplink));
				try {
					startActivity(more);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SettingsActivity.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();

				}
				// Returning false marks the click as not handled, so the Preference's default
				// click handling still runs.
				return false;
			}
		});

		rateus = findPreference(DISPLAY_RATE_US);
		rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The store URI is built from this app's own package name.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SettingsActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});

	}

	InterstitialAd interstitialAds;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}

	/**
	 * As a field initializer it is set before onCreate runs, so it is non-null when registered
	 * there.
	 */
	private Preference.OnPreferenceChangeListener prefChangeListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			// Any other key returns false, which rejects the change so the new value is not saved.
			if (DISPLAY_HAND_SEC_KEY.equals(preference.getKey())) {

				// The cast assumes the preference delivers a Boolean, as a checkbox or switch
				// does; other types throw ClassCastException.
				boolean value = (Boolean) newValue;
				SharedPreferences sp_clock = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp_clock.edit();
				// Written to the separate "clock_position" file because that file, not the
				// preference screen's own store, is what AnalogClock reads.
				editor.putBoolean("sec_hands", value);
				// commit writes synchronously, so the next onDraw sees the new flag.
				editor.commit();
				loadAds();
				return true;
			}

			return false;
		}
	};

	public void loadAds() {
		// Each call starts a new ad request; an ad is shown only if isLoaded reports one ready
		// when checked.
		interstitialAds.loadAd(new AdRequest.Builder().build());
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

}
