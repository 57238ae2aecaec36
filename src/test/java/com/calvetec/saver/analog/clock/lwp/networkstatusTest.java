/*
 * Sets the ConnectivityManager's active network through its shadow and asks the shared
 * networkstatus instance whether the device is online, covering a connected and a connecting
 * network, no network, a disconnected one and an unaccepted type.
 */
package com.calvetec.saver.analog.clock.lwp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.calvetec.saver.analog.clock.lwp.adnetwork.networkstatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class networkstatusTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private boolean onlineWith(NetworkInfo active) {
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
		return networkstatus.getInstance(context).isOnline(context);
	}

	private static NetworkInfo network(int type, State state) {
		// The detailed state is taken by name from the coarse one, so CONNECTING maps to
		// DetailedState.CONNECTING; the network is marked available with subtype 0.
		return ShadowNetworkInfo.newInstance(DetailedState.valueOf(state.name()), type, 0, true, state);
	}

	@Test
	public void connectedWifiIsOnline() {
		assertTrue(onlineWith(network(ConnectivityManager.TYPE_WIFI, State.CONNECTED)));
	}

	@Test
	public void onlyAConnectedOrConnectingWifiOrMobileNetworkCounts() {
		assertTrue(onlineWith(network(ConnectivityManager.TYPE_MOBILE, State.CONNECTING)));
		// The shared instance starts each check afresh.
		assertFalse(onlineWith(null));
		assertFalse(onlineWith(network(ConnectivityManager.TYPE_WIFI, State.DISCONNECTED)));
		// A connected Bluetooth network still fails, so the type matters as well as the state.
		assertFalse(onlineWith(network(ConnectivityManager.TYPE_BLUETOOTH, State.CONNECTED)));
	}

}
