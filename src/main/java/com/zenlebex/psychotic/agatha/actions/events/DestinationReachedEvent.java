package com.zenlebex.psychotic.agatha.actions.events;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when the player arrives to a destination point during a Purpose.
 *
 */
public class DestinationReachedEvent extends ActionEvent {

    /**
     * Location of the reached destination point.
     */
    protected Vector2 destinationLocation;

    /**
     *
     * Constructor.
     *
     * @param action The action that initiates the event.
     * @param destinationLocation Location of the reached destination point.
     */
    public DestinationReachedEvent(Action action, Vector2 destinationLocation) {
        super(action);
        // The Vector2 reference is kept, not copied, so later changes to that vector by the caller
        // show through getDestinationLocation.
        this.destinationLocation = destinationLocation;
    }

    /**
     *
     * @return Location of the reached destination.
     */
    public Vector2 getDestinationLocation() {
        return destinationLocation;
    }
}
