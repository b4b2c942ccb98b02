package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;

/**
 *
 * Event fired when a dialog changes.
 *
 */
public class DialogChangeEvent extends ActionEvent {

    /**
     * Reference to the dialog that is changing.
     */
    protected Dialog dialog;

    /**
     * Character that runs this dialog.
     */
    protected Character chatInstigator;

    /**
     * Character that is part of this dialog.
     */
    protected Character chatParticipant;

    /**
     * Balloon with the dialog text.
     */
    protected DialogBalloon dialogBalloon;

    /**
     * Detects if a dialog is the end of a thread.
     */
    protected boolean endOfThread;

    /**
     *
     * Constructor
     *
     * @param action The action to notify.
     * @param dialog Reference to the dialog that is changing.
     * @param chatInstigator Character that runs this dialog.
     * @param chatParticipant Character that is part of this dialog.
     * @param dialogBalloon Balloon with the dialog text.
     */
    public DialogChangeEvent(Action action, Dialog dialog, Character chatInstigator,
            Character chatParticipant, DialogBalloon dialogBalloon,
            boolean endOfThread) {
        super(action);
        // Every reference is stored as given with no null check, so a caller that passes null gets
        // null back from the matching getter.
        this.dialog = dialog;
        // The order of the two characters matters: the first becomes the instigator and the second
        // the participant, with no check that they differ.
        this.chatInstigator = chatInstigator;
        this.chatParticipant = chatParticipant;
        this.dialogBalloon = dialogBalloon;
        // Set once here; this class offers no setter, so only a subclass could change it through
        // the protected field.
        this.endOfThread = endOfThread;
    }

    /**
     * Gets the reference to the dialog.
     *
     * @return the dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Gets the instigator for this dialog.
     *
     * @return Instigator for this dialog
     */
    public Character getChatInstigator() {
        return chatInstigator;
    }

    /**
     * Gets the correspondent of the instigator in this dialog.
     *
     * @return the Correspondent.
     */
    public Character getChatParticipant() {
        return chatParticipant;
    }

    /**
     * Gets the DialogBalloon associated with the dialog.
     *
     * @return the DialogBalloon.
     */
    public DialogBalloon getDialogBalloon() {
        return dialogBalloon;
    }

    /**
     * Is true if this dialog is the last dialog in a dialog thread.
     *
     * @return true if this is the last dialog in a thread.
     */
    public boolean isEndOfThread() {
        return endOfThread;
    }
}
