/*
 * Carries the triggering action and a visible flag set in the constructor; isVisible returns that
 * flag unchanged for listeners to apply.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class SetCursorVisibilityEvent extends ActionEvent {

    protected boolean visible;
    /**
     * @param action The action to notify.
     */
    public SetCursorVisibilityEvent(Action action, boolean visible) {
        super(action);
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
