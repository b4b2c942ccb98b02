/*
 * Holds the same data as CutsceneStartEvent, a triggering action and a CutsceneFrame, so a
 * listener tells an update from a start by the event's class.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.CutsceneFrame;

public class CutsceneUpdateEvent extends ActionEvent {

    protected CutsceneFrame frame;

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     */
    public CutsceneUpdateEvent(Action action, CutsceneFrame frame) {
        super(action);
        this.frame = frame;
    }

    public CutsceneFrame getFrame() {
        return frame;
    }
}
