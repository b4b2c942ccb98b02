/*
 * Two cursor sizes; GameSettings keeps the current one, SMALL by default.
 */
package com.zenlebex.psychotic.agatha.data;

public enum CursorSize {
  BIG, SMALL
}
