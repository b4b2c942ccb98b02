/*
 * Single-method callback receiving a DialogTextStartAppearingEvent through
 * dialogTextStartedAppearing; implementable with a lambda or method reference.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DialogTextStartAppearingEvent;

public interface DialogTextStartAppearingEventListener {
    public void dialogTextStartedAppearing(DialogTextStartAppearingEvent dialogTextStartAppearingEvent);
}
