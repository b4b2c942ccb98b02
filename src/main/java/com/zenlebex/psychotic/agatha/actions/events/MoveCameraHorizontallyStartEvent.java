package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 * Event fired when the camera starts moving horizontally
 * towards a destination within a given time.
 */
public class MoveCameraHorizontallyStartEvent extends ActionEvent {

    private float destination;
    private float time;

    /**
     * Destination and time are stored unchecked, so a zero or negative time is passed on
     * unchanged; both stay fixed after construction.
     */
    public MoveCameraHorizontallyStartEvent(Action action, float destination, float time) {
        super(action);
        this.destination = destination;
        this.time = time;
    }

    public float getDestination() {
        return destination;
    }

    public float getTime() {
        return time;
    }
}
