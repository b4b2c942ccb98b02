/*
 * Sets a character's to-be-eaten flag on an update while running, then calls finished(); the
 * constructor only accepts a Character, which matches the cast in update.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;

public class ToggleCharacterToBeEatenAction extends Action {
    protected boolean toBeEaten;

    public ToggleCharacterToBeEatenAction(Character entity, boolean toBeEaten) {
        super(ActionType.TOGGLE_ENTITY_TO_BE_EATEN);

        this.entity = entity;
        this.toBeEaten = toBeEaten;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Character) entity).setToBeEaten(toBeEaten);

            finished();
        }
    }
}
