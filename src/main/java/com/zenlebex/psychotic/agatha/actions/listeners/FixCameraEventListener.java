/*
 * Single-method callback for a FixCameraEvent; implementable by a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.FixCameraEvent;

public interface FixCameraEventListener {
    public void fixCamera(FixCameraEvent e);
}
