/*
 * Bundles the triggering action with a fade colour, a duration and an inTransition flag; the
 * constructor sets all three and the getters return them unchanged.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.badlogic.gdx.graphics.Color;
import com.zenlebex.psychotic.agatha.actions.Action;

public class FadeOutScreenEndEvent extends ActionEvent {

    /**
     * Kept by reference, so changes to this Color object after construction are seen through
     * getColor.
     */
    protected Color color;
    protected float duration;
    protected boolean inTransition;

    /**
     * @param action The action to notify.
     */
    public FadeOutScreenEndEvent(Action action, Color color, float duration, boolean inTransition) {
        super(action);
        this.color = color;
        this.duration = duration;
        this.inTransition = inTransition;
    }

    public Color getColor() {
        return color;
    }

    public float getDuration() {
        return duration;
    }

    public boolean isInTransition() {
        return inTransition;
    }
}
