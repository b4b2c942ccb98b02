package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;
import com.zenlebex.psychotic.agatha.entities.InteractionIcon;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

/**
 * Plays the world's data in a real GameScreen (1280x720, on the application thread), with taps
 * and keys given to the input processor the screen installs.
 */
public class GameScreenTest {

    private boolean hadSave;
    private Graphics graphics;
    private Input input;
    private InputProcessor processor;
    private Agatha game;
    private GameScreen screen;
    private WorldController controller;

    @Before
    public void startGame() {
        Headless.start();
        hadSave = Gdx.files.local("save").exists();
        graphics = Gdx.graphics;
        input = Gdx.input;
        Gdx.graphics = spy(graphics);
        doReturn(1280).when(Gdx.graphics).getWidth();
        doReturn(720).when(Gdx.graphics).getHeight();
        Gdx.input = spy(input);
        doAnswer(call -> processor = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
        game = new Agatha(null);
        Headless.onAppThread(() -> {
            game.getAssetManager().loadMenuTextures();
            AudioManager.loadSounds();
        });
    }

    @After
    public void stopGame() {
        Gdx.graphics = graphics;
        Gdx.input = input;
        Agatha.DEBUGGING_SKIP_DIALOG = false;
        // A stage change saves the game; only a save the test made is removed.
        if (!hadSave)
            Gdx.files.local("save").deleteDirectory();
    }

    private void play(boolean intro) throws Exception {
        Agatha.DEBUGGING_SKIP_DIALOG = !intro;
        Headless.onAppThread(() -> screen = new GameScreen(game, false));
        Agatha.DEBUGGING_SKIP_DIALOG = false;
        Field field = GameScreen.class.getDeclaredField("worldController");
        field.setAccessible(true);
        controller = (WorldController) field.get(screen);
        if (!intro) {
            // The stage loads, then fades in; taps are ignored until then.
            until(controller::isFading);
            until(() -> !controller.isFading());
        }
    }

    /** Renders frames on the application thread, so timers run between them, until the condition holds. */
    private void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            boolean[] done = new boolean[1];
            Headless.onAppThread(() -> {
                screen.render(1 / 60f);
                done[0] = condition.getAsBoolean();
            });
            if (done[0])
                return;
            if (System.currentTimeMillis() > end)
                fail("condition not reached");
        }
    }

    private void tap(float worldX, float worldY) {
        Headless.onAppThread(() -> {
            Vector2 at = controller.worldToScreenLocation(new Vector2(worldX, worldY));
            processor.touchUp((int) at.x, 720 - (int) at.y, 0, 0);
        });
    }

    private void tapIcon(String interaction) {
        for (InteractionIcon icon : controller.getCurrentInteractionIcons()) {
            if (icon.getName().equals(interaction)) {
                tap(icon.getWorldLocation().x, icon.getWorldLocation().y + icon.getHeight() / 2);
                return;
            }
        }
        fail("no " + interaction + " icon");
    }

    private String balloonText() throws Exception {
        DialogBalloon balloon = controller.getCurrentDialogBalloon();
        assertNotNull(balloon);
        Field field = DialogBalloon.class.getDeclaredField("dialogText");
        field.setAccessible(true);
        return (String) field.get(balloon);
    }

    private static String line(String key) {
        return LanguageManager.instance.getDialogLine(key);
    }

    private Character player() {
        return controller.getPlayerCharacter();
    }

    private void assertAt(float x, float y) {
        assertEquals(x, player().getWorldLocation().x, 0.06f);
        assertEquals(y, player().getWorldLocation().y, 0.06f);
    }

    @Test
    public void aNewGamePlaysTheIntroCutsceneThenAWalkAndALine() throws Exception {
        play(true);
        assertTrue(controller.isPlayingSequence());
        until(controller::isPlayingCutscene);
        assertNotNull(game.getAssetManager().getCutsceneFrame("intro", 1));
        // Each ESC completes the text, then shows the next line, frame, and the end.
        int presses = 0;
        while (controller.isPlayingCutscene()) {
            Headless.onAppThread(() -> processor.keyDown(Input.Keys.ESCAPE));
            until(() -> true);
            presses++;
        }
        assertEquals(6, presses);
        until(() -> controller.getCurrentDialogBalloon() != null);
        assertAt(3.7f, 0.8f);
        assertEquals(line("dlg_intro"), balloonText());
        assertTrue(controller.isPlayingSequence());
        tap(1, 1);
        until(() -> true);
        tap(1, 1);
        until(() -> !controller.isPlayingSequence());
        assertEquals(null, controller.getCurrentDialogBalloon());
        assertAt(3.7f, 0.8f);
    }

    @Test
    public void aTapOnTheGroundWalksAlongTheMeshThroughTheNodeBetweenCells() throws Exception {
        play(false);
        tap(5.5f, 0.5f);
        until(() -> player().getStatus().equalsIgnoreCase("idle"));
        assertAt(5.5f, 0.5f);
        // The camera now follows her, so a point in the next cell is on screen.
        tap(8.5f, 1.8f);
        float[] yAtBorder = new float[1];
        until(() -> {
            Vector2 at = player().getWorldLocation();
            if (Math.abs(at.x - 6.4f) < 0.05f)
                yAtBorder[0] = at.y;
            return !player().getStatus().equalsIgnoreCase("walking");
        });
        // The straight line would cross x = 6.4 at y 0.89; the path goes through the node "mid".
        assertEquals(1.1f, yAtBorder[0], 0.03f);
        assertAt(8.5f, 1.8f);
    }

    @Test
    public void aTapOnAnUnreachableCellShowsItsMoveLineAndStays() throws Exception {
        play(false);
        tap(2.3f, 2.7f);
        until(() -> controller.getCurrentDialogBalloon() != null);
        assertEquals(line("dlg_garden"), balloonText());
        assertAt(0.9f, 1.0f);
    }

    @Test
    public void lookShowsTheEntitysLineAndATapElsewhereClearsTheIcons() throws Exception {
        play(false);
        tap(4.2f, 1.0f);
        assertEquals(2, controller.getCurrentInteractionIcons().size());
        tapIcon("LOOK");
        until(() -> controller.getCurrentDialogBalloon() != null);
        assertEquals(line("dlg_look_candle"), balloonText());
        tap(2, 1);
        until(() -> true);
        tap(2, 1);
        until(() -> controller.getCurrentDialogBalloon() == null);
        tap(4.2f, 1.0f);
        assertFalse(controller.getCurrentInteractionIcons().isEmpty());
        tap(2, 1);
        assertTrue(controller.getCurrentInteractionIcons().isEmpty());
    }

    @Test
    public void theGateTakesThePlayerToTheOtherStageAtItsSpawnNodeAndBack() throws Exception {
        play(false);
        // Walks east until the church door is on screen.
        tap(6, 1.2f);
        until(() -> player().getStatus().equalsIgnoreCase("idle"));
        tap(9, 1.2f);
        until(() -> player().getStatus().equalsIgnoreCase("idle"));
        InteractiveEntity door = findEntity("door");
        // The closed door blocks the way to the gate, so it is opened first.
        tap(10.4f, 2.5f);
        tapIcon("OPEN_DOOR");
        until(() -> !door.isInteractivityEnabled());
        tap(10.4f, 2.5f);
        tapIcon("ENTER");
        until(() -> controller.getCurrentStage().equals("church"));
        assertAt(1.1f, 1.0f);
        assertEquals(Orientation.E, player().getOrientation());
        until(() -> !controller.isFading());

        tap(0.45f, 1.5f);
        tapIcon("ENTER");
        until(() -> controller.getCurrentStage().equals("church_square"));
        assertAt(9.5f, 1.4f);
        assertEquals(Orientation.S, player().getOrientation());
        until(() -> !controller.isFading());
    }

    private InteractiveEntity findEntity(String name) {
        for (InteractiveEntity entity : controller.getInteractiveEntities()) {
            if (entity.getName().equals(name))
                return entity;
        }
        fail("no " + name);
        return null;
    }
}
