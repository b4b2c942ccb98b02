/*
 * Sets which sides a moving ladder item can move to, on an update while running, then calls
 * finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.Item;

public class ToggleMovingLadderAction extends Action {
    protected boolean canMoveLeft;
    protected boolean canMoveRight;

    /**
     * The entity must be an Item because update casts it, and both sides are set in one call, e.g.
     * (true, false) allows moving left only.
     */
    public ToggleMovingLadderAction(BaseEntity entity, boolean canMoveLeft, boolean canMoveRight) {
        super(ActionType.TOGGLE_MOVING_LADDER);

        this.entity = entity;
        this.canMoveLeft = canMoveLeft;
        this.canMoveRight = canMoveRight;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Item) entity).setMovingLadderSides(canMoveLeft, canMoveRight);

            finished();
        }
    }
}
