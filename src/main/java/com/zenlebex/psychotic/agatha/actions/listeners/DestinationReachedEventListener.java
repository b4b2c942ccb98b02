/*
 * Single-method callback given a DestinationReachedEvent; its one abstract method allows lambda
 * implementations.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DestinationReachedEvent;

public interface DestinationReachedEventListener {
    public void destinationReached(DestinationReachedEvent destinationReachedEvent);
}
