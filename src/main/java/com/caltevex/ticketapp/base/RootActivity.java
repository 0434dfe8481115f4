/*
 * An Activity subclass that adds no behavior of its own.
 */
package com.caltevex.ticketapp.base;

import android.app.Activity;

public class RootActivity extends Activity {
}
