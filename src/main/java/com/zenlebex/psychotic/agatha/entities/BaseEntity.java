/*
 * Holds the state shared by game entities (name, world location, size, visibility and a
 * four-vertex bounding box) and saves and loads it as JSON, leaving update and draw to subclasses.
 * The bounding box is worked out from worldLocation, width, height and the optional
 * relativeBoundingBox each time the location is set and at the end of read. write skips values
 * that equal read's defaults, so reading back what was written gives the same state.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.world.StageName;

/**
 * BaseEntity has the basic implementation for all entities in the game.
 */
public abstract class BaseEntity implements Json.Serializable {

    protected static final String JSON_TAG_NAME                   = "name";
    protected static final String JSON_TAG_LOCATION               = "location";
    protected static final String JSON_TAG_WIDTH                  = "width";
    protected static final String JSON_TAG_HEIGHT                 = "height";
    protected static final String JSON_TAG_VISIBLE                = "visible";
    protected static final String JSON_TAG_RELATIVE_BOUNDING_BOX = "relativeBoundingBox";

    protected String name;

    protected AssetManager assetManager;

    /**
     * Anchor at the bottom centre of the entity: the box spans x minus to x plus width/2, and y to
     * y plus height.
     */
    protected Vector2 worldLocation;

    protected boolean visible;

    /**
     * Together with height, -1 means the size is unset; read uses it as the default and write then
     * leaves it out.
     */
    protected float width;

    protected float height;

    protected Polygon boundingBox;

    /**
     * Offsets measured from the entity's top-left corner, with y counted downward, in the vertex
     * order top-left, top-right, bottom-right, bottom-left.
     */
    protected Polygon relativeBoundingBox;


    /**
     * Update the entity with the given time delta.
     *
     * @param dt time delta
     */
    public abstract void update(float dt);

    /**
     * Draw the entity on the sprite batch.
     */
    public abstract void draw(SpriteBatch batch);


    public String getName() {
        return name;
    }

    public Vector2 getWorldLocation() {
        return worldLocation;
    }

    /**
     * Copies the components into the existing vector, so worldLocation must already be non-null
     * (read sets it), and later changes to the caller's vector do not move the entity.
     */
    public void setWorldLocation(Vector2 worldLocation) {
        this.worldLocation.x = worldLocation.x;
        this.worldLocation.y = worldLocation.y;
        updateBoundingBox();
    }

    /**
     * Does not refresh the bounding box; call updateBoundingBox after resizing.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * The same polygon is returned every time, and its vertices are changed in place by each later
     * update.
     */
    public Polygon getBoundingBox() {
        return boundingBox;
    }

    public void setRelativeBoundingBox(Polygon relativeBoundingBox) {
        this.relativeBoundingBox = relativeBoundingBox;
    }

    public void updateBoundingBox() {
        updateBoundingBox(0, 0, 0, 0);
    }

    /**
     * Each extend value pushes that side outward. Example with no relative box: location (10,0),
     * width 4, height 6 and extendTop 1 give top-left (8,7), top-right (12,7), bottom-right (12,0)
     * and bottom-left (8,0).
     */
    public void updateBoundingBox(float extendTop, float extendBottom, float extendLeftSide,
            float extendRightSide) {
        float topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY;
        // With no location, nothing is computed and any earlier box is kept.
        if (worldLocation != null) {
            if (relativeBoundingBox == null) {
                // Top Left Coordinates.
                topLeftX = worldLocation.x - width / 2 - extendLeftSide;
                topLeftY = worldLocation.y + height + extendTop;
                // Top Right Coordinates.
                topRightX = worldLocation.x + width / 2 + extendRightSide;
                topRightY = worldLocation.y + height + extendTop;
                // Bottom Right Coordinates.
                bottomRightX = worldLocation.x + width / 2 + extendRightSide;
                bottomRightY = worldLocation.y - extendBottom;
                // Bottom Left Coordinate.
                bottomLeftX = worldLocation.x - width / 2 - extendLeftSide;
                bottomLeftY = worldLocation.y - extendBottom;
            } else {
                // Top Left Coordinates.
                topLeftX = worldLocation.x - width / 2 + relativeBoundingBox.getVertices().get(0).x - extendLeftSide;
                topLeftY = worldLocation.y + height - relativeBoundingBox.getVertices().get(0).y + extendTop;
                // Top Right Coordinates.
                topRightX = worldLocation.x - width / 2 + relativeBoundingBox.getVertices().get(1).x + extendRightSide;
                topRightY = worldLocation.y + height - relativeBoundingBox.getVertices().get(1).y + extendTop;
                // Bottom Right Coordinates.
                bottomRightX = worldLocation.x - width / 2 + relativeBoundingBox.getVertices().get(2).x + extendRightSide;
                bottomRightY = worldLocation.y + height - relativeBoundingBox.getVertices().get(2).y - extendBottom;
                // Bottom Left Coordinate.
                bottomLeftX = worldLocation.x - width / 2 + relativeBoundingBox.getVertices().get(3).x - extendLeftSide;
                bottomLeftY = worldLocation.y + height - relativeBoundingBox.getVertices().get(3).y - extendBottom;
            }

            // Only the first call allocates the polygon; later calls reuse its four vertex
            // objects.
            if (boundingBox == null) {
                Vector2 topLeft = new Vector2(topLeftX, topLeftY);
                Vector2 topRight = new Vector2(topRightX, topRightY);
                Vector2 bottomRight = new Vector2(bottomRightX, bottomRightY);
                Vector2 bottomLeft = new Vector2(bottomLeftX, bottomLeftY);
                boundingBox = new Polygon(new Array<Vector2>(new Vector2[] {topLeft, topRight, bottomRight, bottomLeft}));
            } else {
                Array<Vector2> vertices = boundingBox.getVertices();
                vertices.get(0).set(topLeftX, topLeftY);
                vertices.get(1).set(topRightX, topRightY);
                vertices.get(2).set(bottomRightX, bottomRightY);
                vertices.get(3).set(bottomLeftX, bottomLeftY);
            }
        }
    }

    @Override
    public void write(Json json) {
        // The location is written only for a WorldEntity whose currentStage is not the lower-cased
        // inventory stage name; in every other case read falls back to (0,0).
        if (this instanceof WorldEntity && !((WorldEntity) this).currentStage.equals(StageName.INVENTORY.toString().toLowerCase())) {
            json.writeValue(JSON_TAG_LOCATION, worldLocation, Vector2.class);
        }
        if (relativeBoundingBox != null) {
            json.writeValue(JSON_TAG_RELATIVE_BOUNDING_BOX, relativeBoundingBox, Polygon.class);
        }
        if (width != -1) {
            json.writeValue(JSON_TAG_WIDTH, width, Float.class);
        }
        if (height != -1) {
            json.writeValue(JSON_TAG_HEIGHT, height, Float.class);
        }
        // Written only when false, because read defaults to true.
        if (!visible) {
            json.writeValue(JSON_TAG_VISIBLE, visible, Boolean.class);
        }
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // The name is taken from this object's key in the JSON and is never written by write.
        name = jsonData.name;
        worldLocation = json.readValue(JSON_TAG_LOCATION, Vector2.class, new Vector2(), jsonData);
        width = json.readValue(JSON_TAG_WIDTH, Float.class, -1f, jsonData);
        height = json.readValue(JSON_TAG_HEIGHT, Float.class, -1f, jsonData);
        relativeBoundingBox = json.readValue(JSON_TAG_RELATIVE_BOUNDING_BOX, Polygon.class, (Polygon) null, jsonData);
        visible = json.readValue(JSON_TAG_VISIBLE, Boolean.class, true, jsonData);
        // Runs last because the box depends on every field read above.
        updateBoundingBox();
    }

    /**
     * read does not set this, so it has to be assigned separately.
     */
    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

}
