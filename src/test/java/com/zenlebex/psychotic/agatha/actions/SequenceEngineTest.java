/*
 * Tests the sequence engine through a real World and WorldController on the headless app thread.
 * The game and fonts are built once per class, and each test gets a fresh World and controller.
 * Helpers write sequences and dialogs as JSON, register them under fixed names and start them,
 * then step the controller with update(0) and simulate taps. Chains that continue on a Timer are
 * checked with setSoon, which sleeps off the app thread between frames. Other tests drive single
 * actions directly or check that JSON written by libGDX reads back the same.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.actions.events.DialogOptionToSelectEvent;
import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.common.Condition;
import com.zenlebex.psychotic.agatha.cutscenes.FrameData;
import com.zenlebex.psychotic.agatha.data.CharactersInfo;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogList;
import com.zenlebex.psychotic.agatha.dialogs.DialogOptions;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.world.Stage;
import com.zenlebex.psychotic.agatha.world.World;
import com.zenlebex.psychotic.agatha.world.WorldController;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The sequence engine on the jobs' paths. Sequences and dialogs run through the real World (the
 * game's data plus each test's own sequences and dialogs) and WorldController, on the game's thread,
 * one update per frame; a tap is WorldController.skipCurrentDialog.
 */
public class SequenceEngineTest {

    /**
     * Static and built once in startGame, so every test shares one game and its loaded fonts.
     */
    private static Agatha game;
    private World world;
    private WorldController controller;

    @BeforeClass
    public static void startGame() {
        Headless.start();
        Headless.onAppThread(() -> {
            // Must be set before the Agatha instance is created and its fonts are loaded.
            WorldRenderer.VIEWPORT_WIDTH_PIXELS = 1280; // the dialog font is scaled by it
            game = new Agatha(null);
            game.getAssetManager().loadFonts();
        });
    }

    @Before
    public void newGame() {
        Headless.onAppThread(() -> {
            // A new World per test, so variables, sequences and dialogs added by one test do not
            // reach the next.
            world = new World(false, game.getAssetManager());
            controller = new WorldController(game, world, null);
            // With no renderer running, the dialog anchor is given directly, at a point inside the
            // 1280-pixel-wide viewport.
            controller.getPlayerCharacter().setScreenDialogAnchor(new Vector2(640, 400)); // the renderer's job
        });
    }

    private static <T> T json(Class<T> type, String text) {
        return new Json().fromJson(type, text);
    }

    /**
     * Wraps one or more dialog JSON objects into a SHOW_DIALOG action said by agatha.
     */
    private static String showDialog(String dialog) {
        return "{entity:agatha,actionType:SHOW_DIALOG,attributeMap:{dialog:{dialogs:[" + dialog + "]}}}";
    }

    private static String setVariable(String name) {
        return "{entity:agatha,actionType:UPDATE_VARIABLES,attributeMap:{" + name + ":true}}";
    }

    /**
     * Components is a comma-separated list of sequence components. Registering under t_seq
     * replaces any earlier test sequence, and the start event is sent with a null source.
     */
    private void startSequence(String components) {
        world.getSequenceAlternatives().put("t_seq", json(SequenceAlternatives.class,
                "{sequenceAlternatives:[{sequence:[" + components + "]}]}"));
        controller.sequenceStart(new SequenceStartEvent(null, "t_seq"));
    }

    /** Adds the dialog "t_target", said by agatha, whose START trigger sets t_branched. */
    @SuppressWarnings("unchecked")
    private void addBranchTarget() {
        // The t_mark sequence does not trigger a signal and only sets t_branched, so the variable
        // shows that the branch target's START trigger ran.
        world.getSequenceAlternatives().put("t_mark", json(SequenceAlternatives.class,
                "{sequenceAlternatives:[{sequence:[{triggerSignal:false,sequenceActionList:[" + setVariable("t_branched") + "]}]}]}"));
        try {
            // The dialogs map is a private field of World, reached by reflection. A reflection
            // failure is rethrown as AssertionError so that the test fails.
            Field dialogs = World.class.getDeclaredField("dialogs");
            dialogs.setAccessible(true);
            ((Map<String, DialogList>) dialogs.get(world)).put("t_target", json(DialogList.class,
                    "{dialogs:[{instigator:agatha,sequenceTriggers:[{name:t_mark,when:START}],alternatives:[{messages:[t_line]}]}]}"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each frame passes a delta of 0, so frame-based logic advances but no game time does. Timed
     * steps rely on setSoon instead.
     */
    private void frames(int count) {
        for (int i = 0; i < count; i++)
            controller.update(0f);
    }

    /** The two taps that show a whole line and then move past it. */
    private void taps() {
        for (int i = 0; i < 2; i++) {
            controller.skipCurrentDialog();
            // A frame after each tap lets the controller act on it before the next one.
            frames(1);
        }
    }

    private boolean variable(String name) {
        // A missing variable and false both read as false.
        return Boolean.TRUE.equals(world.getVariables().get(name));
    }

    /** Runs frames, as the game does, until a Timer-driven chain sets the variable or 3 s pass. */
    private boolean setSoon(String name) throws InterruptedException {
        // A one-element array lets the lambda report back. At most 30 rounds of 100 ms give the 3
        // s limit. The sleep happens off the app thread, so Timer tasks can run between frames.
        boolean[] set = {false};
        for (int i = 0; i < 30 && !set[0]; i++) {
            Thread.sleep(100);
            Headless.onAppThread(() -> {
                frames(1);
                set[0] = variable(name);
            });
        }
        return set[0];
    }

    @Test
    public void dialogWithoutTextFollowsItsBranch() {
        Headless.onAppThread(() -> {
            addBranchTarget();
            // The dialog has a branch but no messages, and three frames are enough for the branch
            // target's trigger to run.
            startSequence("{sequenceActionList:[" + showDialog("{branch:t_target}") + "]}");
            frames(3);
            assertTrue(variable("t_branched"));
        });
    }

    @Test
    public void sequenceGoesOnAfterItsDialogBranches() throws InterruptedException {
        Headless.onAppThread(() -> {
            addBranchTarget();
            startSequence("{sequenceActionList:[" + showDialog("{branch:t_target,alternatives:[{messages:[t_a]}]}")
                    + ",{entity:agatha,actionType:DELAY,attributeMap:{time:0}}," + setVariable("t_after") + "]}");
            frames(1);
            taps();
            frames(3);
            assertTrue(variable("t_branched"));
        });
        // Polled outside onAppThread so the Timer-driven delay can fire between frames.
        assertTrue(setSoon("t_after"));
        assertFalse(controller.isPlayingSequence());
    }

    @Test
    public void chosenOptionAndItsResponseSetTheirVariables() {
        Headless.onAppThread(() -> {
            Character agatha = controller.getPlayerCharacter();
            // The option sets t_option and its single response sets t_response, each with one
            // line.
            Dialog option = json(Dialog.class, "{idea:t_idea,sets:{t_option:true},alternatives:[{messages:[t_o]}],"
                    + "responses:[{sets:{t_response:true},alternatives:[{messages:[t_r]}]}]}");
            controller.dialogOptionToSelect(new DialogOptionToSelectEvent(null,
                    new DialogOptions(Collections.singletonList(option), agatha, agatha, null, null)));
            // Selecting the option sets t_option within one frame. Then two taps pass the option's
            // line and two more pass the response's line.
            controller.selectCurrentDialogBalloon();
            frames(1);
            assertTrue(variable("t_option"));
            taps();
            taps();
            frames(2);
            assertTrue(variable("t_response"));
        });
    }

    @Test
    public void pendingDelayFinishesWhileADialogLineIsPassed() throws InterruptedException {
        Headless.onAppThread(() -> {
            // The first component does not trigger a signal and runs a 0.2 s delay then sets
            // t_delayed. The second shows a two-line dialog whose first line is passed while the
            // delay is pending.
            startSequence("{triggerSignal:false,sequenceActionList:[{entity:agatha,actionType:DELAY,attributeMap:{time:0.2}},"
                    + setVariable("t_delayed") + "]},{sequenceActionList:[" + showDialog("{alternatives:[{messages:[t_a,t_b]}]}") + "]}");
            frames(1);
            taps();
        });
        assertTrue(setSoon("t_delayed"));
    }

    @Test
    public void componentWithoutBuiltActionsStartsNothing() {
        Headless.onAppThread(() -> {
            world.getVariables().put("t_never", false);
            // t_never is false, so the dialog's condition fails and the component builds no
            // actions.
            startSequence("{sequenceActionList:[" + showDialog("{conditions:[{t_never:true}],alternatives:[{messages:[t_a]}]}") + "]}");
            frames(1);
            assertFalse(controller.isPlayingSequence());
        });
    }

    /** Without verticalLevel the camera goes to the character's level: whole screen heights from 0. */
    @Test
    public void cameraFallbackLevelIsTheCharactersLevel() {
        Headless.onAppThread(() -> {
            Character agatha = controller.getPlayerCharacter();
            Stage stage = world.getStages().get(agatha.getCurrentStage());
            // One screen height is the stage's vertical size split over its vertical textures.
            float screenHeight = stage.getVerticalSize() / stage.getNumberOfVerticalTextures();
            for (float y : new float[] {1f, 4f}) {
                agatha.setWorldLocation(new Vector2(1f, y));
                MoveCameraVerticallyAction action = (MoveCameraVerticallyAction) json(SequenceAction.class,
                        "{entity:agatha,actionType:MOVE_CAMERA_VERTICALLY,attributeMap:{time:1}}").getAction(world, false);
                float[] level = {-1};
                // The level is read from the start event, which start followed by one update
                // fires.
                action.addMoveCameraVerticallyStartEventListener(event -> level[0] = event.getLevel());
                action.start();
                action.update(0f);
                // The expected level is the count of whole screen heights below y, checked at y 1
                // and y 4.
                assertEquals((float) Math.floor(y / screenHeight), level[0], 0f);
            }
        });
    }

    @Test
    public void stageChangeAppliesTheGivenSize() {
        Headless.onAppThread(() -> {
            Character agatha = controller.getPlayerCharacter();
            // Moves agatha to the stage she is already on, so only the given location, orientation
            // and the width 0.5 and height 1 change.
            Action action = json(SequenceAction.class, "{entity:agatha,actionType:CHANGE_CHARACTER_STAGE,attributeMap:{newStage:"
                    + agatha.getCurrentStage() + ",location:\"1,1\",spawnOrientation:S,width:0.5,height:1}}").getAction(world, false);
            action.start();
            action.update(0f);
            assertEquals(0.5f, agatha.getWidth(), 0f);
            assertEquals(1f, agatha.getHeight(), 0f);
        });
    }

    /** At running speed each frame's step is longer than the reach of a node, and the walk still ends on it. */
    @Test
    public void aFastWalkStopsOnItsLastNode() {
        Headless.onAppThread(() -> {
            Action walk = json(SequenceAction.class, "{entity:agatha,actionType:MOVE_CHARACTER,attributeMap:{node:candle_spot,speed:\"20\"}}")
                    .getAction(world, false);
            walk.start();
            // At most 60 steps of 1/60 s, one second of game time. running is read directly from
            // the action.
            for (int i = 0; i < 60 && walk.running; i++)
                walk.update(1 / 60f);
            assertFalse(walk.running);
            // (3.7, 0.8) is expected as the location of node candle_spot.
            assertEquals(new Vector2(3.7f, 0.8f), controller.getPlayerCharacter().getWorldLocation());
        });
    }

    /** What read leaves unset (no signal, music or sound) is written so that read gives it back. */
    @Test
    public void writtenSequencesAndCutsceneFramesReadBack() {
        Json json = new Json();
        // Parsed, written back with toJson and parsed again, so triggerSignal false must survive
        // the round trip.
        SequenceComponent component = json(SequenceComponent.class, json.toJson(json(SequenceComponent.class, "{triggerSignal:false,sequenceActionList:[]}")));
        assertFalse(component.mustTriggerSignal());
        FrameData frame = json(FrameData.class, json.toJson(json(FrameData.class, "{index:0,text:[t_a]}")));
        assertEquals(null, frame.getMusic());
        assertEquals(null, frame.getSound());
        assertEquals(null, frame.getSoundToUpdateVolume());
    }

    /** The old track fades out over fadeOutTime; with fadeInTime 0 the new one starts at full volume. */
    @Test
    public void startMusicFadesTheOldTrackOverItsFadeOutTime() {
        Audio audio = Gdx.audio;
        // The real Audio and the MUSIC_ENABLED flag are kept here and restored in finally.
        boolean musicEnabled = Agatha.MUSIC_ENABLED;
        Music oldTrack = mock(Music.class);
        when(oldTrack.isPlaying()).thenReturn(true);
        Gdx.audio = mock(Audio.class);
        // The first newMusic returns oldTrack, which reports that it is playing. The next returns
        // a fresh mock for the library track.
        when(Gdx.audio.newMusic(any())).thenReturn(oldTrack, mock(Music.class));
        try {
            Agatha.MUSIC_ENABLED = true;
            AudioManager.playMusic(MusicName.CIRCUS, 0f, 0f, true);
            // The timeout is there because the track is expected to start playing off the calling
            // thread.
            verify(oldTrack, timeout(5000)).play();
            Headless.onAppThread(() -> {
                Action action = json(SequenceAction.class, "{entity:agatha,actionType:START_MUSIC,"
                        + "attributeMap:{musicName:library,fadeOutTime:1,fadeInTime:0,loop:true}}").getAction(world, false);
                action.start();
                action.update(0f);
                // Half a second into a one-second fade-out, the old track should be at half of
                // MAX_MUSIC_VOLUME and not yet paused.
                AudioManager.updateMusicVolume(0.5f);
            });
            verify(oldTrack, never()).pause();
            verify(oldTrack).setVolume(AudioManager.MAX_MUSIC_VOLUME / 2);
        } finally {
            Gdx.audio = audio;
            Agatha.MUSIC_ENABLED = musicEnabled;
        }
    }

    /** A character whose status triggers have conditions comes back from the save as it went in. */
    @Test
    public void savedTriggerConditionsReadBack() {
        CharactersInfo characters = json(CharactersInfo.class, "{nun:{currentStage:church,statusList:[{name:idle,"
                + "triggerEvents:[{name:DialogFinishedEvent,self:true,conditions:[{t_a:true,t_b:false},{t_c:true}]}]}]}}");
        Json save = new Json(); // as InfoManager.saveData writes and loadData reads
        save.setOutputType(JsonWriter.OutputType.json);
        // The characters map is written with the save's JSON output and read back as
        // CharactersInfo.
        CharactersInfo loaded = json(CharactersInfo.class, save.prettyPrint(characters.getCharacters()));
        assertEquals(conditions(characters), conditions(loaded));
    }

    /**
     * Takes the condition maps of the nun's first status's first trigger, in order.
     */
    private static List<Map<String, Boolean>> conditions(CharactersInfo characters) {
        return characters.getCharacters().get("nun").getStatusList().get(0).getTriggerEvents().get(0).getConditions()
                .stream().map(Condition::getConditions).collect(Collectors.toList());
    }
}
