/*
 * Signals the end of the game to registered listeners in one update, then finishes. The action
 * itself changes no state; the listeners decide what ending the game means.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.EndGameEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.EndGameEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class EndGameAction extends Action {
	protected List<EndGameEventListener> endGameEventListeners;

	public EndGameAction(BaseEntity entity) {
		super(ActionType.END_GAME);
		this.entity = entity;
		endGameEventListeners = new ArrayList<EndGameEventListener>();
	}

	@Override
	public void update(float delta) {
		if (running) {
			notifyListenersEndGame();
			finished();
		}
	}
	
	/**
	 * Listeners must be registered before the action runs, because update notifies only once.
	 */
	public void addEndGameEventListener(EndGameEventListener listener) {
		endGameEventListeners.add(listener);
	}
	
	protected void notifyListenersEndGame() {
		for (EndGameEventListener listener : endGameEventListeners) {
			// A fresh event is built for each listener, in the order they were added.
			listener.endGame(new EndGameEvent(this));
		}
	}
}
