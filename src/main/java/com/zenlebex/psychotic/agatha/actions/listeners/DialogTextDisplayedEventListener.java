/*
 * Single-method callback receiving a DialogTextDisplayedEvent; one abstract method makes it a
 * lambda target.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DialogTextDisplayedEvent;

public interface DialogTextDisplayedEventListener {
    public void dialogTextDisplayed(DialogTextDisplayedEvent dialogTextDisplayedEvent);
}
