/*
 * Single-method callback taking a CutsceneUpdateEvent; a lambda can serve as implementation.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.CutsceneUpdateEvent;

public interface CutsceneUpdateEventListener {
    public void updateCutscene(CutsceneUpdateEvent cutsceneUpdateEvent);
}
