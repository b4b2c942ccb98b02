/*
 * Shows or hides a character's dialog tail on an update while running, then calls finished(); the
 * constructor only accepts a Character, which matches the cast in update.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;

public class ToggleDialogTailVisibilityAction extends Action {
    protected boolean visible;

    public ToggleDialogTailVisibilityAction(Character entity, boolean visible) {
        super(ActionType.TOGGLE_DIALOG_TAIL_VISIBILITY);

        this.entity = entity;
        this.visible = visible;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Character) entity).setDialogTailVisibility(visible);

            finished();
        }
    }
}
