/*
 * Places an entity in the world in a single update. The constructor only stores the target stage,
 * status, location, shape, size and flags, and update() writes them onto the entity, registers
 * items with the world, refreshes the bounding box and calls finished(). Some values reach only
 * the entity kinds they fit: interactivity to interactive entities, the use and take flags to
 * items, and the dialog anchor, mood and speaking flag to characters.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;
import com.zenlebex.psychotic.agatha.world.World;

public class SpawnEntityAction extends Action {

    protected String stage;
    protected String status;
    protected String mood;
    /**
     * A value of -1 in either dimension keeps the entity's current size.
     */
    protected float width;
    protected float height;
    protected Vector2 location;
    protected Orientation orientation;
    protected Polygon locationBasePolygon;
    protected Polygon relativeBoundingBox;
    /**
     * Written through setOver without a null check, unlike the optional values tested below.
     */
    protected String over;
    protected boolean interactivityEnabled;
    protected Vector2 interactionIconsLocation;
    protected Vector2 dialogAnchor;
    protected boolean toBeUsed;
    protected boolean canBeTaken;
    protected boolean canSpeak;
    /**
     * Used only to register the entity when it is an Item.
     */
    protected World world;

    public SpawnEntityAction(WorldEntity entity, String stage, String status, String mood, float width, float height,
                             Vector2 location, Orientation orientation,
                             Polygon locationBasePolygon, Polygon relativeBoundingBox,
                             String over, boolean interactivityEnabled, Vector2 interactionIconsLocation,
                             Vector2 dialogAnchor, boolean toBeUsed, boolean canBeTaken, boolean canSpeak, World world) {
        super(ActionType.SPAWN_ENTITY);
        this.entity = entity;

        this.stage = stage;
        this.status = status;
        this.mood = mood;

        this.width = width;
        this.height = height;

        this.location = location;
        this.orientation = orientation;
        this.locationBasePolygon = locationBasePolygon;
        this.relativeBoundingBox = relativeBoundingBox;
        this.over = over;

        this.interactivityEnabled = interactivityEnabled;
        this.interactionIconsLocation = interactionIconsLocation;

        this.dialogAnchor = dialogAnchor;

        this.toBeUsed = toBeUsed;
        this.canBeTaken = canBeTaken;

        this.canSpeak = canSpeak;

        this.world = world;
    }

    @Override
    public void update(float delta) {
        if (running) {
            ((WorldEntity) entity).setCurrentStage(stage);
            ((WorldEntity) entity).setStatus(status);

            entity.setWorldLocation(location);
            ((WorldEntity) entity).setOver(over);
            // Applied through a cast to Character, so a non-null orientation needs the entity to
            // be a Character or the cast throws ClassCastException.
            if (orientation != null) {
                ((Character) entity).setOrientation(orientation);
            }

            // A base polygon also turns off decal mode; without one the entity keeps its current
            // polygon and decal setting.
            if (locationBasePolygon != null) {
                ((WorldEntity) entity).setLocationBasePolygon(locationBasePolygon);
                ((WorldEntity) entity).setDecal(false);
            }

            if (relativeBoundingBox != null) {
                entity.setRelativeBoundingBox(relativeBoundingBox);
             }

            // Size changes only when both values are given: width 120 with height -1 leaves the
            // old size.
            if (!((width == -1) || (height == -1))) {
                entity.setSize(width, height);
            }

            // Interactive entity and character data
            if (entity instanceof InteractiveEntity) {
                ((InteractiveEntity) entity).setInteractivityEnabled(interactivityEnabled);
                // Interactivity is always written for interactive entities; the icon location only
                // when one was given.
                if (interactionIconsLocation != null) {
                    ((InteractiveEntity) entity).setInteractionIconsLocation(interactionIconsLocation);
                }
            }

            // Item data
            if (entity instanceof Item) {
                ((Item) entity).setToBeUsed(toBeUsed);
                ((Item) entity).setCanBeTaken(canBeTaken);
                // The item's flags are set before it is added, so the world receives it already
                // carrying them.
                world.addItem((Item) entity);
            }

            // Character data
            if (entity instanceof Character) {
                // Anchor and mood overwrite the character's values only when given; canSpeak is
                // always written.
                if (dialogAnchor != null) {
                    ((Character) entity).setWorldDialogAnchor(dialogAnchor);
                }

                if (mood != null) {
                    ((Character) entity).setMood(mood);
                }

                // Boolean flags
                ((Character) entity).setCanSpeak(canSpeak);
            }

            // Runs last so the box reflects the new location, base polygon, relative box and size
            // set above.
            entity.updateBoundingBox();

            finished();
        }
    }
}
