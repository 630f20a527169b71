/*
 * Reports whether the device has an active network that is connected; no active network at all
 * counts as offline.
 */
package com.telridor.orbits;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils
{
	public static boolean haveNetworkConnection(Context i_context)
	{
		ConnectivityManager cm = (ConnectivityManager) i_context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
	
}
