/*
 * A navigation graph vertex: a location, neighbor names that key into the Mesh node map, and a
 * blocked flag, all saved through libGDX Json. parent and cost are scratch state written by AStar
 * during a search and never serialized; before each search, PathFinder zeroes the cost of start
 * and end, and AStar clears their parents.
 */
package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class Node implements Json.Serializable {
    /** Json Tags **/
    protected static final String JSON_TAG_LOCATION = "location";
    protected static final String JSON_TAG_NEIGHBORS = "neighbors";
    protected static final String JSON_TAG_BLOCKED = "blocked";

    /**
     * The vector constructor and setLocation store the given Vector2 itself, so PathFinder moving
     * a target changes the vector that the caller's node holds.
     */
    protected Vector2 location;
    protected List<String> neighbors;
    protected boolean blocked;

    /**
     * Set by AStar to the node this one was reached from; the path is rebuilt by following these
     * links back from the end node.
     */
    protected Node parent;
    /**
     * Path length from the start along parent links, as set by AStar; it is added to the
     * straight-line distance to the goal when choosing the next node.
     */
    protected float cost;

    public Node() {

    }

    public Node(float x, float y) {
        this.location = new Vector2(x, y);
    }

    public Node(Vector2 location) {
        this.location = location;
    }

    public Vector2 getLocation() {
        return location;
    }

    public void setLocation(Vector2 location) {
        this.location = location;
    }

    public List<String> getNeighbors() {
        return neighbors;
    }

    public void setNeighbors(List<String> neighbors) {
        this.neighbors = neighbors;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    /**
     * The list is created on first use, and keys are not checked for duplicates.
     */
    public void addNeighbor(String key) {
        if (neighbors == null) {
            neighbors = new ArrayList<String>();
        }
        neighbors.add(key);
    }

    /**
     * Requires a non-null list; only the first occurrence is removed.
     */
    public void removeNeighbor(String key) {
        neighbors.remove(key);
    }

    @Override
    public void write(Json json) {
        json.writeValue(JSON_TAG_LOCATION, location, Vector2.class);
        json.writeValue(JSON_TAG_NEIGHBORS, neighbors, ArrayList.class, String.class);
        // Unlike Cell, blocked is written even when false.
        json.writeValue(JSON_TAG_BLOCKED, blocked, Boolean.class);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        location = json.readValue(JSON_TAG_LOCATION, Vector2.class, jsonValue);
        neighbors = json.readValue(JSON_TAG_NEIGHBORS, ArrayList.class, String.class, jsonValue);
        blocked = json.readValue(JSON_TAG_BLOCKED, Boolean.class, false, jsonValue);
    }

}
