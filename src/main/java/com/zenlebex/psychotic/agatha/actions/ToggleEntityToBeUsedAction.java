/*
 * Sets an item's to-be-used flag on an update while running, then calls finished(); the
 * constructor takes only an Item, which matches the cast.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Item;

public class ToggleEntityToBeUsedAction extends Action {
    protected boolean toBeUsed;

    public ToggleEntityToBeUsedAction(Item entity, boolean toBeUsed) {
        super(ActionType.TOGGLE_ENTITY_TO_BE_USED);

        this.entity = entity;
        this.toBeUsed = toBeUsed;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Item) entity).setToBeUsed(toBeUsed);

            finished();
        }
    }
}
