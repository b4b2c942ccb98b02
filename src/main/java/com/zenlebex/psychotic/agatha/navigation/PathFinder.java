/*
 * A single shared instance turns an origin node and a target node into a list of waypoints. It
 * finds each point's cell, moves a target outside every cell onto the nearest cell edge, and
 * returns a direct two-node path when no graph search is needed. Otherwise it inserts origin and
 * target into the mesh under the fixed keys "start" and "end", runs AStar, and removes them again,
 * so calls on one mesh must not run concurrently.
 */
package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Agatha;

import java.util.ArrayList;
import java.util.List;

public class PathFinder {
    public static final PathFinder instance = new PathFinder();

    private PathFinder() {
     }

    public List<Node> getPath(Node origin, Node target, Mesh mesh) {

        List<Node> path = new ArrayList<Node>();
        Cell originCell = mesh.getCell(origin.getLocation());
        Cell targetCell = mesh.getCell(target.getLocation());

        // With the origin off the mesh there is no search: the path is origin then target, the
        // target being snapped if it is also off the mesh, or null if snapping finds no edge.
        if (originCell == null) {
            path.add(origin);
            if (targetCell == null) {
                Vector2 iPoint = mesh.getClosestLocation(target.getLocation());
                if (iPoint == null) {
                    return null;
                }
                // The caller's target node is moved in place.
                target.setLocation(iPoint);
            }
            path.add(target);
            return path;
        }

        // Move target to the closest walkable location if it is not contained in a cell
        if (targetCell == null) {
            // If snapping fails, or the snapped point still lies in no cell, targetCell stays null
            // and the method returns null.
            Vector2 iPoint = mesh.getClosestLocation(target.getLocation());
            if (iPoint != null) {
                target.setLocation(iPoint);
                targetCell = mesh.getCell(target.getLocation());
            }
        }


        if (originCell != null && targetCell != null) {
            // Cells are the same so just path to the target
            if (originCell == targetCell) {
                path.add(origin);
                path.add(target);
            } else if (originCell != targetCell) {
                // Different cells, so search the navigation mesh
                if (prepareNavMesh(origin, target, mesh)) {
                    path = new AStar().findPath(origin, target, mesh);
                } else {
                    path = null;
                }
                clearNavMesh(origin, target, mesh);
            }

            if (Agatha.DEBUGGING_NAVIGATION && path != null) {
                StringBuilder sb = new StringBuilder();
                for (Node n : path) {
                    sb.append(n.getLocation().toString());
                    sb.append(" ");
                }
                Gdx.app.log("NAVIGATION", "Path is " + sb.toString());
            }

            return path;
        } else {
            return null;
        }
    }

    private boolean prepareNavMesh(Node origin, Node target, Mesh mesh) {
        // Both nodes enter the search with zero cost, and AStar reads the start cost when picking
        // the first node; the && skips adding end when start could not be added.
        origin.setCost(0);
        target.setCost(0);
        return mesh.addNode("start", origin) && mesh.addNode("end", target);
    }

    private void clearNavMesh(Node origin, Node destination, Mesh mesh) {
        mesh.removeNode("start", origin);
        mesh.removeNode("end", destination);
    }

    /**
     * True as soon as any node is blocked; an empty path gives false.
     */
    public boolean isBlocked(List<Node> path) {
        for (Node node : path) {
            if (node.isBlocked()) {
                return true;
            }
        }
        return false;
    }
}
