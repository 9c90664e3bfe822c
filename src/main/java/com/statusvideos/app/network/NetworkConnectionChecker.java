/*
 * A stateless static check that asks the ConnectivityManager for the active network.
 */
package com.statusvideos.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectionChecker {

    /**
     * True while a network is connected or connecting; false when there is no active network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so a request sent after a true
        // result can still fail while the link comes up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
