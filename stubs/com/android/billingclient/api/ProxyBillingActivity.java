/*
 * Stand-in for Play Billing's ProxyBillingActivity, which starts a store's BUY_INTENT and passes the
 * outcome back through the "result_receiver" extra. The stand-in store hands out no buy intent (it
 * answers every purchase flow before one), so nothing starts this activity.
 */
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Unlike the library's activity, this one has no onCreate and launches nothing.
 */
public class ProxyBillingActivity extends Activity {
}
