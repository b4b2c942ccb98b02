/*
 * Single-method callback for a ShowOnlyEvent; implementable by a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.ShowOnlyEvent;

public interface ShowOnlyEventListener {
    public void showOnly(ShowOnlyEvent showOnlyEvent);
}
