package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the action wants to show the inventory.
 *
 */
public class ShowInventoryEvent extends ActionEvent {

    /**
     * Carries no data beyond the action that shows the inventory.
     */
    public ShowInventoryEvent(Action action) {
        super(action);
    }
}
