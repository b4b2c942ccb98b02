/*
 * Sets a navigation node and its cell to the same blocked flag on an update while running, then
 * calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.navigation.Cell;
import com.zenlebex.psychotic.agatha.navigation.Node;

public class ToggleBlockedNodeAction extends Action {
    Node node;
    Cell cell;
    protected boolean blocked;

    public ToggleBlockedNodeAction(BaseEntity entity, Node node, Cell cell, boolean blocked) {
        super(ActionType.TOGGLE_BLOCKED_NODE);

        this.entity = entity;
        this.node = node;
        this.cell = cell;
        this.blocked = blocked;
    }

    @Override
    public void update(float delta) {
        if(running) {
            // Node and cell always get the same value, so they agree afterwards, and passing false
            // unblocks both.
            node.setBlocked(blocked);
            cell.setBlocked(blocked);

            finished();
        }
    }
}
