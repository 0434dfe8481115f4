/*
 * Registers a receiver at runtime for the screen-on, screen-off and user-present broadcasts. Each
 * broadcast is forwarded to the current listener. setListener registers once and, on later calls,
 * only swaps the listener. stop unregisters and clears it, and must be called before the context
 * goes away.
 */
package com.caltevex.ticketapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen for the product page's rush countdown: tells the listener when the screen
 * goes off, comes on, and when the user unlocks it.
 */
public class RushPoller {

    private final Context context;
    private ScreenListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After stop, the listener is null, and any broadcast still delivered is dropped.
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };
    /**
     * This flag keeps the receiver from being registered twice and from being unregistered when it
     * is not registered, which throws IllegalArgumentException.
     */
    private boolean registered;

    public RushPoller(Context context) {
        this.context = context;
    }

    /** Starts listening and reports to the listener. */
    public void setListener(ScreenListener listener) {
        this.listener = listener;
        // A second call replaces the listener without adding another registration.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    /** Stops listening. */
    public void stop() {
        if (registered) {
            // After this, setListener can register again.
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
