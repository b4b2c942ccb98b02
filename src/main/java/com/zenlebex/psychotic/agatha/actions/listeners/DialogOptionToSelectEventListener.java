/*
 * Single-method callback receiving a DialogOptionToSelectEvent; with one abstract method it
 * accepts lambdas.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.DialogOptionToSelectEvent;

public interface DialogOptionToSelectEventListener {
    public void dialogOptionToSelect(DialogOptionToSelectEvent dialogOptionToSelectEvent);
}
