/*
 * Single-method callback for a HideInventoryEvent; implementable by a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.HideInventoryEvent;

public interface HideInventoryEventListener {
    public void hideInventory(HideInventoryEvent e);
}
