/*
 * Single-method callback taking a CutsceneStartEvent, so a lambda can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.CutsceneStartEvent;

public interface CutsceneStartEventListener {
    public void startCutscene(CutsceneStartEvent cutsceneStartEvent);
}
