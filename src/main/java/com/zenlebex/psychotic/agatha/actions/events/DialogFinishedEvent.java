package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.Character;

/**
 *
 * Event whenever a dialog finishes.
 *
 */
public class DialogFinishedEvent extends DialogEvent {

    /**
     *
     * Constructor.
     *
     * @param action The action that initiates the event.
     * @param speakingCharacter Character that speaks this dialogue.
     * @param listeningCharacter Character that receives this dialogue.
     */
    public DialogFinishedEvent(Action action, Character speakingCharacter,
            Character listeningCharacter) {
        // Adds nothing to DialogEvent, so listeners can tell it apart from the other dialog events
        // only by its type.
        super(action, speakingCharacter, listeningCharacter);
    }
}
