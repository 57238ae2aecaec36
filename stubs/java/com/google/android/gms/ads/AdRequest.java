/*
 * Stand-in for the ads SDK's AdRequest: no registry serves the ads SDK, so this holds only what
 * SettingsActivity calls. The request carries nothing, as no ad network is reached here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}

}
