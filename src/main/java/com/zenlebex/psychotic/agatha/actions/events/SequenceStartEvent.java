/*
 * Carries the triggering action and the name of a sequence to start; the name is stored unchecked,
 * so null or empty passes through.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class SequenceStartEvent extends ActionEvent {

    protected String sequenceName;

    /**
     * @param action The action to notify.
     */
    public SequenceStartEvent(Action action, String sequenceName) {
        super(action);
        this.sequenceName = sequenceName;
    }

    public String getSequenceName() {
        return sequenceName;
    }
}
