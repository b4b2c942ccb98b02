/*
 * Asks the registered listeners to offer a font option choice, then finishes within the same
 * update. The action carries no choice or result of its own, so whatever the listeners do with the
 * event happens outside this class.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.AskFontOptionEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.AskFontOptionEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class AskFontOptionAction extends Action {

	protected List<AskFontOptionEventListener> askFontOptionEventListeners;
	
	public AskFontOptionAction(BaseEntity entity) {
		super(ActionType.ASK_FONT_OPTION);
		this.entity = entity;
		askFontOptionEventListeners = new ArrayList<AskFontOptionEventListener>();
	}
	
	@Override
	public void update(float delta) {
		if (running) {
			notifyListenersAskFontOption();
			finished();
		}
	}
	
	/**
	 * Only listeners added before the action runs are told, because update notifies and finishes
	 * in a single pass.
	 */
	public void addAskFontOptionEventListener(AskFontOptionEventListener listener) {
		askFontOptionEventListeners.add(listener);
	}
	
	protected void notifyListenersAskFontOption() {
		for (AskFontOptionEventListener listener : askFontOptionEventListeners) {
			// Each listener gets its own new event, in the order the listeners were added.
			listener.askFontOption(new AskFontOptionEvent(this));
		}
	}
}
