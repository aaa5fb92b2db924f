package com.brivono;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ad.loader.ChainedState;

/** The first link of the upload gates: lets the work run while the device has a connected network. */
public final class NetworkGate extends ChainedState {
    private final Context context;

    public NetworkGate(Context context) {
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isIntervalElapsed() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
