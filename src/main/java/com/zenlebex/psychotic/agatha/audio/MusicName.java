/*
 * Names the music tracks, each naming a file for AudioManager, and maps game stages to their
 * tracks. The burger stage uses one of two tracks, picked at random on first lookup and kept in a
 * static field that toggleBurgerMusic flips while playing the new choice.
 */
package com.zenlebex.psychotic.agatha.audio;

import com.zenlebex.psychotic.agatha.world.StageName;

import java.util.Map;
import java.util.Random;

public enum MusicName {
	//MISC
	MENU_INTRO,
	MENU_MAIN,
	INTRO,
	//DAYTIME
	CHURCH,
	CHURCH_SQUARE,
	CLERGY_HOUSE,
	KNIFES,
	CARAVAN,
	TRANCE,
	STREET,
	COMIC_SANS,
	LOLITA_SHOP,
	ALLENS,
	BURGER_MEXICAN,
	BURGER_ROCK,
	//NIGHT
	VETERINARIAN,
	LIBRARY,
	CIRCUS,
	ZOO,
	FARM,
	SANCTUARY,
	//ENDING
	ENDING_MAIN,
	ENDING_OUTRO;
	
	/**
	 * Null until the first burger lookup or toggle, then kept so that the burger stage always gets
	 * the same track.
	 */
	private static MusicName burgerMusicSelection;
	
	/**
	 * From null, the toggle picks BURGER_MEXICAN; a zero fade-out time cuts the old track at once,
	 * and the new one starts after AudioManager's 0.25 s wait.
	 */
	public static MusicName toggleBurgerMusic() {
		if(burgerMusicSelection == BURGER_MEXICAN)
			burgerMusicSelection = BURGER_ROCK;
		else
			burgerMusicSelection = BURGER_MEXICAN;
		AudioManager.playMusic(burgerMusicSelection, AudioManager.CHANGE_STAGE_MUSIC_FADE_IN_TIME, 0f, true);
		return burgerMusicSelection;
	}
	
	public static MusicName getBurgerMusicSelection() {
		return burgerMusicSelection;
	}

	public static MusicName getMusicForStage(StageName stageName, Map<String, Boolean> flags) {
		switch(stageName) {
			case CHURCH:
				return CHURCH;
			case CHURCH_SQUARE:
				return CHURCH_SQUARE;
			case CLERGY_HOUSE:
				return CLERGY_HOUSE;
			case BUTCHER_SHOP:
				return KNIFES;
			case SLAUGHTERHOUSE:
				// flags must contain "inSanctuary" here, since unboxing a missing entry throws a
				// NullPointerException.
				return flags.get("inSanctuary") ? SANCTUARY : KNIFES;
			case CARAVAN:
				return CARAVAN;
			case STREET_1:
			case STREET_2:
			case STREET_3:
			case STREET_4:
				return STREET;
			case COMIC_SANS:
				return COMIC_SANS;
			case LOLITA_SHOP:
				return LOLITA_SHOP;
			case BURGER:
				// The random choice is made once; later calls return the same track until it is
				// toggled.
				if(burgerMusicSelection == null)
					burgerMusicSelection = new Random().nextBoolean() ? BURGER_MEXICAN : BURGER_ROCK;
				return burgerMusicSelection;
			case ALLENS_LIVING:
			case NIKAS_ROOM:
				return ALLENS;
			case VETERINARIAN:
				return MusicName.VETERINARIAN;
			case LIBRARY:
			case SCIENCE_CORRIDOR:
			case GEOGRAPHY_CORRIDOR:
			case LITERATURE_CORRIDOR:
			case ART_CORRIDOR:
			case STORAGE_ROOM:
			case COPY_SHOP:
				return LIBRARY;
			case CIRCUS:
				return CIRCUS;
			case ZOO_PARK:
			case ZOO_STAFF:
				return ZOO;
			case FARM_FIELD:
			case STABLE:
			case STABLE_BASEMENT:
				return FARM;
		default:
			// Any stage not listed above falls back to the street track.
			return STREET;
		}				
	}
}
