/*
 * Single-method callback for an EndGameEvent; a lambda can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.EndGameEvent;

public interface EndGameEventListener {
    public void endGame(EndGameEvent endGameEvent);
}
