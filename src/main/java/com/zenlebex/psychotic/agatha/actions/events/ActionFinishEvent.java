package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when an Action finishes in order to notify others.
 *
 */
public class ActionFinishEvent extends ActionEvent {

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     */
    public ActionFinishEvent(Action action) {
        // Carries only the finished action; listeners read it through getAction.
        super(action);
    }
}
