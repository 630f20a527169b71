/*
 * Drives the app through its own screens: the menu's buttons, taps on the game view, and the
 * game's rotation thread, waited on with Poll.until. Each game test starts a game from the menu,
 * sets up the top ball's type and the outer wheel's balls, taps, and then checks the score, the
 * wheels, the queue, the game-over path and the logs. Because failed ends the rotation thread,
 * tearDown sets it on any game that was started.
 */
package com.telridor.orbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private GameView game;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// ends the rotation thread
		if (game != null)
			game.failed = true;
	}

	/**
	 * Clicking start replaces the content with a new GameView, which becomes the first child of
	 * the content frame.
	 */
	private void startGame() {
		activity.findViewById(R.id.button_start).performClick();
		game = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void tap(float y) {
		// An ACTION_DOWN at x 10. A y of 0 fires the top ball, and on the game over screen a y
		// above or below restart_home_separatorY picks restart or home.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
	}

	private String text(int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Balls all round the outer wheel, so that whatever comes at the 90 degree spot hits one.
	 */
	private void crowdFirstWheel() {
		// Thirty-six balls, one every 10 degrees, are added while the list's lock is held, since
		// the rotation thread keeps running.
		synchronized (game.firstWheel.needlesAttached) {
			for (int angle = 0; angle < 360; angle += 10)
				game.firstWheel.needlesAttached.add(new Needle(angle, game.firstWheel, game.ballRadius));
		}
	}

	/**
	 * The waiting balls end a shift back in their slots, the top one at the start of the queue.
	 */
	private void waitForQueueShift() throws Exception {
		// Slots lie 3 ball radii apart; with a radius of 10, the second ball must be within 1 of
		// ballsStartY + 30.
		Poll.until(() -> Math.abs(game.listBalls.get(0).center.y - game.ballsStartY) < 1
				&& Math.abs(game.listBalls.get(1).center.y - game.ballsStartY - 3 * game.ballRadius) < 1);
	}

	@Test
	public void launcherStartsTheMainMenu() {
		// The launcher intent must name MainActivity, and the menu must show start, sound on and
		// the more-games view.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		assertEquals(activity.getString(R.string.start_game), text(R.id.button_start));
		assertEquals(activity.getString(R.string.sound_on), text(R.id.button_sound));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_more_games).getVisibility());
	}

	@Test
	public void tapFiresTheTopBallWhichSticksAndScores() throws Exception {
		startGame();
		final Needle needle = game.firstWheel.needlesAttached.get(0);
		final float angle = needle.angleRadian;
		// Waits for the wheels to start turning before aiming.
		Poll.until(() -> needle.angleRadian != angle);

		Ball top = game.listBalls.get(0);
		top.ballType = BallType.Normal1;
		// A wide probe, so that the spot stays clear while the ball flies
		Poll.until(() -> {
			Needle probe = new Needle(90, game.firstWheel, game.ballRadius);
			probe.radius = 5 * game.ballRadius;
			return !game.firstWheel.checkNeedlesForIntersection(probe);
		});
		// as a shift that the next hit cut short leaves it
		game.ballMoveCount = 3;
		tap(0);

		Poll.until(() -> "1".equals(game.pointStr));
		waitForQueueShift();
		// The outer wheel goes from the 4 balls of a new game to 5. The queue keeps 5 balls, with
		// the fired ball reused at its end and painted for its type.
		assertEquals(5, game.firstWheel.needlesAttached.size());
		assertEquals(5, game.listBalls.size());
		assertSame(top, game.listBalls.get(4));
		assertSame(Paints.getBallPaint(top.ballType), top.paint);
		assertFalse(game.failed);
	}

	@Test
	public void eraserClearsTheBallsItHitsAndScoresThem() throws Exception {
		startGame();
		crowdFirstWheel();
		int before = game.firstWheel.needlesAttached.size();
		game.listBalls.get(0).ballType = BallType.Eraser;
		tap(0);

		Poll.until(() -> !"0".equals(game.pointStr));
		int cleared = Integer.parseInt(game.pointStr);
		// the eraser itself and at least one ball it hit
		assertTrue(cleared >= 2);
		// The eraser was added to the wheel and then cleared along with what it hit, so the size
		// drops by cleared minus one.
		assertEquals(before + 1 - cleared, game.firstWheel.needlesAttached.size());
		assertFalse(game.failed);
		waitForQueueShift();
	}

	@Test
	public void hitEndsTheGameThenRestartAndHome() throws Exception {
		startGame();
		crowdFirstWheel();
		game.listBalls.get(0).ballType = BallType.Normal1;
		tap(0);
		// The interstitial's log entry marks that the game over sequence has run.
		Poll.until(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertTrue(game.failed);
		assertTrue(game.anim.done);
		assertEquals("Score 0 submitted to " + activity.getString(R.string.leaderboard_id),
				ShadowLog.getLogsForTag("LeaderboardsClient").get(0).msg);

		// RESTART lies above the line that the game over screen draws
		Bitmap screen = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
		// Each tap on the game over screen is preceded by a draw, since the separator comes from
		// the game over screen's drawing.
		game.draw(new Canvas(screen));
		tap(game.restart_home_separatorY - 1);
		assertFalse(game.failed);
		assertEquals("0", game.pointStr);
		// A restart resets the score to "0" and the outer wheel to 4 balls.
		assertEquals(4, game.firstWheel.needlesAttached.size());

		final EndGameAnimation first = game.anim;
		crowdFirstWheel();
		game.listBalls.get(0).ballType = BallType.Normal1;
		tap(0);
		// Waits for a new end animation rather than the one left over from the first loss.
		Poll.until(() -> game.anim != first && game.anim.done);
		game.draw(new Canvas(screen));
		tap(game.restart_home_separatorY + 1);
		// A tap below the separator goes back to the menu, whose start button then exists again.
		assertNotNull(activity.findViewById(R.id.button_start));
	}

	@Test
	public void bannerOnlyForAPlayerWhoHasNotBought() {
		startGame();
		assertEquals(1, game.getChildCount());
		assertTrue(game.getChildAt(0) instanceof AdView);
		game.failed = true;

		activity.InitMainView();
		// Swapped in after InitMainView, since isPremium reads this field when the next game
		// starts.
		activity.billing = new BillingClient(activity) {
			@Override
			public boolean isPurchased(String productId) {
				return true;
			}
		};
		startGame();
		// A buyer's game view holds no banner.
		assertEquals(0, game.getChildCount());
	}

	@Test
	public void soundButtonTurnsTheGameLoopOffAndOn() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		activity.findViewById(R.id.button_sound).performClick();
		assertEquals(activity.getString(R.string.sound_off), text(R.id.button_sound));
		startGame();
		// With sound off, starting a game makes no player.
		assertEquals(0, players.size());
		game.failed = true;

		activity.InitMainView();
		// The label still reads off after the menu is rebuilt, because the setting is kept in the
		// activity's field.
		assertEquals(activity.getString(R.string.sound_off), text(R.id.button_sound));
		activity.findViewById(R.id.button_sound).performClick();
		assertEquals(activity.getString(R.string.sound_on), text(R.id.button_sound));
		startGame();
		// With sound back on, starting a game makes one player for the game loop, set to loop and
		// playing.
		assertEquals(1, players.size());
		assertTrue(players.get(0).isLooping());
		assertTrue(players.get(0).isPlaying());
	}

}
