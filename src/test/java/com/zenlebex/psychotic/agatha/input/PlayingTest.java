/*
 * Plays the game screen end to end through the Playing harness on the world's data. Each test
 * starts play and feeds world-coordinate taps, icon, backpack, balloon and screen taps, and ESC.
 * It then advances frames, or waits with until for walking, sequences and dialog that finish
 * later. Assertions read the controller, world, inventory, saved game and the mocked sounds and
 * services. Tests that set inventoryTutorialShown first keep the backpack's first opening from
 * starting its tutorial.
 */
package com.zenlebex.psychotic.agatha.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.Playing;
import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.data.InfoManager;
import com.zenlebex.psychotic.agatha.data.ItemsInfo;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.inventory.Inventory;
import com.zenlebex.psychotic.agatha.navigation.Mesh;
import com.zenlebex.psychotic.agatha.screens.MenuScreen;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

import static com.zenlebex.psychotic.agatha.Playing.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

/**
 * The jobs of the game screen played on the world's data through taps and keys: the backpack,
 * items, doors, talk, save and continue, the way back to the menu, the font prompt and the end.
 */
public class PlayingTest {

    private final Playing p = new Playing();

    @After
    public void stop() {
        p.stop();
    }

    @Test
    public void aTakenItemLeavesTheStageAndIsSelectedInspectedAndArmedFromTheBackpack() {
        p.play(false, false);
        p.world.getVariables().put("inventoryTutorialShown", true);
        Item candle = p.item("candle");
        // The tap lands on the candle and brings up its icons, from which TAKE is chosen.
        p.tap(4.2f, 1.0f);
        p.tapIcon("TAKE");
        // Taking waits for the walk to the candle; a held item's stage reads inventory.
        p.until(() -> candle.getCurrentStage().equals("inventory"));
        // One frame lets the screen refresh its entity lists before they are checked.
        p.frame();
        assertFalse(p.controller.getInteractiveEntities().contains(candle, true));
        assertFalse(p.world.getCurrentStageEntities().contains(candle, true));

        p.openInventory();
        assertTrue(p.controller.showingInventory());
        p.tapInventory("item_slot_0");
        assertTrue(candle.isSelected());
        // Selecting an item in the backpack also shows its look line.
        p.waitForLine("dlg_look_candle");
        // A second tap deselects it and drops its line.
        p.tapInventory("item_slot_0");
        p.frame();
        assertFalse(candle.isSelected());
        assertNull(p.controller.getCurrentDialogBalloon());

        p.tapInventory("item_slot_0");
        // Tapping Agatha with an item selected closes the backpack and arms that item as the
        // ongoing interaction.
        p.tapInventory(Inventory.INVENTORY_AGATHA);
        assertFalse(p.controller.showingInventory());
        assertSame(candle, p.controller.getOngoingInteraction().getAssociatedEntity());
    }

    @Test
    public void withMoreThanFifteenItemsTheArrowsScrollOneRowAndTheSelectionStaysArmable() {
        p.play(false, false);
        p.world.getVariables().put("inventoryTutorialShown", true);
        // Builds seventeen items named i0 to i16, all already held, from JSON as ItemsInfo reads
        // them.
        StringBuilder items = new StringBuilder("{");
        for (int i = 0; i < 17; i++)
            items.append("i").append(i).append(":{currentStage:inventory},");
        Map<String, Item> added = new Json().fromJson(ItemsInfo.class, items + "}").getItems();
        for (int i = 0; i < 17; i++) {
            Item item = added.get("i" + i);
            // The game's asset manager is set on each item before it joins the world and the
            // backpack.
            item.setAssetManager(p.game.getAssetManager());
            p.world.addItem(item);
            p.inventory().addItem(item.getName(), item);
        }
        // No frame is drawn: the test items have no backpack art.
        p.openInventory();
        Inventory inventory = p.inventory();
        assertFalse(inventory.showingUpArrow());
        assertTrue(inventory.showingDownArrow());
        // The newest item comes first, so slot k shows i(16 - k): slot 0 is i16 and slot 14 is i2.
        // Fifteen slots leave two items below, hence the down arrow.
        assertEquals("i16", p.slot(0).getName());
        p.tapInventory("item_slot_14");
        assertEquals("i2", inventory.getSelectedItem().getName());

        p.tapInventory(Inventory.INVENTORY_ARROW_DOWN);
        // One row is five slots, so slot 0 moves from i16 to i11. From there 17 - 5 = 12 items
        // remain and all fit, so the down arrow goes and the up arrow comes.
        assertEquals("i11", p.slot(0).getName());
        assertEquals(12, inventory.getSize());
        assertTrue(inventory.showingUpArrow());
        assertFalse(inventory.showingDownArrow());
        p.tapInventory(Inventory.INVENTORY_AGATHA);
        // The selection made before scrolling is still the one armed.
        assertEquals("i2", p.controller.getOngoingInteraction().getAssociatedEntity().getName());

        p.openInventory();
        p.tapInventory(Inventory.INVENTORY_ARROW_DOWN);
        p.tapInventory(Inventory.INVENTORY_ARROW_UP);
        // Down then up returns to the first row.
        assertEquals("i16", p.slot(0).getName());
    }

    @Test
    public void theArmedCandleIsRefusedByThePriestAndLightsTheAltarThroughItsSequence() {
        p.play(false, false);
        p.candleInChurch();
        Item candle = p.item("candle");
        // The candle is the only item held here, as the count of 0 after its use shows.
        p.armFirstItem();
        // The priest is no receptor: the refusal line, and the item is no longer armed.
        p.tap(3.9f, 2f);
        p.waitForLine("dlg_use_candle_no");
        assertNull(p.controller.getOngoingInteraction());
        p.tapThrough();

        p.armFirstItem();
        // The altar takes the candle. Agatha walks to (1.8, 1.9) and faces NE, and the sequence
        // uses up the candle, lights the altar, sets altarLit, plays the sound, unlocks the
        // achievement and saves.
        p.tap(2.5f, 2.8f);
        p.waitForLine("dlg_altar_lit");
        p.assertAt(1.8f, 1.9f);
        assertEquals(Orientation.NE, p.agatha().getOrientation());
        // not_available marks the used-up candle, which also leaves the backpack empty.
        assertEquals("not_available", candle.getCurrentStage());
        assertEquals(0, p.inventory().getNumberOfItems());
        assertEquals("lit", p.item("altar").getStatus());
        assertTrue(p.variable("altarLit"));
        // The sound comes later in the sequence, so the mock is checked for up to 2000 ms.
        verify(p.sounds.get("sound_light_candle_1"), timeout(2000)).play(anyFloat());
        verify(p.services).unlockAchievement("AK_ACHIEVEMENT_01");
        assertTrue(InfoManager.existsSaveGame());
        p.tapThrough();
        // The last line ends the sequence.
        assertFalse(p.controller.isPlayingSequence());
    }

    @Test
    public void anOpenedDoorFreesItsNodeAndCellSoThePorchCanBeReached() {
        p.play(false, false);
        Mesh mesh = p.world.getStages().get("church_square").getNavigationMesh();
        // Agatha first walks to (9, 1.2), within reach of the door.
        Headless.onAppThread(() -> p.controller.moveCharacterTo(new Vector2(9f, 1.2f), false));
        p.until(() -> p.agatha().getStatus().equals("idle"));
        p.tap(10.4f, 2.5f);
        p.tapIcon("OPEN_DOOR");
        p.until(() -> p.item("door").getStatus().equals("open"));
        // Opening the door unblocks both the porch_entry node and the porch cell, and the open
        // door takes no more taps.
        assertFalse(mesh.getNodes().get("porch_entry").isBlocked());
        assertFalse(mesh.getCells().get("porch").isBlocked());
        assertFalse(p.item("door").isInteractivityEnabled());
        // The gate covers the porch on screen, so the walk is asked for as a ground tap asks.
        Headless.onAppThread(() -> p.controller.moveCharacterTo(new Vector2(10.4f, 2.2f), false));
        p.until(() -> p.agatha().getStatus().equals("idle"));
        // Arriving at the exact target shows the path went through the freed porch.
        p.assertAt(10.4f, 2.2f);
    }

    @Test
    public void talkShowsLinesOverTheSpeakersThenOptionsOneAtATimeAndChangesTheirStatus() {
        p.play(false, false);
        p.candleInChurch();
        Character priest = p.world.getCharacters().get("priest");
        assertEquals("praying", priest.getStatus());
        // (3.9, 2) is the priest's spot in the church, used by every talk here.
        p.tap(3.9f, 2f);
        p.tapIcon("TALK");
        p.waitForLine("talk_priest_hello");
        assertSame(p.agatha(), p.speaker());
        // The priest stops praying for the talk; he shows talking while his own line plays and
        // idle between lines.
        assertEquals("idle", priest.getStatus());
        // The first tap completes the line, the second goes on to the response.
        p.tapScreen(640, 30);
        p.frame();
        assertTrue(p.controller.getCurrentDialogBalloon().isAllTextDisplayed());
        p.tapScreen(640, 30);
        p.waitForLine("talk_priest_hello_r1");
        assertSame(priest, p.speaker());
        assertEquals("talking", priest.getStatus());
        p.until(() -> priest.getStatus().equals("idle"));
        p.tapThrough();

        assertTrue(p.controller.getCurrentDialogBalloon().isAnOption());
        assertEquals(line("talk_priest_o1_idea"), p.text());
        // Options stay until one is chosen; ESC has no dialog to skip here.
        p.escape();
        // The right arrow shows the next option and the left arrow the previous one.
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_RIGHT_ARROW);
        assertEquals(line("talk_priest_o2_idea"), p.text());
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_LEFT_ARROW);
        assertEquals(line("talk_priest_o1_idea"), p.text());
        // Tapping the balloon itself chooses the shown option, which sets askedAboutAltar.
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_BALLOON);
        p.waitForLine("talk_priest_o1");
        assertTrue(p.variable("askedAboutAltar"));
        p.next();
        assertEquals(line("talk_priest_o1_r"), p.text());
        p.next();
        // The non-persistent option is gone; the goodbye ends the talk.
        assertEquals(line("talk_priest_o2_idea"), p.text());
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_RIGHT_ARROW);
        assertEquals(line("talk_priest_bye_idea"), p.text());
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_BALLOON);
        p.waitForLine("talk_priest_bye");
        p.tapThrough();
        assertNull(p.controller.getCurrentDialogBalloon());
        // After the goodbye the priest goes back to praying.
        assertEquals("praying", priest.getStatus());

        // A second talk gives the second hello response and starts from o2, since o1 was used up.
        p.tap(3.9f, 2f);
        p.tapIcon("TALK");
        p.waitForLine("talk_priest_hello");
        p.next();
        assertEquals(line("talk_priest_hello_r2"), p.text());
        p.next();
        assertEquals(line("talk_priest_o2_idea"), p.text());
    }

    @Test
    public void theUsbSavesAfterItsConfirmationAndPlayContinuesThereWithoutTheIntro() {
        p.play(false, false);
        p.world.getVariables().put("inventoryTutorialShown", true);
        p.tap(4.2f, 1.0f);
        p.tapIcon("TAKE");
        p.until(() -> p.item("candle").getCurrentStage().equals("inventory"));
        p.openInventory();
        // The USB icon in the backpack asks for a save confirmation.
        p.tapInventory(Inventory.INVENTORY_USB);
        p.waitForLine("dlg_use_usb");
        assertTrue(p.controller.getCurrentDialogBalloon().needsConfirmation());
        // ESC cancels the prompt.
        p.escape();
        assertNull(p.controller.getCurrentDialogBalloon());
        assertFalse(p.controller.isWaitingSaveConfirmation());
        assertFalse(InfoManager.existsSaveGame());
        p.tapInventory(Inventory.INVENTORY_USB);
        p.waitForLine("dlg_use_usb");
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON);
        // Accepting writes the save before the saved line appears.
        assertTrue(InfoManager.existsSaveGame());
        p.waitForLine("dlg_saved");
        p.tapThrough();
        p.tapInventory(Inventory.INVENTORY_AGATHA);
        // Agatha walks off after saving, so the continued game must bring her back to the saved
        // spot, not this one.
        p.tap(1.5f, 0.5f);
        p.until(() -> p.agatha().getStatus().equals("idle"));

        // Played as from the menu: a new game would start its intro now.
        p.play(true, true);
        p.settle();
        assertFalse(p.controller.isPlayingSequence());
        assertFalse(p.controller.isPlayingCutscene());
        assertEquals("church_square", p.controller.getCurrentStage());
        // (3.7, 0.8) is where Agatha stood when the save was made.
        p.assertAt(3.7f, 0.8f);
        assertEquals("inventory", p.item("candle").getCurrentStage());
        p.openInventory();
        assertSame(p.item("candle"), p.slot(0));
        // Variables come back from the save too.
        assertTrue(p.variable("inventoryTutorialShown"));
    }

    @Test
    public void theKeyAsksAndThenGoesBackToTheMenuOverAFade() {
        p.play(false, false);
        p.world.getVariables().put("inventoryTutorialShown", true);
        p.openInventory();
        // The key icon asks before leaving for the menu.
        p.tapInventory(Inventory.INVENTORY_KEY);
        p.waitForLine("dlg_use_key");
        assertTrue(p.controller.getCurrentDialogBalloon().needsConfirmation());
        // Cancelling removes the prompt and leaves the backpack open.
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_CONFIRMATION_CANCEL_ICON);
        assertNull(p.controller.getCurrentDialogBalloon());
        assertFalse(p.controller.isWaitingBackConfirmation());
        assertTrue(p.controller.showingInventory());

        p.tapInventory(Inventory.INVENTORY_KEY);
        p.waitForLine("dlg_use_key");
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON);
        // Accepting starts the fade and closes the backpack; the menu screen follows later.
        assertTrue(p.controller.isFading());
        assertFalse(p.controller.showingInventory());
        p.until(() -> p.game.getScreen() instanceof MenuScreen);
        // gameEnded is false because leaving by the key is not the game's end, and no save is
        // written.
        assertFalse(Playing.<Boolean>field(p.game.getScreen(), "gameEnded"));
        assertFalse(InfoManager.existsSaveGame());
    }

    @Test
    public void theFontPromptIgnoresEscapeAcceptKeepsTheFontAndCancelSwapsItFirst() {
        p.play(false, false);
        // The first opening of the backpack runs its tutorial, which asks for the font.
        p.openInventory();
        p.waitForLine("dlg_tutorial_1");
        assertTrue(p.controller.isPlayingSequence());
        p.tapThrough();
        p.waitForLine("dlg_ask_font");
        assertTrue(p.controller.isWaitingFontConfirmation());
        // ESC leaves the font prompt on screen.
        p.escape();
        assertEquals(line("dlg_ask_font"), p.text());
        // Cancel swaps the current font, here to OMG_WILLIAM, and then shows the confirmation
        // line.
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_CONFIRMATION_CANCEL_ICON);
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        p.waitForLine("dlg_font_confirmed");
        p.tapThrough();

        // A one-action sequence asks for the font again, as the tutorial did.
        p.run("{sequenceActionList:[{entity:agatha,actionType:ASK_FONT_OPTION,attributeMap:{}}]}");
        p.waitForLine("dlg_ask_font");
        p.tapBalloon(DialogBalloon.BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON);
        assertFalse(p.controller.isWaitingFontConfirmation());
        p.waitForLine("dlg_font_confirmed");
        // Accept keeps the font the cancel chose.
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
    }

    @Test
    public void escapeClearsIconsSkipsALineClosesTheBackpackArmingTheItemAndDropsIt() {
        p.play(false, false);
        p.world.getVariables().put("inventoryTutorialShown", true);
        p.tap(4.2f, 1.0f);
        assertFalse(p.controller.getCurrentInteractionIcons().isEmpty());
        // ESC with icons shown only clears the icons.
        p.escape();
        assertTrue(p.controller.getCurrentInteractionIcons().isEmpty());
        p.tap(4.2f, 1.0f);
        p.tapIcon("LOOK");
        p.until(() -> p.controller.getCurrentDialogBalloon() != null);
        // The first ESC shows the whole line at once; the second removes it, which takes two
        // frames to show.
        p.escape();
        p.frame();
        assertTrue(p.controller.getCurrentDialogBalloon().isAllTextDisplayed());
        p.escape();
        p.frame();
        p.frame();
        assertNull(p.controller.getCurrentDialogBalloon());

        // A sequence puts the candle straight into the backpack, without walking to it.
        p.run("{sequenceActionList:[{entity:agatha,actionType:ADD_TO_INVENTORY,attributeMap:{itemName:candle}}]}");
        p.frame();
        p.openInventory();
        p.tapInventory("item_slot_0");
        p.waitForLine("dlg_look_candle");
        // ESC in the backpack with an item selected closes it, drops the look line and keeps the
        // item armed; the next ESC disarms it.
        p.escape();
        assertFalse(p.controller.showingInventory());
        p.frame();
        assertNull(p.controller.getCurrentDialogBalloon());
        assertSame(p.item("candle"), p.controller.getOngoingInteraction().getAssociatedEntity());
        p.escape();
        assertNull(p.controller.getOngoingInteraction());
    }

    @Test
    public void theEndIgnoresTapsFadesAndOpensTheMenuOnTheCredits() {
        p.play(false, false);
        p.candleInChurch();
        // Setting altarLit by hand gives the priest's lit talk without playing the candle
        // sequence.
        p.world.getVariables().put("altarLit", true);
        p.tap(3.9f, 2f);
        p.tapIcon("TALK");
        p.waitForLine("talk_priest_lit");
        p.next();
        assertEquals(line("talk_priest_lit_r"), p.text());
        assertEquals("rejoicing", p.world.getCharacters().get("priest").getStatus());
        p.next();
        p.until(p.controller::isPlayingCutscene);
        // One ESC and one frame per loop until the cutscene is over.
        while (p.controller.isPlayingCutscene()) {
            p.escape();
            p.frame();
        }
        p.until(p.controller::isEnding);
        // Once the game is ending, a tap on the priest brings up no icons and no fade.
        p.tap(3.9f, 2f);
        assertTrue(p.controller.getCurrentInteractionIcons().isEmpty());
        assertFalse(p.controller.isFading());
        // The fade starts at 7 s and the menu opens at 17 s; the timer is moved on.
        Headless.onAppThread(() -> Timer.instance().delay(-7000));
        p.until(p.controller::isFading);
        Headless.onAppThread(() -> Timer.instance().delay(-10000));
        p.until(() -> p.game.getScreen() instanceof MenuScreen);
        // gameEnded is true here, unlike leaving by the key, so the menu opens on the credits.
        assertTrue(Playing.<Boolean>field(p.game.getScreen(), "gameEnded"));
    }
}
