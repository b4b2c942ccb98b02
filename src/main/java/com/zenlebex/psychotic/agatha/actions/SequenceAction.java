/*
 * Holds one step of a sequence as data: an action type, an entity name and a map of attribute
 * values. It turns that data into a runnable Action against a World. read and write move the three
 * fields to and from JSON through libGDX Json, and they pick the map's value class from the action
 * type. getAction depends on that choice: it casts Boolean maps directly and parses String maps
 * into floats, booleans, points, polygons, colours and enum constants. Then it looks entities,
 * stages, nodes and cutscenes up by name, builds the action, and adds the shared sequence flags,
 * the optional follow-up sequence and the world's asset manager.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.achievements.Achievement;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogList;
import com.zenlebex.psychotic.agatha.dialogs.SequenceTriggerWhen;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;
import com.zenlebex.psychotic.agatha.navigation.Mesh;
import com.zenlebex.psychotic.agatha.navigation.Node;
import com.zenlebex.psychotic.agatha.navigation.PathFinder;
import com.zenlebex.psychotic.agatha.world.Stage;
import com.zenlebex.psychotic.agatha.world.World;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bean class used for JSON serialization/deserialization of an action
 */
public class SequenceAction implements Json.Serializable {
    /**
     * The three top-level JSON keys of one serialized action: the entity name, the action type
     * written as its enum name, and the attribute map, whose value class depends on that type.
     */
    protected static final String JSON_TAG_ENTITY = "entity";
    protected static final String JSON_TAG_ACTION_TYPE = "actionType";
    protected static final String JSON_TAG_ATTRIBUTE_MAP = "attributeMap";

    /**
     * Separators for values stored as text in the attribute map. A point is "x,y", so "120,45"
     * becomes Vector2(120, 45). A polygon is four such points joined by ";", as in
     * "0,0;10,0;10,5;0,5". A vibration pattern and a list of entity names are comma-separated. All
     * of these go to String.split, which reads its argument as a regular expression, so a
     * character such as "." or "|" would split differently than it reads.
     */
    protected static final String LOCATION_COORDINATES_SEPARATOR = ",";
    protected static final String VIBRATION_TIME_SEPARATOR = ",";
    protected static final String VERTICES_SEPARATOR = ";";
    protected static final String ENTITIES_SEPARATOR = ",";

    /**
     * Keys inside the attribute map. Each action type reads only its own subset in getAction, and
     * one key can mean different things by type. For example, "location" is a spawn point for
     * SPAWN_ENTITY but the new icon point for CHANGE_INTERACTION_ICONS_LOCATION. "stage" and
     * "node" are names resolved against the world's stages and navigation meshes.
     */
    protected static final String JSON_TAG_ATTRIBUTE_MAP_X = "x";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ORIENTATION = "orientation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DIALOG = "dialog";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_BLOCKED = "blocked";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NODE = "node";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_CELL = "cell";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DESTINATION = "destination";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SHOW = "show";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_FADE_DURATION = "fadeDuration";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_FADE_COLOR = "fadeColor";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_FADE_TRANSITION = "fadeTransition";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ANIMATION = "animation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_VIBRATE_PATTERN = "pattern";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_LOOP = "loop";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_FADE_IN_TIME = "fadeInTime";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_FADE_OUT_TIME = "fadeOutTime";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DELAY = "delay";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_MOOD = "mood";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_MUST_NOT_CHANGE = "mustNotChange";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_TIME = "time";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ENABLED = "enabled";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_MUSIC_NAME = "musicName";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_STATUS = "status";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_STAGE = "stage";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_LOCATION = "location";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEW_STATUS = "newStatus";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEW_MOOD = "newMood";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ORIENTATION = "interactionOrientation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_LOCATION_BASE_POLYGON = "locationBasePolygon";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX = "relativeBoundingBox";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DECAL = "decal";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_OVER = "over";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_OLD_STAGE = "oldStage";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEW_STAGE = "newStage";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_INTERACTION_NODE = "interactionNode";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEXT_STATUS = "nextStatus";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_INTERACTIVITY_ENABLED = "interactivityEnabled";
    /**
     * These three keys chain another sequence after the built action. getAction reads them for
     * every action it builds, whatever the type. The chain is set only when both the name and the
     * "when" value are present.
     */
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_NAME = "sequenceToTriggerName";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_SKIP_DIALOG_OPTION_SELECTION = "sequenceToTriggerSkipDialogOptionSelection";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_WHEN = "sequenceToTriggerWhen";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_CAN_MOVE_LEFT = "canMoveLeft";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_CAN_MOVE_RIGHT = "canMoveRight";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ICONS_LOCATION = "interactionIconsLocation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_TO_BE_USED = "toBeUsed";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_CAN_BE_TAKEN = "canBeTaken";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_CAN_SPEAK = "canSpeak";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_TO_BE_EATEN = "toBeEaten";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEXT_MOOD = "nextMood";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME = "itemName";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ROTATION = "rotation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DURATION = "duration";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SELECTED = "selected";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_ACHIEVEMENT = "achievement";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_VERTICAL_LEVEL = "verticalLevel";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NEXT_ORIENTATION = "nextOrientation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_HEIGHT = "height";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_VISIBLE = "visible";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_WIDTH = "width";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_WIN_RATIO = "winRatio";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR = "dialogAnchor";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SPAWN_NODE = "spawnNode";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NAVIGATION_MESH = "navigationMesh";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SPAWN_ORIENTATION = "spawnOrientation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR_ROTATION = "dialogAnchorRotation";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_IGNORE = "ignore";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_EMBEDDED = "embedded";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_SPEED = "speed";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_START_NODE = "startNode";
    protected static final String JSON_TAG_ATTRIBUTE_MAP_NAME = "name";

    /**
     * Picks the branch getAction takes. It also picks the value class that read and write use for
     * the attribute map. read fills it from the enum name stored in JSON.
     */
    protected ActionType actionType;
    /**
     * Name used to find the target in the world. For most types it names a character. Some types
     * also search items and gates under this name. For CHANGE_NAVIGATION_MESH it names a stage.
     */
    protected String entityName;
    /**
     * Attribute values keyed by the JSON_TAG_ATTRIBUTE_MAP_ constants. Their runtime class is
     * fixed per type in read. Boolean is used for SET_CURSOR_VISIBILITY, UPDATE_VARIABLES and most
     * toggles; TOGGLE_ENTITY_DECAL, TOGGLE_BLOCKED_NODE, TOGGLE_FONT and
     * TOGGLE_BURGER_JUKEBOX_MUSIC are exceptions. DialogList is used for SHOW_DIALOG, Achievement
     * for UNLOCK_ACHIEVEMENT, Mesh for CHANGE_NAVIGATION_MESH, and String for the rest. The
     * no-argument constructor leaves it null and read assigns it.
     */
    protected Map<String, Object> attributeMap;


    /**
     * Empty constructor. libGDX Json creates the instance through it and then calls read to fill
     * the fields.
     */
    public SequenceAction() {

    }

    /**
     * Build the action represented in this instance. It requires a lookup of the referenced entities in the given world.
     *
     * @param world             the scope of the lookup
     * @param mustTriggerSignal whether the built action must trigger a signal
     * @return the built action
     */
    public Action getAction(World world, boolean mustTriggerSignal) {
        // result stays null in three cases: when the type reaches the default branch, when
        // UNLOCK_ACHIEVEMENT conditions fail, or when SHOW_DIALOG finds no matching dialog.
        // Callers must accept a null return. Variables declared in one case, such as item,
        // worldEntity, width, location or boundingBox, share the switch's single scope. Later
        // cases reuse them and must assign them before reading them.
        Action result = null;
        //instantiate the action depending on the action type
        switch (actionType) {
            // The map for this type holds Booleans, so "visible" is cast directly instead of
            // parsed from text. The action is bound to the character named by entityName.
            case SET_CURSOR_VISIBILITY:
                result = new SetCursorVisibilityAction(
                        world.getCharacters().get(entityName),
                        (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VISIBLE));
                break;
            // The map holds the Achievement object itself, because read uses Achievement as the
            // value class for this type.
            case UNLOCK_ACHIEVEMENT:
                Achievement achievement = (Achievement) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ACHIEVEMENT);
                // When the world does not meet the achievement's conditions, no action is built.
                // getAction then returns null and skips every flag set after the switch.
                if (world.matchesConditions(achievement.getConditions())) {
                    result = new UnlockAchievementAction(world.getCharacters().get(entityName), achievement);
                }
                break;
            // The item is found by the "itemName" attribute, not by entityName; entityName names
            // the character the action is bound to. A missing item is only logged at debug level,
            // and the action is still built with a null item.
            case ADD_TO_INVENTORY:
                Item item = world.getItems().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME));
                if (item == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Item with name " + attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME) + " does not exist.");
                }
                // "status" comes from the same String map and is passed on as raw text, possibly
                // null.
                String status = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STATUS);
                result = new AddToInventoryAction(world.getCharacters().get(entityName), item, status, world);
                break;
            // item was declared in the ADD_TO_INVENTORY case, whose assignment does not run on
            // this path, so Java's definite-assignment rule requires this reset. "itemName" is
            // optional here. When it is absent, no lookup or log happens and a null item is
            // passed.
            case REMOVE_FROM_WORLD:
                item = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME) != null) {
                    item = world.getItems().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME));
                    if (item == null) {
                        Gdx.app.debug("SEQUENCE ACTION BUILDING", "Item with name " + attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME) + " does not exist.");
                    }
                }
                result = new RemoveFromWorldAction(world.getCharacters().get(entityName), item, world);
                break;
            // Same item lookup and logging as ADD_TO_INVENTORY. This type also passes the
            // "newStage" attribute through as text.
            case REMOVE_FROM_INVENTORY:
                item = world.getItems().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME));
                if (item == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Item with name " + attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ITEM_NAME) + " does not exist.");
                }
                result = new RemoveFromInventoryAction(world.getCharacters().get(entityName), item,
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEW_STAGE), world);
                break;
            // An explicit "location" in "x,y" form wins as the spawn point. For example, "300,40"
            // gives Vector2(300, 40). Otherwise the location of the node named "spawnNode" is
            // used, taken from the navigation mesh of the stage named "newStage". That fallback
            // requires both names to exist.
            case CHANGE_CHARACTER_STAGE:
                Vector2 spawnNodeLocation;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION) != null) {
                    String[] spawnLocationParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                    spawnNodeLocation = new Vector2(Float.parseFloat(spawnLocationParts[0]), Float.parseFloat(spawnLocationParts[1]));
                } else {
                    spawnNodeLocation = world.getStages().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEW_STAGE)).
                            getNavigationMesh().getNodes().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SPAWN_NODE)).getLocation();
                }
                // -1 marks "no size given". Both "width" and "height" must be present for either
                // to be used, so a lone "width" is ignored and both stay -1.
                float width = -1F;
                float height = -1F;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_WIDTH) != null && attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_HEIGHT) != null) {
                    width = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_WIDTH));
                    height = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_HEIGHT));
                }
                // Also stays -1 when "dialogAnchorRotation" is absent. When present, the text is
                // parsed, so "15" gives 15F.
                float dialogAnchorRotation = -1F;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR_ROTATION) != null) {
                    dialogAnchorRotation = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR_ROTATION));
                }
                // Optional points stay null when their key is absent. When present they use the
                // same "x,y" format as the spawn location.
                Vector2 dialogAnchor = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR) != null) {
                    String[] dialogAnchorParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR)).split(LOCATION_COORDINATES_SEPARATOR);
                    dialogAnchor = new Vector2(Float.parseFloat(dialogAnchorParts[0]), Float.parseFloat(dialogAnchorParts[1]));
                }
                Vector2 interactionIconsLocation = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ICONS_LOCATION) != null) {
                    String[] interactionIconsLocationParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ICONS_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                    interactionIconsLocation = new Vector2(Float.parseFloat(interactionIconsLocationParts[0]), Float.parseFloat(interactionIconsLocationParts[1]));
                }
                // Four vertices are parsed from "x,y;x,y;x,y;x,y". For example,
                // "0,0;40,0;40,10;0,10" gives a 40 by 10 rectangle in that vertex order. Only the
                // first four parts are read, so extra points are dropped, and fewer than four
                // raise ArrayIndexOutOfBoundsException. The relative bounding box below uses the
                // same format.
                Polygon locationBasePolygon = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION_BASE_POLYGON) != null) {
                    String[] verticesParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION_BASE_POLYGON)).split(VERTICES_SEPARATOR);
                    String[] vertexParts = verticesParts[0].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v1 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[1].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v2 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[2].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v3 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[3].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v4 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    locationBasePolygon = new Polygon(new Array<Vector2>(new Vector2[]{v1, v2, v3, v4}));
                }
                Polygon relativeBoundingBox = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX) != null) {
                    String[] verticesParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX)).split(VERTICES_SEPARATOR);
                    String[] vertexParts = verticesParts[0].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v1 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[1].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v2 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[2].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v3 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[3].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v4 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    relativeBoundingBox = new Polygon(new Array<Vector2>(new Vector2[]{v1, v2, v3, v4}));
                }
                // Optional, and left null when absent. Orientation.valueOf needs the exact
                // constant name, so a misspelled value throws IllegalArgumentException.
                String interactionOrientationName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ORIENTATION);
                Orientation interactionOrientation = null;
                if (interactionOrientationName != null) {
                    interactionOrientation = Orientation.valueOf(interactionOrientationName);
                }
                // "decal" and "embedded" are stored as text. Boolean.valueOf gives true only for
                // "true", in any letter case, so any other text or an absent key means false.
                String decalName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DECAL);
                boolean decal = false;
                if (decalName != null) {
                    decal = Boolean.valueOf(decalName);
                }
                String embeddedName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_EMBEDDED);
                boolean embedded = false;
                if (embeddedName != null) {
                    embedded = Boolean.valueOf(embeddedName);
                }
                // "spawnOrientation" has no null guard here, unlike in SPAWN_ENTITY, so this type
                // needs it present; Enum.valueOf throws on null. oldStage, newStage,
                // interactionNode, newStatus, newMood and over are passed as raw text, possibly
                // null.
                result = new ChangeCharacterStageAction(world.getCharacters().get(entityName), (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_OLD_STAGE),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEW_STAGE), width, height,
                        spawnNodeLocation,
                        Orientation.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SPAWN_ORIENTATION)),
                        dialogAnchor,
                        dialogAnchorRotation,
                        interactionIconsLocation,
                        locationBasePolygon, relativeBoundingBox, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTION_NODE),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEW_STATUS),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEW_MOOD),
                        interactionOrientation,
                        decal,
                        embedded,
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_OVER));
                break;
            // The entity is searched among items first, then characters, so a name used by both
            // resolves to the item. Gates are not searched for this type.
            case SPAWN_ENTITY:
                WorldEntity worldEntity = world.getItems().get(entityName);
                if (worldEntity == null) {
                    worldEntity = world.getCharacters().get(entityName);
                }
                // "location" is required here, with no null check. Its text goes through the same
                // "x,y" split as the spawn point of a stage change.
                String[] locationParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                Vector2 location = new Vector2(Float.parseFloat(locationParts[0]), Float.parseFloat(locationParts[1]));
                // basePolygon and boundingBox use the same four-vertex format as in
                // CHANGE_CHARACTER_STAGE, and each stays null when its key is absent.
                Polygon basePolygon = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION_BASE_POLYGON) != null) {
                    String[] verticesParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION_BASE_POLYGON)).split(VERTICES_SEPARATOR);
                    String[] vertexParts = verticesParts[0].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v1 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[1].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v2 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[2].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v3 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[3].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v4 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    basePolygon = new Polygon(new Array<Vector2>(new Vector2[]{v1, v2, v3, v4}));
                }
                Polygon boundingBox = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX) != null) {
                    String[] verticesParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX)).split(VERTICES_SEPARATOR);
                    String[] vertexParts = verticesParts[0].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v1 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[1].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v2 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[2].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v3 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[3].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v4 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    boundingBox = new Polygon(new Array<Vector2>(new Vector2[]{v1, v2, v3, v4}));
                }
                // The icon point and dialog anchor come from "interactionIconsLocation" and
                // "dialogAnchor", each optional. Unlike the stage-change case, this case parses
                // them through local string variables rather than re-reading the map.
                Vector2 interactionIconsLocationPoint = null;
                String interactionIconsLocationPointName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTION_ICONS_LOCATION);
                if (interactionIconsLocationPointName != null) {
                    String[] interactionIconsLocationPointParts = interactionIconsLocationPointName.split(LOCATION_COORDINATES_SEPARATOR);
                    interactionIconsLocationPoint = new Vector2(Float.parseFloat(interactionIconsLocationPointParts[0]), Float.parseFloat(interactionIconsLocationPointParts[1]));
                }
                Vector2 dialogAnchorPoint = null;
                String dialogAnchorPointName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG_ANCHOR);
                if (dialogAnchorPointName != null) {
                    String[] dialogAnchorPointParts = dialogAnchorPointName.split(LOCATION_COORDINATES_SEPARATOR);
                    dialogAnchorPoint = new Vector2(Float.parseFloat(dialogAnchorPointParts[0]), Float.parseFloat(dialogAnchorPointParts[1]));
                }
                // Optional here, unlike in CHANGE_CHARACTER_STAGE, and passed as null when absent.
                Orientation spawnOrientation = null;
                String spawnOrientationName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SPAWN_ORIENTATION);
                if (spawnOrientationName != null) {
                    spawnOrientation = Orientation.valueOf(spawnOrientationName);
                }
                // width and height were declared in CHANGE_CHARACTER_STAGE and share the switch
                // scope. They are reset to the -1 "not given" value before this case parses its
                // own pair. As before, both must be present for either to be set.
                width = -1F;
                height = -1F;
                String widthStr = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_WIDTH);
                String heightStr = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_HEIGHT);
                if (widthStr != null && heightStr != null) {
                    width = Float.parseFloat(widthStr);
                    height = Float.parseFloat(heightStr);
                }
                // Boolean.valueOf(null) is false, so any absent "interactivityEnabled",
                // "toBeUsed", "canBeTaken" or "canSpeak" attribute becomes false. "stage",
                // "status", "mood" and "over" are passed as raw text.
                result = new SpawnEntityAction(worldEntity, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STAGE),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STATUS),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_MOOD), width, height,
                        location, spawnOrientation,
                        basePolygon, boundingBox, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_OVER),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_INTERACTIVITY_ENABLED)),
                        interactionIconsLocationPoint, dialogAnchorPoint,
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TO_BE_USED)),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_BE_TAKEN)),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_SPEAK)),
                        world);
                break;
            // Same item-then-character lookup as SPAWN_ENTITY. It reuses locationParts and
            // location from that case's scope. Only the new point is passed; no stage is given.
            case CHANGE_ENTITY_LOCATION:
                worldEntity = world.getItems().get(entityName);
                if (worldEntity == null) {
                    worldEntity = world.getCharacters().get(entityName);
                }
                locationParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                location = new Vector2(Float.parseFloat(locationParts[0]), Float.parseFloat(locationParts[1]));
                result = new ChangeEntityLocation(worldEntity, location);
                break;
            // Searches items, then characters, then gates. A name found nowhere leaves
            // interactiveEntity null without any log.
            case CHANGE_INTERACTION_ICONS_LOCATION:
                InteractiveEntity interactiveEntity = world.getItems().get(entityName);
                if (interactiveEntity == null) {
                    interactiveEntity = world.getCharacters().get(entityName);
                    if (interactiveEntity == null) {
                        interactiveEntity = world.getGates().get(entityName);
                    }
                }
                // The new icon point is read from "location", not from "interactionIconsLocation"
                // as in the spawn and stage-change cases. It is required.
                String[] iconsLocationParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                Vector2 iconsLocationPoint = new Vector2(Float.parseFloat(iconsLocationParts[0]), Float.parseFloat(iconsLocationParts[1]));
                result = new ChangeInteractionIconsLocationAction(interactiveEntity, iconsLocationPoint);
                break;
            // "show" holds entity names separated by commas, so "door,lamp" gives {"door",
            // "lamp"}. Spaces are kept: "door, lamp" gives "door" and " lamp".
            case SHOW_ONLY:
                String[] names = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SHOW)).split(ENTITIES_SEPARATOR);
                // This action is bound to the character named "agatha", whatever entityName holds.
                result = new ShowOnlyAction(world.getCharacters().get("agatha"), names);
                break;
            // Items first, then characters. The orientation is optional for a status change and is
            // passed as null when absent. "status" is passed as raw text.
            case CHANGE_ENTITY_STATUS:
                worldEntity = world.getItems().get(entityName);
                if (worldEntity == null) {
                    worldEntity = world.getCharacters().get(entityName);
                }
                Orientation orientation = null;
                String orientationName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ORIENTATION);
                if (orientationName != null) {
                    orientation = Orientation.valueOf(orientationName);
                }
                result = new ChangeEntityStatusAction(worldEntity, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STATUS), orientation);
                break;
            // The map for this type holds Booleans, and "enabled" is cast directly. The lookup
            // covers items, characters and gates, and a miss leaves null without a log.
            case TOGGLE_ENTITY_INTERACTIVITY:
                interactiveEntity = world.getItems().get(entityName);
                if (interactiveEntity == null) {
                    interactiveEntity = world.getCharacters().get(entityName);
                    if (interactiveEntity == null) {
                        interactiveEntity = world.getGates().get(entityName);
                    }
                }
                result = new ToggleEntityInteractivityAction(interactiveEntity, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ENABLED));
                break;
            // Only items are searched for this case and TOGGLE_ENTITY_CAN_BE_TAKEN. A miss is
            // logged, and the action is still built with a null item.
            case TOGGLE_ENTITY_TO_BE_USED:
                item = world.getItems().get(entityName);
                if (item == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleEntityToBeUsedAction(item, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TO_BE_USED));
                break;
            case TOGGLE_ENTITY_CAN_BE_TAKEN:
                item = world.getItems().get(entityName);
                if (item == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleEntityCanBeTakenAction(item, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_BE_TAKEN));
                break;
            // This case and the next two search only characters. Each casts its flag straight from
            // the Boolean map and logs a missing character without stopping the build.
            case TOGGLE_IGNORE_DIALOG_STATUS_CHANGE:
                Character character = world.getCharacters().get(entityName);
                if (character == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleIgnoreDialogStatusChangeAction(character, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_IGNORE));
                break;
            case TOGGLE_CHARACTER_CAN_SPEAK:
                character = world.getCharacters().get(entityName);
                if (character == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleCharacterCanSpeakAction(character, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_SPEAK));
                break;
            case TOGGLE_ENTITY_TO_BE_EATEN:
                character = world.getCharacters().get(entityName);
                if (character == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleCharacterToBeEatenAction(character, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TO_BE_EATEN));
                break;
            // Items first, then characters. The debug line fires only when both searches miss.
            // Gates are not searched.
            case TOGGLE_ENTITY_VISIBILITY:
                BaseEntity baseEntity = world.getItems().get(entityName);
                if (baseEntity == null) {
                    baseEntity = world.getCharacters().get(entityName);
                    if (baseEntity == null) {
                        Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                    }
                }
                result = new ToggleEntityVisibilityAction(baseEntity, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VISIBLE));
                break;
            // Characters only. "visible" is a Boolean cast straight from the map.
            case TOGGLE_DIALOG_TAIL_VISIBILITY:
                character = world.getCharacters().get(entityName);
                if (character == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Character with name " + entityName + " does not exist.");
                }
                result = new ToggleDialogTailVisibilityAction(character, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VISIBLE));
                break;
            // Both tail properties are optional: rotation stays -1 and location stays null when
            // absent. The map is String-valued here, so rotation is parsed from text, with "45"
            // giving 45F.
            case SET_DIALOG_TAIL_PROPERTIES:
                Vector2 tailLocation = null;
                float tailRotation = -1F;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ROTATION) != null) {
                    tailRotation = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ROTATION));
                }
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION) != null) {
                    String[] locationPoints = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOCATION)).split(LOCATION_COORDINATES_SEPARATOR);
                    tailLocation = new Vector2(Float.parseFloat(locationPoints[0]), Float.parseFloat(locationPoints[1]));
                }
                result = new SetDialogTailPropertiesAction(world.getCharacters().get(entityName), tailLocation, tailRotation);
                break;
            // Boolean map, items only. The "selected" flag is cast directly.
            case TOGGLE_ITEM_SELECTED:
                item = world.getItems().get(entityName);
                if (item == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                }
                result = new ToggleItemSelectionAction(item, (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SELECTED));
                break;
            // Unlike most toggles, this type uses a String map. "decal" is therefore parsed with
            // Boolean.valueOf, and an absent value means false. "over" is optional and passed as
            // null when absent.
            case TOGGLE_ENTITY_DECAL:
                baseEntity = world.getItems().get(entityName);
                if (baseEntity == null) {
                    baseEntity = world.getCharacters().get(entityName);
                    if (baseEntity == null) {
                        Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                    }
                }
                String overEntityName = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_OVER) != null) {
                    overEntityName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_OVER);
                }
                result = new ToggleEntityDecalAction(baseEntity, Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DECAL)), overEntityName);
                break;
            // Only items are searched. The ladder check casts to Item after the null check. A
            // missing item or a non-ladder is only logged, and the action is built anyway.
            case TOGGLE_MOVING_LADDER:
                baseEntity = world.getItems().get(entityName);
                if (baseEntity == null) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " does not exist.");
                } else if (!((Item) baseEntity).isMovingLadder()) {
                    Gdx.app.debug("SEQUENCE ACTION BUILDING", "Entity with name " + entityName + " is not a ladder.");
                }
                // "canMoveLeft" and "canMoveRight" come from a Boolean map and are cast directly.
                result = new ToggleMovingLadderAction(baseEntity,
                        (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_MOVE_LEFT),
                        (Boolean) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CAN_MOVE_RIGHT));
                break;
            // Requires "orientation" to hold an exact Orientation constant name.
            case CHANGE_CHARACTER_ORIENTATION:
                result = new ChangeCharacterOrientationAction(world.getCharacters().get(entityName),
                        Orientation.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ORIENTATION)));
                break;
            // "time" is required and parsed as a float, so "1.5" gives 1.5F.
            case DELAY:
                result = new DelayAction(world.getCharacters().get(entityName),
                        Float.parseFloat((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TIME)));
                break;
            // Color.valueOf reads a hex string of six or eight digits with an optional leading
            // "#". Six digits give alpha 1, so "000000" is opaque black. "fadeDuration" is
            // required.
            case FADE_IN_SCREEN:
                result = new FadeInScreenAction(world.getCharacters().get(entityName),
                        Color.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_COLOR)),
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_DURATION)));
                break;
            // Same colour and duration rules as fade-in. "fadeTransition" adds a flag that is
            // false unless its text is "true".
            case FADE_OUT_SCREEN:
                result = new FadeOutScreenAction(world.getCharacters().get(entityName),
                        Color.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_COLOR)),
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_DURATION)),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_TRANSITION)));
                break;
            // The stage is the one named "stage" when given, otherwise the character's current
            // stage.
            case MOVE_CHARACTER:
                Stage stage;
                String stageName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STAGE);
                if (stageName != null) {
                    stage = world.getStages().get(stageName);
                } else {
                    stage = world.getStages().get(world.getCharacters().get(entityName).getCurrentStage());
                }
                // The start is either the location of the node named "startNode" or the
                // character's current world location. Either way it is wrapped in a freshly
                // created Node, distinct from the mesh's own node objects.
                Node startNode = null;
                String startNodeName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_START_NODE);
                if (startNodeName != null) {
                    startNode = new Node(stage.getNavigationMesh().getNodes().get(startNodeName).getLocation());
                } else {
                    startNode = new Node(world.getCharacters().get(entityName).getWorldLocation());
                }
                // The destination is the mesh node named "node". The path is computed once, here,
                // when the action is built, so it reflects the character's position at build time
                // rather than when the action later runs.
                Node destinationNode = stage.getNavigationMesh().getNodes().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NODE));
                List<Node> path = PathFinder.instance.getPath(startNode, destinationNode, stage.getNavigationMesh());
                // Speed stays -1 when "speed" is absent. The last constructor argument is passed
                // as null.
                float speed = -1F;
                String speedName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SPEED);
                if (speedName != null) {
                    speed = Float.valueOf(speedName);
                }
                result = new MoveCharacterAction(world.getCharacters().get(entityName), path, speed, null);
                break;
            // The camera target is "destination" parsed from text. When absent, it is the
            // character's current x, so a character at x = 300 gives 300. "time" is required.
            case MOVE_CAMERA_HORIZONTALLY:
                float windowLocation;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DESTINATION) != null) {
                    windowLocation = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DESTINATION));
                } else {
                    windowLocation = world.getCharacters().get(entityName).getWorldLocation().x;
                }
                result = new MoveCameraHorizontallyAction(world.getCharacters().get(entityName), windowLocation,
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TIME)));
                break;
            case MOVE_CAMERA_VERTICALLY:
                float verticalLevel;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VERTICAL_LEVEL) != null) {
                    verticalLevel = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VERTICAL_LEVEL));
                } else {
                    // Without verticalLevel, the level is the character's y in whole screen heights
                    // of its stage (3.75 interior, 4.8 exterior), from 0. For example, y = 4.0
                    // gives 1 in an interior stage and 0 in an exterior one.
                    stage = world.getStages().get(world.getCharacters().get(entityName).getCurrentStage());
                    verticalLevel = (float) Math.floor(world.getCharacters().get(entityName).getWorldLocation().y
                            / (stage.getVerticalSize() / stage.getNumberOfVerticalTextures()));
                }
                // "time" is required, as for the horizontal move.
                result = new MoveCameraVerticallyAction(world.getCharacters().get(entityName), verticalLevel,
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_TIME)));
                break;
            // Both "x" and "verticalLevel" are required. Unlike the camera moves, nothing falls
            // back to the character's position.
            case FIX_CAMERA:
                float cameraX = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_X));
                float cameraVerticalLevel = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VERTICAL_LEVEL));
                result = new FixCameraAction(world.getCharacters().get(entityName), cameraX, cameraVerticalLevel);
                break;
            // The map for this type holds a DialogList, as read specifies.
            case SHOW_DIALOG:
                Dialog validDialog = null;
                DialogList dialogList = (DialogList) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG);
                // Dialogs are tried in list order against the world's variables, and the first
                // match wins. A dialog listed earlier therefore shadows any later one whose
                // conditions also hold. With no match, result stays null and getAction returns
                // null.
                for (Dialog dialog : dialogList.getDialogList()) {
                    if (dialog.matchesConditions(world.getVariables())) {
                        validDialog = dialog;
                        break;
                    }
                }
                if (validDialog != null) {
                    // The dialog's own inventory flag is passed; the remaining arguments are null.
                    result = new ShowDialogAction(world.getCharacters().get(entityName), null, validDialog, validDialog.isInInventory(), null, null, null);
                }
                break;
            // Every entry of the Boolean map becomes a variable update, with the key as the
            // variable name. For example, {"doorOpen": true} sets doorOpen to true. The entries
            // are copied into a new HashMap typed as Map<String, Boolean>.
            case UPDATE_VARIABLES:
                Map<String, Boolean> variables = new HashMap<String, Boolean>();
                for (Map.Entry<String, Object> entry : attributeMap.entrySet()) {
                    variables.put(entry.getKey(), (Boolean) entry.getValue());
                }
                result = new UpdateVariablesAction(world.getCharacters().get(entityName), variables, world);
                break;
            // Items first, then characters. Duration stays -1 when "duration" is absent, and loop
            // is false unless its text is "true".
            case PLAY_ENTITY_ANIMATION:
                worldEntity = world.getItems().get(entityName);
                if (worldEntity == null) {
                    worldEntity = world.getCharacters().get(entityName);
                }
                float animationDuration = -1F;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DURATION) != null) {
                    animationDuration = Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DURATION));
                }
                String animationMood = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_MOOD) != null) {
                    animationMood = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_MOOD);
                }
                // For an item, "orientation", "nextMood" and "nextOrientation" are never read and
                // are passed as null. For a character, "orientation" and "nextOrientation" must
                // both hold Orientation constant names. "nextStatus" is passed for both kinds.
                boolean animationIsItem = worldEntity instanceof Item;
                result = new PlayEntityAnimationAction(worldEntity, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ANIMATION), animationMood,
                        !animationIsItem ? Orientation.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_ORIENTATION)) : null,
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOOP)),
                        animationDuration, (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEXT_STATUS),
                        !animationIsItem ? (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEXT_MOOD) : null,
                        !animationIsItem ? Orientation.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NEXT_ORIENTATION)) : null);
                break;
            // "delay" defaults to 0 when absent. The sound name is upper-cased before the enum
            // lookup, so the JSON may use any letter case as long as the result matches a
            // SoundName constant.
            case PLAY_SOUND:
                String delay = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DELAY);
                result = new PlaySoundAction(world.getCharacters().get(entityName),
                        SoundName.valueOf(((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NAME)).toUpperCase()),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOOP)),
                        delay == null ? 0F : Float.parseFloat(delay));
                break;
            // Applies the same upper-casing to the sound name as PLAY_SOUND.
            case STOP_SOUND:
                result = new StopSoundAction(world.getCharacters().get(entityName),
                        SoundName.valueOf(((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NAME)).toUpperCase()));
                break;
            // Items first, then characters. The pattern is comma-separated whole numbers:
            // "100,200,100" gives long[]{100, 200, 100}. Long.valueOf does not trim or accept
            // decimals, so " 200" or "1.5" throws NumberFormatException.
            case VIBRATE:
                worldEntity = world.getItems().get(entityName);
                if (worldEntity == null) {
                    worldEntity = world.getCharacters().get(entityName);
                }
                String[] pattern = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_VIBRATE_PATTERN)).split(VIBRATION_TIME_SEPARATOR);
                long[] vibrationPattern = new long[pattern.length];
                for (int i = 0; i < pattern.length; ++i) {
                    vibrationPattern[i] = Long.valueOf(pattern[i]);
                }
                result = new VibrateAction(worldEntity, vibrationPattern);
                break;
            // This case and HIDE_INVENTORY need only the character binding and do not read the
            // map.
            case SHOW_INVENTORY:
                result = new ShowInventoryAction(world.getCharacters().get(entityName));
                break;
            case HIDE_INVENTORY:
                result = new HideInventoryAction(world.getCharacters().get(entityName));
                break;
            // The music name is upper-cased the same way as sound names. Both fade times are
            // required. The constructor takes the fade-out time before the fade-in time.
            case START_MUSIC:
                result = new StartMusicAction(world.getCharacters().get(entityName),
                        MusicName.valueOf(((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_MUSIC_NAME)).toUpperCase()),
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_OUT_TIME)),
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_IN_TIME)),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_LOOP)));
                break;
            // "fadeOutTime" is required and parsed from text.
            case STOP_MUSIC:
                result = new StopMusicAction(world.getCharacters().get(entityName),
                        Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_FADE_OUT_TIME)));
                break;
            // The mood is passed as raw text.
            case CHANGE_CHARACTER_MOOD:
                result = new ChangeCharacterMoodAction(world.getCharacters().get(entityName),
                        (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_MOOD));
                break;
            // The stage named "stage" is looked up twice. The node named "node" and the cell named
            // "cell" must both come from that stage's mesh. "blocked" is text and is false unless
            // it reads "true".
            case TOGGLE_BLOCKED_NODE:
                result = new ToggleBlockedNodeAction(world.getCharacters().get(entityName),
                        world.getStages().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STAGE)).getNavigationMesh().getNodes().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NODE)),
                        world.getStages().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_STAGE)).getNavigationMesh().getCells().get(attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_CELL)),
                        Boolean.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_BLOCKED)));
                break;
            // The cutscene is fetched from the world by the same name that is passed to the
            // action.
            case PLAY_CUTSCENE:
                String cutsceneName = (String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NAME);
                result = new PlayCutsceneAction(world.getCharacters().get(entityName), cutsceneName, world.getCutscene(cutsceneName));
                break;
            // These four cases read nothing from the map; each binds only to the character named
            // by entityName.
            case END_GAME:
                result = new EndGameAction(world.getCharacters().get(entityName));
                break;
            case SAVE_GAME:
                result = new SaveGameAction(world.getCharacters().get(entityName));
                break;
            case ASK_FONT_OPTION:
                result = new AskFontOptionAction(world.getCharacters().get(entityName));
                break;
            case TOGGLE_FONT:
                result = new ToggleFontAction(world.getCharacters().get(entityName));
                break;
            // Here entityName names the stage whose mesh is replaced, and the action is bound to
            // the "agatha" character. The map holds a ready Mesh, because read uses Mesh as the
            // value class for this type.
            case CHANGE_NAVIGATION_MESH:
                result = new ChangeNavigationMeshAction(world.getCharacters().get("agatha"), world.getStages().get(entityName),
                        (Mesh) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_NAVIGATION_MESH));
                break;
            // "winRatio" is required and parsed from text, so "0.25" gives 0.25F. This case and
            // the two mill cases bind to "agatha" and also receive the world.
            case RAFFLE_LOTTERY_PRIZE:
                result = new RaffleLotteryPrizeAction(world.getCharacters().get("agatha"), Float.valueOf((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_WIN_RATIO)), world);
                break;
            case STOP_MILL:
                result = new StopMillAction(world.getCharacters().get("agatha"), world);
                break;
            case RESUME_MILL:
                result = new ResumeMillAction(world.getCharacters().get("agatha"), world);
                break;
            // entityName must name an item; only items are searched.
            case TOGGLE_BURGER_JUKEBOX_MUSIC:
                result = new ToggleJukeboxBurgerMusic(world.getItems().get(entityName));
                break;
            // Searches items, then characters, then gates, with no log on a miss.
            case CHANGE_ENTITY_RELATIVE_BOUNDING_BOX:
                baseEntity = world.getItems().get(entityName);
                if (baseEntity == null) {
                    baseEntity = world.getCharacters().get(entityName);
                    if (baseEntity == null) {
                        baseEntity = world.getGates().get(entityName);
                    }
                }
                // boundingBox is shared with the SPAWN_ENTITY scope, so it is reset to null here.
                // An absent "relativeBoundingBox" then passes null, and a present one uses the
                // four-vertex format.
                boundingBox = null;
                if (attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX) != null) {
                    String[] verticesParts = ((String) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_RELATIVE_BOUNDING_BOX)).split(VERTICES_SEPARATOR);
                    String[] vertexParts = verticesParts[0].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v1 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[1].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v2 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[2].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v3 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    vertexParts = verticesParts[3].split(LOCATION_COORDINATES_SEPARATOR);
                    Vector2 v4 = new Vector2(Float.parseFloat(vertexParts[0]), Float.parseFloat(vertexParts[1]));
                    boundingBox = new Polygon(new Array<Vector2>(new Vector2[]{v1, v2, v3, v4}));
                }
                result = new ChangeEntityRelativeBoundingBox(baseEntity, boundingBox);
                break;
            // Any type without a case leaves result null.
            default:
                break;
        }

        //mark the action as built by a sequence and attach the sequence to trigger afterwards, if any
        if (result != null) {
            // Only built actions get these flags. mustTriggerSignal is forwarded as the
            // action's signal flag.
            result.setFromSequence(true);
            result.setMustTriggerSignal(mustTriggerSignal);

            // The three follow-up keys are read from the same attribute map for every type.
            Object nextSequenceName = attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_NAME);
            Object nextSequenceWhen = attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_WHEN);
            Object nextSequenceSkipDialogOption = attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_SEQUENCE_TO_TRIGGER_SKIP_DIALOG_OPTION_SELECTION);
            // The follow-up is set only when both name and "when" are present. The "when" text
            // must match a SequenceTriggerWhen constant exactly. The skip-dialog-option flag is
            // false unless its text reads "true".
            if (nextSequenceName != null && nextSequenceWhen != null) {
                result.setSequenceToTrigger((String) nextSequenceName, SequenceTriggerWhen.valueOf((String) nextSequenceWhen),
                        nextSequenceSkipDialogOption != null ? Boolean.valueOf((String) nextSequenceSkipDialogOption) : false);
            }

            // Every built action receives the world's asset manager. A null result skips this, as
            // it skips the flags above.
            result.setAssetManager(world.getAssetManager());
        }
        return result;
    }

    // Serialization

    @Override
    public void write(Json json) {
        // The entity and type are written first. The type is written as its enum name, which read
        // converts back into the enum.
        json.writeValue(JSON_TAG_ENTITY, entityName, String.class);
        json.writeValue(JSON_TAG_ACTION_TYPE, actionType.toString(), String.class);
        //for each type the unique set of attributed types is specified
        switch (actionType) {
            case ADD_TO_INVENTORY:
                // This type and the ones below that pass String.class hold only text values, which
                // getAction parses itself.
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case REMOVE_FROM_WORLD:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case REMOVE_FROM_INVENTORY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_CHARACTER_STAGE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case SPAWN_ENTITY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_ENTITY_LOCATION:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_INTERACTION_ICONS_LOCATION:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_ENTITY_STATUS:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_ENTITY_INTERACTIVITY:
                // The types that pass Boolean.class match the direct Boolean casts in getAction.
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_ENTITY_TO_BE_USED:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_ENTITY_CAN_BE_TAKEN:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_IGNORE_DIALOG_STATUS_CHANGE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_CHARACTER_CAN_SPEAK:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_ENTITY_TO_BE_EATEN:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_ENTITY_VISIBILITY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_DIALOG_TAIL_VISIBILITY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case SET_DIALOG_TAIL_PROPERTIES:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_ITEM_SELECTED:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case TOGGLE_ENTITY_DECAL:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_MOVING_LADDER:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case CHANGE_CHARACTER_ORIENTATION:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case DELAY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case FADE_IN_SCREEN:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case FADE_OUT_SCREEN:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case MOVE_CHARACTER:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case MOVE_CAMERA_HORIZONTALLY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case MOVE_CAMERA_VERTICALLY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case FIX_CAMERA:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case SHOW_DIALOG:
                // The whole DialogList is written as an object, not as text.
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, DialogList.class);
                break;
            case UPDATE_VARIABLES:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case PLAY_ENTITY_ANIMATION:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case VIBRATE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case SHOW_INVENTORY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case HIDE_INVENTORY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_CHARACTER_MOOD:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case START_MUSIC:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case STOP_MUSIC:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case PLAY_SOUND:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case STOP_SOUND:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_BLOCKED_NODE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case PLAY_CUTSCENE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case UNLOCK_ACHIEVEMENT:
                // The Achievement is written as an object, including the conditions getAction
                // checks.
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Achievement.class);
                break;
            case SET_CURSOR_VISIBILITY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Boolean.class);
                break;
            case SAVE_GAME:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case ASK_FONT_OPTION:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_FONT:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_NAVIGATION_MESH:
                // The navigation Mesh is written whole, so the replacement mesh travels inside the
                // action.
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, Mesh.class);
                break;
            case SHOW_ONLY:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case RAFFLE_LOTTERY_PRIZE:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case RESUME_MILL:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case STOP_MILL:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case TOGGLE_BURGER_JUKEBOX_MUSIC:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case CHANGE_ENTITY_RELATIVE_BOUNDING_BOX:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
            case END_GAME:
                json.writeValue(JSON_TAG_ATTRIBUTE_MAP, attributeMap, HashMap.class, String.class);
                break;
        }
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // The fields are filled in order. actionType must be read before the switch because it
        // picks the value class. A missing "actionType" leaves it null, and the switch then throws
        // NullPointerException.
        entityName = json.readValue(JSON_TAG_ENTITY, String.class, jsonData);
        actionType = json.readValue(JSON_TAG_ACTION_TYPE, ActionType.class, jsonData);
        //for each type the unique set of attributed types is specified
        switch (actionType) {
            case ADD_TO_INVENTORY:
                // String maps read here feed the Float, Boolean and enum parsing in getAction.
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case REMOVE_FROM_WORLD:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case REMOVE_FROM_INVENTORY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_CHARACTER_STAGE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case SPAWN_ENTITY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_ENTITY_LOCATION:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_INTERACTION_ICONS_LOCATION:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_ENTITY_STATUS:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_ENTITY_INTERACTIVITY:
                // Boolean maps read here are the ones getAction casts with (Boolean).
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_ENTITY_TO_BE_USED:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_ENTITY_CAN_BE_TAKEN:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_IGNORE_DIALOG_STATUS_CHANGE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_CHARACTER_CAN_SPEAK:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_ENTITY_TO_BE_EATEN:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_ENTITY_VISIBILITY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_DIALOG_TAIL_VISIBILITY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case SET_DIALOG_TAIL_PROPERTIES:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_ITEM_SELECTED:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case TOGGLE_ENTITY_DECAL:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_MOVING_LADDER:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case CHANGE_CHARACTER_ORIENTATION:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case DELAY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case FADE_IN_SCREEN:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case FADE_OUT_SCREEN:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case MOVE_CHARACTER:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case MOVE_CAMERA_HORIZONTALLY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case MOVE_CAMERA_VERTICALLY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case FIX_CAMERA:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case SHOW_DIALOG:
                // Rebuilds the DialogList that getAction and getDialogList cast from the "dialog"
                // key.
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, DialogList.class, jsonData);
                break;
            case UPDATE_VARIABLES:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case PLAY_ENTITY_ANIMATION:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case VIBRATE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case SHOW_INVENTORY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case HIDE_INVENTORY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_CHARACTER_MOOD:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case START_MUSIC:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case STOP_MUSIC:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case PLAY_SOUND:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case STOP_SOUND:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_BLOCKED_NODE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case PLAY_CUTSCENE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case UNLOCK_ACHIEVEMENT:
                // Rebuilds the Achievement whose conditions getAction checks against the world.
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Achievement.class, jsonData);
                break;
            case SET_CURSOR_VISIBILITY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Boolean.class, jsonData);
                break;
            case SAVE_GAME:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case ASK_FONT_OPTION:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_FONT:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_NAVIGATION_MESH:
                // Rebuilds the Mesh that CHANGE_NAVIGATION_MESH hands to its action.
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, Mesh.class, jsonData);
                break;
            case SHOW_ONLY:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case RAFFLE_LOTTERY_PRIZE:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case RESUME_MILL:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case STOP_MILL:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case TOGGLE_BURGER_JUKEBOX_MUSIC:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case CHANGE_ENTITY_RELATIVE_BOUNDING_BOX:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
            case END_GAME:
                attributeMap = json.readValue(JSON_TAG_ATTRIBUTE_MAP, HashMap.class, String.class, jsonData);
                break;
        }
    }

    /**
     * This getter is just an accessor
     *
     * @return the action type with which the current instance is associated
     */
    public ActionType getActionType() {
        return actionType;
    }

    /**
     * This getter is just an accessor
     *
     * @return the name of the entity with which the current instance is associated
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * This getter is just an accessor for the dialog list attribute of a show dialog action sequence action
     *
     * @return the dialog list of the show dialog action
     */
    public DialogList getDialogList() {
        // Returns the DialogList only for SHOW_DIALOG. Any other type gives null, even if its map
        // contains a "dialog" key.
        if (actionType.equals(ActionType.SHOW_DIALOG)) {
            return (DialogList) attributeMap.get(JSON_TAG_ATTRIBUTE_MAP_DIALOG);
        }
        return null;
    }
}
