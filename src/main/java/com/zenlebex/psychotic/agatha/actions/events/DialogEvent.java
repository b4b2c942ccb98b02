package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.entities.Character;

/**
 * Base for DialogFinishedEvent, DialogTextDisplayedEvent and DialogTextStartAppearingEvent, which
 * add no fields; speaker and listener are stored as given, with no null check.
 */
public class DialogEvent extends ActionEvent {

    /**
     * Character that speaks this dialogue.
     */
    protected Character speakingCharacter;

    /**
     * Character that receives this dialogue.
     */
    protected Character listeningCharacter;

    /**
     *
     * Constructor.
     *
     * @param action The action that initiates the event.
     * @param speakingCharacter Character that speaks this dialogue.
     * @param listeningCharacter Character that receives this dialogue.
     */
    public DialogEvent(Action action, Character speakingCharacter,
            Character listeningCharacter) {
        super(action);
        this.speakingCharacter = speakingCharacter;
        this.listeningCharacter = listeningCharacter;
    }

    public Character getSpeakingCharacter() {
        return speakingCharacter;
    }

    public Character getListeningCharacter() {
        return listeningCharacter;
    }
}
