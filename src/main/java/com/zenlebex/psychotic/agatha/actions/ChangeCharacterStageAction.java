/*
 * Relocates a character onto another stage in one update, carrying the full set of placement data
 * for that stage. Optional values use null, and the size and dialog rotation use -1, to mean "keep
 * the current value". After applying everything, performChange rebuilds the path and bounding
 * data. It then tells the stage-change listeners the old and new stage names before finishing.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.events.StageChangeEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.StageChangeEventListener;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Orientation;

import java.util.ArrayList;
import java.util.List;

public class ChangeCharacterStageAction extends Action {
	private String oldStageName;
	private String newStageName;
	private Vector2 spawnLocation;
	private Orientation spawnOrientation;
	private Vector2 dialogAnchorLocation;
	/**
	 * A value of -1 leaves the character's current dialog tail rotation untouched.
	 */
	private float dialogAnchorRotation;
	private Vector2 interactionIconsLocation;
	private Polygon locationBasePolygon;
	private Polygon relativeBoundingBox;
	private String interactionNode;
	private String newStatus;
	private String newMood;
	private Orientation interactionOrientation;
	private boolean decal;
	private boolean embedded;
	private String over;
	/**
	 * newWidth and newHeight are applied only as a pair: if either is -1, the size is left as it
	 * is.
	 */
	private float newWidth;
	private float newHeight;

	/**
	 * Listeners must be added before update runs, since notification happens once inside
	 * performChange.
	 */
	protected List<StageChangeEventListener> stageChangeListeners;
	
	public ChangeCharacterStageAction(Character entity, String oldStageName, String newStageName, float newWidth,
			float newHeight, Vector2 spawnLocation, Orientation spawnOrientation, Vector2 dialogAnchorLocation, float dialogAnchorRotation,
			Vector2 interactionIconsLocation, Polygon locationBasePolygon, Polygon relativeBoundingBox, String interactionNode, String newStatus, String newMood, 
			Orientation interactionOrientation, boolean decal, boolean embedded, String over) {
		super(ActionType.CHANGE_CHARACTER_STAGE);
		this.entity = entity;
		this.oldStageName = oldStageName;
		this.newStageName = newStageName;
		this.spawnLocation = spawnLocation;
		this.spawnOrientation = spawnOrientation;
		this.dialogAnchorLocation = dialogAnchorLocation;
		this.dialogAnchorRotation = dialogAnchorRotation;
		this.interactionIconsLocation = interactionIconsLocation;
		this.locationBasePolygon = locationBasePolygon;
		this.relativeBoundingBox = relativeBoundingBox;
		this.interactionNode = interactionNode;
		this.newStatus = newStatus;
		this.newMood = newMood;
		this.interactionOrientation = interactionOrientation;
		this.decal = decal;
		this.embedded = embedded;
		this.over = over;
		this.newWidth = newWidth;
		this.newHeight = newHeight;

		stageChangeListeners = new ArrayList<StageChangeEventListener>();
	}
	
	@Override
	public void update(float delta) {
		if (running) {
			performChange((Character)entity);
			// running is cleared after performChange has already called finished, so later updates
			// skip the change.
			running = false;
		}
	}
	
	private void performChange(Character character) {
		// Location, stage and spawn orientation are always applied. Unlike the fields below, they
		// have no "keep current" value.
		character.setWorldLocation(spawnLocation);
		character.setCurrentStage(newStageName);
		character.setOrientation(spawnOrientation);
		// Example: a width of 120 with a height of -1 skips the resize entirely.
		if (newWidth != -1 && newHeight != -1) {
			character.setSize(newWidth, newHeight);
		}
		if (interactionIconsLocation != null) {
			character.setInteractionIconsLocation(interactionIconsLocation);
		}
		if (locationBasePolygon != null) {
			character.setLocationBasePolygon(locationBasePolygon);
			character.setDecal(false);
		}
		if (relativeBoundingBox != null) {
			character.setRelativeBoundingBox(relativeBoundingBox);
		}
		if (interactionNode != null) {
			character.setInteractionNode(interactionNode);
		}
		if (newStatus != null) {
			character.setStatus(newStatus);
		}	
		if (newMood != null){
			character.setMood(newMood);
		}
		if (interactionOrientation != null) {
			character.setInteractionOrientation(interactionOrientation);
		}
		// decal, over and embedded are written unconditionally, so every stage change replaces
		// them, even with false or null.
		character.setDecal(decal);
		character.setOver(over);
		character.setEmbedded(embedded);

		// The path reset and bounding box update come after the size and relative box changes, so
		// they work from the new values.
		character.resetPath();
		character.updateBoundingBox();
		// An explicitly supplied base polygon is kept; only when none was given is it recomputed
		// from the character's new state.
		if (locationBasePolygon == null) {
			character.updateLocationBasePolygon();
		}
		if (dialogAnchorLocation != null) {
			character.setWorldDialogAnchor(dialogAnchorLocation);
		}
		if (dialogAnchorRotation != -1) {
			character.setDialogTailRotation(dialogAnchorRotation);
		}
		// Listeners are notified only after every property has been set, so they see the character
		// in its final placement.
		notifyListenersStageChanged();
		finished();
	}
	
	public void addStageChangeEventListener(StageChangeEventListener listener) {
		stageChangeListeners.add(listener);
	}

	protected void notifyListenersStageChanged() {
		for (StageChangeEventListener listener : stageChangeListeners) {
			listener.stageChanged(new StageChangeEvent(this, oldStageName, newStageName));
		}
	}
}
