/*
 * Names of interactions an entity can list on a stage or in the inventory.
 */
package com.zenlebex.psychotic.agatha.entities;

public enum InteractionName {
  MOVE,
  ENTER,
  USE_STAIRS,
  OPEN_DOOR,
  USE,
  TALK,
  TAKE,
  LOOK,
  MOVE_LEFT,
  MOVE_RIGHT,
  MOVE_DOWN,
  MOVE_UP,
  EAT,
  SAVE
}
