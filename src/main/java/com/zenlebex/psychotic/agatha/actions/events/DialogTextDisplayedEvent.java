package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.Character;

/**
 *
 * Event fired after a dialog text is displayed.
 *
 */
public class DialogTextDisplayedEvent extends DialogEvent {

    /**
     *
     * Constructor.
     *
     * @param action The action that initiates the event.
     * @param speakingCharacter Character that speaks this dialogue.
     * @param listeningCharacter Character that receives this dialogue.
     */
    public DialogTextDisplayedEvent(Action action, Character speakingCharacter, Character listeningCharacter) {
        // Same data as the start-appearing event; only the type marks that the text is now
        // displayed.
        super(action, speakingCharacter, listeningCharacter);
    }
}
