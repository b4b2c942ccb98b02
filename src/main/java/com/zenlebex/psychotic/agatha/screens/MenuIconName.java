/*
 * Declares nineteen constants, one for each named menu icon.
 */
package com.zenlebex.psychotic.agatha.screens;

public enum MenuIconName {
	PLAY,
	RESET,
	LANGUAGE,
	OPTIONS,
	RESOLUTION,
	FULLSCREEN,
	FONT,
	MUSIC,
	SOUND,
	CURSOR,
	CREDITS,
	MORE,
	RATE,
	ACHIEVEMENTS,
	BACK,
	ACCEPT,
	CANCEL,
	DOTS,
	EXIT
}
