/*
 * Lists the three facings an entity can have: left, right, none.
 */
package com.zenlebex.psychotic.agatha.entities;

public enum EntityPerspective {
  LEFT,
  RIGHT,
  NONE
}
