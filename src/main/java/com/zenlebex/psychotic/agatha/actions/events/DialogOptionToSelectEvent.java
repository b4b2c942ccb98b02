/*
 * Passes the triggering action and the DialogOptions awaiting a choice to listeners; the options
 * object is stored as passed and returned as that same reference.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.dialogs.DialogOptions;

public class DialogOptionToSelectEvent extends ActionEvent {

    protected DialogOptions dialogOptions;

    public DialogOptionToSelectEvent(Action action, DialogOptions dialogOptions) {
        super(action);
        this.dialogOptions = dialogOptions;
    }

    public DialogOptions getDialogOptions() {
        return dialogOptions;
    }
}
