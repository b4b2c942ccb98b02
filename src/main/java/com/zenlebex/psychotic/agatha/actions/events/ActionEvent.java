package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Base class for all the events created by Actions that change the state of the
 * Location.
 *
 */
public abstract class ActionEvent {

    /**
     * The action that triggers the event.
     */
    protected Action action;

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     */
    public ActionEvent(Action action) {
        // The reference is stored as given, with no null check, so getAction returns whatever the
        // subclass passed to super.
        this.action = action;
    }

    /**
     *
     * Get the action associated with this event.
     *
     * @return the action
     */
    public Action getAction() {
        return action;
    }
}
