/*
 * Removes an item from the world inventory in one update, clears the overload flag once the
 * inventory is no longer overloaded, and moves the item to a new stage.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.world.World;

public class RemoveFromInventoryAction extends Action
{
    private Item item;
    private World world;
    private String newStage;

    public RemoveFromInventoryAction(Character entity, Item item, String newStage, World world)
    {
        super(ActionType.REMOVE_FROM_INVENTORY);
        this.entity = entity;
        this.item = item;
        this.world = world;
        this.newStage = newStage;
    }

    public void update(float delta)
    {
        if(running)
        {
            // Removal goes by item name, not by reference.
            world.getInventory().removeItem(item.getName());
            if(!world.getInventory().isOverloaded())
                world.getVariables().put("inventoryOverloaded", false);
            // With no target stage given at construction, the item is put in "not_available"
            // instead.
            if(newStage != null)
                item.setCurrentStage(newStage);
            else
                item.setCurrentStage("not_available");
            finished();
        }
    }
}
