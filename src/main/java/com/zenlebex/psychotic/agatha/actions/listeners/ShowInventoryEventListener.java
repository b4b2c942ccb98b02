/*
 * Single-method callback given a ShowInventoryEvent; a lambda can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.ShowInventoryEvent;

public interface ShowInventoryEventListener {
    public void showInventory(ShowInventoryEvent showInventoryEvent);
}
