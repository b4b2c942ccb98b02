package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.HideInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.HideInventoryEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides inventory of the player.
 */
public class HideInventoryAction extends Action {
	
	/**
	 * Listeners that do the actual hiding; this action only tells them to.
	 */
	protected List<HideInventoryEventListener> hideInventoryListeners;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 */
	public HideInventoryAction(Character entity) {
		super(ActionType.HIDE_INVENTORY);
		this.entity = entity;
		
		this.hideInventoryListeners = new ArrayList<HideInventoryEventListener>();
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// Notify listeners to hide the inventory
			this.notifyListenersHideInventory();
			
			// The action finishes in the same update that notifies, so it never spans more than
			// one running update.
			this.finished();
		}
	}
	
	/**
	 * Adds a listener to the list of hide inventory event listeners.
	 * @param listener
	 *     Hide inventory event listener.
	 */
	public void addHideInventoryEventListener(HideInventoryEventListener listener) {
		this.hideInventoryListeners.add(listener);
	}
	
	/**
	 * Notifies hide inventory listeners that the inventory must be hidden.
	 */
	protected void notifyListenersHideInventory() {
		for (HideInventoryEventListener listener : this.hideInventoryListeners) {
			// Each listener gets its own event instance.
			listener.hideInventory(new HideInventoryEvent(this));
		}
	}
}
