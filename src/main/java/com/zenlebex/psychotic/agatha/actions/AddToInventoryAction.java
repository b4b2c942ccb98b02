/*
 * Moves an item from the current stage into the inventory in one update. It can also set the
 * item's status, and it flags an overloaded inventory in the world variables.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.world.World;

public class AddToInventoryAction extends Action {
	private Item item;
	private String status;
	private World world;
	
	public AddToInventoryAction(Character entity, Item item, String status, World world) {
		super(ActionType.ADD_TO_INVENTORY);
		this.entity = entity;
		this.item = item;
		this.status = status;
		this.world = world;
	}

	@Override
	public void update(float delta) {
		if (running) {
			// Passing false makes removeValue match by equals rather than identity. The item
			// leaves the stage list before it is relabelled as being on the inventory stage.
			world.getCurrentStageInteractiveEntities().removeValue(item, false);
			item.setCurrentStage("inventory");
			if (status != null) {
				item.setStatus(status);
			}
			world.getInventory().addItem(item.getName(), item);
			// Nothing here sets the variable back to false when the inventory stops being
			// overloaded.
			if (world.getInventory().isOverloaded()) {
				world.getVariables().put("inventoryOverloaded", true);
			}
			finished();
		}
	}
}
