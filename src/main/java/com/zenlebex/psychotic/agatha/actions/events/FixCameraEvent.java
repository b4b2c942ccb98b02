/*
 * Carries the triggering action and a camera target as horizontal x plus vertical level; both are
 * private floats set once in the constructor.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class FixCameraEvent extends ActionEvent {

    private float x;
    private float verticalLevel;
    public FixCameraEvent(Action action, float x, float verticalLevel) {
        super(action);
        this.x = x;
        this.verticalLevel = verticalLevel;
    }

    public float getVerticalLevel() {
        return verticalLevel;
    }

    public float getX() {
        return x;
    }
}
