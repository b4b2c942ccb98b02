package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches over Mesh nodes, storing search state (cost, parent) directly on the Node objects.
 */
public class AStar {

    /**
     * A-Star algorithm:
     *
     * openList, closedList, path
     * openList.add(startNode)
     * while openList is notEmpty()
     *      currentNode = getNodeWithLowestCost()
     *      openList.remove(currentNode)
     *      closedList.add(currentNode)
     *      if currentNode == goalNode
     *          break
     *      for neighbor in currentNode.neighbors
     *          tCost = gCost(currentNode) + hCost(currentNode, neighbor)
     *          if openList contains neighbor and tCost < gCost(neighbor)
     *              openList.remove(neighbor)
     *          if closedList contains neighbor and tcost < gCost (neighbor)
     *              closedList.remove(neighbor)
     *          if openList does not contain neighbor and closedList does not contain neighbor
     *              neighbor.setCost(tCost)
     *              openList.add(neighbor)
     *              neighbor.setParent(currentNode)
     * do
     *     current.insert(0, path)
     *     current = current.getParent()
     * while current != null
     */
    public List<Node> findPath(Node start, Node end, Mesh mesh) {
        // Plain lists, so every contains/remove and the lowest-cost scan is linear in list size.
        List<Node> openList = new ArrayList<Node>();
        List<Node> closedList = new ArrayList<Node>();
        List<Node> path = new ArrayList<Node>();
        // Parent links left on start and end by an earlier search on the same nodes are cleared.
        start.setParent(null);
        end.setParent(null);
        openList.add(start);

        while (!openList.isEmpty()) {
            // Picks by cost plus straight-line distance to end; the list is never empty here.
            Node currentNode = getNodeWithLowestCost(openList, end);
            openList.remove(currentNode);
            closedList.add(currentNode);

            // Identity check: the search stops once end itself is taken from the open list.
            if (currentNode == end) {
                break;
            }

            for (Node neighbor : mesh.getNodeNeighbors(currentNode)) {
                // Candidate cost is current's cost from its parent plus the straight-line step to
                // the neighbor.
                float tCost = getGCost(currentNode) + getHCost(currentNode, neighbor);

                // A cheaper route drops the neighbor from either list so the final check can
                // re-add it with the new cost and parent.
                if (openList.contains(neighbor) && tCost < getGCost(neighbor)) {
                    openList.remove(neighbor);
                }

                if (closedList.contains(neighbor) && tCost < getGCost(neighbor)) {
                    closedList.remove(neighbor);
                }

                if (!openList.contains(neighbor) && !closedList.contains(neighbor)) {
                    neighbor.setCost(tCost);
                    openList.add(neighbor);
                    neighbor.setParent(currentNode);
                }
            }
        }

        // Walks parent links back from end; if end never got a parent, the result holds only end.
        Node currentNode = end;
        do {
            // Skip nodes that share their parent's location
            if (currentNode.getParent() != null && currentNode.location.equals(currentNode.getParent().location)) {
                currentNode = currentNode.getParent();
            } else {
                path.add(currentNode);
                currentNode = currentNode.getParent();
            }
        } while (currentNode != null);

        // Links were followed end to start; reversed so the path starts at start.
        Collections.reverse(path);
        return path;
    }

    /**
     * Parent's cost plus the distance to the parent, or 0 with no parent. Parent cost 2, locations
     * (0,0) and (3,4): 2 + 5 = 7.
     */
    private float getGCost(Node currentNode) {
        if (currentNode.getParent() == null) {
            return 0;
        } else {
            Vector2 currentNodeLoc = currentNode.getLocation();
            Vector2 parentNodeLoc = currentNode.getParent().getLocation();
            return currentNode.getParent().getCost() + (float) Math
                    .sqrt(Math.pow(currentNodeLoc.x - parentNodeLoc.x, 2)
                            + Math.pow(currentNodeLoc.y - parentNodeLoc.y, 2));
        }
    }

    /**
     * Euclidean distance, e.g. (1,1) to (4,5) gives 5; used as both edge length and estimate to
     * the goal.
     */
    private float getHCost(Node currentNode, Node neighbor) {
        Vector2 currentNodeLoc = currentNode.getLocation();
        Vector2 neighborNodeLoc = neighbor.getLocation();
        return (float) Math.sqrt(Math.pow(neighborNodeLoc.x - currentNodeLoc.x, 2) + Math
                .pow(neighborNodeLoc.y - currentNodeLoc.y, 2));
    }

    /**
     * Requires a non-empty list; with <= a tie goes to the later entry.
     */
    private Node getNodeWithLowestCost(List<Node> nodes, Node end) {
        Node lowestCostNode = nodes.get(0);
        for (Node loopnode : nodes) {
            if (loopnode.getCost() + getHCost(loopnode, end) <= lowestCostNode.getCost() + getHCost
                    (lowestCostNode, end)) {
                lowestCostNode = loopnode;
            }
        }
        return lowestCostNode;
    }
}
