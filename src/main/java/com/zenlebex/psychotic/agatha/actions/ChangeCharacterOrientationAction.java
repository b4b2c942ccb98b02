/*
 * Turns a character to a given orientation in one update, then finishes.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Orientation;

public class ChangeCharacterOrientationAction extends Action {
	
	private Orientation orientation;

	public ChangeCharacterOrientationAction(Character entity, Orientation orientation) {
		super(ActionType.CHANGE_CHARACTER_ORIENTATION);
		
		this.entity = entity;		
		this.orientation = orientation;
	}

	@Override
	public void update(float delta) {
		// The cast to Character holds because the constructor only accepts a Character.
		if (running) {
			((Character)entity).setOrientation(orientation);
			finished();
		}
	}

}
