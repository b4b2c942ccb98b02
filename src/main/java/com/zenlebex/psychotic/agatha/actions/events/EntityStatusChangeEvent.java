/*
 * Carries the triggering action and a new status string, stored without checks, so a null or
 * unknown status reaches listeners unchanged.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class EntityStatusChangeEvent extends ActionEvent {

    protected String newStatus;
    /**
     * @param action The action to notify.
     */
    public EntityStatusChangeEvent(Action action, String newStatus) {
        super(action);
        this.newStatus = newStatus;
    }

    public String getNewStatus() {
        return newStatus;
    }

}
