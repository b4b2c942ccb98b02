/*
 * Single-method callback taking a DialogFinishedEvent; a method reference can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DialogFinishedEvent;

public interface DialogFinishedEventListener {
    public void dialogFinished(DialogFinishedEvent dialogFinishedEvent);
}
