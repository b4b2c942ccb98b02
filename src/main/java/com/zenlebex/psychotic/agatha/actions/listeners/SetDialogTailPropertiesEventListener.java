/*
 * Single-method callback receiving a SetDialogTailPropertiesEvent; having one abstract method, it
 * can be implemented with a lambda.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.SetDialogTailPropertiesEvent;

public interface SetDialogTailPropertiesEventListener {
    public void setDialogTailProperties(SetDialogTailPropertiesEvent setDialogTailPropertiesEvent);
}
