package com.android.billingclient.api;

import android.content.Context;

/**
 * Stand-in for Google Play Billing, which can't be reached here: nothing is ever bought.
 */
public class BillingClient {

	public BillingClient(Context context) {
	}

	public boolean isPurchased(String productId) {
		return false;
	}

}
