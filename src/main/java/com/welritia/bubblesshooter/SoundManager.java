package com.welritia.bubblesshooter;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Plays the game's sounds: one looping music track and short effects. Every screen builds an
 * instance with its context; the first one loads the effects, and all calls after that are static.
 */
public class SoundManager {

	/**
	 * Set by the sound buttons and cleared when the home screen starts; while true the music does not start.
	 */
	public static boolean muted = false;

	static Context context;
	static MediaPlayer music;
	static SoundPool effects;
	static int button, bubbleFire, powerGet, bubbleBlast, thunder, bomb,
			introducePower, timeWarning;

	public SoundManager(Context mContext) {
		// Only the first instance loads. Later contexts are ignored, and only the application
		// context is kept.
		if (effects == null) {
			context = mContext.getApplicationContext();
			// At most 6 effects sound at once.
			effects = new SoundPool.Builder().setMaxStreams(6).build();
			button = effects.load(context, R.raw.button, 1);
			bubbleFire = effects.load(context, R.raw.bubble_fire, 1);
			powerGet = effects.load(context, R.raw.power_get, 1);
			bubbleBlast = effects.load(context, R.raw.bubble_blast, 1);
			thunder = effects.load(context, R.raw.thunder, 1);
			bomb = effects.load(context, R.raw.bomb, 1);
			introducePower = effects.load(context, R.raw.introduce_power, 1);
			timeWarning = effects.load(context, R.raw.time_warning, 1);
		}
	}

	/**
	 * Starts or resumes the looping music unless muted. MediaPlayer.create gives null when the
	 * track cannot be prepared; the game then runs without music.
	 */
	public static void startMusic() {
		// context is null until some screen has built an instance, and then there is nothing to
		// create the player from.
		if (muted || context == null)
			return;
		if (music == null) {
			music = MediaPlayer.create(context, R.raw.music);
			if (music == null)
				return;
			music.setLooping(true);
		}
		// Calling this again while the music plays does not restart the track.
		if (!music.isPlaying())
			music.start();
	}

	/**
	 * Pauses the music; the next startMusic continues from the same point.
	 */
	public static void stopMusic() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	/**
	 * SoundPool loads asynchronously, so an effect played before its load finishes gives no sound.
	 */
	static void play(int soundId) {
		if (effects != null)
			effects.play(soundId, 1f, 1f, 1, 0, 1f);
	}

	public static void playButton() {
		play(button);
	}

	public static void playBubbleFire() {
		play(bubbleFire);
	}

	public static void playPowerGet() {
		play(powerGet);
	}

	public static void playBubbleBlast() {
		play(bubbleBlast);
	}

	public static void playThunder() {
		play(thunder);
	}

	public static void playBomb() {
		play(bomb);
	}

	public static void playIntroducePower() {
		play(introducePower);
	}

	public static void playTimeWarning() {
		play(timeWarning);
	}
}
