/*
 * Callback sequenceStart taking a SequenceStartEvent, unlike the parameterless sequenceStarted.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;

public interface SequenceStartEventListener {
    public void sequenceStart(SequenceStartEvent e);
}
