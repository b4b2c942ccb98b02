package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event used to notify when an animation finishes in a Entity.
 *
 */
public class EntityAnimationFinishedEvent extends ActionEvent {

    /**
     * The name of the animation that finished.
     */
    protected String animationName;

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     * @param animationName The name of the animation that finished.
     */
    public EntityAnimationFinishedEvent(Action action, String animationName) {
        super(action);
        // The name is stored unchecked, so a null or empty name is kept as is and returned by
        // getAnimationName.
        this.animationName = animationName;
    }

    /**
     *
     * Get the name of the animation that finished.
     *
     * @return the name of the animation.
     */
    public String getAnimationName() {
        return animationName;
    }
}
