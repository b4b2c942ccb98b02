/*
 * Callback fadeInStarted for a FadeInScreenStartEvent; ActionManagerEventListener names its
 * counterpart fadeInScreenStarted.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenStartEvent;

public interface FadeInScreenStartEventListener {
    public void fadeInStarted(FadeInScreenStartEvent e);
}
