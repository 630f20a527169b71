package com.telridor.orbits;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.LeaderboardsClient;

public class MainActivity extends Activity {

	/**
	 * The in-app item that removes the ads
	 */
	static final String SKU_REMOVE_ADS = "remove_ads";

	BillingClient billing;
	private LeaderboardsClient leaderboards;
	private InterstitialAd interstitial;
	private AdViewer adViewer;
	private boolean soundOn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		billing = new BillingClient(this);
		leaderboards = new LeaderboardsClient(this);
		InitMainView();
	}

	/**
	 * Shows the main menu. GameView's HOME comes back here.
	 */
	public void InitMainView() {
		setContentView(R.layout.activity_main);

		findViewById(R.id.button_start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adViewer.Stop();
				loadInterstitial();
				setContentView(new GameView(MainActivity.this));
			}
		});

		final Button soundButton = findViewById(R.id.button_sound);
		soundButton.setText(soundOn ? R.string.sound_on : R.string.sound_off);
		soundButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundOn = !soundOn;
				SoundManager.SetSoundOn(MainActivity.this, soundOn);
				soundButton.setText(soundOn ? R.string.sound_on : R.string.sound_off);
			}
		});

		adViewer = new AdViewer(this, findViewById(R.id.button_more_games),
				findViewById(R.id.adImageView),
				getString(R.string.ad_config_url));
		adViewer.Start();
	}

	/**
	 * Whether the player bought the item that removes the ads
	 */
	public boolean isPremium() {
		return billing.isPurchased(SKU_REMOVE_ADS);
	}

	/**
	 * Called once the game is over
	 */
	public void submitScore(int score) {
		// The game over clip also ends the loop music
		SoundManager.PlayGameOver(this);
		leaderboards.submitScore(getString(R.string.leaderboard_id), score);
	}

	/**
	 * Loads the interstitial ahead, as the game loads its banner
	 */
	private void loadInterstitial() {
		if (isPremium() == false) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	public void displayInterstitial() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
