package com.zenlebex.psychotic.agatha.navigation;

import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Paths over a mesh as the stages' data gives it. */
public class NavigationTest {

    /** One cell holding a, m and b in a row, with a and b each joined to m only. */
    private static final String ROW = "{cells:{c:{vertices:[{x:0,y:0},{x:0,y:2},{x:3,y:2},{x:3,y:0}],nodes:[a,m,b]}},"
            + "nodes:{a:{location:{x:0.5,y:1},neighbors:[m]},m:{location:{x:1.5,y:1},neighbors:[a,b]},b:{location:{x:2.5,y:1},neighbors:[m]}}}";

    @Test(timeout = 5000)
    public void aSecondSearchBackOverTheSameNodesFindsTheReversedPath() {
        Mesh mesh = new Json().fromJson(Mesh.class, ROW);
        Node a = mesh.getNodes().get("a"), m = mesh.getNodes().get("m"), b = mesh.getNodes().get("b");
        assertEquals(Arrays.asList(a, m, b), new AStar().findPath(a, b, mesh));
        assertEquals(Arrays.asList(b, m, a), new AStar().findPath(b, a, mesh));
    }
}
