/*
 * Keeps one shared receiver that registers for connectivity broadcasts when a listener is added
 * and unregisters once the last one is removed. On each broadcast it reads the active network once
 * and passes every listener the same five 1 or 0 flags. The listener list is static and the
 * registered flag belongs to the single instance, so all callers should go through getInstance.
 */
package com.fentedex.doctor.zlg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentedex.doctor.zlg.application.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of each change of the network. It listens while it has listeners.
 */
public class NetworkChange extends BroadcastReceiver {
    private static final NetworkChange instance = new NetworkChange();
    private static final List<OnNetWorkChange> listeners = new ArrayList<>();
    private boolean registered;

    public interface OnNetWorkChange {
        /**
         * Each argument is 1 or 0: a change happened, a network is up, it is Wi-Fi, it is another
         * network, no network is up.
         */
        void onChange(int netChange, int netWork, int wifi, int noWifi, int netError);
    }

    public static NetworkChange getInstance() {
        return instance;
    }

    public void setOnNetWorkChange(OnNetWorkChange listener) {
        // Adding the same listener twice keeps one entry, so one removal is enough.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!registered) {
            // Registered on the application object, so it keeps listening after the screen that
            // added a listener is gone.
            App.self.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void delOnNetWorkChange(OnNetWorkChange listener) {
        listeners.remove(listener);
        // Unregisters only when no listener is left and it is registered, so removing an unknown
        // listener or removing twice does nothing.
        if (listeners.isEmpty() && registered) {
            App.self.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean up = info != null && info.isConnected();
        boolean wifi = up && info.getType() == ConnectivityManager.TYPE_WIFI;
        // Iterates over a copy, so a listener may add or remove itself inside onChange.
        for (OnNetWorkChange listener : new ArrayList<>(listeners)) {
            // With Wi-Fi up the flags are 1,1,1,0,0; with another network up 1,1,0,1,0; with none
            // up 1,0,0,0,1. The first flag is always 1.
            listener.onChange(1, up ? 1 : 0, wifi ? 1 : 0, up && !wifi ? 1 : 0, up ? 0 : 1);
        }
    }
}
