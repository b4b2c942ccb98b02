/*
 * Single-method callback taking an EntityStatusChangeEvent; a lambda can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.EntityStatusChangeEvent;

public interface EntityStatusChangeEventListener {
    public void entityStatusChanged(EntityStatusChangeEvent e);
}
