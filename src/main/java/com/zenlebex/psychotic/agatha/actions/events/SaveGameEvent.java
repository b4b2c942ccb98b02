package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the action wants to save the game.
 *
 */
public class SaveGameEvent extends ActionEvent {

    /**
     * Carries no data beyond the action that asks for saving.
     */
    public SaveGameEvent(Action action) {
        super(action);
    }
}
