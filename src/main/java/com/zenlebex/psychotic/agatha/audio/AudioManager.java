/*
 * Keeps all game audio in static state: one current music track with its fade state, and a map of
 * preloaded sounds. A track change starts a fade-out of the current track and schedules a Timer
 * task that loads and starts the new track once that fade should be over. updateMusicVolume must
 * be called every frame with the frame delta to advance fades; it pauses the track when the volume
 * reaches zero. loadSounds must run before any sound method, since they read the maps it creates,
 * and the enable flags on Agatha gate most calls.
 */
package com.zenlebex.psychotic.agatha.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.world.StageName;

import java.util.HashMap;
import java.util.Map;

public class AudioManager {

	private static final String AUDIO_MUSIC_PREFIX = "audio/music/music_";
	private static final String AUDIO_MUSIC_FILE_EXTENSION = ".mp3";
	
	private static final String AUDIO_SOUND_PREFIX = "audio/sounds/sound_";
	private static final String AUDIO_SOUND_FILE_EXTENSION = ".mp3";
	
	/**
	 * Mutable ceiling for music volume; fades ramp between 0 and this value, and setMusicVolume
	 * changes it.
	 */
	public static float MAX_MUSIC_VOLUME = 0.4f;
	public static float SOUND_VOLUME = 0.6f;
	
	public static final float TOGGLE_SOUND_FADE_TIME = 0f;
	public static final float BACK_TO_MENU_SOUND_FADE_TIME = 1f;
	public static final float CHANGE_STAGE_MUSIC_FADE_OUT_TIME = 0.5f;
	public static final float CHANGE_STAGE_MUSIC_FADE_IN_TIME = 0f;
	
	private static MusicName currentMusicName;
	private static Music currentMusic;
	/**
	 * Volume actually applied to the current track, moving between 0 and MAX_MUSIC_VOLUME during
	 * fades.
	 */
	private static float currentMusicVolume = MAX_MUSIC_VOLUME;
	/**
	 * fadingIn and fadingOut can both be true, since neither setter clears the other;
	 * updateMusicVolume then applies the fade-in.
	 */
	private static boolean fading;
	private static boolean fadingIn;
	private static boolean fadingOut;
	private static float fadeInTime;
	private static float fadeOutTime;
	private static Map<SoundName, Sound> sounds;
	/**
	 * Holds only the ID of the latest instance of each sound, which setSoundVolume uses.
	 */
	private static Map<SoundName, Long> soundIds;
	private static boolean playingTextSound;
	
	public static void loadSounds() {
		sounds = new HashMap<>();
		soundIds = new HashMap<>();		
		
		for(SoundName soundName : SoundName.values()) {
			// The enum constant's name, lowercased, selects the file between the prefix and the
			// extension.
			Sound sound = Gdx.audio.newSound(Gdx.files.internal(AUDIO_SOUND_PREFIX + soundName.toString().toLowerCase() + AUDIO_SOUND_FILE_EXTENSION));
			sounds.put(soundName, sound);
		}
	}
	
	public static void toggleMusicEnabled() {
		// The stop runs while the flag is still true, because stopMusic does nothing when music is
		// disabled.
		if(Agatha.MUSIC_ENABLED)
			stopMusic(TOGGLE_SOUND_FADE_TIME);
		else
			playMusic(TOGGLE_SOUND_FADE_TIME);
		Agatha.MUSIC_ENABLED = !Agatha.MUSIC_ENABLED;
	}
	
	public static void toggleSoundEnabled() {
		Agatha.SOUND_ENABLED = !Agatha.SOUND_ENABLED;
	}

	public static boolean isMusicSet() {
		return currentMusic != null;
	}
	
	/**
	 * Answers true when no track is set, the main menu track is playing, or the stage maps to
	 * another track. The name is uppercased for StageName.valueOf, e.g. "street_2" becomes
	 * STREET_2, which maps to STREET; if STREET is current, the answer is false.
	 */
	public static boolean shouldChangeMusic(String newStageName, Map<String, Boolean> flags) {
		if(currentMusicName == null)
			return true;
		else if(currentMusicName.equals(MusicName.MENU_MAIN))
			return true;
		else if(!currentMusicName.equals(MusicName.getMusicForStage(StageName.valueOf(newStageName.toUpperCase()), flags)))
			return true;
		else
			return false;
	}
	
	public static void playMusic(MusicName musicName, float fadeInTime, float fadeOutTime, boolean looped) {
		// Requesting the track already current does nothing, so stages that share a track keep it
		// playing without a restart.
		if(Agatha.MUSIC_ENABLED && !musicName.equals(currentMusicName)) {
			// A silent track is not faded, and the timer below then waits only 0.25 s; otherwise
			// it waits the fade plus 0.25 s, e.g. 0.5 + 0.25 = 0.75 s.
			if(currentMusic != null && currentMusicVolume > 0)
				stopMusic(fadeOutTime);
			
			// Playing new music after previous one stopped
			Timer.schedule(new Timer.Task() {
				
				@Override
				public void run() {
					// The previous track is released before it is replaced. For example, CHURCH_SQUARE
					// loads "audio/music/music_church_square.mp3".
					if(currentMusic != null)
						currentMusic.dispose();
					currentMusic = Gdx.audio.newMusic(Gdx.files.internal(AUDIO_MUSIC_PREFIX + musicName.toString().toLowerCase() + AUDIO_MUSIC_FILE_EXTENSION));
					currentMusicName = musicName;
					currentMusic.setLooping(looped);
					playMusic(fadeInTime);
				}
			}, (currentMusicVolume > 0 ? fadeOutTime : 0) + 2*0.125f);
		}
	}
	
	public static void stopMusic(float fadeOutTime) {
		if(Agatha.MUSIC_ENABLED && currentMusic != null) {
			// A zero time silences the track at once; a positive time only sets the fade flags and
			// leaves the ramp to updateMusicVolume.
			if(fadeOutTime == 0) {
				currentMusicVolume = 0;
				currentMusic.pause();
				if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
					// A disposed track cannot play again, so a new one of the same name is kept
					// for playMusic to resume.
					boolean looping = currentMusic.isLooping();
					currentMusic.dispose();
					currentMusic = Gdx.audio.newMusic(Gdx.files.internal(AUDIO_MUSIC_PREFIX + currentMusicName.toString().toLowerCase() + AUDIO_MUSIC_FILE_EXTENSION));
					currentMusic.setLooping(looping);
				}
			}
			else if(fadeOutTime > 0) {
				fading = true;
				fadingOut = true;
				AudioManager.fadeOutTime = fadeOutTime;
			}
		}
	}
	
	/**
	 * Starts or resumes currentMusic without checking MUSIC_ENABLED, either at full volume or with
	 * a fade-in that updateMusicVolume carries out.
	 */
	private static void playMusic(float fadeInTime) {
		if(currentMusic != null) {
			if(fadeInTime == 0) {
				currentMusicVolume = MAX_MUSIC_VOLUME;
				currentMusic.setVolume(currentMusicVolume);
				fading = false;
				fadingIn = false;
				fadingOut = false;
			}
			else if(fadeInTime > 0) {
				fading = true;
				fadingIn = true;
				AudioManager.fadeInTime = fadeInTime;
			}
			currentMusic.play();
		}
	}
	
	public static void updateMusicVolume(float deltaTime) {
		// currentMusic must be non-null whenever fading is set, and a paused track holds its fade
		// where it stopped.
		if(fading && currentMusic.isPlaying()) {
			if(fadingIn) {
				// With fadeInTime 1 s, a ceiling of 0.4 and a 0.016 s frame, the volume rises by
				// 0.0064 per frame and reaches the ceiling after about 63 frames.
				currentMusicVolume += deltaTime / fadeInTime * MAX_MUSIC_VOLUME;
				if(currentMusicVolume >= MAX_MUSIC_VOLUME) {
					currentMusicVolume = MAX_MUSIC_VOLUME;
					fading = false;
					fadingIn = false;
				}
			}
			else if(fadingOut) {
				// With fadeOutTime 0.5 s, a 0.016 s frame lowers the volume by 0.016 / 0.5 * 0.4 =
				// 0.0128.
				currentMusicVolume -= deltaTime / fadeOutTime * MAX_MUSIC_VOLUME;
				if(currentMusicVolume <= 0) {
					currentMusicVolume = 0;
					fading = false;
					fadingOut = false;
					currentMusic.pause();
					if(Gdx.app.getType() == Application.ApplicationType.Desktop)
						currentMusic.dispose();
				}
			}
			currentMusic.setVolume(currentMusicVolume);
		}
	}
	
	public static void setMusicVolume(float volume, boolean applyChange) {
		// The new ceiling applies to later fades; applyChange also sets the current track to it
		// right away.
		MAX_MUSIC_VOLUME = volume;
		if(applyChange && currentMusic != null) {
			currentMusicVolume = volume;
			currentMusic.setVolume(currentMusicVolume);
		}
	}
	
	public static void playSound(SoundName soundName, boolean looped) {
		if(Agatha.SOUND_ENABLED) {
			Sound sound = sounds.get(soundName);
			if(looped)
				soundIds.put(soundName, sound.loop(SOUND_VOLUME));
			else
				soundIds.put(soundName, sound.play(SOUND_VOLUME));
		}
	}
	
	public static void setSoundVolume(SoundName soundName, float volume) {
		// Sounds that were never played have no stored ID and are skipped.
		if(Agatha.SOUND_ENABLED && sounds.get(soundName) != null && soundIds.get(soundName) != null) {
			Sound sound = sounds.get(soundName);
			sound.setVolume(soundIds.get(soundName), volume);
		}
	}
	
	public static void stopSound(SoundName soundName) {
		if(Agatha.SOUND_ENABLED) {
			// Stops every playing instance of the sound; an unknown name with no loaded sound
			// would fail here on null.
			sounds.get(soundName).stop();
			soundIds.remove(soundName);
		}
	}
	
	public static void stopAllSounds() {
		if(Agatha.SOUND_ENABLED) {
			for(Sound sound : sounds.values())
				sound.stop();
		}
	}
	
	public static void disposeAllAudio() {
		if(currentMusic != null) {
			currentMusic.stop();
			currentMusic.dispose();
			currentMusic = null;
		}
		// The sound map keeps its disposed entries, so loadSounds must run again before sounds are
		// used.
		for(Sound sound : sounds.values()) {
			sound.stop();
			sound.dispose();
		}
	}
}
