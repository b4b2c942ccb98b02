package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 * Event carrying the stage an entity leaves and the stage it enters.
 */
public class StageChangeEvent extends ActionEvent {

    protected String from;
    protected String to;

    /**
     * @param action The action to notify.
     */
    public StageChangeEvent(Action action, String from, String to) {
        super(action);
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
