/*
 * Sets a character's mood. For the character named agatha, it also switches carnivorist texture
 * loading on or off when the mood enters or leaves a carnivorist one.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;

public class ChangeCharacterMoodAction extends Action {
	private String mood;
	
	public ChangeCharacterMoodAction(Character entity, String mood) {
		super(ActionType.CHANGE_CHARACTER_MOOD);
		this.entity = entity;
		// "default" and "null", in any letter case, become a null mood. The argument itself must
		// be non-null, or equalsIgnoreCase throws.
		this.mood = (mood.equalsIgnoreCase("default") || mood.equalsIgnoreCase("null") ? null : mood);
	}

	@Override
	public void update(float delta) {
		if (running) {
			Character character = (Character) this.entity;
			String previousMood = character.getMood();
			character.setMood(this.mood);
			if (character.getName().equals("agatha")) {
				// Example: going from "calm" to "carnivorist_rage" passes true, and from
				// "carnivorist_rage" to null passes false.
				if (this.mood != null && this.mood.contains("carnivorist")) {
					assetManager.loadCarnivoristTextures(true);
				} else if (previousMood != null && previousMood.contains("carnivorist")) {
					assetManager.loadCarnivoristTextures(false);
				}
			}
			finished();
		}
	}
}
