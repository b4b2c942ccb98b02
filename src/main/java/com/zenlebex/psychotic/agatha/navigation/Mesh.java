/*
 * Holds the navigation graph as two name-keyed maps, cells and nodes, saved and loaded through
 * libGDX Json. Point lookups scan the cells for containment, and getClosestLocation snaps a point
 * vertically onto the nearest edge of an unblocked cell on the same screen level. addNode links a
 * new node both ways with every node already in its cell and removeNode takes those links out
 * again, which lets PathFinder insert temporary start and end nodes around an AStar search.
 */
package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Complete navigation mesh or graph
 */
public class Mesh implements Json.Serializable {

    /** Json Tags **/
    protected static final String JSON_TAG_CELLS = "cells";
    protected static final String JSON_TAG_NODES = "nodes";

    /** Graph nodes **/
    private Map<String, Node> nodes;

    /** Graph cells **/
    private Map<String, Cell> cells;

    /**
     * Vertical offset applied to a snapped y; it is subtracted or added depending on which way the
     * edge runs in x.
     */
    private static final float NAVIGATION_PADDING = 0.05f;

    public Map<String, Node> getNodes() {
        return nodes;
    }

    public Map<String, Cell> getCells() {
        return cells;
    }

    /**
     * Linear scan in HashMap order, so if cells overlap, which containing cell is returned is not
     * fixed; null when no cell contains the point.
     */
    public Cell getCell(Vector2 location) {
        for (Map.Entry<String, Cell> entry : cells.entrySet()) {
            if (entry.getValue().contains(location)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public Vector2 getClosestLocation(Vector2 location) {
        // Get level from Y
        Array<Vector2> intersections = new Array<Vector2>();
        int verticalLevel;
        // The level is the index of the screen-height band holding y, using whichever height the
        // current world height equals; with a height of 10, y = 23.5 gives level 2, while y
        // exactly on a band boundary, 0 included, returns null.
        if (WorldRenderer.SCREEN_HEIGHT_WORLD == WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR) {
            if ((location.y % WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR) == 0) {
                return null;
            }
            verticalLevel = (int) (location.y / WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR);
        } else {
            if ((location.y % WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR) == 0) {
                return null;
            }
            verticalLevel = (int) (location.y / WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR);
        }


        for (Cell cell : cells.values()) {
            if (!cell.isBlocked() && (verticalLevel == cell.getVerticalLevel())) {
                Array<Vector2> vertices = cell.getVertices();
                for (int i = 0; i < vertices.size; i++) {
                    Vector2 vOrigin = vertices.get(i);
                    Vector2 vDest;

                    if (i == vertices.size - 1) {
                        vDest = vertices.get(0);
                    } else {
                        vDest = vertices.get(i + 1);
                    }

                    // Only edges strictly spanning location.x count, so vertical edges and edges
                    // ending exactly at x are skipped, which also keeps the slope denominator
                    // nonzero.
                    if ((vOrigin.x < location.x && location.x < vDest.x) || (vOrigin.x > location.x && location.x > vDest.x )) {
                        float y;
                        // Both branches interpolate from the endpoint with the smaller x; for an
                        // edge (0,0) to (4,2) at x = 1, m = 0.5 and y = 0.45, while the same edge
                        // stored as (4,2) to (0,0) gives 0.55.
                        if (vOrigin.x < vDest.x) {
                            float m = (vDest.y - vOrigin.y) / (vDest.x - vOrigin.x);
                            float b = vOrigin.y;
                            y = (m * (location.x - vOrigin.x) + b) - NAVIGATION_PADDING;
                        } else {
                            float m = (vOrigin.y - vDest.y) / (vOrigin.x - vDest.x);
                            float b = vDest.y;
                            y = (m * (location.x - vDest.x) + b) + NAVIGATION_PADDING;
                        }
                        intersections.add(new Vector2(location.x, y));
                    }
                }
            }
        }

        // Keeps the intersection with the smallest vertical distance to location, the earlier one
        // on a tie, and stays null when no edge spans x.
        Vector2 iPoint = null;
        for (Vector2 v : intersections) {
            if (iPoint == null) {
                iPoint = v;
            } else {
                float vDeltaY = Math.abs(location.y - v.y);
                float iDeltaY = Math.abs(location.y - iPoint.y);
                if (vDeltaY < iDeltaY) {
                    iPoint = v;
                }
            }
        }

        return iPoint;
    }

    public String getCellName(Vector2 location) {
        for (Map.Entry<String, Cell> entry : cells.entrySet()) {
            if (entry.getValue().contains(location)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Only the first cell found containing the origin is checked; an origin inside no cell gives
     * false.
     */
    public boolean inSameCell(Vector2 originLocation, Vector2 targetLocation) {
        for (Map.Entry<String, Cell> entry : cells.entrySet()) {
            if (entry.getValue().contains(originLocation)) {
                if (entry.getValue().contains(targetLocation)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Resolves neighbor names through the node map; a name with no entry in the map becomes a null
     * element in the result.
     */
    public List<Node> getNodeNeighbors(Node node) {
        List<String> neighborKeys = node.getNeighbors();

        List<Node> neighbors = new ArrayList<Node>();
        for (String key : neighborKeys) {
            neighbors.add(nodes.get(key));
        }

        return neighbors;
    }

    /**
     * Every node already in the cell holding this node becomes its mutual neighbor, so the nodes
     * of one cell form a complete graph; the location must lie in some cell, and a cell with no
     * node list leaves everything unchanged and returns false.
     */
    public boolean addNode(String key, Node node) {
        Cell cell = getCell(node.getLocation());
        List<String> neighborKeys = cell.getNodes();

        // Add this node in both directions
        if (neighborKeys != null) {
            for (String neighborKey : neighborKeys) {
                nodes.get(neighborKey).addNeighbor(key);
                node.addNeighbor(neighborKey);
            }
            nodes.put(key, node);
            cell.addNode(key);
            return true;
        }
        return false;
    }

    /**
     * Removes the key from each neighbor in the cell, then from the node map and the cell, undoing
     * addNode on the neighbors' side.
     */
    public void removeNode(String key, Node node) {
        Cell cell = getCell(node.getLocation());
        List<String> neighborKeys = cell.getNodes();

        if (neighborKeys != null) {
            for (String neighborKey : neighborKeys) {
                nodes.get(neighborKey).removeNeighbor(key);
            }
            nodes.remove(key);
            cell.removeNode(key);
        }
    }

    @Override
    public void write(Json json) {
        // Only the two maps are written; read restores them under the same tags.
        json.writeValue(JSON_TAG_CELLS, cells, HashMap.class, Cell.class);
        json.writeValue(JSON_TAG_NODES, nodes, HashMap.class, Node.class);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        cells = json.readValue(JSON_TAG_CELLS, HashMap.class, Cell.class, jsonValue);
        nodes = json.readValue(JSON_TAG_NODES, HashMap.class, Node.class, jsonValue);
    }

}
