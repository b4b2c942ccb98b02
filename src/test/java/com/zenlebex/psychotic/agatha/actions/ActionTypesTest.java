/*
 * Runs each action type as a one-action sequence on a live game screen from Playing and asserts
 * its effect. It then reads info/sequences.json to add the types the game's own sequences use. The
 * final assertion requires that together these cover every ActionType except ANY. The steps share
 * one world, so order matters: the candle is removed and then spawned back, the vertical level is
 * reset by hand, and the blocked-node check reads the mesh before it is replaced. The act helper
 * records each type in ran and blocks until the controller stops playing, so every assertion sees
 * the finished effect.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.data.ItemsInfo;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.InteractionName;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.Playing;
import com.zenlebex.psychotic.agatha.navigation.Mesh;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

/**
 * Each action type the world's sequences do not use, run as a one-action sequence through
 * WorldController in a real game screen, with the effect it must have.
 */
public class ActionTypesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Playing and an
     * empty ran set.
     */
    private final Playing p = new Playing();
    /**
     * Collects every type run by act. At the end the types named in the sequences file are added,
     * and the set must equal all types but ANY.
     */
    private final Set<ActionType> ran = EnumSet.noneOf(ActionType.class);

    @After
    public void stop() {
        // Runs after each test even when an assertion failed, so the screen started by play is
        // stopped before the next test.
        p.stop();
    }

    /**
     * Entity and attribute text go into the JSON unquoted, so a value holding a comma or colon
     * must arrive quoted, as "5,0.8" does below. For example, act(DELAY, "agatha", "time:0.2")
     * runs {sequenceActionList:[{entity:agatha,actionType:DELAY,attributeMap:{time:0.2}}]}. It
     * then polls until isPlayingSequence is false.
     */
    private void act(ActionType type, String entity, String attributes) {
        ran.add(type);
        p.run("{sequenceActionList:[{entity:" + entity + ",actionType:" + type + ",attributeMap:{" + attributes + "}}]}");
        p.until(() -> !p.controller.isPlayingSequence());
    }

    /**
     * Reads the private cameraLocation of the screen's worldRenderer by reflection on each call,
     * so the polls below see the current value.
     */
    private Vector2 camera() {
        return Playing.field(Playing.field(p.screen, "worldRenderer"), "cameraLocation");
    }

    @Test
    public void everyActionTypeTheDataLeavesOutHasItsEffectFromASequence() {
        p.play(false, false);
        WorldRenderer renderer = Playing.field(p.screen, "worldRenderer");
        Item candle = p.item("candle");
        Character agatha = p.agatha(), priest = p.world.getCharacters().get("priest");
        Mesh mesh = p.world.getStages().get("church_square").getNavigationMesh();
        // Adds items with currentStage none that later actions name: ladder, jukebox and the three
        // mill items. Both ladder directions start allowed, so TOGGLE_MOVING_LADDER can be seen
        // narrowing them to one.
        p.world.getItems().putAll(new Json().fromJson(ItemsInfo.class, "{ladder:{currentStage:none,movingLadder:true,canMoveLeft:true,"
                + "canMoveRight:true},jukebox:{currentStage:none},mill_status_display:{currentStage:none},farm_field_mill:{currentStage:none},"
                + "stable_mill_module:{currentStage:none}}").getItems());

        act(ActionType.FIX_CAMERA, "agatha", "x:4,verticalLevel:0");
        p.frame();
        // At vertical level 0 the camera is expected at y 2.4. Level 1 below expects 7.2, which is
        // 4.8 higher.
        assertEquals(new Vector2(4, 2.4f), camera());
        act(ActionType.MOVE_CAMERA_HORIZONTALLY, "agatha", "destination:6,time:0.5");
        // Waits only until x passes 5 on its way to 6, rather than for an exact end value.
        p.until(() -> camera().x > 5);
        act(ActionType.MOVE_CAMERA_VERTICALLY, "agatha", "verticalLevel:1,time:0.2");
        p.until(() -> renderer.getVerticalLevel() == 1 && Math.abs(camera().y - 7.2f) < 0.01f);
        // Put back to level 0 directly, since no action here lowers it again.
        renderer.setVerticalLevel(0);
        act(ActionType.CHANGE_ENTITY_LOCATION, "candle", "location:\"5,0.8\"");
        assertEquals(new Vector2(5, 0.8f), candle.getWorldLocation());
        act(ActionType.CHANGE_INTERACTION_ICONS_LOCATION, "candle", "location:\"5,2\"");
        assertEquals(new Vector2(5, 2), candle.getInteractionIconsLocation());
        act(ActionType.CHANGE_ENTITY_RELATIVE_BOUNDING_BOX, "candle", "relativeBoundingBox:\"0.1,0.1;0.2,0.1;0.2,0.5;0.1,0.5\"");
        // The expected absolute vertex is measured against the location (5, 0.8) set two actions
        // earlier, so this step must stay after CHANGE_ENTITY_LOCATION.
        assertEquals(new Vector2(4.95f, 1.25f), candle.getBoundingBox().getVertices().get(0));
        act(ActionType.TOGGLE_ENTITY_TO_BE_USED, "candle", "toBeUsed:true");
        assertEquals(Arrays.asList(InteractionName.LOOK, InteractionName.USE), candle.getInteractions());
        // toBeUsed is switched off again, so that after canBeTaken false the interactions are LOOK
        // alone.
        act(ActionType.TOGGLE_ENTITY_TO_BE_USED, "candle", "toBeUsed:false");
        act(ActionType.TOGGLE_ENTITY_CAN_BE_TAKEN, "candle", "canBeTaken:false");
        assertEquals(Collections.singletonList(InteractionName.LOOK), candle.getInteractions());
        act(ActionType.TOGGLE_ENTITY_VISIBILITY, "candle", "visible:false");
        assertFalse(candle.isVisible());
        act(ActionType.TOGGLE_ITEM_SELECTED, "candle", "selected:true");
        assertTrue(candle.isSelected());
        act(ActionType.TOGGLE_ENTITY_DECAL, "candle", "decal:true");
        assertTrue(candle.isDecal());
        act(ActionType.TOGGLE_ENTITY_INTERACTIVITY, "candle", "enabled:false");
        assertFalse(p.controller.getInteractiveEntities().contains(candle, true));
        // The item to remove is named by itemName, while the acting entity is agatha.
        act(ActionType.REMOVE_FROM_WORLD, "agatha", "itemName:candle");
        assertFalse(p.world.getCurrentStageEntities().contains(candle, true));
        // Undoes the last few steps. The candle is placed back on church_square, interactive and
        // takeable, which the next assertions and ADD_TO_INVENTORY rely on.
        act(ActionType.SPAWN_ENTITY, "candle", "stage:church_square,status:default,location:\"2,0.6\",interactivityEnabled:true,canBeTaken:true");
        assertTrue(p.controller.getInteractiveEntities().contains(candle, true));
        assertEquals(Arrays.asList(InteractionName.LOOK, InteractionName.TAKE), candle.getInteractions());
        act(ActionType.ADD_TO_INVENTORY, "agatha", "itemName:candle");
        assertEquals("inventory", candle.getCurrentStage());
        // Empty attributes give attributeMap:{}.
        act(ActionType.SHOW_INVENTORY, "agatha", "");
        assertTrue(p.controller.showingInventory());
        assertEquals(candle, p.slot(0));
        act(ActionType.HIDE_INVENTORY, "agatha", "");
        assertFalse(p.controller.showingInventory());

        act(ActionType.TOGGLE_CHARACTER_CAN_SPEAK, "priest", "canSpeak:false");
        assertEquals(Collections.singletonList(InteractionName.LOOK), priest.getInteractions());
        act(ActionType.TOGGLE_ENTITY_TO_BE_EATEN, "priest", "toBeEaten:true");
        // With toBeEaten on, EAT is expected to replace LOOK rather than join it.
        assertEquals(Collections.singletonList(InteractionName.EAT), priest.getInteractions());
        act(ActionType.TOGGLE_IGNORE_DIALOG_STATUS_CHANGE, "priest", "ignore:true");
        assertTrue(priest.ignoreDialogStatusChange());
        act(ActionType.TOGGLE_MOVING_LADDER, "ladder", "canMoveLeft:false,canMoveRight:true");
        assertEquals(Collections.singletonList(InteractionName.MOVE_RIGHT), p.item("ladder").getInteractions());
        // The mesh reference was taken before CHANGE_NAVIGATION_MESH replaces it, so the check
        // below reads the stage again.
        act(ActionType.TOGGLE_BLOCKED_NODE, "agatha", "stage:church_square,node:mid,cell:plaza_east,blocked:true");
        assertTrue(mesh.getNodes().get("mid").isBlocked() && mesh.getCells().get("plaza_east").isBlocked());
        // The new mesh is one cell named all, the rectangle from (0,0) to (12.8,2), with no nodes.
        act(ActionType.CHANGE_NAVIGATION_MESH, "church_square", "navigationMesh:{cells:{all:{vertices:[{x:0,y:0},{x:12.8,y:0},{x:12.8,y:2},{x:0,y:2}]}},nodes:{}}");
        assertEquals(Collections.singleton("all"), p.world.getStages().get("church_square").getNavigationMesh().getCells().keySet());

        act(ActionType.CHANGE_CHARACTER_MOOD, "agatha", "mood:carnivorist");
        assertEquals("carnivorist", agatha.getMood());
        // A mood change is expected to make that mood's animation frames available from the asset
        // manager.
        assertNotNull(p.game.getAssetManager().getCharacterAnimationFrame("agatha", "idle", "carnivorist", "e", 0));
        act(ActionType.CHANGE_CHARACTER_MOOD, "agatha", "mood:default");
        assertNull(agatha.getMood());
        // Once the walking animation ends, the character takes the given nextStatus and
        // nextOrientation.
        act(ActionType.PLAY_ENTITY_ANIMATION, "agatha", "animation:walking,orientation:S,nextStatus:idle,nextOrientation:W");
        assertEquals("idle", agatha.getStatus());
        assertEquals(Orientation.W, agatha.getOrientation());
        act(ActionType.TOGGLE_DIALOG_TAIL_VISIBILITY, "agatha", "visible:false");
        assertFalse(agatha.isDialogTailVisible());
        act(ActionType.SET_DIALOG_TAIL_PROPERTIES, "agatha", "location:\"2,3\",rotation:45");
        assertEquals(new Vector2(2, 3), agatha.getWorldDialogAnchor());
        assertEquals(45, agatha.getDialogTailRotation(), 0);
        act(ActionType.SHOW_ONLY, "agatha", "show:\"agatha,candle\"");
        assertEquals(Arrays.asList("agatha", "candle"), Playing.field(renderer, "shownEntities"));
        act(ActionType.FADE_OUT_SCREEN, "agatha", "fadeColor:000000ff,fadeDuration:0.1");
        // When the sequence ends the controller is no longer fading, but the renderer stays in its
        // faded-out state.
        assertFalse(p.controller.isFading());
        assertTrue(Playing.<Boolean>field(renderer, "fadingOut"));

        // Only recorded; act already waits for the 0.2 s delay to end.
        act(ActionType.DELAY, "agatha", "time:0.2");
        act(ActionType.VIBRATE, "agatha", "pattern:\"0,100\"");
        // The "0,100" pattern reaches input as a long array, with -1 as the repeat argument.
        // verify needs Gdx.input to be a Mockito mock.
        verify(Gdx.input).vibrate(new long[] {0, 100}, -1);
        act(ActionType.TOGGLE_FONT, "agatha", "");
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        // Set to false first, so the assertion shows that the raffle set it. A winRatio of 1 is
        // expected to win.
        p.world.getVariables().put("wonLottery", false);
        act(ActionType.RAFFLE_LOTTERY_PRIZE, "agatha", "winRatio:1");
        assertTrue(p.variable("wonLottery"));
        act(ActionType.STOP_MILL, "agatha", "");
        assertEquals("stopped_0", p.item("mill_status_display").getStatus());
        assertEquals("stopped_0_position", p.item("farm_field_mill").getStatus());
        assertTrue(p.variable("millStoppedPosition0") && !p.variable("millRolling"));
        act(ActionType.RESUME_MILL, "agatha", "");
        assertEquals("rolling", p.item("stable_mill_module").getStatus());
        assertTrue(!p.variable("millStoppedPosition0") && p.variable("millRolling"));

        // Music is started straight through AudioManager, and the test waits until the track
        // appears in p.music before STOP_MUSIC can act on it.
        AudioManager.playMusic(MusicName.ZOO, 0, 0, true);
        p.until(() -> p.music.containsKey("music_zoo"));
        act(ActionType.STOP_MUSIC, "agatha", "fadeOutTime:0");
        verify(p.music.get("music_zoo")).pause();
        act(ActionType.TOGGLE_BURGER_JUKEBOX_MUSIC, "jukebox", "");
        // The jukebox status follows whichever burger music is currently selected, so the expected
        // value is read from MusicName.
        String burger = MusicName.getBurgerMusicSelection() == MusicName.BURGER_ROCK ? "rock" : "mexican";
        assertEquals(burger, p.item("jukebox").getStatus());
        p.until(() -> p.music.containsKey("music_burger_" + burger));
        act(ActionType.STOP_SOUND, "agatha", "name:church_bells");
        verify(p.sounds.get("sound_church_bells")).stop();
        Application app = Gdx.app;
        // A spy of the real app that reports Desktop for the cursor action. The finally block puts
        // the real app back even if verify fails.
        Gdx.app = spy(app);
        doReturn(Application.ApplicationType.Desktop).when(Gdx.app).getType();
        try {
            act(ActionType.SET_CURSOR_VISIBILITY, "agatha", "visible:false");
            // The timeout lets the cursor call arrive after the sequence has finished.
            verify(Gdx.input, timeout(1000)).setCursorCatched(true);
        } finally {
            Gdx.app = app;
        }

        act(ActionType.CHANGE_CHARACTER_STAGE, "agatha", "newStage:church,spawnNode:aisle,spawnOrientation:N");
        assertEquals("church", p.controller.getCurrentStage());
        // (2.5, 1.6) is expected as the spawn location of node aisle on stage church.
        assertEquals(new Vector2(2.5f, 1.6f), agatha.getWorldLocation());

        // The remaining types are those the world's sequences run.
        Matcher used = Pattern.compile("\"actionType\": \"(\\w+)\"").matcher(Gdx.files.internal("info/sequences.json").readString());
        while (used.find())
            ran.add(ActionType.valueOf(used.group(1)));
        // Any type neither run here nor named in the sequences file fails this assertion, as does
        // a run type missing from the enum.
        assertEquals(EnumSet.complementOf(EnumSet.of(ActionType.ANY)), ran);
    }
}
