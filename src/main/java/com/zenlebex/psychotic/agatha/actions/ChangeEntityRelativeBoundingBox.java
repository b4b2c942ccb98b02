/*
 * Replaces an entity's relative bounding box in one update and then recomputes its bounding box.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class ChangeEntityRelativeBoundingBox extends Action {

	protected Polygon relativeBoundingBox;

	public ChangeEntityRelativeBoundingBox(BaseEntity entity, Polygon relativeBoundingBox) {
		super(ActionType.CHANGE_ENTITY_RELATIVE_BOUNDING_BOX);
		this.entity = entity;
		this.relativeBoundingBox = relativeBoundingBox;
	}

	@Override
	public void update(float delta) {
		if (running) {
			entity.setRelativeBoundingBox(relativeBoundingBox);
			// The recompute must follow the set call, otherwise the entity keeps a bounding box
			// derived from the old relative polygon.
			entity.updateBoundingBox();
			finished();
		}
	}
}
