/*
 * Single-method callback receiving a PlayerLocationChangeEvent; a lambda or method reference can
 * implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.PlayerLocationChangeEvent;

public interface PlayerLocationChangeEventListener {
    public void playerLocationChanged(PlayerLocationChangeEvent e);
}
