package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the game is ended.
 *
 */
public class EndGameEvent extends ActionEvent {

    /**
     * Carries no data beyond the action that ends the game.
     */
    public EndGameEvent(Action action) {
        super(action);
    }
}
