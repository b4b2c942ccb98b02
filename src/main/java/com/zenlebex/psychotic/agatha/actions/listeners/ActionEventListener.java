/*
 * Callbacks for an action sequence starting and finishing, plus one per finished action carrying
 * an ActionFinishEvent.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.ActionFinishEvent;

public interface ActionEventListener {
    public void sequenceStarted();
    public void sequenceFinished();
    public void actionFinished(ActionFinishEvent actionFinishEvent);
}
