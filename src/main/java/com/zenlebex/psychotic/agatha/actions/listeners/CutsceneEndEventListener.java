/*
 * Single-method callback invoked with a CutsceneEndEvent; implementable as a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.CutsceneEndEvent;

public interface CutsceneEndEventListener {
    public void endCutscene(CutsceneEndEvent cutsceneEndEvent);
}
