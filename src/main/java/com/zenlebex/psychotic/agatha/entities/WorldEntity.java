package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for stage entities. It holds the animation status and timing, the current stage, a
 * base polygon at the entity's feet, and drawing hints: decal, perspective, over and embedded.
 */
public abstract class WorldEntity extends BaseEntity implements Json.Serializable {

    // animation frame rate
    public static final float ANIMATION_FPS = 8.0f;

    // json tags
    protected static final String JSON_TAG_STATUS              = "status";
    protected static final String JSON_TAG_STATUS_LIST         = "statusList";
    protected static final String JSON_TAG_CURRENT_STAGE       = "currentStage";
    protected static final String JSON_TAG_LOCATION_BASE_POLYGON = "locationBasePolygon";
    protected static final String JSON_TAG_DECAL               = "decal";
    protected static final String JSON_TAG_PERSPECTIVE         = "perspective";
    protected static final String JSON_TAG_OVER                = "over";
    protected static final String JSON_TAG_EMBEDDED            = "embedded";

    // instance variables
    protected String status; // current animation status
    protected List<EntityStatus> statusList; // list of all possible entity statuses
    protected String currentStage; // current stage of the entity
    protected float animationTime; // frame time of the current animation
    protected Polygon locationBasePolygon; // polygon at the base of the entity
    protected boolean decal; // is the entity a decal
    protected String perspective; // entity perspective: left, right or none
    protected String over; // entity over which this one is drawn
    protected boolean embedded; // embedded entities are not drawn


    /**
     * Public Accessor and Manipulation Methods
     *
     */
    // get/set the current stage
    public void setCurrentStage(String currentStage) { this.currentStage = currentStage; }
    public String getCurrentStage() { return this.currentStage; }

    // get/set an entity's current status (animation that should be played)
    public void setStatus(String status) {
        this.status = status;
        // Changing status restarts the new animation from time zero.
        resetAnimationTime();
    }
    public String getStatus() { return this.status; }

    // get/set the list of animations of the entity
    public void setStatusList(List<EntityStatus> statusList) { this.statusList = statusList; }
    public List<EntityStatus> getStatusList() { return statusList; }

    // reset the animation time for the entity
    public void resetAnimationTime() { animationTime = 0.0f; }

    // is this entity a decal?
    public boolean isDecal() { return decal; }
    public void setDecal(boolean decal) { this.decal = decal; }
    public boolean isEmbedded() { return embedded; }
    public void setEmbedded(boolean embedded) { this.embedded = embedded; }

    // get the location base polygon
    public Polygon getLocationBasePolygon() { return locationBasePolygon; }

    // get the entity's perspective in the scene
    public String getPerspective() { return perspective; }
    /**
     * perspective must be non-null. These checks ignore case, but write compares case-sensitively
     * against lowercase "none".
     */
    public boolean hasLeftPerspective() { return perspective.equalsIgnoreCase(EntityPerspective.LEFT.toString()); }
    public boolean hasRightPerspective() { return perspective.equalsIgnoreCase(EntityPerspective.RIGHT.toString()); }
    public boolean hasNonePerspective() { return perspective.equalsIgnoreCase(EntityPerspective.NONE.toString()); }

    // get/set the entity over which this one is drawn
    public String getOver() { return over; }
    public void setOver(String over) { this.over = over; }

    // get/set the animation time
    public void setAnimationTime(float animationTime) { this.animationTime = animationTime; }
    public float getAnimationTime() { return animationTime; }


    /**
     * Location base polygon set and update methods
     *
     */
    // set the location base polygon by copying the given polygon's vertices
    public void setLocationBasePolygon(Polygon locationBasePolygon) {

        // retrieve the base polygon vertices
        Array<Vector2> basePolyVertices = locationBasePolygon.getVertices();
        // Copies the coordinates instead of sharing the caller's vectors. Exactly the first four
        // vertices are used. A source or existing polygon with fewer than four makes Array.get
        // throw. An existing polygon has its vectors updated in place.
        if (this.locationBasePolygon == null) {
            this.locationBasePolygon = new Polygon(new Array<>(new Vector2[]{
                    new Vector2(basePolyVertices.get(0).x, basePolyVertices.get(0).y),
                    new Vector2(basePolyVertices.get(1).x, basePolyVertices.get(1).y),
                    new Vector2(basePolyVertices.get(2).x, basePolyVertices.get(2).y),
                    new Vector2(basePolyVertices.get(3).x, basePolyVertices.get(3).y)
            }));
        } else {
            Array<Vector2> vertices = this.locationBasePolygon.getVertices();
            vertices.get(0).set(basePolyVertices.get(0).x, basePolyVertices.get(0).y);
            vertices.get(1).set(basePolyVertices.get(1).x, basePolyVertices.get(1).y);
            vertices.get(2).set(basePolyVertices.get(2).x, basePolyVertices.get(2).y);
            vertices.get(3).set(basePolyVertices.get(3).x, basePolyVertices.get(3).y);
        }
    }

    // update the entity's location base vertices based on its current location
    public void updateLocationBasePolygon() {

        // get the base as a quad (small portion) at the bottom of entity
        if (!decal) {

            // top left vertex
            float basePolygonTopLeftX = worldLocation.x - ((width / 2.0f) * 0.3f);
            // Decals skip this update and keep whatever polygon they have, possibly null. The base
            // is a strip 30% of the width, centred on x, and 5% of the height tall, starting at
            // worldLocation.y. For example, width 10, height 20 at (50, 0) gives x from 48.5 to
            // 51.5 and y from 0 to 1.
            float basePolygonTopLeftY = worldLocation.y + (height * 0.05f);

            // top right vertex
            float basePolygonTopRightX = worldLocation.x + ((width / 2.0f) * 0.3f);
            float basePolygonTopRightY = worldLocation.y + (height * 0.05f);

            // bottom right vertex
            float basePolygonBottomRightX = worldLocation.x + ((width / 2.0f) * 0.3f);
            float basePolygonBottomRightY = worldLocation.y;

            // bottom left vertex
            float basePolygonBottomLeftX = worldLocation.x - ((width / 2.0f) * 0.3f);
            float basePolygonBottomLeftY = worldLocation.y;

            // add the vertices
            if (this.locationBasePolygon == null) {
                Vector2 topLeft = new Vector2(basePolygonTopLeftX, basePolygonTopLeftY);
                Vector2 topRight = new Vector2(basePolygonTopRightX, basePolygonTopRightY);
                Vector2 bottomRight = new Vector2(basePolygonBottomRightX, basePolygonBottomRightY);
                Vector2 bottomLeft = new Vector2(basePolygonBottomLeftX, basePolygonBottomLeftY);
                this.locationBasePolygon = new Polygon(new Array<>(new Vector2[]{
                        topLeft, topRight, bottomRight, bottomLeft
                }));
            } else {
                // The vertex order is top-left, top-right, bottom-right, bottom-left, the same
                // indices that setLocationBasePolygon uses.
                Array<Vector2> vertices = this.locationBasePolygon.getVertices();
                vertices.get(0).set(basePolygonTopLeftX, basePolygonTopLeftY);
                vertices.get(1).set(basePolygonTopRightX, basePolygonTopRightY);
                vertices.get(2).set(basePolygonBottomRightX, basePolygonBottomRightY);
                vertices.get(3).set(basePolygonBottomLeftX, basePolygonBottomLeftY);
            }
        }
    }


    /**
     * Overridden Object Methods
     *
     */
    // increment the animation time
    @Override
    public void update(float deltaTime) {
        // Accumulates time since the last status change or reset.
        this.animationTime += deltaTime;
    }


    /**
     * Json.Serializable Interface Overridden Methods
     *
     */
    // write the object data in its JSON representation
    @Override
    public void write(Json json) {

        // processing in the superclass
        super.write(json);

        // write all instance variables
        if (status != null) json.writeValue(JSON_TAG_STATUS, status, String.class);
        // Null fields and false flags are left out. read's defaults of null and false restore
        // them.
        if (statusList != null) {
            json.writeValue(JSON_TAG_STATUS_LIST, statusList, ArrayList.class, EntityStatus.class);
        }
        if (currentStage != null) {
            json.writeValue(JSON_TAG_CURRENT_STAGE, currentStage, String.class);
        }
        if (locationBasePolygon != null) {
            json.writeValue(JSON_TAG_LOCATION_BASE_POLYGON, locationBasePolygon, Polygon.class);
        }
        if (decal) json.writeValue(JSON_TAG_DECAL, decal, Boolean.class);
        // A perspective of exactly "none" is not written, and read restores it as the default.
        // perspective must be non-null here.
        if (!perspective.equals(EntityPerspective.NONE.toString().toLowerCase())) {
            json.writeValue(JSON_TAG_PERSPECTIVE, perspective, String.class);
        }
        if (over != null) json.writeValue(JSON_TAG_OVER, over, String.class);
        if (embedded) json.writeValue(JSON_TAG_EMBEDDED, embedded, Boolean.class);
    }

    // read the object data from its JSON representation
    @Override
    public void read(Json json, JsonValue jsonData) {

        // processing in the superclass
        super.read(json, jsonData);

        // read the data from the json object directly
        statusList = json.readValue(
            JSON_TAG_STATUS_LIST, ArrayList.class, EntityStatus.class, jsonData
        );
        // status is not read here. Item.read restores it.
        currentStage = json.readValue(JSON_TAG_CURRENT_STAGE, String.class, (String) null, jsonData);
        // With no stored polygon this stays null until setLocationBasePolygon or
        // updateLocationBasePolygon creates one.
        locationBasePolygon = json.readValue(JSON_TAG_LOCATION_BASE_POLYGON, Polygon.class, (Polygon) null, jsonData);
        decal = json.readValue(JSON_TAG_DECAL, Boolean.class, false, jsonData);
        // The default is lowercase "none", which is the value write omits, so a round trip keeps
        // it.
        perspective = json.readValue(
            JSON_TAG_PERSPECTIVE, String.class, EntityPerspective.NONE.toString().toLowerCase(), jsonData
        );
        over =  json.readValue(JSON_TAG_OVER, String.class, (String) null, jsonData);
        embedded = json.readValue(JSON_TAG_EMBEDDED, Boolean.class, false, jsonData);
    }
}
