/*
 * Callback fadeOutStarted for a FadeOutScreenStartEvent; ActionManagerEventListener names its
 * counterpart fadeOutScreenStarted.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenStartEvent;

public interface FadeOutScreenStartEventListener {
    public void fadeOutStarted(FadeOutScreenStartEvent e);
}
