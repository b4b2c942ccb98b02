/*
 * Moves any entity to a new world location in one update, then finishes.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class ChangeEntityLocation extends Action {
	private Vector2 location;

	public ChangeEntityLocation(BaseEntity entity, Vector2 location) {
		super(ActionType.CHANGE_ENTITY_LOCATION);
		
		this.entity = entity;
		this.location = location;
	}

	@Override
	public void update(float delta) {
		if (running) {
			// The stored vector is passed as given, with no null check here.
			entity.setWorldLocation(location);
			finished();
		}
	}
}
