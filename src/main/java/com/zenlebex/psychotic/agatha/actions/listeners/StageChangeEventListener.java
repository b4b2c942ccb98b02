/*
 * Single-method callback given a StageChangeEvent; a lambda can implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.StageChangeEvent;

public interface StageChangeEventListener {
    public void stageChanged(StageChangeEvent stageChangeEvent);
}
