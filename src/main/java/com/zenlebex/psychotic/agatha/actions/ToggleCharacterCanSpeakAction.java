/*
 * Sets whether a character can speak on an update while running, then calls finished(); the
 * constructor takes only a Character, which matches the cast in update.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;

public class ToggleCharacterCanSpeakAction extends Action {
    protected boolean canSpeak;

    public ToggleCharacterCanSpeakAction(Character entity, boolean canSpeak) {
        super(ActionType.TOGGLE_CHARACTER_CAN_SPEAK);

        this.entity = entity;
        this.canSpeak = canSpeak;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((Character) entity).setCanSpeak(canSpeak);

            finished();
        }
    }
}
