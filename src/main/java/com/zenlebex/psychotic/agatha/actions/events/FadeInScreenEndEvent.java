package com.zenlebex.psychotic.agatha.actions.events;

import com.badlogic.gdx.graphics.Color;
import com.zenlebex.psychotic.agatha.actions.Action;

/**
 * Event carrying fade color and duration; the Color reference is kept, not copied.
 */
public class FadeInScreenEndEvent extends ActionEvent {

    protected Color color;
    protected float duration;

    /**
     * @param action The action to notify.
     */
    public FadeInScreenEndEvent(Action action, Color color, float duration) {
        super(action);
        this.color = color;
        this.duration = duration;
    }

    public Color getColor() {
        return color;
    }

    public float getDuration() {
        return duration;
    }
}
