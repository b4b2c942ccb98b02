package com.zenlebex.psychotic.agatha.entities;

import com.zenlebex.psychotic.agatha.common.Polygon;

import java.util.Comparator;

/**
 * Orders entities for drawing, and a negative result places entity1 first. Embedded entities come
 * first, then decals, then entities without a base polygon, and last those with one.
 */
public class EntityLocationComparator implements Comparator<WorldEntity> {

  @Override
  public int compare(WorldEntity entity1, WorldEntity entity2) {
    // handle specially treated entities
    if (entity1.isEmbedded()) {
      if (entity2.isEmbedded()) {
        return 0;
      } else {
        return -1;
      }
    } else {
      if (entity2.isEmbedded()) {
        return 1;
      }
    }

    if (entity1.isDecal()) {
      if (entity2.isDecal()) {
        return 0;
      } else {
        return -1;
      }
    } else {
      if (entity2.isDecal()) {
        return 1;
      }
    }

    // An entity without a base polygon sorts before one that has it.
    if (entity1.getLocationBasePolygon() != null && entity2.getLocationBasePolygon() != null) {
      // both entities have location base polygons
      return this.compareEntityBasePolygon(entity1, entity2);
    } else {
      // one of these entities does not have a location base polygon
      if (entity1.getLocationBasePolygon() != null) {
        return 1;
      } else if (entity2.getLocationBasePolygon() != null) {
        return -1;
      }
    }

    // both entities have no location base polygons
    return 0;
  }

  /**
   * An entity whose base polygon is above the other's sorts first. Otherwise the perspective pair
   * breaks the tie. Right perspective puts the larger x first, and left perspective puts the
   * larger x last. A left and right mix puts the larger y first. Equal coordinates and pairs not
   * listed here return 0.
   */
  private int compareEntityBasePolygon(WorldEntity entity1, WorldEntity entity2) {
    Polygon entity1BasePolygon = entity1.getLocationBasePolygon();
    Polygon entity2BasePolygon = entity2.getLocationBasePolygon();

    if (entity1BasePolygon.isAbove(entity2BasePolygon)) {
      return -1;
    }

    if (entity2BasePolygon.isAbove(entity1BasePolygon)) {
      return 1;
    }

    if (entity1.hasRightPerspective() && entity2.hasRightPerspective()) {
      // both entities have right perspective
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        return -1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return 1;
      }
    } else if (entity1.hasRightPerspective() && entity2.hasLeftPerspective()) {
      // first entity has right, second has left perspective
      if (entity1.getWorldLocation().y > entity2.getWorldLocation().y) {
        return -1;
      } else if (entity1.getWorldLocation().y < entity2.getWorldLocation().y) {
        return 1;
      }
    } else if (entity1.hasLeftPerspective() && entity2.hasRightPerspective()) {
      // first entity has left, second has right perspective
      if (entity1.getWorldLocation().y > entity2.getWorldLocation().y) {
        return -1;
      } else if (entity1.getWorldLocation().y < entity2.getWorldLocation().y) {
        return 1;
      }
    } else if (entity1.hasRightPerspective() && entity2.hasNonePerspective()) {
      // first entity has right perspective, the second has none
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        return -1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return 1;
      }
    } else if (entity1.hasNonePerspective() && entity2.hasRightPerspective()) {
      // first entity has none perspective, the second has right
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        return -1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return 1;
      }
    } else if (entity1.hasLeftPerspective() && entity2.hasLeftPerspective()) {
      // both entities have left perspective
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        return 1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return -1;
      }
    } else if (entity1.hasLeftPerspective() && entity2.hasNonePerspective()) {
      // first entity has left perspective, the second has none
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        return 1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return -1;
      }
    } else if (entity1.hasNonePerspective() && entity2.hasLeftPerspective()) {
      if (entity1.getWorldLocation().x > entity2.getWorldLocation().x) {
        // first entity has none perspective, the second has left
        return 1;
      } else if (entity1.getWorldLocation().x < entity2.getWorldLocation().x) {
        return -1;
      }
    } else if (entity1.hasNonePerspective() && entity2.hasNonePerspective()) {
      // both entities have none perspective
      return 0;
    }

    return 0;
  }
}
