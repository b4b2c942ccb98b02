package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the action wants to ask for the font option.
 *
 */
public class AskFontOptionEvent extends ActionEvent {

    /**
     * Holds no data beyond the action that asks for the option.
     */
    public AskFontOptionEvent(Action action) {
        super(action);
    }
}
