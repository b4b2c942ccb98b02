/*
 * Describes one game stage loaded from JSON: its texture grid, interior flag, navigation mesh,
 * running permission and optional gate nodes. read fills the fields from a JSON object whose key
 * becomes the stage name, then calls processProperties to turn the texture counts into world-unit
 * sizes. write emits the same tags except the name. The size getters return zero until
 * processProperties has run.
 */
package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.navigation.Mesh;

public class Stage implements Json.Serializable {
    protected static final String JSON_TAG_NUMBER_OF_HORIZONTAL_TEXTURES = "numberOfHorizontalTextures";
    protected static final String JSON_TAG_NUMBER_OF_VERTICAL_TEXTURES = "numberOfVerticalTextures";
    protected static final String JSON_TAG_INTERIOR = "interior";
    protected static final String JSON_TAG_NAVIGATION_MESH = "navigationMesh";
    protected static final String JSON_TAG_PLAYER_CAN_RUN = "playerCanRun";
    protected static final String JSON_TAG_LEFT_GATE_NODE = "leftGateNode";
    protected static final String JSON_TAG_RIGHT_GATE_NODE = "rightGateNode";

    protected boolean playerCanRun;
    protected boolean interior;
    protected String name;
    protected String leftGateNode;
    protected String rightGateNode;
    /**
     * Size of one background texture in world units, set only by processProperties.
     */
    protected float worldUnitsPerTextureVert;
    protected float worldUnitsPerTextureHori;
    protected int numberOfHorizontalTextures;
    protected int numberOfVerticalTextures;
    protected float horizontalSize;
    protected float verticalSize;
    protected float leftEdge;
    protected float rightEdge;

    protected Mesh navMesh;

    public String getName() {
        return name;
    }

    public int getNumberOfHorizontalTextures() {
        return numberOfHorizontalTextures;
    }

    public int getNumberOfVerticalTextures() {
        return numberOfVerticalTextures;
    }

    public float getHorizontalSize() {
        return horizontalSize;
    }

    public float getVerticalSize() {
        return verticalSize;
    }

    public Mesh getNavigationMesh() {
        return navMesh;
    }

    public void setNavigationMesh(Mesh navMesh) {
        this.navMesh = navMesh;
    }

    /**
     * Interior and exterior textures share a 4:3 ratio (5.0/3.75 and 6.4/4.8). For example, an
     * exterior stage with 3 horizontal and 1 vertical textures is 3 × 6.4 = 19.2 wide and 4.8
     * tall, while an interior stage with 2 × 1 is 10.0 by 3.75. Call it again after changing the
     * counts or the interior flag.
     */
    public void processProperties(){
        // World units covered by one background texture, depending on stage type
        if (interior) {
            worldUnitsPerTextureVert = 3.75f;
            worldUnitsPerTextureHori = 5.0f;
        } else {
            worldUnitsPerTextureVert = 4.8f;
            worldUnitsPerTextureHori = 6.4f;
        }
        horizontalSize = numberOfHorizontalTextures * worldUnitsPerTextureHori;
        verticalSize = numberOfVerticalTextures * worldUnitsPerTextureVert;
    }

    /**
     * Needs a navigation mesh: with navMesh null this throws a NullPointerException.
     */
    public boolean inSamePolygon(Vector2 a, Vector2 b){
        return navMesh.inSameCell(a, b);
    }

    public boolean playerCanRun() {
        return playerCanRun;
    }

    public String getLeftGateNode() {
        return leftGateNode;
    }

    public String getRightGateNode() {
        return rightGateNode;
    }

    @Override
    public void write(Json json) {
        json.writeValue(JSON_TAG_NUMBER_OF_HORIZONTAL_TEXTURES, numberOfHorizontalTextures, Integer.class);
        json.writeValue(JSON_TAG_NUMBER_OF_VERTICAL_TEXTURES, numberOfVerticalTextures, Integer.class);
        json.writeValue(JSON_TAG_INTERIOR, interior, Boolean.class);
        json.writeValue(JSON_TAG_NAVIGATION_MESH, navMesh, Mesh.class);
        json.writeValue(JSON_TAG_PLAYER_CAN_RUN, playerCanRun, Boolean.class);
        // Gate nodes are written only when set, and read defaults them back to null, so an unset
        // gate stays unset across a round trip.
        if (leftGateNode != null)
            json.writeValue(JSON_TAG_LEFT_GATE_NODE, leftGateNode, String.class);
        if (rightGateNode != null)
            json.writeValue(JSON_TAG_RIGHT_GATE_NODE, rightGateNode, String.class);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // The stage name is the JSON key of this object rather than a field inside it, which is
        // why write never outputs it.
        name = jsonData.name;
        // The horizontal count and the interior flag are read without a default, so a missing tag
        // yields null and fails when unboxed. The vertical count defaults to 1 and playerCanRun to
        // false.
        numberOfHorizontalTextures = json.readValue(JSON_TAG_NUMBER_OF_HORIZONTAL_TEXTURES, Integer.class, jsonData);
        numberOfVerticalTextures = json.readValue(JSON_TAG_NUMBER_OF_VERTICAL_TEXTURES, Integer.class, 1, jsonData);
        interior = json.readValue(JSON_TAG_INTERIOR, Boolean.class, jsonData);
        navMesh = json.readValue(JSON_TAG_NAVIGATION_MESH, Mesh.class, jsonData);
        playerCanRun = json.readValue(JSON_TAG_PLAYER_CAN_RUN, Boolean.class, false, jsonData);

        leftGateNode = json.readValue(JSON_TAG_LEFT_GATE_NODE, String.class, (String)null, jsonData);
        rightGateNode = json.readValue(JSON_TAG_RIGHT_GATE_NODE, String.class, (String)null, jsonData);
        // Runs last so the sizes are computed from the values just read.
        processProperties();
    }
}
