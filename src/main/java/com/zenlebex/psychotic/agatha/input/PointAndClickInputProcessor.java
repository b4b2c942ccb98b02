package com.zenlebex.psychotic.agatha.input;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.entities.Gate;
import com.zenlebex.psychotic.agatha.entities.InteractionIcon;
import com.zenlebex.psychotic.agatha.entities.InteractionName;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.world.WorldController;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import java.util.List;
import java.util.Map;

/**
 * Capture input for the world and process it
 *
 */
public class PointAndClickInputProcessor implements InputProcessor
{

    private static final float DOUBLE_TAP_MAX_DELAY = 300;
    private WorldController worldController;
    private int newScreenX;
    private int newScreenY;
    private boolean stopCursorX;
    private boolean stopCursorY;
    /**
     * Starting at 0 makes the time since the last tap huge, so the first tap never counts as a
     * double tap.
     */
    private long lastTapTimestamp = 0;

    public PointAndClickInputProcessor(WorldController worldController)
    {
        this.worldController = worldController;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        // Only desktop has a hovering pointer. Other platforms return false so the event passes
        // on.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            // Keeps the cursor inside the viewport centred in the window. The margin is (window
            // width - viewport width) / 2 in integer division; for example a 1280 wide window with
            // a 1024 viewport allows x from 128 to 1152.
            if (screenX < (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2)
            {
                newScreenX = (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2;
                stopCursorX = true;
            }
            else if (screenX > (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2 + WorldRenderer.VIEWPORT_WIDTH_PIXELS)
            {
                newScreenX = (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2 + WorldRenderer.VIEWPORT_WIDTH_PIXELS;
                stopCursorX = true;
            }
            else
            {
                newScreenX = screenX;
                stopCursorX = false;
            }
            if (screenY < (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2)
            {
                newScreenY = (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2;
                stopCursorY = true;
            }
            else if (screenY > (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2 + WorldRenderer.VIEWPORT_HEIGHT_PIXELS)
            {
                newScreenY = (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2 + WorldRenderer.VIEWPORT_HEIGHT_PIXELS;
                stopCursorY = true;
            }
            else
            {
                newScreenY = screenY;
                stopCursorY = false;
            }
            // World coordinates have Y growing upwards, so the clamped screen Y is flipped before
            // it is passed on.
            worldController.updateMouseLocation(newScreenX, Gdx.graphics.getHeight() - newScreenY);

            if (stopCursorX || stopCursorY)
            {
                // The system cursor is moved back only when a bound was hit; otherwise it would
                // drift outside while the game keeps the clamped position.
                Gdx.input.setCursorPosition(newScreenX, newScreenY);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // ESCAPE follows the same priority as touchUp: cutscene first, then a confirmation
        // balloon, then inventory, dialog and interaction outside sequences, and only dialog
        // skipping during a sequence.
        if (keycode == Keys.ESCAPE)
        {
            if (worldController.isPlayingCutscene())
            {
                handleCutsceneInput();
            }
            else if (worldController.getCurrentDialogBalloon() != null && worldController.getCurrentDialogBalloon().needsConfirmation())
            {
                // While a font confirmation is pending, ESCAPE does nothing; that choice has to be
                // answered with the accept or cancel icon.
                if (!worldController.isWaitingFontConfirmation())
                {
                    worldController.clearCurrentDialogBalloonAndOptions();
                    worldController.getInventory().cleanItemSelection();
                    worldController.setWaitingBackConfirmation(false);
                    worldController.setWaitingSaveConfirmation(false);
                    AudioManager.playSound(SoundName.DESELECT_ITEM, false);
                }
            }
            else if (!worldController.isPlayingSequence())
            {
                if (worldController.showingInventory())
                {
                    // Toggle use item on inventory hide
                    Item selectedItem = worldController.getInventory().getSelectedItem();
                    // Closing the inventory with a non-static item selected arms a USE interaction
                    // with it, the same as tapping Agatha in handleInventoryInput.
                    if (selectedItem != null && !selectedItem.isStatic())
                    {
                        InteractionIcon icon = new InteractionIcon(InteractionName.USE.toString(), null, selectedItem);
                        icon.setAssetManager(worldController.getGame().getAssetManager());
                        worldController.setOngoingInteraction(icon);
                        worldController.updateItemToBeUsedBoundingBox();
                    }

                    worldController.abortCurrentDialog();
                    worldController.hideInventory();

                    AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
                }
                else if (worldController.getCurrentDialogBalloon() != null)
                {
                    handleDialogSkip();
                }
                else if (worldController.getOngoingInteraction() != null)
                {
                    // Cancel the ongoing interaction
                    worldController.clearOngoingInteraction();
                    AudioManager.playSound(SoundName.DESELECT_ITEM, false);
                }
                else if (worldController.getCurrentInteractionIcons() != null)
                {
                    // clean the interactions
                    worldController.clearCurrentInteractionIcons();
                }
            }
            else
            {
                if (worldController.getCurrentDialogBalloon() != null)
                {
                    handleDialogSkip();
                }
            }

            return true;
        }
        // Other keys are left for other processors.
        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    /**
     * Check if the time since the last tap is under the max delay for the taps to count
     * as one event
     *
     * @return true if is a double tap
     */
    private boolean checkDoubleTap()
    {
        // Strictly under DOUBLE_TAP_MAX_DELAY milliseconds counts; exactly 300 ms does not.
        return TimeUtils.timeSinceMillis(lastTapTimestamp) < DOUBLE_TAP_MAX_DELAY;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        // Claims the touch so touchUp is delivered here; all handling happens on release.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        // Only the first pointer is handled, and taps are ignored while fading or at the ending.
        // True is still returned so the touch is consumed.
        if (pointer == 0 && !worldController.isFading() && !worldController.isEnding())
        {
            // We invert the Y axis because in Screen coordinates is 0 on top and in World coordinates
            // is 0 at bottom
            screenY = Gdx.graphics.getHeight() - screenY;

            // The click position on screen, used by the dialog balloons
            Vector2 screenClick = new Vector2(screenX, screenY);

            // Convert the screen click position into World position
            // and let the WorldController handle the interaction on it
            Vector2 worldClick = worldController.screenToWorldLocation(screenClick);

            // A null world position means the tap fell outside the world area and is ignored.
            if (worldClick != null)
            {

                if (worldController.isPlayingCutscene())
                {
                    handleCutsceneInput();
                }
                else if (worldController.getCurrentDialogBalloon() != null && worldController.getCurrentDialogBalloon().isAnOption())
                {
                    handleDialogOption(screenClick);
                }
                else if (worldController.getCurrentDialogBalloon() != null && worldController.getCurrentDialogBalloon().needsConfirmation())
                {
                    handleDialogConfirmation(screenClick);
                }
                else if (!worldController.isPlayingSequence())
                {
                    if (worldController.showingInventory())
                    {
                        handleInventoryInput(worldClick);
                    }
                    else
                    {
                        handleWorldInput(worldClick);
                    }
                }
                else
                {
                    if (worldController.getCurrentDialogBalloon() != null)
                    {
                        handleDialogSkip();
                    }
                }
            }
        }

        return true;
    }

    private void handleCutsceneInput()
    {
        worldController.skipCurrentCutsceneFrame();
    }

    /**
     * Handle an input on the inventory window.
     */
    private void handleInventoryInput(Vector2 worldClick)
    {
        if (worldController.getInventory().clickedAgatha(worldClick))
        {
            // Check if we had an object previously selected on the inventory bar
            Item selectedItem = worldController.getInventory().getSelectedItem();

            if (selectedItem != null && !selectedItem.isStatic())
            {
                // If we had an item, we selected it for the use icon
                InteractionIcon icon = new InteractionIcon(InteractionName.USE.toString(), null, selectedItem);
                icon.setAssetManager(worldController.getGame().getAssetManager());
                worldController.setOngoingInteraction(icon);
                worldController.updateItemToBeUsedBoundingBox();
            }

            // Abort the current dialog if there's any.
            worldController.abortCurrentDialog();

            // Taps on Agatha hide the inventory
            worldController.hideInventory();

            AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
        }
        else
        {
            // Taps on an inventory item select it and look at it. If the item was already
            // selected, the selection is cleared
            Item clickedItem = worldController.getInventory().getClickedItem(worldClick);

            if (clickedItem != null)
            {
                // Special case. If the player taps on the key,
                // show a dialog asking if going back to menu
                if (clickedItem.getName().equals("key"))
                {
                    worldController.interactWith(worldController.getPlayerCharacter(), clickedItem, null, InteractionName.USE);
                    worldController.setWaitingBackConfirmation(true);
                    worldController.getInventory().setSelectedItem(clickedItem);
                    AudioManager.playSound(SoundName.SELECT_ITEM, false);
                }
                else if (clickedItem.getName().equals("usb"))
                {
                    // Special case. Tapping on the usb asks for saving the game
                    worldController.interactWith(worldController.getPlayerCharacter(), clickedItem, null, InteractionName.USE);
                    worldController.setWaitingSaveConfirmation(true);
                    worldController.getInventory().setSelectedItem(clickedItem);
                    AudioManager.playSound(SoundName.SELECT_ITEM, false);
                }
                else
                {
                    // A second tap on the selected item clears the selection instead of looking at
                    // it again.
                    if (clickedItem == worldController.getInventory().getSelectedItem())
                    {
                        // Tapping again clears the selection and continues the flow
                        if (worldController.getCurrentDialogBalloon() != null)
                        {
                            // If we have some dialog being played, stop it
                            worldController.abortCurrentDialog();
                        }

                        worldController.getInventory().cleanItemSelection();
                        AudioManager.playSound(SoundName.DESELECT_ITEM, false);
                    }
                    else
                    {
                        worldController.getInventory().setSelectedItem(clickedItem);
                        worldController.interactWith(worldController.getPlayerCharacter(), clickedItem, null, InteractionName.LOOK);
                        AudioManager.playSound(SoundName.SELECT_ITEM, false);
                    }

                }
            }
            else
            {
                // If it was not in the bounding box for the item list,
                // process the click, if no scrolling was needed
                boolean arrow = worldController.getInventory().updateItemListIfArrowClicked(worldClick);

                // A click on a scroll arrow only scrolls the list. Any other click skips a running
                // dialog or, if none is running, clears the selection.
                if (!arrow)
                {
                    if (worldController.getCurrentDialogBalloon() != null)
                    {
                        handleDialogSkip();
                    }
                    else
                    {
                        worldController.getInventory().cleanItemSelection();
                    }
                }
            }
        }
    }

    /**
     * Handle an input on the world window, doing an interaction with the world
     */
    private void handleWorldInput(Vector2 worldClick)
    {
        // If we have a dialog playing, skip it
        if (worldController.getCurrentDialogBalloon() != null)
        {
            handleDialogSkip();
        }
        else
        {
            // Checks if we have an ongoing interaction (e.g: A use action)
            InteractionIcon ongoingInteraction = worldController.getOngoingInteraction();

            // Check if there are interaction icons on the surface, and if any of them has
            // been clicked
            InteractionIcon clickedInteraction = clickedOnEntityInteractionIcon(worldController.getCurrentInteractionIcons(), worldClick);

            if (clickedInteraction != null)
            {
                // The icon name must be the name of an InteractionName constant, or valueOf
                // throws.
                worldController.interactWith(worldController.getPlayerCharacter(),
                        clickedInteraction.getAssociatedEntity(),
                        null,
                        InteractionName.valueOf(clickedInteraction.getName()));
                worldController.clearCurrentInteractionIcons();

                AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
            }
            else
            {
                // If no dialog was playing and no interaction was clicked, clear any existing
                // interaction icons
                worldController.clearCurrentInteractionIcons();


                // Check if the click was made over any interactive entity
                InteractiveEntity interactiveEntity = clickedOnEntity(worldController.getInteractiveEntities(), worldClick);
                if (interactiveEntity != null)
                {
                    // Check if the player tapped on itself (open the inventory or
                    // wear the habit)
                    if (interactiveEntity.getName().equals("agatha"))
                    {
                        // Wearing the habit needs all three conditions. Otherwise tapping herself
                        // opens the inventory and drops any ongoing interaction.
                        if (ongoingInteraction != null
                                && ongoingInteraction.getAssociatedEntity().getName().equals("jedi_costume")
                                && worldController.mustWearHabit())
                        {
                            // Tap on itself using the habit
                            worldController.getPlayerCharacter().stopMoving();
                            worldController.clearOngoingInteraction();
                            worldController.wearHabit();
                        }
                        else
                        {
                            // Simple tap on herself, opens up the inventory
                            worldController.getPlayerCharacter().stopMoving();
                            worldController.clearOngoingInteraction();
                            worldController.showInventory(true);

                            AudioManager.playSound(SoundName.DIALOG_SELECTION, false);

                            // Show the inventory tutorial, telling whether the font can be changed
                            worldController.showInventoryTutorial(LanguageManager.instance.fontChangeSupported());
                        }
                    }
                    else if (ongoingInteraction != null && ongoingInteraction.getName().equals(InteractionName.USE.toString()))
                    {
                        // A gate ignores the USE item: the item is dropped and the gate's own
                        // icons are shown.
                        if (interactiveEntity instanceof Gate)
                        {
                            // If the player clicked a gate with the interaction active, drop
                            // the ongoing interaction and show the gate icons
                            worldController.getPlayerCharacter().stopMoving();
                            worldController.clearOngoingInteraction();
                            worldController.showInteractionIcons(interactiveEntity);
                            AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);

                        }
                        else
                        {
                            worldController.interactWith(worldController.getPlayerCharacter(),
                                    ongoingInteraction.getAssociatedEntity(),
                                    interactiveEntity,
                                    InteractionName.USE);
                            AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
                        }
                    }
                    else
                    {
                        // If the character is running, redirect it to the click location
                        if (worldController.getPlayerCharacter().isRunning())
                        {
                            worldController.moveCharacterTo(worldClick, false);
                        }

                        worldController.showInteractionIcons(interactiveEntity);
                        AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);
                    }
                }
                else
                {
                    // If no surface was clicked, simply move the character
                    // to the click point
                    worldController.moveCharacterTo(worldClick, checkDoubleTap());
                    lastTapTimestamp = TimeUtils.millis();
                }
            }
        }
    }

    /**
     * Handle an input on a dialog option bubble
     */
    private void handleDialogOption(Vector2 screenClick)
    {
        // Receives the screen-space click from touchUp, since dialog balloons are hit-tested in
        // screen coordinates.
        Map<String, Polygon> boundingBoxes = worldController.getCurrentDialogBalloon().getBoundingBoxes();

        // The balloon and option tail boxes must always exist. The arrow boxes may be absent,
        // hence the null checks.
        if (boundingBoxes.get("BOUNDING_BOX_BALLOON").contains(screenClick)
                || boundingBoxes.get("BOUNDING_BOX_OPTION_TAIL").contains(screenClick))
        {
            //If we have dialog options, and the options panel was clicked,
            //select the current option
            AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
            worldController.selectCurrentDialogBalloon();
        }
        else
        {
            if (boundingBoxes.get("BOUNDING_BOX_LEFT_ARROW") != null
                    && boundingBoxes.get("BOUNDING_BOX_LEFT_ARROW").contains(screenClick))
            {
                AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);
                worldController.setPreviousDialogOption();
            }
            else if (boundingBoxes.get("BOUNDING_BOX_RIGHT_ARROW") != null
                    && boundingBoxes.get("BOUNDING_BOX_RIGHT_ARROW").contains(screenClick))
            {
                AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);
                worldController.setNextDialogOption();
            }
        }
    }

    /**
     * Handle an input on a confirmation dialog
     */
    private void handleDialogConfirmation(Vector2 screenClick)
    {
        Map<String, Polygon> boundingBoxes = worldController.getCurrentDialogBalloon().getBoundingBoxes();

        if (boundingBoxes.get("BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON").contains(screenClick))
        {
            //If the confirmation dialog was accepted, run the pending action
            //(go back to menu, save the game or confirm the font)
            if (worldController.isWaitingBackConfirmation())
            {
                worldController.backToMenu();
                worldController.setWaitingBackConfirmation(false);
            }
            else if (worldController.isWaitingSaveConfirmation())
            {
                worldController.saveGame(true);
                worldController.setWaitingSaveConfirmation(false);
            }
            else if (worldController.isWaitingFontConfirmation())
            {
                worldController.showFontConfirmationDialog();
                worldController.setWaitingFontConfirmation(false);
            }

            worldController.clearCurrentDialogBalloonAndOptions();
            worldController.getInventory().cleanItemSelection();
            AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
        }
        else if (boundingBoxes.get("BOUNDING_BOX_CONFIRMATION_CANCEL_ICON").contains(new Vector2(screenClick)))
        {
            //If the confirmation dialog was cancelled, continue game
            if (worldController.isWaitingFontConfirmation())
            {
                GameSettings.toggleFont(false);
                worldController.showFontConfirmationDialog();
            }

            worldController.clearCurrentDialogBalloonAndOptions();
            worldController.getInventory().cleanItemSelection();
            worldController.setWaitingBackConfirmation(false);
            worldController.setWaitingSaveConfirmation(false);
            worldController.setWaitingFontConfirmation(false);
            AudioManager.playSound(SoundName.DESELECT_ITEM, false);
        }
    }

    /**
     * Handles a dialog skip.
     */
    private void handleDialogSkip()
    {
        worldController.skipCurrentDialog();
    }

    /**
     * Get the first clicked entity with interactivity enabled
     */
    private InteractiveEntity clickedOnEntity(Array<InteractiveEntity> surfaces, Vector2 click)
    {
        InteractiveEntity clickedInteractiveEntity = null;

        // The first match in array order wins. Entities with interactivity disabled are skipped,
        // so one behind them can still be hit.
        for (InteractiveEntity ent : surfaces)
        {
            if (ent.getBoundingBox().contains(click) && ent.isInteractivityEnabled())
            {
                clickedInteractiveEntity = ent;
                break;
            }
        }

        return clickedInteractiveEntity;
    }

    /**
     * Returns the first clicked entity interaction icon
     */
    private InteractionIcon clickedOnEntityInteractionIcon(List<InteractionIcon> iconList, Vector2 click)
    {
        InteractionIcon clickedIcon = null;

        // The first icon in list order wins when icons overlap.
        for (InteractionIcon icon : iconList)
        {
            if (icon.getBoundingBox().contains(click))
            {
                clickedIcon = icon;
                break;
            }
        }

        return clickedIcon;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        // Dragging on desktop uses the same clamping as mouseMoved, so the cursor stays inside the
        // viewport while a button is held.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            if (screenX < (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2)
            {
                newScreenX = (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2;
                stopCursorX = true;
            }
            else if (screenX > (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2 + WorldRenderer.VIEWPORT_WIDTH_PIXELS)
            {
                newScreenX = (Gdx.graphics.getWidth() - WorldRenderer.VIEWPORT_WIDTH_PIXELS) / 2 + WorldRenderer.VIEWPORT_WIDTH_PIXELS;
                stopCursorX = true;
            }
            else
            {
                newScreenX = screenX;
                stopCursorX = false;
            }
            if (screenY < (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2)
            {
                newScreenY = (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2;
                stopCursorY = true;
            }
            else if (screenY > (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2 + WorldRenderer.VIEWPORT_HEIGHT_PIXELS)
            {
                newScreenY = (Gdx.graphics.getHeight() - WorldRenderer.VIEWPORT_HEIGHT_PIXELS) / 2 + WorldRenderer.VIEWPORT_HEIGHT_PIXELS;
                stopCursorY = true;
            }
            else
            {
                newScreenY = screenY;
                stopCursorY = false;
            }
            worldController.updateMouseLocation(newScreenX, Gdx.graphics.getHeight() - newScreenY);

            if (stopCursorX || stopCursorY)
            {
                Gdx.input.setCursorPosition(newScreenX, newScreenY);
            }
            return true;
        }

        return false;
    }
}
