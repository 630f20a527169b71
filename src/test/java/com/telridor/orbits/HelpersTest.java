/*
 * Checks the small helpers outside the game loop: the word list read from the assets, the cycle of
 * line colours, SoundManager's handling of clips and the sound switch, and GameView's time format.
 */
package com.telridor.orbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void dictionaryKeepsTheWordsOfThreeToTenLetters() throws Exception {
		Dictionary.Initialize(activity);
		// Words are kept in file order. Letters such as ö and ş count as one each, so "bilgisayar"
		// with 10 letters is kept.
		assertEquals(Arrays.asList("kedi", "köpek", "çiçek", "ağaç", "ışık", "şeker", "güneş",
				"yıldız", "kitap", "öğretmen", "bilgisayar", "gökkuşağı", "deniz", "masa"),
				Dictionary.Words);

		// read once: a context with no assets behind it is not asked again
		Dictionary.Initialize(new ContextWrapper(null));
		assertEquals(14, Dictionary.Words.size());
	}

	@Test
	public void lineColorsWrapAfterTheTwelfth() {
		GameColors.Initialize();
		List<Integer> colors = new ArrayList<Integer>();
		// Thirteen calls: the first twelve colours are all different, and the thirteenth repeats
		// the first.
		for (int i = 0; i < 13; i++)
			colors.add(GameColors.GetLineColor());
		assertEquals(12, colors.subList(0, 12).stream().distinct().count());
		assertEquals(colors.get(0), colors.get(12));
	}

	@Test
	public void soundManagerPlaysOneClipAtATime() throws Exception {
		// Gives each raw clip a one-second length so the players can be prepared; the create
		// listener records each player in the order it is made.
		for (int id : new int[] { R.raw.gameloop, R.raw.win, R.raw.gameover })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ activity.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(1000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		SoundManager.PlayGameLoop(activity);
		SoundManager.PlayWin(activity);
		SoundManager.PlayGameOver(activity);
		assertEquals(3, players.size());
		int[] expected = { R.raw.gameloop, R.raw.win, R.raw.gameover };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], shadowOf(players.get(i)).getSourceResId());
			assertEquals(i == 0, players.get(i).isLooping());
			// Each Play call makes a new player and ends the one before it. Only the game loop is
			// set to loop, and only the last clip is still playing.
			assertEquals(i == 2 ? State.STARTED : State.END, shadowOf(players.get(i)).getState());
		}

		// Turning sound off ends the playing clip, and a later PlayWin makes no player until sound
		// is turned back on.
		SoundManager.SetSoundOn(activity, false);
		assertEquals(State.END, shadowOf(players.get(2)).getState());
		SoundManager.PlayWin(activity);
		assertEquals(3, players.size());
		SoundManager.SetSoundOn(activity, true);
		SoundManager.PlayWin(activity);
		assertTrue(players.get(3).isPlaying());
		SoundManager.Stop();
		// Stop ends the fourth player.
		assertEquals(State.END, shadowOf(players.get(3)).getState());
	}

	@Test
	public void calculateTimeShowsMinutesAndTwoDigitSeconds() {
		GameView game = new GameView(activity);
		// Set to stop the rotation thread, as in the other tests that build a GameView.
		game.failed = true;
		// Minutes, then seconds padded to two digits: 125 seconds give 2:05.
		assertEquals("2:05", game.CalculateTime(125));
		assertEquals("1:10", game.CalculateTime(70));
	}

}
