/*
 * Single-method callback receiving a MoveCameraVerticallyStartEvent; one abstract method makes it
 * a lambda target.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.MoveCameraVerticallyStartEvent;

public interface MoveCameraVerticallyStartEventListener {
    public void moveCameraVerticallyStarted(MoveCameraVerticallyStartEvent e);
}
