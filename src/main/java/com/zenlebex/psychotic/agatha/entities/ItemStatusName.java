/*
 * Fixed set of item status names: default, open, closed, locked.
 */
package com.zenlebex.psychotic.agatha.entities;

public enum ItemStatusName {
    DEFAULT,
    OPEN,
    CLOSED,
    LOCKED,
}
