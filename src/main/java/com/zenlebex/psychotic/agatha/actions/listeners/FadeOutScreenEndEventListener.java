/*
 * Callback fadeOutEnded for a FadeOutScreenEndEvent; ActionManagerEventListener names its
 * counterpart fadeOutScreenEnded.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenEndEvent;

public interface FadeOutScreenEndEventListener {
    public void fadeOutEnded(FadeOutScreenEndEvent e);
}
