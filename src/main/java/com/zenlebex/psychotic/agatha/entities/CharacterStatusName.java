/*
 * Movement states for a character, stored in lower case as its status text.
 */
package com.zenlebex.psychotic.agatha.entities;

public enum CharacterStatusName {
	IDLE,
	WALKING,
	RUNNING;
}
