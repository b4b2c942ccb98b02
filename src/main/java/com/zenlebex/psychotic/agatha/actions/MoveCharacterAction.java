package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.events.DestinationReachedEvent;
import com.zenlebex.psychotic.agatha.actions.events.PlayerLocationChangeEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.DestinationReachedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.PlayerLocationChangeEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.CharacterStatusName;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;
import com.zenlebex.psychotic.agatha.navigation.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a character from one location to another.
 */
public class MoveCharacterAction extends Action {
	
	/** Maximum distance threshold to decide that the destination location has been reached. */
	protected static final float EPSILON = 0.05f;
	
	/** Path to follow from start location to destination location. It usually represents a list of nodes to follow. */
	private List<Node> path;
	
	/** Final orientation of the character once he reaches his destination. */
	private Orientation finalOrientation;
	
	/** Current location of the character. */
	private Vector2 worldLocation;
	
	/** If true the character will run. */
	private boolean run;
	
	/** Next node in the path. */
	private int nextNodeInPathIndex;
	
	/** If true the character is currently following a path. */
	private boolean followingPath;
	
	/**
	 * Notified on every update that moves the character, with the entity's current location.
	 */
	protected List<PlayerLocationChangeEventListener> playerLocationChangeListeners;
	
	/**
	 * Notified from finished(), but only when a next action is chained.
	 */
	protected List<DestinationReachedEventListener> destinationReachedListeners;
	
	/** Movement speed of the character. */
	private float speed;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Character that moves to a location.
	 * @param path
	 *     Path to follow from start location to destination location. It usually represents a list of nodes to follow.
	 * @param finalOrientation
	 *     Final orientation of the character once he reaches his destination, NULL doesn't modify the orientation.
	 */
	public MoveCharacterAction(Character entity, List<Node> path, Orientation finalOrientation) {
		// Walks (run is false) at the character's default speed, selected by the -1 sentinel.
		this(entity, path, false, -1, finalOrientation);
	}
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Character that moves to a location.
	 * @param path
	 *     Path to follow from start location to destination location. It usually represents a list of nodes to follow.
	 * @param speed
	 *     Custom movement speed, if this equals -1 the default speed for walking characters will be used.
	 * @param finalOrientation
	 *     Final orientation of the character once he reaches his destination, NULL doesn't modify the orientation.
	 */
	public MoveCharacterAction(Character entity, List<Node> path, float speed, Orientation finalOrientation) {
		this(entity, path, false, speed, finalOrientation);
	}
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Character that moves to a location.
	 * @param path
	 *     Path to follow from start location to destination location. It usually represents a list of nodes to follow.
	 * @param run
	 *     If true the character will run.
	 * @param speed
	 *     Custom movement speed, if this equals -1 the default speed will be used.
	 * @param finalOrientation
	 *     Final orientation of the character once he reaches his destination, NULL doesn't modify the orientation.
	 */
	public MoveCharacterAction(Character entity, List<Node> path, boolean run, float speed, Orientation finalOrientation) {
		super(ActionType.MOVE_CHARACTER);
		this.entity = entity;
		this.path = path;
		this.finalOrientation = finalOrientation;
		// Movement is applied to this vector in place, since Vector2.add changes the vector it is
		// called on.
		this.worldLocation = this.entity.getWorldLocation();
		this.run = run;
		// Node 0 is treated as the starting point, so the path must hold at least two nodes or the
		// first update's get(1) throws.
		this.nextNodeInPathIndex = 1;
		this.followingPath = true;
		
		this.playerLocationChangeListeners = new ArrayList<PlayerLocationChangeEventListener>();
		this.destinationReachedListeners = new ArrayList<DestinationReachedEventListener>();
		
		// Only exactly -1 selects the character's own speed; any other value, including 0, is used
		// as given, and 0 means the character never advances.
		if (speed == -1) {
			this.speed = entity.getSpeed(run);
		}
		else {
			this.speed = speed;
		}
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// If current location equals the next node in the path we move on to the following node,
			// once the last node is reached the action is finished
			if (this.followingPath) {
				Vector2 nextNodeLocation = this.path.get(this.nextNodeInPathIndex).getLocation();
				
				// A node counts as reached when both coordinates are within EPSILON, e.g. location
				// (3.03, 5.0) matches node (3.0, 5.0).
				if (nextNodeLocation.epsilonEquals(this.worldLocation, EPSILON)) {
					this.nextNodeInPathIndex++;
					
					// If the last node has been reached we finish the path
					if (this.nextNodeInPathIndex == this.path.size()) {
						// Resets the index and empties the caller's path list, so the same list
						// cannot drive a second run without being refilled.
						this.nextNodeInPathIndex = 1;
						this.followingPath = false;
						this.path.clear();
						
						// After moving stop the character
						((Character)this.entity).stopMoving();
						
						// Set final orientation if we have one
						if (this.finalOrientation != null) {
							((Character)this.entity).setOrientation(this.finalOrientation);
						}
						
						// finished() also stops the character again and, if another action
						// follows, fires the destination reached event.
						this.finished();

						// Returning skips the movement step, since there is no further node to
						// move toward.
						return;
					}
					// The step below goes toward the node that follows.
					nextNodeLocation = this.path.get(this.nextNodeInPathIndex).getLocation();
				}
				
				// Example: from (0, 0) toward (3, 4) the distance is 5 and the unit direction
				// (0.6, 0.8); with speed 2 and delta 0.5 the step is (0.6, 0.8). A step never goes
				// past the node.
				float distance = (float)Math.sqrt(Math.pow(nextNodeLocation.x - this.worldLocation.x, 2) + 
						Math.pow(nextNodeLocation.y - this.worldLocation.y, 2));
				float directionX = (nextNodeLocation.x - this.worldLocation.x) / distance;
				float directionY = (nextNodeLocation.y - this.worldLocation.y) / distance;
				
				// Move towards the next node
				float step = Math.min(delta * this.speed, distance);
				this.worldLocation = this.worldLocation.add(step * directionX, step * directionY);
				// Bounding box, base polygon and interaction icons are refreshed after every step
				// so they follow the new location; the casts require the entity to be a
				// WorldEntity and an InteractiveEntity.
				this.entity.updateBoundingBox();
				
				// Update the base polygon
				((WorldEntity)this.entity).updateLocationBasePolygon();
				
				// Update interaction icons
				((InteractiveEntity)this.entity).updateInteractionIconsLocation();
				
				// Set orientation
				if (distance > 0.1f) {
					// Facing is only changed while more than 0.1 from the node, so the last tiny
					// steps do not flip the orientation; running only ever faces SE or SW, walking
					// uses the full direction angle.
					if (!this.run) {
						float directionAngle = (new Vector2(directionX, directionY)).angle();
						((Character)this.entity).setOrientationFromAngle(directionAngle);
					}
					else {
						if (nextNodeLocation.x > this.entity.getWorldLocation().x) {
							((Character)this.entity).setOrientation(Orientation.SE);
						}
						else {
							((Character)this.entity).setOrientation(Orientation.SW);
						}
					}
				}
				
				// Set status to WALKING or RUNNING depending on whether the character runs
				if (!this.run && !((Character)this.entity).getStatus().equals(CharacterStatusName.WALKING.toString())) {
					((Character)this.entity).setStatus(CharacterStatusName.WALKING.toString());
				}
				else if (this.run && !((Character)this.entity).getStatus().equals(CharacterStatusName.RUNNING.toString())) {
					((Character)this.entity).setStatus(CharacterStatusName.RUNNING.toString());
				}
				
				// Notify that the player has changed location
				this.notifyListenersPlayerLocationChanged();
			}
		}
	}
	
	@Override
	public void finished() {
		// The destination reached event is only sent when another action is chained after this
		// one.
		super.finished();
		
		// If there's a next action notify the character has reached its destination
		if (this.next != null) {
			this.notifyListenersDestinationReached();
		}
		
		// After moving stop the character
		((Character)this.entity).stopMoving();
	}
	
	@Override
	public void stop() {
		// The character is only stopped when the following action is not another move, so chained
		// moves keep it moving between segments; with no next action it is not stopped here.
		super.stop();
		
		if (this.next != null && !this.next.getActionType().equals(ActionType.MOVE_CHARACTER)) {
			((Character)this.entity).stopMoving();
		}
	}

	/**
	 * Adds a listener to the player location change listeners list.
	 * @param listener
	 *     Listener that wants to be notified when the player location changes.
	 */
	public void addPlayerLocationChangeEventListener(PlayerLocationChangeEventListener listener) {
		this.playerLocationChangeListeners.add(listener);
	}
	
	/**
	 * Adds a listener to the destination reached listeners list.
	 * @param listener
	 *     Listener that wants to be notified when the destination is reached.
	 */
	public void addDestinationReachedEventListener(DestinationReachedEventListener listener) {
		this.destinationReachedListeners.add(listener);
	}
	
	/**
	 * Notifies listeners that the player location changed.
	 */
	protected void notifyListenersPlayerLocationChanged() {
		PlayerLocationChangeEvent playerLocationChangeEvent;
		
		for (PlayerLocationChangeEventListener listener : this.playerLocationChangeListeners) {
			// Event built per listener from the entity's location at notification time.
			playerLocationChangeEvent = new PlayerLocationChangeEvent(this, this.entity.getWorldLocation());
			listener.playerLocationChanged(playerLocationChangeEvent);
		}
	}
	
	/**
	 * Notifies listeners that the destination has been reached.
	 */
	protected void notifyListenersDestinationReached() {
		DestinationReachedEvent destinationReachedEvent;
		
		for (DestinationReachedEventListener listener : this.destinationReachedListeners) {
			destinationReachedEvent = new DestinationReachedEvent(this, this.entity.getWorldLocation());
			listener.destinationReached(destinationReachedEvent);
		}
	}
}
