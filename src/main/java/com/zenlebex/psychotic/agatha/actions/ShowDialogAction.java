/*
 * Plays one dialog exchange frame by frame. update() first shows each line of an alternative
 * picked from the dialog, with the entity as speaker. It then shows each line of the response
 * chosen in the constructor, with the chat participant as speaker. Finally it offers dialog
 * options, switches to a branch or a follow-up response, or reports the dialog as changed and
 * finished. Progress is kept in phase and skip flags that start() resets, and every line moves
 * forward through a two-step skip. Everything the rest of the game learns arrives through the five
 * listener lists, so a listener added later misses events already sent.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.actions.events.DialogChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogFinishedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogOptionToSelectEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextDisplayedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextStartAppearingEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogChangeEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogFinishedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogOptionToSelectEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogTextDisplayedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogTextStartAppearingEventListener;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogAlternative;
import com.zenlebex.psychotic.agatha.dialogs.DialogOptions;
import com.zenlebex.psychotic.agatha.dialogs.SequenceTrigger;
import com.zenlebex.psychotic.agatha.dialogs.SequenceTriggerWhen;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowDialogAction extends Action {

    protected static final boolean SKIP_TIMEOUT_ENABLED = false;
    protected static final float TIME_TO_DISPLAY_COMPLETE_DIALOG_TEXT = 3.0f;

    /**
     * Dialog whose own lines are shown first; its sequence triggers, options, branch, confirmation
     * and end-of-thread settings decide everything that follows those lines.
     */
    protected Dialog dialog;
    /**
     * Picked once in the constructor and left null when the dialog has no responses; a null
     * response makes update() skip the response phase entirely.
     */
    protected Dialog response;
    /**
     * Listener of the dialog's lines and speaker of the response's lines, so the
     * speaker/participant pair passed to listeners swaps between the two phases.
     */
    protected Character chatParticipant;

    /**
     * Passed only to the balloons of the dialog's own lines; response balloons always get false
     * here.
     */
    protected boolean inInventory;

    /**
     * alternativeSet marks that the dialog alternative was picked and its START triggers fired;
     * alternativeDisplayed marks that its last line was skipped past.
     */
    protected boolean alternativeSet;
    protected boolean alternativeDisplayed;
    /**
     * Same two steps for the response phase, gating the pick of the response alternative and the
     * move to the closing branch.
     */
    protected boolean responseSet;
    protected boolean responseDisplayed;

    /**
     * Alternative whose messages are on screen: first the dialog's alternative, then replaced by
     * the response's alternative in the response phase.
     */
    protected DialogAlternative alternative;
    /**
     * Index of the next message to build, so it equals the number of lines already shown; reaching
     * the message count means the last line is up.
     */
    protected int nextAlternativeLineIndex;

    /**
     * Balloon of the current line; replaced only when a new line is built.
     */
    protected DialogBalloon currentDialogBalloon;
    /**
     * Set when the next pass should build a new balloon, cleared right after building so a line is
     * created once rather than on every frame.
     */
    protected boolean showNextAlternativeLine;

    /**
     * skip is a pending request from skip(); skipScheduled records that the current line is
     * already complete, so the next skip moves on instead of completing it.
     */
    protected boolean skip;
    /**
     * Set by abort() and checked on the next update, which closes the dialog instead of
     * continuing.
     */
    protected boolean abort;
    protected boolean skipScheduled;

    /**
     * Condition values used to pick the response here and, in scheduleDialogOptionSelection, the
     * response's own follow-up response.
     */
    protected Map<String, Boolean> variables;
    /**
     * Both ideas travel with the options only when there is no response and the dialog has no
     * branch.
     */
    protected String nextBranchIdea;
    protected String nextBranchSafeIdea;

    /**
     * Listeners are called in the order added; adding the same listener twice makes it receive
     * each event twice.
     */
    protected List<DialogChangeEventListener> dialogChangeListeners;
    protected List<DialogOptionToSelectEventListener> dialogOptionToSelectListeners;
    protected List<DialogTextStartAppearingEventListener> dialogTextStartAppearingListeners;
    protected List<DialogTextDisplayedEventListener> dialogTextDisplayedListeners;
    protected List<DialogFinishedEventListener> dialogFinishedListeners;

    /**
     * Only stores references and creates empty listener lists, except for the response, which is
     * chosen here. Changes to the variables after construction therefore don't alter which
     * response is shown.
     */
    public ShowDialogAction(Character character, Character chatParticipant, Dialog dialog, boolean inInventory,
                            Map<String, Boolean> variables, String nextBranchIdea, String nextBranchSafeIdea) {
        super(ActionType.SHOW_DIALOG);
        this.entity = character;
        this.chatParticipant = chatParticipant;
        this.dialog = dialog;
        this.inInventory = inInventory;
        this.variables = variables;
        this.nextBranchIdea = nextBranchIdea;
        this.nextBranchSafeIdea = nextBranchSafeIdea;

        dialogChangeListeners = new ArrayList<>();
        dialogOptionToSelectListeners = new ArrayList<>();
        dialogTextStartAppearingListeners = new ArrayList<>();
        dialogTextDisplayedListeners = new ArrayList<>();
        dialogFinishedListeners = new ArrayList<>();

        if (dialog.getResponses() != null) {
            response = dialog.getResponseMatchingConditions(variables);
        }
    }

    @Override
    public void start() {
        // Clears the display and skip flags; because alternativeSet is cleared, the alternative
        // and line index are set on the next update rather than here.
        super.start();

        alternativeDisplayed = false;
        alternativeSet = false;

        skip = false;
        abort = false;
        skipScheduled = false;

        responseDisplayed = false;
        showNextAlternativeLine = true;
    }

    @Override
    public void update(float delta) {
        // Nothing happens unless the base class marks the action as running.
        if (running) {
            if (!abort) {
                // A dialog with only options shows no balloon: it fires its START triggers and
                // goes straight to deciding what follows.
                if (dialog.hasJustOptions()) {
                    // If the dialog only has options (if no text for showing), select options for the dialog
                    // avoiding any changes for the dialog balloon (because it won't be even displayed)
                    List<SequenceTrigger> sequenceTriggers = dialog.getSequenceTriggers();
                    if (sequenceTriggers != null) {
                        for (SequenceTrigger sequenceTrigger : sequenceTriggers) {
                            if (sequenceTrigger.getWhen().equals(SequenceTriggerWhen.START)) {
                                notifyListenersSequenceStart(sequenceTrigger.getName());
                            }
                        }
                    }

                    scheduleDialogOptionSelection();
                } else {
                    if (!alternativeDisplayed) {
                        if (!alternativeSet) {
                            // alternativeSet guards this pick and the START triggers below, so
                            // both happen once per start instead of on every frame.
                            alternative = dialog.getNextAlternative(true);

                            nextAlternativeLineIndex = 0;
                            alternativeSet = true;

                            List<SequenceTrigger> sequenceTriggers = dialog.getSequenceTriggers();
                            if (sequenceTriggers != null) {
                                for (SequenceTrigger sequenceTrigger : sequenceTriggers) {
                                    if (sequenceTrigger.getWhen().equals(SequenceTriggerWhen.START)) {
                                        notifyListenersSequenceStart(sequenceTrigger.getName());
                                    }
                                }
                            }
                        }

                        // Builds the balloon for the next message, passing it through
                        // LanguageManager.getDialogLine, and announces it; the index check stops
                        // once every message has had its balloon.
                        if (showNextAlternativeLine && nextAlternativeLineIndex < alternative.getMessages().size()) {
                            String dialogAlternativeCurrentMessageLine =
                                    LanguageManager.instance.getDialogLine(alternative.getMessages().get(
                                            nextAlternativeLineIndex));

                            currentDialogBalloon = new DialogBalloon(dialogAlternativeCurrentMessageLine,
                                    (Character) entity, inInventory, false, false, false, false,
                                    dialog.needsConfirmation(), dialog.isFontConfirmation(), null, assetManager);
                            // Carries only the balloon, with null dialog and characters and
                            // allTextDisplayed false, unlike the closing notification that passes
                            // the dialog and true.
                            notifyListenersDialogChanged(null, null, null, currentDialogBalloon, false);
                            // The text-start, text-displayed and finished events are all gated by
                            // mustIgnoreAnimationChanges; the change events are not.
                            if (!dialog.mustIgnoreAnimationChanges()) {
                                notifyListenersDialogTextStartAppearing(currentDialogBalloon,
                                        (Character) entity, chatParticipant == null ? null : chatParticipant);
                            }

                            nextAlternativeLineIndex++;
                            showNextAlternativeLine = false;
                        }

                        // With this debug flag a skip is requested on every frame, so each line
                        // takes two frames: one to complete it and one to move on.
                        if (Agatha.DEBUGGING_SKIP_DIALOG) {
                            skip();
                        }

                        // While a skip is pending the typing is not advanced, because the block
                        // below completes the text at once.
                        if (!skip) {
                            currentDialogBalloon.updateDialogText(delta);
                        }

                        // First step of skipping: a skip, or text that finished typing by itself,
                        // shows the whole line and sets skipScheduled. The request is consumed, so
                        // a second skip is needed to move on. Example: line still typing, skip
                        // shows the full text; the next skip advances.
                        if ((skip || currentDialogBalloon.isAllTextDisplayed()) && !skipScheduled) {
                            currentDialogBalloon.displayAllText();
                            if (!dialog.mustIgnoreAnimationChanges()) {
                                notifyListenersDialogTextDisplayed(currentDialogBalloon, (Character) entity,
                                        chatParticipant != null ? chatParticipant : null);
                            }

                            skip = false;
                            skipScheduled = true;
                        }

                        // This is the second phase: the line is complete and skipped again.
                        if (currentDialogBalloon.isAllTextDisplayed() && skip) {
                            if (nextAlternativeLineIndex == alternative.getMessages().size()) {
                                alternativeDisplayed = true;

                                List<SequenceTrigger> sequenceTriggers = dialog.getSequenceTriggers();
                                if (sequenceTriggers != null) {
                                    for (SequenceTrigger sequenceTrigger : sequenceTriggers) {
                                        if (sequenceTrigger.getWhen().equals(SequenceTriggerWhen.END)) {
                                            notifyListenersSequenceStart(sequenceTrigger.getName());
                                        }
                                    }
                                }
                            }

                            // Clearing both flags and re-arming showNextAlternativeLine lets the
                            // next pass build the following line, or enter the response phase once
                            // alternativeDisplayed is set.
                            skip = false;
                            skipScheduled = false;
                            showNextAlternativeLine = true;
                        }
                    } else {
                        // Response phase: the same steps as the dialog phase, but with the chat
                        // participant as speaker, so speaker and participant swap in every
                        // notification.
                        if (response != null && !responseDisplayed) {
                            // Picks the response alternative once and fires the response's START
                            // triggers; skipped when the dialog itself ends the thread.
                            if (!responseSet && !dialog.isEndOfThread() && response != null) {
                                alternative = response.getNextAlternative(true);

                                nextAlternativeLineIndex = 0;

                                List<SequenceTrigger> sequenceTriggers = response.getSequenceTriggers();
                                if (sequenceTriggers != null) {
                                    for (SequenceTrigger sequenceTrigger : sequenceTriggers) {
                                        if (sequenceTrigger.getWhen().equals(SequenceTriggerWhen.START)) {
                                            notifyListenersSequenceStart(sequenceTrigger.getName());
                                        }
                                    }
                                }

                                showNextAlternativeLine = true;
                                responseSet = true;
                            }

                            if (showNextAlternativeLine && nextAlternativeLineIndex < alternative.getMessages().size()) {
                                String responseAlternativeCurrentMessageLine =
                                        LanguageManager.instance.getDialogLine(alternative.getMessages().get(
                                                nextAlternativeLineIndex));

                                // Response balloons always get false for inInventory and for both
                                // confirmation settings, whatever the dialog's own values are.
                                currentDialogBalloon = new DialogBalloon(responseAlternativeCurrentMessageLine, chatParticipant,
                                        false, false, false, false, false, false, false, null, assetManager);
                                notifyListenersDialogChanged(null, null, null, currentDialogBalloon, false);
                                if (!dialog.mustIgnoreAnimationChanges()) {
                                    notifyListenersDialogTextStartAppearing(currentDialogBalloon, chatParticipant,
                                            (Character) entity);
                                }

                                nextAlternativeLineIndex++;
                                showNextAlternativeLine = false;
                            }

                            if (Agatha.DEBUGGING_SKIP_DIALOG) {
                                skip();
                            }

                            if (!skip) {
                                currentDialogBalloon.updateDialogText(delta);
                            }

                            if ((skip || currentDialogBalloon.isAllTextDisplayed()) && !skipScheduled) {
                                currentDialogBalloon.displayAllText();
                                if (!dialog.mustIgnoreAnimationChanges()) {
                                    notifyListenersDialogTextDisplayed(currentDialogBalloon, chatParticipant,
                                            (Character) entity);
                                }

                                skip = false;
                                skipScheduled = true;
                            }

                            // Second skip on a complete response line: after the last line the
                            // response is finished, otherwise the following line is armed.
                            if (currentDialogBalloon.isAllTextDisplayed() && skip) {
                                if (nextAlternativeLineIndex == alternative.getMessages().size()) {
                                    responseDisplayed = true;
                                    skip = false;
                                    skipScheduled = false;

                                    // Every END trigger of the response still fires; any one of
                                    // them marked to skip option selection is enough to suppress
                                    // it.
                                    boolean skipOptionsSelection = false;

                                    List<SequenceTrigger> sequenceTriggers = response.getSequenceTriggers();
                                    if (sequenceTriggers != null) {
                                        for (SequenceTrigger sequenceTrigger : sequenceTriggers) {
                                            if (sequenceTrigger.getWhen().equals(SequenceTriggerWhen.END)) {
                                                notifyListenersSequenceStart(sequenceTrigger.getName());
                                                if (sequenceTrigger.isSkipDialogOptionSelection()) {
                                                    skipOptionsSelection = true;
                                                }
                                            }
                                        }
                                    }

                                    // When suppressed, the next update takes the closing branch
                                    // below instead, because responseDisplayed is now true.
                                    if (!skipOptionsSelection) {
                                        scheduleDialogOptionSelection();
                                    }
                                } else {
                                    showNextAlternativeLine = true;
                                    skip = false;
                                    skipScheduled = false;
                                }
                            }
                        } else {

                            // Closing branch, reached when there is no response or it has been
                            // shown. If the dialog needs confirmation nothing happens here, and
                            // within this class only the abort path then ends the action.
                            if (!dialog.needsConfirmation()) {
                                // Sends the dialog with allTextDisplayed true, then a finished
                                // event only when the dialog or the response ends the thread.
                                notifyListenersDialogChanged(dialog, (Character) entity, chatParticipant, null, true);

                                if (!dialog.mustIgnoreAnimationChanges()) {
                                    if (dialog.isEndOfThread() || (response != null && response.isEndOfThread())) {
                                        notifyListenersDialogFinished(currentDialogBalloon, (Character) entity,
                                                chatParticipant != null ? chatParticipant : null);
                                    }
                                }

                                finished();
                            }
                        }
                    }
                }
            } else {
                // Abort sends the same closing change, but the finished event goes out whenever
                // animation changes aren't ignored, regardless of end of thread;
                // currentDialogBalloon is still null if no line was built yet.
                notifyListenersDialogChanged(dialog, (Character) entity, chatParticipant, null, true);

                if (!dialog.mustIgnoreAnimationChanges()) {
                    notifyListenersDialogFinished(currentDialogBalloon, (Character) entity,
                            chatParticipant != null ? chatParticipant : null);
                }

                finished();
            }
        }
    }

    /**
     * Decides what follows the shown lines. With a response: offer the dialog's options unless the
     * response ends the thread, else follow the response's branch, else send an all-null change if
     * the response has no responses of its own, else move to its matching follow-up response.
     * Without a response: follow the dialog's branch, else offer its options with the two branch
     * ideas.
     */
    private void scheduleDialogOptionSelection() {
        if (response != null) {
            if (dialog.getOptions() != null && !response.isEndOfThread()) {
                notifyListenersDialogOptionToSelect(new DialogOptions(dialog.getOptions(), (Character) entity,
                        chatParticipant, null, null));

                finished();
            } else {
                if (response.getBranch() != null) {
                    notifyListenersDialogChanged(response, (Character) entity, chatParticipant, null, true);

                    finished();
                } else {
                    if (!response.isEndOfThread() && !response.hasAnyResponse()) {
                        notifyListenersDialogChanged(null, null, null, null, false);

                        finished();
                    } else {
                        if (!response.isEndOfThread() && response.hasAnyResponse()) {
                            notifyListenersDialogChanged(response.getResponseMatchingConditions(variables), (Character) entity,
                                    chatParticipant, null, false);

                            finished();
                        }
                    }
                }
            }
        } else {
            if (dialog.getBranch() != null) {
                notifyListenersDialogChanged(dialog, (Character) entity, chatParticipant, null, true);

                finished();
            } else {
                notifyListenersDialogOptionToSelect(new DialogOptions(dialog.getOptions(), (Character) entity,
                        chatParticipant, nextBranchIdea, nextBranchSafeIdea));

                finished();
            }
        }
    }

    /**
     * Only sets a flag; at the next update it completes a line still typing or, once the line is
     * complete, advances.
     */
    public void skip() {
        skip = true;
    }

    /**
     * Takes effect on the next update, which ends the action even in the middle of a line.
     */
    public void abort() {
        abort = true;
    }

    public void addDialogChangeEventListener(DialogChangeEventListener dialogChangeEventListener) {
        dialogChangeListeners.add(dialogChangeEventListener);
    }

    public void addDialogOptionToSelectEventListener(DialogOptionToSelectEventListener dialogOptionToSelectEventListener) {
        dialogOptionToSelectListeners.add(dialogOptionToSelectEventListener);
    }

    public void addDialogTextStartAppearingEventListener(DialogTextStartAppearingEventListener dialogTextStartAppearingEventListener) {
        dialogTextStartAppearingListeners.add(dialogTextStartAppearingEventListener);
    }

    public void addDialogTextDisplayedEventListener(DialogTextDisplayedEventListener dialogTextDisplayedEventListener) {
        dialogTextDisplayedListeners.add(dialogTextDisplayedEventListener);
    }

    public void addDialogFinishedEventListener(DialogFinishedEventListener dialogFinishedEventListener) {
        dialogFinishedListeners.add(dialogFinishedEventListener);
    }

    /**
     * The response parameter shadows the field; callers pass the dialog, the response, a follow-up
     * response or null. A fresh event is built for each listener.
     */
    protected void notifyListenersDialogChanged(Dialog response, Character speaker, Character participant,
                                                DialogBalloon dialogBalloon, boolean allTextDisplayed) {
        for (DialogChangeEventListener dialogChangeEventListener : dialogChangeListeners) {
            dialogChangeEventListener.dialogChanged(new DialogChangeEvent(this,
                    response, speaker, participant, dialogBalloon, allTextDisplayed));
        }
    }

    protected void notifyListenersDialogOptionToSelect(DialogOptions dialogOptions) {
        for (DialogOptionToSelectEventListener dialogOptionToSelectEventListener : dialogOptionToSelectListeners) {
            dialogOptionToSelectEventListener.dialogOptionToSelect(new
                    DialogOptionToSelectEvent(this, dialogOptions));
        }
    }

    /**
     * Listeners receive the speaker and participant; a fresh event is built for each one.
     */
    protected void notifyListenersDialogTextStartAppearing(DialogBalloon dialogBalloon, Character speaker, Character participant) {
        for (DialogTextStartAppearingEventListener dialogTextStartAppearingEventListener : dialogTextStartAppearingListeners) {
            dialogTextStartAppearingEventListener.dialogTextStartedAppearing(new
                    DialogTextStartAppearingEvent(this, speaker, participant));
        }
    }

    protected void notifyListenersDialogTextDisplayed(DialogBalloon dialogBalloon, Character speaker, Character participant) {
        for (DialogTextDisplayedEventListener dialogTextDisplayedEventListener : dialogTextDisplayedListeners) {
            dialogTextDisplayedEventListener.dialogTextDisplayed(new
                    DialogTextDisplayedEvent(this, speaker, participant));
        }
    }

    protected void notifyListenersDialogFinished(DialogBalloon dialogBalloon, Character speaker, Character participant) {
        for (DialogFinishedEventListener dialogFinishedEventListener : dialogFinishedListeners) {
            dialogFinishedEventListener.dialogFinished(new
                    DialogFinishedEvent(this, speaker, participant));
        }
    }
}
