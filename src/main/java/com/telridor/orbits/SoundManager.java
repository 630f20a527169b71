/*
 * Plays at most one sound at a time through a single shared MediaPlayer. Each play request first
 * stops and releases the previous player. A global on/off flag blocks new playback, and turning it
 * off also stops whatever is playing.
 */
package com.telridor.orbits;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager
{
	private static MediaPlayer mp;
	private static boolean m_soundOn = true;

	private static void Play(Context i_context, int i_resID, boolean i_isLooping)
	{
		Stop();
		if (m_soundOn)
		{
			// MediaPlayer.create returns null when the resource cannot be prepared, so a failed
			// load leaves mp null and nothing plays.
			mp = MediaPlayer.create(i_context, i_resID);
			if (mp != null)
			{
				mp.setLooping(i_isLooping);
				mp.start();
			}
		}
	}

	public static void Stop()
	{
		if (mp != null)
		{
			if (mp.isPlaying())
			{
				mp.stop();
			}
			mp.release();
			mp = null;
		}
	}

	public static void PlayGameLoop(Context i_context)
	{
		Play(i_context, R.raw.gameloop, true);
	}
	
	public static void PlayWin(Context i_context)
	{
		Play(i_context, R.raw.win, false);
	}
	
	public static void PlayGameOver(Context i_context)
	{
		Play(i_context, R.raw.gameover, false);
	}
	
	public static void SetSoundOn(Context i_context, boolean i_setOn)
	{
		m_soundOn = i_setOn;
		if (!i_setOn)
		{
			Stop();
		}
	}

}//end class
