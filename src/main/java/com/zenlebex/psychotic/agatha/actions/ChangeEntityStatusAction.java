/*
 * Sets a world entity's status and, optionally, its orientation in one update. It then tells each
 * registered listener the new status before finishing. Listeners receive only the new status, not
 * the previous one. Any listener must be added before the action runs, because notification
 * happens once.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.EntityStatusChangeEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.EntityStatusChangeEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

import java.util.ArrayList;
import java.util.List;

public class ChangeEntityStatusAction extends Action {
	protected  String newStatus;
	protected Orientation newOrientation;
	
	protected List<EntityStatusChangeEventListener> entityStatusChangeListeners;
	
	public ChangeEntityStatusAction(WorldEntity entity, String newStatus, Orientation newOrientation) {
		super(ActionType.CHANGE_ENTITY_STATUS);
		this.entity = entity;
		this.newStatus = newStatus;
		this.newOrientation = newOrientation;
		
		entityStatusChangeListeners = new ArrayList<EntityStatusChangeEventListener>();
	}

	@Override
	public void update(float delta) {
		if (running) {
			((WorldEntity) entity).setStatus(newStatus);
			// A non-null orientation casts the entity to Character, so callers passing an
			// orientation must pass a Character, or a ClassCastException is thrown.
			if (newOrientation != null) {
				((Character) entity).setOrientation(newOrientation);
			}
			// Listeners are notified after both changes, so they observe the updated status and
			// orientation.
			notifyListenersEntityStatusChanged();
			finished();
		}		
	}
	
	public void addEntityStatusChangeEventListener(EntityStatusChangeEventListener listener) {
		entityStatusChangeListeners.add(listener);
	}
	
	protected void notifyListenersEntityStatusChanged() {
		for (EntityStatusChangeEventListener listener : entityStatusChangeListeners) {
			// Every listener gets its own event, built from the status this action applied.
			listener.entityStatusChanged(new EntityStatusChangeEvent(this, newStatus));
		}
	}
}
