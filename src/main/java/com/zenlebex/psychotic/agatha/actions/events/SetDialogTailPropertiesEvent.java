/*
 * Carries the triggering action plus a dialog tail location and rotation, both set in the
 * constructor and returned by getters.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.Action;

public class SetDialogTailPropertiesEvent extends ActionEvent {

    /**
     * Stored by reference, so changes to this Vector2 after construction show through getLocation.
     */
    protected Vector2 location;

    protected float rotation;

    public SetDialogTailPropertiesEvent(Action action, Vector2 location, 
            float rotation) {
        super(action);
        this.location = location;
        this.rotation = rotation;
    }

    public Vector2 getLocation() {
        return location;
    }

    public float getRotation() {
        return rotation;
    }
}
