/*
 * Single-method callback receiving a MoveCameraHorizontallyStartEvent; one abstract method makes
 * it a lambda target.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.MoveCameraHorizontallyStartEvent;

public interface MoveCameraHorizontallyStartEventListener {
    public void moveCameraHorizontallyStarted(MoveCameraHorizontallyStartEvent e);
}
