/*
 * Sets whether an item can be taken on an update while running, then calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.Item;

public class ToggleEntityCanBeTakenAction extends Action {
    protected boolean canBeTaken;

    /**
     * The constructor accepts any BaseEntity, but update casts it to Item, so the entity passed in
     * must be an Item or the cast fails.
     */
    public ToggleEntityCanBeTakenAction(BaseEntity entity, boolean canBeTaken) {
        super(ActionType.TOGGLE_ENTITY_CAN_BE_TAKEN);

        this.entity = entity;
        this.canBeTaken = canBeTaken;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Item) entity).setCanBeTaken(canBeTaken);

            finished();
        }
    }
}
