package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 * Event fired when the camera starts moving vertically
 * towards a level within a given time.
 */
public class MoveCameraVerticallyStartEvent extends ActionEvent {

    private float level;
    private float time;

    /**
     * Level and time are stored unchecked and stay fixed after construction, since the private
     * fields have no setters.
     */
    public MoveCameraVerticallyStartEvent(Action action, float level, float time) {
        super(action);
        this.level = level;
        this.time = time;
    }

    public float getLevel() {
        return level;
    }

    public float getTime() {
        return time;
    }
}
