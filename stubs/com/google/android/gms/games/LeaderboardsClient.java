package com.google.android.gms.games;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Google Play Games leaderboards, which can't be reached here: it logs each
 * score it is given.
 */
public class LeaderboardsClient {

	public LeaderboardsClient(Activity activity) {
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("LeaderboardsClient", "Score " + score + " submitted to " + leaderboardId);
	}

}
