/*
 * Declares one callback per kind of action event: sequence start and finish, inventory, dialog
 * text, tails and options, font choice, cutscenes, entity status, stage and player location,
 * saving, ending the game, cursor visibility, screen fades, camera fixing and movement, reached
 * destinations and show-only requests. Each event method takes its own event class, so one
 * implementing object can handle all of these event types. Most event methods share name and
 * parameter type with a single-event listener in this package, but this interface extends none of
 * them, so an implementation cannot be passed where one of those types is required.
 */
package com.zenlebex.psychotic.agatha.actions.listeners;

import com.zenlebex.psychotic.agatha.actions.events.AskFontOptionEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneUpdateEvent;
import com.zenlebex.psychotic.agatha.actions.events.DestinationReachedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogFinishedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogOptionToSelectEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextDisplayedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextStartAppearingEvent;
import com.zenlebex.psychotic.agatha.actions.events.EndGameEvent;
import com.zenlebex.psychotic.agatha.actions.events.EntityStatusChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.FixCameraEvent;
import com.zenlebex.psychotic.agatha.actions.events.HideInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.events.MoveCameraHorizontallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.MoveCameraVerticallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.PlayerLocationChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.SaveGameEvent;
import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.SetCursorVisibilityEvent;
import com.zenlebex.psychotic.agatha.actions.events.SetDialogTailPropertiesEvent;
import com.zenlebex.psychotic.agatha.actions.events.ShowInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.events.ShowOnlyEvent;
import com.zenlebex.psychotic.agatha.actions.events.StageChangeEvent;

public interface ActionManagerEventListener {
    /**
     * sequenceStarted and sequenceFinished take no event and have the same signatures as
     * ActionEventListener's methods, so a class implementing both interfaces satisfies each pair
     * with one method.
     */
    public void sequenceStarted();
    public void sequenceFinished();
    /**
     * Separate from the parameterless sequenceStarted: this method carries a SequenceStartEvent
     * and matches SequenceStartEventListener's signature.
     */
    public void sequenceStart(SequenceStartEvent e);
    public void hideInventory(HideInventoryEvent e);
    public void showInventory(ShowInventoryEvent e);
    public void dialogChanged(DialogChangeEvent e);
    public void setDialogTailProperties(SetDialogTailPropertiesEvent e);
    public void dialogTextStartedAppearing(DialogTextStartAppearingEvent e);
    public void dialogTextDisplayed(DialogTextDisplayedEvent e);
    public void endCutscene(CutsceneEndEvent e);
    public void startCutscene(CutsceneStartEvent e);
    public void updateCutscene(CutsceneUpdateEvent e);
    public void dialogOptionToSelect(DialogOptionToSelectEvent e);
    public void askFontOption(AskFontOptionEvent e);
    public void dialogFinished(DialogFinishedEvent e);
    public void entityStatusChanged(EntityStatusChangeEvent e);
    public void stageChanged(StageChangeEvent e);
    public void playerLocationChanged(PlayerLocationChangeEvent e);
    public void saveGame(SaveGameEvent e);
    public void endGame(EndGameEvent e);
    public void setCursorVisibility(SetCursorVisibilityEvent e);
    /**
     * The four fade callbacks here are named fadeInScreenStarted, fadeInScreenEnded,
     * fadeOutScreenStarted and fadeOutScreenEnded, unlike fadeInStarted and the like in the single
     * fade listeners, so a class implementing both kinds must define both sets of names.
     */
    public void fadeInScreenStarted(FadeInScreenStartEvent e);
    public void fadeInScreenEnded(FadeInScreenEndEvent e);
    public void fadeOutScreenStarted(FadeOutScreenStartEvent e);
    public void fadeOutScreenEnded(FadeOutScreenEndEvent e);
    public void fixCamera(FixCameraEvent e);
    public void moveCameraVerticallyStarted(MoveCameraVerticallyStartEvent e);
    public void moveCameraHorizontallyStarted(MoveCameraHorizontallyStartEvent e);
    public void destinationReached(DestinationReachedEvent destinationReachedEvent);
    public void showOnly(ShowOnlyEvent showOnlyEvent);
}
