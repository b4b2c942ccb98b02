/*
 * Pairs the triggering action with a CutsceneFrame when a cutscene starts; the frame is kept by
 * reference, so later changes to it show through getFrame.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.CutsceneFrame;

public class CutsceneStartEvent extends ActionEvent {

    protected CutsceneFrame frame;

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     */
    public CutsceneStartEvent(Action action, CutsceneFrame frame) {
        super(action);
        this.frame = frame;
    }

    public CutsceneFrame getFrame() {
        return frame;
    }
}
