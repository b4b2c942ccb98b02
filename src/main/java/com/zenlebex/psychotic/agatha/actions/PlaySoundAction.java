package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

/**
 * Plays a sound.
 */
public class PlaySoundAction extends Action {
	
	/**
	 * Sound played when the timer fires.
	 */
	protected SoundName soundName;
	
	protected boolean loop;
	
	/**
	 * Seconds to wait before playing; the action itself does not wait.
	 */
	protected float delay;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param soundName
	 *     Name of the sound to be played.
	 * @param loop
	 *     If true the sound loops.
	 * @param delay
	 *     Amount of time (in seconds) that should elapse before playing the sound.
	 */
	public PlaySoundAction(BaseEntity entity, SoundName soundName, boolean loop, float delay) {
		super(ActionType.PLAY_SOUND);
		this.entity = entity;
		this.soundName = soundName;
		this.loop = loop;
		this.delay = delay;
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// The sound is scheduled and the action finishes in the same update, so it never waits
			// for the delay or for the sound to end.
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					AudioManager.playSound(PlaySoundAction.this.soundName, PlaySoundAction.this.loop);
				}
			}, this.delay);
			
			this.finished();
		}
	}
}
