/*
 * Marks an item as selected or deselected on an update while running, then calls finished(); the
 * constructor only accepts an Item, which matches the cast.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Item;

public class ToggleItemSelectionAction extends Action {
    protected boolean selected;

    public ToggleItemSelectionAction(Item entity, boolean selected) {
        super(ActionType.TOGGLE_ITEM_SELECTED);

        this.entity = entity;
        this.selected = selected;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Item) entity).setSelected(selected);

            finished();
        }
    }
}
