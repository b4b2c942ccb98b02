/*
 * Asks the registered listeners to fix the camera at a given horizontal position and vertical
 * level, then finishes within the same update. The action holds only the target values; the
 * listeners move the camera.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.FixCameraEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.FixCameraEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

public class FixCameraAction extends Action {
	
	private float x;
	private float verticalLevel;
	/**
	 * Unlike the other actions here, this list is private, so subclasses cannot notify its
	 * listeners directly.
	 */
	private List<FixCameraEventListener> fixCameraEventListeners;
	
	public FixCameraAction(Character entity, float x, float verticalLevel) {
		super(ActionType.FIX_CAMERA);
		this.entity = entity;
		this.x = x;
		this.verticalLevel = verticalLevel;
		this.fixCameraEventListeners = new ArrayList<FixCameraEventListener>();
	}
	
	public void addFixCameraEventListener(FixCameraEventListener listener) {
		fixCameraEventListeners.add(listener);
	}
	
	private void notifyFixCamera() {
		for (FixCameraEventListener listener : fixCameraEventListeners) {
			// Each listener receives a new event carrying the same x and vertical level, in the
			// order the listeners were added.
			listener.fixCamera(new FixCameraEvent(this, x, verticalLevel));
		}
	}
	
	@Override
	public void update(float delta) {
		if (running) {
			// Notification and finishing happen in one pass, so only listeners added before this
			// update are told.
			notifyFixCamera();
			finished();
		}
	}
}
