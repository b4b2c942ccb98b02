/*
 * Waits a fixed number of seconds by scheduling a libGDX Timer task, and finishes only when that
 * task runs.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.entities.Character;

public class DelayAction extends Action {
	/**
	 * A preset of a quarter second.
	 */
	public static final float DELAY_TIME_SCREEN_TRANSITION = 0.25f;
	
	protected float delayTime;
	
	public DelayAction(Character entity, float delayTime) {
		super(ActionType.DELAY);
		this.entity = entity;
		this.delayTime = delayTime;
	}
	
	@Override
	public void update(final float delta) {
		if (running) {
			// The action finishes once the scheduled task fires
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					finished();					
				}
			}, this.delayTime);
			// Clearing running right after scheduling means later updates do not schedule further
			// tasks while the delay is pending.
			running = false;
		}
	}
}
