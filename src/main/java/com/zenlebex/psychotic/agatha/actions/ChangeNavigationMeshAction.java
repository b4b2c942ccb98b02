/*
 * Swaps the navigation mesh of a stage in one update, then finishes. The stored entity is not used
 * in the swap itself.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.navigation.Mesh;
import com.zenlebex.psychotic.agatha.world.Stage;

public class ChangeNavigationMeshAction extends Action {
	protected Stage stage;
	protected Mesh navigationMesh;
	
	public ChangeNavigationMeshAction(BaseEntity entity, Stage stage, Mesh navigationMesh) {
		super(ActionType.CHANGE_NAVIGATION_MESH);
		
		this.entity = entity;
		this.stage = stage;
		this.navigationMesh = navigationMesh;
	}

	@Override
	public void update(float delta) {
		if (running) {
			// Whatever mesh was set on the stage before is simply replaced by the stored one.
			stage.setNavigationMesh(navigationMesh);
			finished();
		}
	}

}
