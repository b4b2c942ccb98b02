/*
 * A character that draws its current animation frame, saves and restores its dialog, orientation
 * and interaction settings through libGDX Json, and turns player interactions into an
 * ActionSequence for the caller to run. Each hook (enter, openDoor, use, talk, take, look) looks
 * up a Dialog in the World, falling back from specific keys to broader ones and finally to the
 * "*", "*", "*" entry. When the character must walk first, PathFinder searches the relevant
 * stage's navigation mesh, and a blocked path queues the MOVE dialog instead of a
 * MoveCharacterAction. Every hook except openDoor can queue an UpdateVariablesAction after the
 * chosen dialog.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.actions.ActionSequence;
import com.zenlebex.psychotic.agatha.actions.AddToInventoryAction;
import com.zenlebex.psychotic.agatha.actions.ChangeCharacterStageAction;
import com.zenlebex.psychotic.agatha.actions.ChangeEntityStatusAction;
import com.zenlebex.psychotic.agatha.actions.DelayAction;
import com.zenlebex.psychotic.agatha.actions.FadeOutScreenAction;
import com.zenlebex.psychotic.agatha.actions.MoveCharacterAction;
import com.zenlebex.psychotic.agatha.actions.ShowDialogAction;
import com.zenlebex.psychotic.agatha.actions.StopMusicAction;
import com.zenlebex.psychotic.agatha.actions.UpdateVariablesAction;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.navigation.Node;
import com.zenlebex.psychotic.agatha.navigation.PathFinder;
import com.zenlebex.psychotic.agatha.world.Stage;
import com.zenlebex.psychotic.agatha.world.World;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import java.util.List;
import java.util.Map;

public class Character extends InteractiveEntity implements Json.Serializable, Interactive {

	/**
	 * Speeds handed out by getSpeed. When Agatha.DEBUGGING_FAST_SPEED is on, walking and running
	 * both use 5f, so the two gaits move at the same rate.
	 */
	protected static final float WALKING_SPEED = 1.25f;
	protected static final float RUNNING_SPEED = 3.25f;
	protected static final float DEBUG_WALKING_SPEED = 5f;
	protected static final float DEBUG_RUNNING_SPEED = 5f;
	/**
	 * Keys for the fields this class adds to the saved JSON; write and read must use the same
	 * keys, and read supplies a default for each value that write may leave out.
	 */
	protected static final String JSON_TAG_MOOD = "mood";
	protected static final String JSON_TAG_DIALOG_ANCHOR = "dialogAnchor";
	protected static final String JSON_TAG_DIALOG_TAIL_ROTATION = "dialogTailRotation";
	protected static final String JSON_TAG_ORIENTATION = "orientation";
	protected static final String JSON_TAG_CAN_SPEAK = "canSpeak";
	protected static final String JSON_TAG_TO_BE_EATEN = "toBeEaten";
	protected static final String JSON_TAG_IGNORE_DIALOG_STATUS_CHANGE = "ignoreDialogStatusChange";

	/**
	 * Only worldDialogAnchor is written and read back; screenDialogAnchor is not part of the saved
	 * JSON, so it does not survive a save and load.
	 */
	protected Vector2 worldDialogAnchor, screenDialogAnchor;
	protected float dialogTailRotation, walkingSpeed, runningSpeed;
	/**
	 * dialogTailVisible starts true in the constructor but, unlike canSpeak, toBeEaten and
	 * ignoreDialogStatusChange, it is never written to the saved JSON.
	 */
	protected boolean followingPath = false, canSpeak, toBeEaten, dialogTailVisible, ignoreDialogStatusChange;
	protected List<Node> path;
	/**
	 * resetPath puts this back to 1, not 0, whenever it clears path and followingPath.
	 */
	protected int nextNodeInPathIndex = 1;
	protected Orientation orientation;
	protected String mood;

	/**
	 * Speeds follow the debug flag as it stands at construction; a later change of the flag takes
	 * effect only through toggleDebugSpeed.
	 */
	public Character() {
		if (Agatha.DEBUGGING_FAST_SPEED) {
			walkingSpeed = DEBUG_WALKING_SPEED;
			runningSpeed = DEBUG_RUNNING_SPEED;
		} else {
			walkingSpeed = WALKING_SPEED;
			runningSpeed = RUNNING_SPEED;
		}
		orientation = Orientation.S;
		dialogTailVisible = true;
		resetAnimationTime();
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public Vector2 getWorldDialogAnchor() {
		return worldDialogAnchor;
	}

	public void setWorldDialogAnchor(Vector2 worldDialogAnchor) {
		this.worldDialogAnchor = worldDialogAnchor;
	}

	public Vector2 getScreenDialogAnchor() {
		return screenDialogAnchor;
	}

	public void setScreenDialogAnchor(Vector2 screenDialogAnchor) {
		this.screenDialogAnchor = screenDialogAnchor;
	}

	public float getDialogTailRotation() {
		return dialogTailRotation;
	}

	public void setDialogTailRotation(float dialogTailRotation) {
		this.dialogTailRotation = dialogTailRotation;
	}

	public void setDialogTailVisibility(boolean dialogTailVisible) {
		this.dialogTailVisible = dialogTailVisible;
	}

	public boolean isDialogTailVisible() {
		return dialogTailVisible;
	}

	/**
	 * Maps an angle in degrees, as returned by Vector2.angle, to one of six orientations. There is
	 * no E or W, so SW and SE each cover 90 degrees while N, NE, NW and S cover 45. For example
	 * 200 falls in (157.5, 247.5] and gives SW, and 300 gives SE. Negative values and values above
	 * 360 land in the SE branch; NaN matches no branch and leaves the orientation as it was.
	 */
	public void setOrientationFromAngle(float degrees) {
		if (22.5f < degrees && degrees <= 67.5f) {
			orientation = Orientation.NE;
		} else if (67.5f < degrees && degrees <= 112.5f) {
			orientation = Orientation.N;
		} else if (112.5f < degrees && degrees <= 157.5f) {
			orientation = Orientation.NW;
		} else if (157.5f < degrees && degrees <= 247.5f) {
			orientation = Orientation.SW;
		} else if (247.5f < degrees && degrees <= 292.5f) {
			orientation = Orientation.S;
		} else if (292.5f < degrees || degrees <= 22.5f) {
			orientation = Orientation.SE;
		}
	}

	public float getSpeed(boolean run) {
		if (run) {
			return runningSpeed;
		} else {
			return walkingSpeed;
		}
	}

	/**
	 * Re-reads Agatha.DEBUGGING_FAST_SPEED and sets both speeds from it, so it must be called
	 * after the flag changes: true gives 5 and 5, false gives 1.25 and 3.25. It does not change
	 * the flag itself.
	 */
	public void toggleDebugSpeed() {
		walkingSpeed = (Agatha.DEBUGGING_FAST_SPEED ? DEBUG_WALKING_SPEED : WALKING_SPEED);
		runningSpeed = (!Agatha.DEBUGGING_FAST_SPEED ? RUNNING_SPEED : DEBUG_RUNNING_SPEED);
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getMood() {
		return mood;
	}

	/**
	 * Drops the current path and returns the index and following flag to their starting values;
	 * the character's status is left unchanged.
	 */
	public void resetPath() {
		path = null;
		nextNodeInPathIndex = 1;
		followingPath = false;
	}

	/**
	 * Status names are stored in lower case, e.g. "idle", matching the default that read assigns;
	 * isRunning compares without case, so either form is recognised.
	 */
	public void stopMoving() {
		setStatus(CharacterStatusName.IDLE.toString().toLowerCase());
	}

	public boolean isRunning() {
		return CharacterStatusName.RUNNING.toString().equalsIgnoreCase(status);
	}

	/**
	 * Turns the <code>Character</code> towards <code>entity</code>.
	 * 
	 * @param entity the entity to face
	 */
	public void face(BaseEntity entity) {
		// Builds the vector from this character to the entity and converts its angle. An entity
		// straight above gives (0, dy) with dy > 0, which is 90 degrees and so N; an entity at the
		// same spot gives the zero vector, whose angle is 0, so SE.
		float deltaX = entity.worldLocation.x - worldLocation.x;
		float deltaY = entity.worldLocation.y - worldLocation.y;
		setOrientationFromAngle(new Vector2(deltaX, deltaY).angle());
	}

	/**
	 * Changing canSpeak or toBeEaten through these setters rebuilds the interaction icons at once;
	 * assigning the fields directly would leave the icons as they were.
	 */
	public void setCanSpeak(boolean canSpeak) {
		this.canSpeak = canSpeak;
		updateInteractionIcons();
	}

	public void setToBeEaten(boolean toBeEaten) {
		this.toBeEaten = toBeEaten;
		updateInteractionIcons();
	}

	public boolean ignoreDialogStatusChange() {
		return ignoreDialogStatusChange;
	}

	public void setIgnoreDialogStatusChange(boolean ignoreDialogStatusChange) {
		this.ignoreDialogStatusChange = ignoreDialogStatusChange;
	}

	/**
	 * toBeEaten wins over canSpeak: an eatable character offers only EAT even if it can speak. The
	 * same list is passed for both setInteractions arguments.
	 */
	private void updateInteractionIcons() {
		if (toBeEaten) {
			setInteractions(new InteractionName[] { InteractionName.EAT }, new InteractionName[] { InteractionName.EAT });
		} else if (canSpeak) {
			setInteractions(new InteractionName[] { InteractionName.LOOK, InteractionName.TALK }, new InteractionName[] { InteractionName.LOOK,
					InteractionName.TALK });
		} else {
			setInteractions(new InteractionName[] { InteractionName.LOOK }, new InteractionName[] { InteractionName.LOOK });
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Nothing is drawn when the character is hidden or embedded. The frame is picked by name,
		// status, mood, orientation and animation time, so all of them must match an animation the
		// asset manager knows.
		if (visible & !embedded) {
			// get the TextureRegion for the frame we want to draw
			TextureAtlas.AtlasRegion frame = (TextureAtlas.AtlasRegion) assetManager.getCharacterAnimationFrame(name, status, mood, orientation.toString(), animationTime);

			// find the scale used to pack the frame into the texture atlas
			float packRatioX = (float) frame.packedWidth / frame.originalWidth;
			// Atlas packing trims transparent borders, so the stored region can be smaller than
			// the original frame; scaling by packed/original keeps the drawn sprite in proportion.
			// For example, a 100-pixel-wide frame packed to 60 pixels gives 0.6, so a width of 2
			// draws 1.2 wide.
			float packRatioY = (float) frame.packedHeight / frame.originalHeight;
			float drawWidth = width * packRatioX;
			float drawHeight = height * packRatioY;

			// The sprite is centred horizontally on worldLocation.x and its bottom sits at
			// worldLocation.y. The trimmed offsets are in texture pixels and are converted to
			// world units by the interior conversion ratio before being added.
			float thisDrawX = worldLocation.x - width / 2 + frame.offsetX * assetManager.getInteriorTextureConversionRatio();
			float thisDrawY = worldLocation.y + frame.offsetY * assetManager.getInteriorTextureConversionRatio();

			// draw!
			batch.draw(frame, thisDrawX, thisDrawY, drawWidth, drawHeight);
		}
	}

	// ---------- serializable methods ------------

	@Override
	public void write(Json json) {
		// Writes only values that differ from the defaults read assumes: canSpeak only when false,
		// toBeEaten and ignoreDialogStatusChange only when true, orientation only when not S, and
		// mood and the anchor only when non-null.
		super.write(json);
		if (worldDialogAnchor != null) {
			json.writeValue(JSON_TAG_DIALOG_ANCHOR, worldDialogAnchor, Vector2.class);
		}
		// The character named "agatha" never saves a tail rotation, so on load it always gets the
		// default 90. name must be non-null here.
		if (!name.equals("agatha")) {
			json.writeValue(JSON_TAG_DIALOG_TAIL_ROTATION, dialogTailRotation, Float.class);
		}
		if (!orientation.equals(Orientation.S)) {
			json.writeValue(JSON_TAG_ORIENTATION, orientation.toString(), String.class);
		}
		if (mood != null) {
			json.writeValue(JSON_TAG_MOOD, mood, String.class);
		}
		if (!canSpeak) {
			json.writeValue(JSON_TAG_CAN_SPEAK, canSpeak, Boolean.class);
		}
		if (toBeEaten) {
			json.writeValue(JSON_TAG_TO_BE_EATEN, toBeEaten, Boolean.class);
		}
		if (ignoreDialogStatusChange) {
			json.writeValue(JSON_TAG_IGNORE_DIALOG_STATUS_CHANGE, ignoreDialogStatusChange, Boolean.class);
		}
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		super.read(json, jsonData);
		// Re-reads status after super.read, so a character saved without one starts as "idle".
		status = json.readValue(JSON_TAG_STATUS, String.class, CharacterStatusName.IDLE.toString().toLowerCase(), jsonData);
		mood = json.readValue(JSON_TAG_MOOD, String.class, (String) null, jsonData);
		worldDialogAnchor = json.readValue(JSON_TAG_DIALOG_ANCHOR, Vector2.class, (Vector2) null, jsonData);
		dialogTailRotation = json.readValue(JSON_TAG_DIALOG_TAIL_ROTATION, Float.class, 90f, jsonData);
		// The stored text must be the name of an Orientation constant; anything else makes valueOf
		// throw IllegalArgumentException.
		orientation = Orientation.valueOf(json.readValue(JSON_TAG_ORIENTATION, String.class, Orientation.S.toString(), jsonData));
		canSpeak = json.readValue(JSON_TAG_CAN_SPEAK, Boolean.class, true, jsonData);
		toBeEaten = json.readValue(JSON_TAG_TO_BE_EATEN, Boolean.class, false, jsonData);
		ignoreDialogStatusChange = json.readValue(JSON_TAG_IGNORE_DIALOG_STATUS_CHANGE, Boolean.class, false, jsonData);

		// As in updateInteractionIcons, toBeEaten takes precedence over canSpeak. Only the first
		// argument is passed; the second is null.
		if (toBeEaten) {
			setInteractions(new InteractionName[] { InteractionName.EAT }, null);
		} else if (canSpeak) {
			setInteractions(new InteractionName[] { InteractionName.LOOK, InteractionName.TALK }, null);
		} else {
			setInteractions(new InteractionName[] { InteractionName.LOOK }, null);
		}

		// Only the character named "agatha" gets updateLocationBasePolygon after loading.
		if (name.equals("agatha")) {
			updateLocationBasePolygon();
		}
	}

	// ---------- interaction hooks ------------

	@Override
	public Action enter(InteractiveEntity interactable, String sourceStage, World world) {
		// Goes through a Gate to the stage its connector points to. An ENTER dialog for the gate's
		// name takes priority: if one exists and either has no conditions or matches the current
		// variables, it is shown and the character does not move.
		ActionSequence actionSequence = new ActionSequence();
		Dialog dialog = world.getDialog(InteractionName.ENTER.toString(), interactable.name, null, world.getVariables());
		// && binds tighter than ||, so this reads: no dialog, or a dialog with conditions that the
		// current variables do not match.
		if (dialog == null || dialog.getConditions() != null && !dialog.matchesConditions(world.getVariables())) {
			// move to enter point
			Stage thisStage = world.getStages().get(currentStage);
			// interactable is cast to Gate throughout this branch, so only a Gate may reach it.
			Stage targetStage = world.getStages().get(((Gate) interactable).connector.getStageConnection());
			Node start = new Node(worldLocation);
			Node end = thisStage.getNavigationMesh().getNodes().get(((Gate) interactable).interactionNode);
			// The path runs on this character's current stage, from its exact location to the
			// gate's interaction node.
			List<Node> path = PathFinder.instance.getPath(start, end, thisStage.getNavigationMesh());
			// if path is blocked, show blocked dialog
			if (PathFinder.instance.isBlocked(path)) {
				dialog = world.getDialog(InteractionName.MOVE.toString(), "*", "*", world.getVariables());
				ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, null, null, null);
				showDialogAction.setAssetManager(assetManager);
				actionSequence.addAction(showDialogAction);
			} else {
				// path not blocked, so proceed with interaction
				actionSequence.addAction(new MoveCharacterAction(this, path, ((Gate) interactable).getEnterOrientation()));
				// stop the current music if the target stage calls for a change
				if (Agatha.MUSIC_ENABLED) {
					// The music stop is queued only when music is enabled and AudioManager reports
					// that the target stage needs different music; otherwise the track keeps
					// playing across the transition.
					if (AudioManager.shouldChangeMusic(((Gate) interactable).connector.getStageConnection(), world.getVariables())) {
						actionSequence.addAction(new StopMusicAction(this, -1));
					}
				}
				// Order matters: walk to the gate, optionally stop the music, fade the screen,
				// pause, and only then move the character to the target stage at the connector's
				// spawn node location with its spawn orientation.
				actionSequence.addAction(new FadeOutScreenAction(this, WorldRenderer.WORLD_TO_WORLD_FADE_COLOR, 0.5f, true));
				actionSequence.addAction(new DelayAction(this, 0.25f));
				actionSequence.addAction(new ChangeCharacterStageAction(this, sourceStage, ((Gate) interactable).connector.getStageConnection(), -1, -1,
						targetStage.getNavigationMesh().getNodes().get(((Gate) interactable).connector.spawnNode).getLocation(),
						((Gate) interactable).connector.spawnOrientation, null, -1, null, null, null, null, null, null, null, false, false,
						null));
			}
		} else {
			// show special enter dialog
			ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, world.getVariables(), null, null);
			showDialogAction.setAssetManager(assetManager);
			actionSequence.addAction(showDialogAction);
			// Variables the special dialog sets are applied after it is queued; the walking branch
			// above applies none.
			if (dialog.getSets() != null) {
				actionSequence.addAction(new UpdateVariablesAction(this, dialog.getSets(), world));
			}
		}

		return actionSequence;
	}

	@Override
	public Action openDoor(InteractiveEntity interactable, World world) {
		ActionSequence actionSequence = new ActionSequence();
		Dialog dialog = world.getDialog(InteractionName.OPEN_DOOR.toString(), this.name, interactable.name, world.getVariables());
		if (dialog != null) {
			ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, world.getVariables(), null, null);
			showDialogAction.setAssetManager(assetManager);
			actionSequence.addAction(showDialogAction);
		} else {
			Node start = new Node(worldLocation);
			Node end = world.getStages().get(interactable.currentStage).getNavigationMesh().getNodes().get(interactable.interactionNode);
			List<Node> path = PathFinder.instance.getPath(start, end, world.getStages().get(interactable.currentStage).getNavigationMesh());
			// if path is blocked, show blocked dialog
			if (PathFinder.instance.isBlocked(path)) {
				dialog = world.getDialog(InteractionName.MOVE.toString(), "*", "*", world.getVariables());
				ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, null, null, null);
				showDialogAction.setAssetManager(assetManager);
				actionSequence.addAction(showDialogAction);
			} else {
				actionSequence.addAction(new MoveCharacterAction(this, path, interactable.getInteractionOrientation()));
				actionSequence.addAction(new ChangeEntityStatusAction(interactable, ItemStatusName.OPEN.toString().toLowerCase(), null));
			}
		}

		return actionSequence;
	}

	@Override
	public Action use(InteractiveEntity activeInteractable, InteractiveEntity passiveInteractable, World world) {
		// Two lookup chains. With no character involved, the order is active→passive, then
		// passive→active (or active alone when there is no passive), then active→"*", then
		// "*","*","*", and nothing walks. When either side is a character, the order is
		// active→passive, active→"*", "*"→passive, "*","*","*". The character walks to the passive
		// entity only when the first, exact lookup succeeds and that dialog has a response.
		ActionSequence actionSequence = new ActionSequence();
		if (!(activeInteractable instanceof Character) && !(passiveInteractable instanceof Character)) {
			Dialog dialog;
			if (passiveInteractable != null) {
				// try source -> target combo
				dialog = world.getDialog(InteractionName.USE.toString(), activeInteractable.name, passiveInteractable.name, world.getVariables());
				if (dialog == null) {
					// try target -> source combo
					dialog = world.getDialog(InteractionName.USE.toString(), passiveInteractable.name, activeInteractable.name, world.getVariables());
				}
			} else {
				// try source alone
				dialog = world.getDialog(InteractionName.USE.toString(), activeInteractable.name, null, world.getVariables());
			}
			// if there isn't dialog for one of the foregoing combos, then try a
			// wildcard spec
			if (dialog == null) {
				dialog = world.getDialog(InteractionName.USE.toString(), activeInteractable.name, "*", world.getVariables());
				if (dialog == null) {
					dialog = world.getDialog("*", "*", "*", world.getVariables());
				}
			}
			// The inventory flag comes from the dialog itself, unlike look, which derives it from
			// the entity's stage. dialog is used here without a null check, so the global fallback
			// entry must exist.
			ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, dialog.isInInventory(), world.getVariables(), null, null);
			showDialogAction.setAssetManager(assetManager);
			actionSequence.addAction(showDialogAction);
			Map<String, Boolean> sets = dialog.getSets();
			if (sets != null)
				// update variables if needed
				actionSequence.addAction(new UpdateVariablesAction(this, sets, world));
		} else {
			// using something with a character
			Dialog dialog = world.getDialog(InteractionName.USE.toString(), activeInteractable.name, passiveInteractable.name, world.getVariables());
			if (dialog == null) {
				dialog = world.getDialog(InteractionName.USE.toString(), activeInteractable.name, "*", world.getVariables());
				if (dialog == null) {
					dialog = world.getDialog(InteractionName.USE.toString(), "*", passiveInteractable.name, world.getVariables());
					if (dialog == null)
						dialog = world.getDialog("*", "*", "*", world.getVariables());
				}
			} else {
				// check to see if the character needs to move in order to respond
				if (dialog.hasAnyResponse()) {
					Node start = new Node(worldLocation);
					Node end = world.getStages().get(passiveInteractable.currentStage).getNavigationMesh().getNodes().get(passiveInteractable.interactionNode);
					List<Node> path = PathFinder.instance.getPath(start, end, world.getStages().get(passiveInteractable.currentStage).getNavigationMesh());
					// if path is blocked, show blocked dialog
					if (PathFinder.instance.isBlocked(path)) {
						dialog = world.getDialog(InteractionName.MOVE.toString(), "*", "*", world.getVariables());
						ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, null, null, null);
						showDialogAction.setAssetManager(assetManager);
						actionSequence.addAction(showDialogAction);
					} else {
						actionSequence.addAction(new MoveCharacterAction(this, path, passiveInteractable.getInteractionOrientation()));
					}
				}
			}
			// The passive entity becomes the responder only when the dialog has a response, and it
			// is then cast to Character, so in that case it must be one.
			Character responder = dialog.hasAnyResponse() ? (Character) passiveInteractable : null;
			ShowDialogAction showDialogAction = new ShowDialogAction(this, responder, dialog, false, world.getVariables(), null, null);
			showDialogAction.setAssetManager(assetManager);
			actionSequence.addAction(showDialogAction);
			Map<String, Boolean> sets = dialog.getSets();
			if (sets != null)
				// update variables if needed
				actionSequence.addAction(new UpdateVariablesAction(this, sets, world));
		}
		return actionSequence;
	}

	@Override
	public Action talk(InteractiveEntity interactable, World world) {
		// Looks up TALK for this character and the other, then TALK for the other with "*", then
		// the global fallback. Only an exact match that is not the end of a thread makes this
		// character walk to the other's interaction node; any other dialog is shown from where it
		// stands.
		ActionSequence actionSequence = new ActionSequence();
		Dialog dialog = world.getDialog(InteractionName.TALK.toString(), name, interactable.name, world.getVariables());
		if (dialog == null) {
			dialog = world.getDialog(InteractionName.TALK.toString(), interactable.name, "*", world.getVariables());
			if (dialog == null) {
				dialog = world.getDialog("*", "*", "*", world.getVariables());
			}
		} else {
			// check to see if character needs to move in order to talk
			if (!dialog.isEndOfThread()) {
				Node start = new Node(worldLocation);
				Node end = world.getStages().get(interactable.currentStage).getNavigationMesh().getNodes().get(interactable.interactionNode);
				List<Node> path = PathFinder.instance.getPath(start, end, world.getStages().get(interactable.currentStage).getNavigationMesh());
				// if path is blocked, show blocked dialog
				if (PathFinder.instance.isBlocked(path)) {
					dialog = world.getDialog(InteractionName.MOVE.toString(), "*", "*", world.getVariables());
					ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, null, null, null);
					showDialogAction.setAssetManager(assetManager);
					actionSequence.addAction(showDialogAction);
				} else {
					actionSequence.addAction(new MoveCharacterAction(this, path, interactable.getInteractionOrientation()));
				}
			}
		}
		// interactable is passed as the responder on every path here, so talk expects it to be a
		// Character.
		ShowDialogAction showDialogAction = new ShowDialogAction(this, (Character) interactable, dialog, false, world.getVariables(), null, null);
		showDialogAction.setAssetManager(assetManager);
		actionSequence.addAction(showDialogAction);
		Map<String, Boolean> sets = dialog.getSets();
		if (sets != null) {
			actionSequence.addAction(new UpdateVariablesAction(this, sets, world));
		}
		return actionSequence;
	}

	@Override
	public Action take(InteractiveEntity interactable, World world) {
		// Only an Item that canBeTaken can be picked up. A TAKE dialog keyed on the item's name
		// alone replaces the pickup: it is shown and the item stays where it is. Otherwise the
		// character walks to the item's interaction node, and then the item is added to the
		// inventory.
		ActionSequence actionSequence = new ActionSequence();
		Dialog dialog;
		if (interactable instanceof Item) {
			Item item = (Item) interactable;
			if (item.canBeTaken()) {
				dialog = world.getDialog(InteractionName.TAKE.toString(), interactable.name, null, world.getVariables());
				if (dialog != null) {
					ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, world.getVariables(), null, null);
					showDialogAction.setAssetManager(assetManager);
					actionSequence.addAction(showDialogAction);
				} else {
					Node start = new Node(worldLocation);
					Node end = world.getStages().get(interactable.currentStage).getNavigationMesh().getNodes().get(interactable.interactionNode);
					List<Node> path = PathFinder.instance.getPath(start, end, world.getStages().get(interactable.currentStage).getNavigationMesh());
					// if path is blocked, show blocked dialog
					if (PathFinder.instance.isBlocked(path)) {
						dialog = world.getDialog(InteractionName.MOVE.toString(), "*", "*", world.getVariables());
						ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, false, null, null, null);
						showDialogAction.setAssetManager(assetManager);
						actionSequence.addAction(showDialogAction);
					} else {
						actionSequence.addAction(new MoveCharacterAction(this, path, interactable.getInteractionOrientation()));
						actionSequence.addAction(new AddToInventoryAction(this, item, null, world));
					}
				}
			} else {
				// Items that cannot be taken fall back to the global "*" dialog; entities that are
				// not items do the same below.
				dialog = world.getDialog("*", "*", "*", world.getVariables());
			}
		} else {
			dialog = world.getDialog("*", "*", "*", world.getVariables());
		}
		// dialog is still null after a successful walk-and-take, so no sets are queued then; a
		// blocked path leaves the MOVE dialog here instead.
		if (dialog != null) {
			Map<String, Boolean> sets = dialog.getSets();
			if (sets != null)
				// update variables if needed
				actionSequence.addAction(new UpdateVariablesAction(this, sets, world));
		}
		return actionSequence;
	}

	@Override
	public Action look(InteractiveEntity interactable, World world) {
		// Looks up LOOK for the entity's name alone, then with "*", then the global fallback. No
		// path is computed, so looking never moves the character.
		ActionSequence actionSequence = new ActionSequence();
		Dialog dialog;
		dialog = world.getDialog(InteractionName.LOOK.toString(), interactable.name, null, world.getVariables());
		if (dialog == null) {
			dialog = world.getDialog(InteractionName.LOOK.toString(), interactable.name, "*", world.getVariables());
			if (dialog == null)
				dialog = world.getDialog("*", "*", "*", world.getVariables());
		}
		// The dialog is flagged as an inventory dialog exactly when the entity's current stage is
		// "inventory"; getCurrentStage must return non-null.
		ShowDialogAction showDialogAction = new ShowDialogAction(this, null, dialog, interactable.getCurrentStage().equals("inventory"), world.getVariables(),
				null, null);
		showDialogAction.setAssetManager(assetManager);
		actionSequence.addAction(showDialogAction);
		Map<String, Boolean> sets = dialog.getSets();
		if (sets != null)
			// update variables if needed
			actionSequence.addAction(new UpdateVariablesAction(this, sets, world));
		return actionSequence;
	}

}
