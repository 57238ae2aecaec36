/*
 * Reports whether the device has an active Wi-Fi or mobile connection through one shared instance;
 * callers get it with getInstance and then call isOnline, which asks the system
 * ConnectivityManager on every call instead of caching a result.
 */
package com.calvetec.saver.analog.clock.lwp.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class networkstatus {

    static Context context;
    private static networkstatus instance = new networkstatus();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    /**
     * Returns the single eagerly created instance; each call overwrites the shared static context.
     */
    public static networkstatus getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    public Boolean isOnline(Context con) {
        // The instance is shared, so start each check from a clean state
        connected = false;
        try {
            connectivityManager = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is null when no network is active, which leaves connected false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        && networkInfo.isConnectedOrConnecting()) {
                    connected = true;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && networkInfo.isConnectedOrConnecting()) {
                    connected = true;
                }
            }

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }

}
