package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.MoveCameraHorizontallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.MoveCameraHorizontallyStartEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the camera horizontally.
 */
public class MoveCameraHorizontallyAction extends Action {
	
	/** Horizontal destination of the camera. */
	private float destination;
	
	/** Duration of the movement. */
	private float time;
	
	/**
	 * Listeners receive the requested move; this action never moves the camera itself and only
	 * passes on the destination and duration given at construction.
	 */
	private List<MoveCameraHorizontallyStartEventListener> moveCameraHorizontallyStartEventListeners;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param destination
	 *     Horizontal destination of the camera.
	 * @param time
	 *     Duration of the movement.
	 */
	public MoveCameraHorizontallyAction(Character entity, float destination, float time) {
		super(ActionType.MOVE_CAMERA_HORIZONTALLY);
		this.entity = entity;
		this.destination = destination;
		this.time = time;
		this.moveCameraHorizontallyStartEventListeners = new ArrayList<MoveCameraHorizontallyStartEventListener>();
	}
	
	/**
	 * Adds a listener to the list of move camera horizontally start event listeners.
	 * @param listener
	 *     Move camera horizontally start event listener.
	 */
	public void addMoveCameraHorizontallyStartEventListener(MoveCameraHorizontallyStartEventListener listener) {
		this.moveCameraHorizontallyStartEventListeners.add(listener);
	}
	
	/**
	 * Notifies move camera horizontally start listeners that the camera has started to move.
	 */
	private void notifyMoveCameraHorizontallyStart() {
		for (MoveCameraHorizontallyStartEventListener listener : this.moveCameraHorizontallyStartEventListeners) {
			// A new event per listener, each carrying the destination and time fixed at
			// construction.
			listener.moveCameraHorizontallyStarted(new MoveCameraHorizontallyStartEvent(this, this.destination, this.time));
		}
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// Notify that the camera has started to move
			this.notifyMoveCameraHorizontallyStart();
			
			// Finishing right after notifying means this action does not wait for the camera to
			// reach its destination or for the duration to elapse.
			this.finished();
		}
	}
}
