package com.zenlebex.psychotic.agatha.actions.events;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event created when an action wants to change the location of the player to
 * certain destination point.
 *
 */
public class PlayerLocationChangeEvent extends ActionEvent {

    /**
     * The new location of the player.
     */
    protected Vector2 newPlayerLocation;

    /**
     *
     * Constructor
     *
     * @param action The action that triggered the event.
     * @param newPlayerLocation The new location of the player.
     */
    public PlayerLocationChangeEvent(Action action, Vector2 newPlayerLocation) {
        super(action);
        // The Vector2 reference is kept, not copied, so a caller that reuses and changes the same
        // vector changes what getNewPlayerLocation returns.
        this.newPlayerLocation = newPlayerLocation;
    }

    /**
     *
     * Get the new location of the player.
     *
     * @return the new location of the player.
     */
    public Vector2 getNewPlayerLocation() {
        return newPlayerLocation;
    }
}
