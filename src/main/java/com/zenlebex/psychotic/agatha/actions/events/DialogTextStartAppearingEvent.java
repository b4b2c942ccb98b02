package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.Character;

/**
 *
 * Event fired when a dialog text starts appearing on a DialogBalloon.
 *
 */
public class DialogTextStartAppearingEvent extends DialogEvent {

    /**
     *
     * Constructor.
     *
     * @param action The action that initiates the event.
     * @param speakingCharacter Character that speaks this dialogue.
     * @param listeningCharacter Character that receives this dialogue.
     */
    public DialogTextStartAppearingEvent(Action action, Character speakingCharacter, Character listeningCharacter) {
        // Carries the same speaker and listener data as DialogTextDisplayedEvent; only the type
        // tells whether the text has begun appearing or is displayed.
        super(action, speakingCharacter, listeningCharacter);
    }
}
