/*
 * Single-method callback for a SaveGameEvent; implementable by a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.SaveGameEvent;

public interface SaveGameEventListener {
    public void saveGame(SaveGameEvent saveGameEvent);
}
