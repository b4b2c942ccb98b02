package com.zenlebex.psychotic.agatha.common;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

/**
 * Ordered vertex outline used for stage item bounds and walkable areas, with point-in-polygon and
 * vertical-order tests.
 */
public class Polygon implements Json.Serializable {

  //==================================STATIC TAGS====================================================>>>

  public static final String JSON_TAG_VERTICES = "vertices";

  //==================================CLASS VARIABLES================================================>>>

  /*
   * A number of vertices (in order) represent the stage polygons.
   * Stage polygons involve stage items bounds and walkable areas.
   */
  protected Array<Vector2> vertices;

  //==================================CLASS FUNCTIONS================================================>>>

  public Array<Vector2> getVertices() {
    return vertices;
  }

  public Polygon() {
  }

  public Polygon(Array<Vector2> vertices) {
    this.vertices = vertices;
  }

  //==================SERIALISATION/DESERIALIZATION==================================================>>>

  @Override
  public void write(Json json) {
    json.writeValue(JSON_TAG_VERTICES, vertices, Array.class, Vector2.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    vertices = json.readValue(JSON_TAG_VERTICES, Array.class, Vector2.class, jsonData);
  }

  //===================BASE LOCATION POLYGON=========================================================>>>

  /**
   * Builds a square polygon based on a stage item base location.
   * The base location is the center of the bottom edge.
   *
   * @param base stage item's base location
   * @return a square polygon
   */
  public static Polygon getFromBaseLocation(Vector2 base) {

    // The square is ITEM_SIZE_IN_INVENTORY wide and tall, centred on base.x and rising from
    // base.y. For base (10, 0) and size S, x runs 10 - S/2 to 10 + S/2 and y runs 0 to S.
    Vector2 topLeft = new Vector2(base.x - WorldRenderer.ITEM_SIZE_IN_INVENTORY / 2.0F, base.y + WorldRenderer.ITEM_SIZE_IN_INVENTORY);
    Vector2 topRight = new Vector2(base.x + WorldRenderer.ITEM_SIZE_IN_INVENTORY / 2.0F, base.y + WorldRenderer.ITEM_SIZE_IN_INVENTORY);
    Vector2 bottomRight = new Vector2(base.x + WorldRenderer.ITEM_SIZE_IN_INVENTORY / 2.0F, base.y);
    Vector2 bottomLeft = new Vector2(base.x - WorldRenderer.ITEM_SIZE_IN_INVENTORY / 2.0F, base.y);

    // Vertices go round the edge in sequence, because contains() treats each consecutive pair,
    // including last-to-first, as an edge.
    Array<Vector2> resultVertices = new Array<Vector2>(new Vector2[] {
        topLeft,
        topRight,
        bottomRight,
        bottomLeft
    });

    return new Polygon(resultVertices);
  }

  //===============COMMON METHODS===================================================================>>>

  /**
   * Checks if this polygon contains a given point.
   *
   * @param location point to be checked
   * @return true if point is inside the polygon
   */
  public boolean contains(Vector2 location) {
    // With no vertices the loop never runs and the result is false.
    int nVert = vertices.size;
    boolean inside = false;
    // j trails i by one, starting at the last vertex, so the closing edge from last to first is
    // also tested.
    for (int i = 0, j = nVert - 1; i < nVert; j = i++) {
      // An edge counts only if it spans the point's y, lower end inclusive and upper end
      // exclusive. A vertex lying exactly on the ray is then counted once, not twice. Horizontal
      // edges never pass, so the division below never divides by zero.
      if ((vertices.get(i).y <= location.y && location.y < vertices.get(j).y )|| (vertices.get(j).y <= location.y && location.y < vertices.get(i).y)) {
        // Crossing x of the edge at the point's height. Each crossing to the right of the point
        // flips the even-odd state. For the edge (0,0)-(0,10) and the point (-1,5), the crossing
        // is at x = 0, so inside flips.
        if ( location.x < vertices.get(i).x + ( vertices.get(j).x - vertices.get(i).x ) * ( location.y - vertices.get(i).y ) / ( vertices.get(j).y - vertices.get(i).y )) {
          inside = !inside;
        }
      }
    }
    return inside;
  }

  /**
   * Checks if the Y coordinate of this polygon is above another polygon.
   *
   * @param polygon a polygon to check
   * @return true if this polygon's Y coordinate is above the given polygon
   */
  public boolean isAbove(Polygon polygon) {
    // True only if every vertex of this polygon has y >= every vertex of the other. Touching
    // counts as above, and an empty polygon on either side gives true.
    for (Vector2 otherVertex : polygon.getVertices()) {
      for (Vector2 thisVertex : vertices) {
        if (thisVertex.y < otherVertex.y) {
          return false;
        }
      }
    }
    return true;
  }
}
