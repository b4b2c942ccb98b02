/*
 * Carries the triggering action and one boolean, set in the constructor and read through
 * isEnabled, giving the requested interactivity state.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class EntityInteractivityChangeEvent extends ActionEvent {

    protected boolean enabled;
    /**
     * @param action The action to notify.
     */
    public EntityInteractivityChangeEvent(Action action, boolean enabled) {
        super(action);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
