/*
 * Single-method callback given a DialogChangeEvent; usable as a lambda target.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DialogChangeEvent;

public interface DialogChangeEventListener {
    public void dialogChanged(DialogChangeEvent dialogChangeEvent);
}
