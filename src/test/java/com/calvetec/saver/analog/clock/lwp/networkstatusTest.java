package com.calvetec.saver.analog.clock.lwp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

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

	private static NetworkInfo network(int type, DetailedState state) {
		return ShadowNetworkInfo.newInstance(state, type, 0, true, state == DetailedState.CONNECTED
				? NetworkInfo.State.CONNECTED : state == DetailedState.CONNECTING
				? NetworkInfo.State.CONNECTING : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void connectedWifiIsOnline() {
		assertTrue(onlineWith(network(ConnectivityManager.TYPE_WIFI, DetailedState.CONNECTED)));
	}

	@Test
	public void onlyAConnectedOrConnectingWifiOrMobileNetworkCounts() {
		assertTrue(onlineWith(network(ConnectivityManager.TYPE_MOBILE, DetailedState.CONNECTING)));
		// The shared instance starts each check afresh.
		assertFalse(onlineWith(null));
		assertFalse(onlineWith(network(ConnectivityManager.TYPE_WIFI, DetailedState.DISCONNECTED)));
		assertFalse(onlineWith(network(ConnectivityManager.TYPE_BLUETOOTH, DetailedState.CONNECTED)));
	}

}
