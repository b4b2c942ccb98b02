package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.MoveCameraVerticallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.MoveCameraVerticallyStartEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the camera vertically.
 */
public class MoveCameraVerticallyAction extends Action {
	
	/** Vertical level of the camera. */
	private float level;
	
	/** Duration of the movement. */
	private float time;
	
	/**
	 * Listeners receive the requested vertical move; the camera is never moved here, only the
	 * level and duration are passed on.
	 */
	private List<MoveCameraVerticallyStartEventListener> moveCameraVerticallyStartEventListeners;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param level
	 *     Vertical level of the camera.
	 * @param time
	 *     Duration of the movement.
	 */
	public MoveCameraVerticallyAction(Character entity, float level, float time) {
		super(ActionType.MOVE_CAMERA_VERTICALLY);
		this.entity = entity;
		this.level = level;
		this.time = time;
		this.moveCameraVerticallyStartEventListeners = new ArrayList<MoveCameraVerticallyStartEventListener>();
	}
	
	/**
	 * Adds a listener to the list of move camera vertically start event listeners.
	 * @param listener
	 *     Move camera vertically start event listener.
	 */
	public void addMoveCameraVerticallyStartEventListener(MoveCameraVerticallyStartEventListener listener) {
		this.moveCameraVerticallyStartEventListeners.add(listener);
	}
	
	/**
	 * Notifies move camera vertically start listeners that the camera has started to move.
	 */
	private void notifyMoveCameraVerticallyStart() {
		for (MoveCameraVerticallyStartEventListener listener : this.moveCameraVerticallyStartEventListeners) {
			// A new event per listener, each with the level and time fixed at construction.
			listener.moveCameraVerticallyStarted(new MoveCameraVerticallyStartEvent(this, this.level, this.time));
		}
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// Notify that the camera has started to move
			this.notifyMoveCameraVerticallyStart();
			
			// Finishes in the same update as the notification, without waiting for the movement
			// time.
			this.finished();
		}
	}
}
