/*
 * Runs a timed screen fade-out by accumulating frame deltas. It tells the start listeners on the
 * first update and the end listeners once the elapsed time reaches the duration, then finishes.
 * Listeners receive the color and duration and do the actual drawing. The end event also carries
 * whether this fade is part of a transition, so listeners can react differently to transition
 * fades.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.graphics.Color;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeOutScreenEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeOutScreenStartEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

public class FadeOutScreenAction extends Action {
	protected Color color;
	protected float duration;
	/**
	 * Zero marks the first update, which triggers the start notification. A first delta of 0 would
	 * therefore repeat that notification on the next update.
	 */
	protected float elapsedTime;
	/**
	 * This flag is passed only to the end event, not to the start event.
	 */
	protected boolean isTransition;
	protected List<FadeOutScreenStartEventListener> fadeOutStartListeners;
	protected List<FadeOutScreenEndEventListener> fadeOutEndListeners;
	
	public FadeOutScreenAction(Character entity, Color color, float duration, boolean isTransition) {
		super(ActionType.FADE_OUT_SCREEN);
		this.entity = entity;
		this.color = color;
		this.duration = duration;
		this.elapsedTime = 0;
		this.isTransition = isTransition;
		fadeOutStartListeners = new ArrayList<FadeOutScreenStartEventListener>();
		fadeOutEndListeners = new ArrayList<FadeOutScreenEndEventListener>();
	}
	
	@Override
	public void update(float delta) {
		if (running) {
			if(elapsedTime == 0) {
				notifyListenersFadeOutStarted();
			}
			this.elapsedTime += delta;
			// Example: a duration of 0.25 with deltas of 0.1 reaches 0.3 on the third update,
			// which fires the end listeners and finishes. A zero duration ends on the very first
			// update.
			if (elapsedTime >= duration) {
				notifyListenersFadeOutEnded();
				finished();
			}
		}
	}
	
	public void addFadeOutStartEventListener(FadeOutScreenStartEventListener listener) {
		fadeOutStartListeners.add(listener);
	}
	
	public void addFadeOutEndEventListener(FadeOutScreenEndEventListener listener) {
		fadeOutEndListeners.add(listener);
	}
	
	protected void notifyListenersFadeOutStarted() {
		for(FadeOutScreenStartEventListener listener : fadeOutStartListeners) {
			listener.fadeOutStarted(new FadeOutScreenStartEvent(this, color, duration));
		}
	}
	
	protected void notifyListenersFadeOutEnded() {
		for(FadeOutScreenEndEventListener listener : fadeOutEndListeners) {
			// Each end listener gets its own event built from the same color, duration and
			// transition flag.
			listener.fadeOutEnded(new FadeOutScreenEndEvent(this, color, duration, isTransition));
		}
	}
}
