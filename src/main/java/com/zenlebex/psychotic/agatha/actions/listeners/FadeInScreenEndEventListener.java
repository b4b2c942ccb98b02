/*
 * Callback fadeInEnded for a FadeInScreenEndEvent; ActionManagerEventListener names its
 * counterpart fadeInScreenEnded.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenEndEvent;

public interface FadeInScreenEndEventListener {
    public void fadeInEnded(FadeInScreenEndEvent e);
}
