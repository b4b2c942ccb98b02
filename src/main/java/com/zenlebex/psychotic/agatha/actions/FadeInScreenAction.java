/*
 * Runs a timed screen fade-in by accumulating frame deltas. It tells the start listeners on the
 * first update and the end listeners once the elapsed time reaches the duration, then finishes.
 * The action never draws anything itself; listeners receive the color and duration and do the
 * rendering. Listeners must be added before the first update to catch the start event.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.graphics.Color;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeInScreenEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeInScreenStartEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

public class FadeInScreenAction extends Action {
	protected Color color;
	protected float duration;
	/**
	 * elapsedTime starts at 0, and that zero value is what marks the first update for the start
	 * notification.
	 */
	protected float elapsedTime;
	protected List<FadeInScreenStartEventListener> fadeInStartListeners;
	protected List<FadeInScreenEndEventListener> fadeInEndListeners;
	
	public FadeInScreenAction(Character entity, Color color, float duration) {
		super(ActionType.FADE_IN_SCREEN);
		this.entity = entity;
		this.color = color;
		this.duration = duration;
		this.elapsedTime = 0;
		fadeInStartListeners = new ArrayList<FadeInScreenStartEventListener>();
		fadeInEndListeners = new ArrayList<FadeInScreenEndEventListener>();
	}
	
	@Override
	public void update(float delta) {
		if (running) {
			// If a first update has a delta of 0, elapsedTime stays 0, and the start listeners are
			// told again on the next update.
			if(elapsedTime == 0) {
				notifyListenersFadeInStarted();
			}
			this.elapsedTime += delta;
			// Example: with a duration of 0.5 and deltas of 0.2, the elapsed time goes 0.2, 0.4,
			// 0.6, so the fade ends on the third update. A duration of 0 ends on the first update,
			// right after the start notification.
			if(elapsedTime >= duration) {
				notifyListenersFadeInEnded();
				finished();
			}
		}
	}
	
	public void addFadeInStartEventListener(FadeInScreenStartEventListener listener) {
		fadeInStartListeners.add(listener);
	}
	
	public void addFadeInEndEventListener(FadeInScreenEndEventListener listener) {
		fadeInEndListeners.add(listener);
	}
	
	protected void notifyListenersFadeInStarted() {
		for (FadeInScreenStartEventListener listener : fadeInStartListeners) {
			listener.fadeInStarted(new FadeInScreenStartEvent(this, color, duration));
		}
	}
	
	protected void notifyListenersFadeInEnded() {
		for (FadeInScreenEndEventListener listener : fadeInEndListeners) {
			listener.fadeInEnded(new FadeInScreenEndEvent(this, color, duration));
		}
	}
}
