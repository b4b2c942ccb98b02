/*
 * Single-method callback receiving a SetCursorVisibilityEvent; a lambda or method reference can
 * implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.SetCursorVisibilityEvent;

public interface SetCursorVisibilityEventListener {
    public void setCursorVisibility(SetCursorVisibilityEvent cursorVisibilityEvent);
}
