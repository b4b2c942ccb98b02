/*
 * Moves an entity's interaction icons to a new location in one update, then finishes.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;

public class ChangeInteractionIconsLocationAction extends Action {
	protected Vector2 location;

	public ChangeInteractionIconsLocationAction(BaseEntity entity, Vector2 location) {
		super(ActionType.CHANGE_INTERACTION_ICONS_LOCATION);
		
		this.entity = entity;
		this.location = location;
	}

	@Override
	public void update(float delta) {
		if (running) {
			((InteractiveEntity)entity).setInteractionIconsLocation(location);
			finished();
		}
	}
}
