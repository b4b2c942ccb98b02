/*
 * Eight compass directions, ordered counterclockwise starting from north.
 */
package com.zenlebex.psychotic.agatha.entities;

public enum Orientation {
    N,
    NW,
    W,
    SW,
    S,
    SE,
    E,
    NE,
}
