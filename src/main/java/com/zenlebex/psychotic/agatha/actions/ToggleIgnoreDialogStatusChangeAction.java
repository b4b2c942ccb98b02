/*
 * Sets whether a character ignores dialog status changes on an update while running, then calls
 * finished(); the constructor only accepts a Character, which matches the cast.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;

public class ToggleIgnoreDialogStatusChangeAction extends Action {
    protected boolean ignore;

    public ToggleIgnoreDialogStatusChangeAction(Character entity, boolean ignore) {
        super(ActionType.TOGGLE_IGNORE_DIALOG_STATUS_CHANGE);

        this.entity = entity;
        this.ignore = ignore;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Character) entity).setIgnoreDialogStatusChange(ignore);

            finished();
        }
    }
}
