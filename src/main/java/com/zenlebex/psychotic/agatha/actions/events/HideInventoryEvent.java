package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the action wants to hide the inventory.
 *
 */
public class HideInventoryEvent extends ActionEvent {

    /**
     * Carries no data beyond the action that hides the inventory.
     */
    public HideInventoryEvent(Action action) {
        super(action);
    }
}
