/*
 * Single-method callback for an EntityInteractivityChangeEvent; ActionManagerEventListener
 * declares no method taking this event.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.EntityInteractivityChangeEvent;

public interface EntityInteractivityChangeEventListener {
    public void entityInteractivityChanged(EntityInteractivityChangeEvent e);
}
