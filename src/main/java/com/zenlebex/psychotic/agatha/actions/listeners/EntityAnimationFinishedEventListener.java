/*
 * Single-method callback for an EntityAnimationFinishedEvent; ActionManagerEventListener declares
 * no method taking this event.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.EntityAnimationFinishedEvent;

public interface EntityAnimationFinishedEventListener {
    public void entityAnimationFinished(EntityAnimationFinishedEvent e);
}
