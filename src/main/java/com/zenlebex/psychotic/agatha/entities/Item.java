/*
 * Item is an interactive world entity whose boolean flags, loaded from JSON, decide which
 * interaction icons it offers, while its stage decides how it is drawn. read loads the base state
 * first, then the flags, and picks one interaction set by priority: moving ladder, the four gates,
 * door, entrance, usable, take-only, not takeable, and otherwise look-and-take. The setters for
 * toBeUsed, canBeTaken and the ladder sides rerun a similar chain through updateInteractionIcons,
 * which has no door or entrance case. write emits only non-default flags, so the defaults in read
 * restore everything else.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.world.StageName;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import static com.zenlebex.psychotic.agatha.entities.InteractionName.*;

public class Item extends InteractiveEntity implements Json.Serializable {

    // location constants
    public static final String ITEM_LOCATION_INVENTORY = "inventory";
    public static final String ITEM_LOCATION_NOT_AVAILABLE = "not_available";

    // status constants
    public static final String DEFAULT_ITEM_STATUS = "default";

    // json tags
    protected static final String JSON_TAG_STATIC              = "static";
    protected static final String JSON_TAG_RECEPTOR            = "receptor";
    protected static final String JSON_TAG_MOVING_LADDER       = "movingLadder";
    protected static final String JSON_TAG_GATE_LEFT           = "gateLeft";
    protected static final String JSON_TAG_GATE_RIGHT          = "gateRight";
    protected static final String JSON_TAG_GATE_DOWN           = "gateDown";
    protected static final String JSON_TAG_GATE_UP             = "gateUp";
    protected static final String JSON_TAG_IS_DOOR             = "isDoor";
    protected static final String JSON_TAG_IS_ENTRANCE         = "isEntrance";
    protected static final String JSON_TAG_CAN_BE_TAKEN        = "canBeTaken";
    protected static final String JSON_TAG_BLOCKING_NODE       = "blockingNode";
    protected static final String JSON_TAG_BLOCKING_CELL       = "blockingCell";
    protected static final String JSON_TAG_TO_BE_USED          = "toBeUsed";
    protected static final String JSON_TAG_TO_TAKE_ONLY        = "toTakeOnly";
    protected static final String JSON_TAG_CAN_MOVE_LEFT       = "canMoveLeft";
    protected static final String JSON_TAG_CAN_MOVE_RIGHT      = "canMoveRight";

    // instance variables
    protected boolean selected;
    protected boolean isStatic;
    /**
     * Written and read as a plain string; the shown code does nothing else with it.
     */
    protected String receptor;
    protected boolean isDoor;                   // is this item a door?
    protected boolean isEntrance;               // is this item an entrance?
    protected boolean movingLadder;             // is this item a moving ladder?
    protected boolean gateLeft;
    protected boolean gateRight;
    protected boolean gateDown;
    protected boolean gateUp;
    protected boolean canBeTaken;               // can this item be taken to the player's inventory?
    protected boolean toBeUsed;                 // can the item be used?
    protected boolean toTakeOnly;               // can the item only be taken?
    protected boolean canMoveLeft;              // for some items like movingLadder
    protected boolean canMoveRight;
    /**
     * Read from JSON only for doors and entrances, but write emits them whenever they are
     * non-null.
     */
    protected String blockingNode;              // node/cell blocked by this door or entrance
    protected String blockingCell;


    /**
     * Public Accessor Methods
     *
     */
    public boolean isStatic() { return isStatic; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void toggleSelected() { this.selected = !this.selected; }
    public String getReceptor() { return receptor; }
    public boolean isDoor() { return isDoor; }
    public boolean isToBeUsed() { return toBeUsed; }
    /**
     * Changing the flag recomputes the icons at once. For example, setToBeUsed(false) on a plain
     * takeable item switches it from LOOK, USE to LOOK, TAKE.
     */
    public void setToBeUsed(boolean toBeUsed) {
        this.toBeUsed = toBeUsed;
        updateInteractionIcons();
    }
    public String getBlockingNode() { return blockingNode; }
    public String getBlockingCell() { return blockingCell; }
    public boolean canBeTaken() { return canBeTaken; }
    /**
     * If toTakeOnly is set, the icon update forces canBeTaken back to true, so
     * setCanBeTaken(false) has no lasting effect on such an item.
     */
    public void setCanBeTaken(boolean canBeTaken) {
        this.canBeTaken = canBeTaken;
        updateInteractionIcons();
    }
    public boolean isMovingLadder() { return movingLadder; }
    /**
     * Passing false for both sides matches no branch in updateInteractionIcons, so the ladder
     * keeps whatever interactions it had before.
     */
    public void setMovingLadderSides(boolean canMoveLeft, boolean canMoveRight) {
        this.canMoveLeft = canMoveLeft;
        this.canMoveRight = canMoveRight;
        updateInteractionIcons();
    }


    /**
     * Private Helper Methods
     *
     */
    // update the interaction icons based on the item state
    private void updateInteractionIcons() {
        // The branches are checked in a fixed priority order, and only the first match applies. A
        // ladder that is also a gate shows only its ladder moves. A door or entrance falls through
        // to the usable or takeable cases here, because this chain has no branch for either.
        if (movingLadder) {
            // Both sides open gives two move icons. One side gives a single icon. Neither side
            // leaves the interactions unchanged.
            if (canMoveLeft && canMoveRight) {
                setInteractions(new InteractionName[] { MOVE_LEFT, MOVE_RIGHT }, null);
            } else if (canMoveLeft) {
                setInteractions(new InteractionName[] { MOVE_LEFT }, null);
            } else if (canMoveRight) {
                setInteractions(new InteractionName[] { MOVE_RIGHT }, null);
            }
        } else if (gateLeft) {
            // Gates offer only the single move in their direction, and pass null as the second
            // set.
            setInteractions(new InteractionName[]{MOVE_LEFT}, null);
        } else if (gateRight) {
            setInteractions(new InteractionName[]{MOVE_RIGHT}, null);
        } else if (gateDown) {
            setInteractions(new InteractionName[]{MOVE_DOWN}, null);
        } else if (gateUp) {
            setInteractions(new InteractionName[]{MOVE_UP}, null);
        } else if (toBeUsed) {
            // A usable item offers LOOK and USE in both sets, so take is never offered while
            // toBeUsed is true.
            setInteractions(new InteractionName[] { LOOK, USE }, new InteractionName[] { LOOK, USE });
        } else if (toTakeOnly) {
            // Take-only implies takeable. The flag is forced on here, so canBeTaken() and write
            // both report it as true afterwards.
            canBeTaken = true;
            setInteractions(new InteractionName[] { TAKE }, new InteractionName[] { LOOK, USE });
        } else if (!canBeTaken) {
            // An item that cannot be taken can only be looked at.
            setInteractions(new InteractionName[] { LOOK }, new InteractionName[] { LOOK, USE });
        } else {
            setInteractions(new InteractionName[] { LOOK, TAKE }, new InteractionName[] { LOOK, USE });
        }
    }


    /**
     * Overridden Object Methods
     *
     */
    // draw the item on the stage
    @Override
    public void draw(SpriteBatch batch) {

        // check if the item should be drawn
        if (!visible || embedded) return;

        // currentStage must be set before drawing, or this comparison throws. Inventory items are
        // drawn as an ITEM_SIZE_IN_INVENTORY square, centred horizontally on x with their bottom
        // edge at y, using the selected state to pick the texture.
        if (currentStage.equals(ITEM_LOCATION_INVENTORY)) {
            batch.draw(
                assetManager.getInventoryTexture(name, status, selected),
                    worldLocation.x - (WorldRenderer.ITEM_SIZE_IN_INVENTORY / 2.0f),
                    worldLocation.y,
                    WorldRenderer.ITEM_SIZE_IN_INVENTORY,
                    WorldRenderer.ITEM_SIZE_IN_INVENTORY
            );
        } else {

            // get the TextureRegion from the AssetManager
            TextureAtlas.AtlasRegion textureRegion = (
                (TextureAtlas.AtlasRegion) assetManager.getStageItemAnimationFrame(
                    currentStage, name, status, animationTime
                )
            );
            // Packed atlas regions may be smaller than the original image. These ratios shrink the
            // drawn size to match. For example, an original width of 200 and a packed width of 150
            // give 0.75, so an item 4 units wide is drawn 3 units wide.
            float xRatio = (float) textureRegion.packedWidth / textureRegion.originalWidth;
            float yRatio = (float) textureRegion.packedHeight / textureRegion.originalHeight;
            float textureWidthInWorld = (this.width * xRatio);
            float textureHeightInWorld = (this.height * yRatio);
            // The offsets restore the trimmed margins, scaled from texture pixels to world units
            // by the interior or exterior ratio. StageName.valueOf throws IllegalArgumentException
            // if the upper-cased stage name is not an enum constant.
            batch.draw(
                textureRegion,
                worldLocation.x - (this.width / 2.0f) + textureRegion.offsetX * (
                    (StageName.valueOf(currentStage.toUpperCase()).isInterior()) ?
                            assetManager.getInteriorTextureConversionRatio() :
                            assetManager.getExteriorTextureConversionRatio()
                ),
                worldLocation.y + textureRegion.offsetY * (
                    (StageName.valueOf(currentStage.toUpperCase()).isInterior()) ?
                            assetManager.getInteriorTextureConversionRatio() :
                            assetManager.getExteriorTextureConversionRatio()
                ),
                textureWidthInWorld,
                textureHeightInWorld
            );
        }
    }


    /**
     * Json.Serializable Interface Methods
     *
     */
    // write the object data in its JSON representation
    @Override
    public void write(Json json) {

        // Base fields are written first, then the flags, so both end up in the same JSON object.
        super.write(json);
        // False flags and null strings are skipped, and read supplies false or null for any absent
        // tag.
        if (isStatic) json.writeValue(JSON_TAG_STATIC, isStatic, Boolean.class);
        if (receptor != null) json.writeValue(JSON_TAG_RECEPTOR, receptor, String.class);
        if (isDoor) json.writeValue(JSON_TAG_IS_DOOR, isDoor, Boolean.class);
        if (isEntrance) json.writeValue(JSON_TAG_IS_ENTRANCE, isEntrance, Boolean.class);
        if (toBeUsed) json.writeValue(JSON_TAG_TO_BE_USED, toBeUsed, Boolean.class);
        if (blockingNode != null) json.writeValue(JSON_TAG_BLOCKING_NODE, blockingNode, String.class);
        if (blockingCell != null) json.writeValue(JSON_TAG_BLOCKING_CELL, blockingCell, String.class);
        if (canBeTaken) json.writeValue(JSON_TAG_CAN_BE_TAKEN, canBeTaken, Boolean.class);
        if (toTakeOnly) json.writeValue(JSON_TAG_TO_TAKE_ONLY, toTakeOnly, Boolean.class);
        // The side flags are written only for ladders, and always written there even when false,
        // because read requires them for ladders.
        if (movingLadder) {
            json.writeValue(JSON_TAG_MOVING_LADDER, movingLadder, Boolean.class);
            json.writeValue(JSON_TAG_CAN_MOVE_LEFT, canMoveLeft, Boolean.class);
            json.writeValue(JSON_TAG_CAN_MOVE_RIGHT, canMoveRight, Boolean.class);
        }
        if (gateLeft) json.writeValue(JSON_TAG_GATE_LEFT, gateLeft, Boolean.class);
        if (gateRight) json.writeValue(JSON_TAG_GATE_RIGHT, gateRight, Boolean.class);
        if (gateDown) json.writeValue(JSON_TAG_GATE_DOWN, gateDown, Boolean.class);
        if (gateUp) json.writeValue(JSON_TAG_GATE_UP, gateUp, Boolean.class);

    }


    // read the object data from its JSON representation
    @Override
    public void read(Json json, JsonValue jsonData) {

        // The base state loads first. The status read next overrides any status set during that
        // step, and a missing status becomes DEFAULT_ITEM_STATUS.
        super.read(json, jsonData);
        status = json.readValue(JSON_TAG_STATUS, String.class, DEFAULT_ITEM_STATUS, jsonData);
        isStatic = json.readValue(JSON_TAG_STATIC, Boolean.class, false, jsonData);
        receptor = json.readValue(JSON_TAG_RECEPTOR, String.class, (String) null, jsonData);
        movingLadder = json.readValue(JSON_TAG_MOVING_LADDER, Boolean.class, false, jsonData);
        gateLeft = json.readValue(JSON_TAG_GATE_LEFT, Boolean.class, false, jsonData);
        gateRight = json.readValue(JSON_TAG_GATE_RIGHT, Boolean.class, false, jsonData);
        gateDown = json.readValue(JSON_TAG_GATE_DOWN, Boolean.class, false, jsonData);
        gateUp = json.readValue(JSON_TAG_GATE_UP, Boolean.class, false, jsonData);
        isDoor = json.readValue(JSON_TAG_IS_DOOR, Boolean.class, false, jsonData);
        isEntrance = json.readValue(JSON_TAG_IS_ENTRANCE, Boolean.class, false, jsonData);
        toBeUsed = json.readValue(JSON_TAG_TO_BE_USED, Boolean.class, false, jsonData);
        canBeTaken = json.readValue(JSON_TAG_CAN_BE_TAKEN, Boolean.class, false, jsonData);
        toTakeOnly = json.readValue(JSON_TAG_TO_TAKE_ONLY, Boolean.class, false, jsonData);
        // This mirrors updateInteractionIcons, but it also handles doors and entrances, and it is
        // the only place the blocking node and cell are loaded.
        if (movingLadder) {
            // There is no default here. A ladder entry lacking either side tag yields null, which
            // fails when unboxed into the boolean field.
            canMoveLeft = json.readValue(JSON_TAG_CAN_MOVE_LEFT, Boolean.class, jsonData);
            canMoveRight = json.readValue(JSON_TAG_CAN_MOVE_RIGHT, Boolean.class, jsonData);
            if (canMoveLeft && canMoveRight) {
                setInteractions(new InteractionName[] { MOVE_LEFT, MOVE_RIGHT }, null);
            } else if (canMoveLeft) {
                setInteractions(new InteractionName[] { MOVE_LEFT }, null);
            } else if (canMoveRight) {
                setInteractions(new InteractionName[] { MOVE_RIGHT }, null);
            }
        } else if (gateLeft) {
            setInteractions(new InteractionName[] { MOVE_LEFT }, null);
        } else if (gateRight) {
            setInteractions(new InteractionName[] { MOVE_RIGHT }, null);
        } else if (gateDown) {
            setInteractions(new InteractionName[] { MOVE_DOWN }, null);
        } else if (gateUp) {
            setInteractions(new InteractionName[] { MOVE_UP }, null);
        } else if (isDoor) {
            // Doors offer LOOK and OPEN_DOOR, and they load the node and cell they block.
            setInteractions(new InteractionName[] { LOOK, OPEN_DOOR }, null);
            blockingNode = json.readValue(JSON_TAG_BLOCKING_NODE, String.class, (String) null, jsonData);
            blockingCell = json.readValue(JSON_TAG_BLOCKING_CELL, String.class, (String) null, jsonData);
        } else if (isEntrance) {
            // Entrances list ENTER before LOOK, and they also load their blocking node and cell.
            setInteractions(new InteractionName[] { ENTER, LOOK }, null);
            blockingNode = json.readValue(JSON_TAG_BLOCKING_NODE, String.class, (String) null, jsonData);
            blockingCell = json.readValue(JSON_TAG_BLOCKING_CELL, String.class, (String) null, jsonData);
        } else if (toBeUsed) {
            setInteractions(new InteractionName[] { LOOK, USE }, new InteractionName[] { LOOK, USE });
        } else if (toTakeOnly) {
            // As in updateInteractionIcons, take-only forces canBeTaken to true, even if the JSON
            // said false.
            canBeTaken = true;
            setInteractions(new InteractionName[] { TAKE }, new InteractionName[] { LOOK, USE });
        } else if (!canBeTaken) {
            setInteractions(new InteractionName[] { LOOK }, new InteractionName[] { LOOK, USE });
        } else {
            setInteractions(new InteractionName[] { LOOK, TAKE }, new InteractionName[] { LOOK, USE });
        }

        // special items
        if (name.equals("table")) perspective = "right";
    }
}
