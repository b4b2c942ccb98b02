/*
 * A navigation cell: a polygon region tagged with a vertical level, a blocked flag and the names
 * of the graph nodes placed inside it, saved and loaded through libGDX Json. Mesh uses the node
 * names to link every node sharing a cell, and getClosestLocation skips blocked cells and cells on
 * other levels.
 */
package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Graph cell containing the description of the boundaries of a cell and a list of nodes contained
 * within its boundaries
 */
public class Cell extends Polygon implements Json.Serializable {
    /** Json Tags **/
    protected static final String JSON_TAG_NODES = "nodes";
    protected static final String JSON_TAG_VERTICAL_LEVEL = "verticalLevel";
    protected static final String JSON_TAG_BLOCKED = "blocked";

    /**
     * Names of nodes inside this cell, used as keys into the Mesh node map; null until addNode or
     * read sets it, and Mesh.addNode refuses a cell whose list is still null.
     */
    private List<String> nodes;
    private int verticalLevel;
    private boolean blocked;

    public List<String> getNodes() {
        return nodes;
    }

    public int getVerticalLevel() {
        return verticalLevel;
    }

    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * The list is created on first use; names are not checked for duplicates, so adding one twice
     * stores it twice.
     */
    public void addNode(String nodeName) {
        if (nodes == null) {
            nodes = new ArrayList<String>();
        }
        nodes.add(nodeName);
    }

    /**
     * Requires a non-null list; only the first matching name is removed.
     */
    public void removeNode(String nodeName) {
        nodes.remove(nodeName);
    }

    @Override
    public void write(Json json) {
        json.writeValue("vertices", vertices, Array.class, Vector2.class);
        json.writeValue(JSON_TAG_NODES, nodes, ArrayList.class, String.class);
        json.writeValue(JSON_TAG_VERTICAL_LEVEL, verticalLevel, Integer.class);
        // The tag is written only when true, and read falls back to false when it is absent, so
        // both states survive a round trip.
        if (blocked) {
            json.writeValue(JSON_TAG_BLOCKED, blocked, Boolean.class);
        }
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        vertices = json.readValue("vertices", Array.class, Vector2.class, jsonValue);
        // A missing nodes tag reads back as null, which keeps the same meaning as a cell that
        // never had addNode called.
        nodes = json.readValue(JSON_TAG_NODES, ArrayList.class, String.class, null, jsonValue);
        verticalLevel = json.readValue(JSON_TAG_VERTICAL_LEVEL, Integer.class, 0, jsonValue);
        blocked = json.readValue(JSON_TAG_BLOCKED, Boolean.class, false, jsonValue);
    }
}
