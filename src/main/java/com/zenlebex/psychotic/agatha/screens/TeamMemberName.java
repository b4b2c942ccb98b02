/*
 * Declares eleven name constants in a fixed declaration order.
 */
package com.zenlebex.psychotic.agatha.screens;

public enum TeamMemberName {
	MARIONA,
	JAVI,
	JORDI,
	GUILLEM,
	ADAM,
	MARCEL,
	OLIVIER,
	DENISE,
	WILLIAM,
	TOLMA_TEAM,
	LOC_TEAMS
}
