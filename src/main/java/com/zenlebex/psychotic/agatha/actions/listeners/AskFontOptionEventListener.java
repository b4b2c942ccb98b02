/*
 * Single-method callback receiving an AskFontOptionEvent; a lambda or method reference can
 * implement it.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.AskFontOptionEvent;

public interface AskFontOptionEventListener {
    public void askFontOption(AskFontOptionEvent askFontOptionEvent);
}
