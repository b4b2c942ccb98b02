package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.actions.ChangeCharacterStageAction;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

/**
 * Runs a real GameScreen (new game, intro skipped) in a 1280x720 window. The renderer's batch is
 * spied on: it keeps the projections and the fade overlay's alpha of every frame.
 */
public class WorldRendererTest {

    private final List<Matrix4> projections = new ArrayList<>();
    private final List<Float> overlayAlphas = new ArrayList<>();
    private boolean hadSave;
    private Graphics graphics;
    private AssetManager assets;
    private GameScreen screen;
    private World world;
    private WorldController controller;
    private WorldRenderer renderer;

    @Before
    public void startGame() throws Exception {
        Headless.start();
        hadSave = Gdx.files.local("save").exists();
        graphics = Gdx.graphics;
        Gdx.graphics = spy(graphics);
        doReturn(1280).when(Gdx.graphics).getWidth();
        doReturn(720).when(Gdx.graphics).getHeight();
        Agatha.DEBUGGING_SKIP_DIALOG = true;
        Agatha game = spy(new Agatha(null));
        assets = spy(new AssetManager());
        doReturn(assets).when(game).getAssetManager();
        assets.loadMenuTextures();
        AudioManager.loadSounds();
        screen = new GameScreen(game, false);
        world = field("world");
        controller = field("worldController");
        renderer = field("worldRenderer");
        Field field = WorldRenderer.class.getDeclaredField("batch");
        field.setAccessible(true);
        SpriteBatch batch = spy((SpriteBatch) field.get(renderer));
        field.set(renderer, batch);
        doAnswer(call -> projections.add(new Matrix4((Matrix4) call.getArgument(0)))).when(batch).setProjectionMatrix(any());
        doAnswer(call -> overlayAlphas.add(call.getArgument(3)))
                .when(batch).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @After
    public void stopGame() {
        Gdx.graphics = graphics;
        Agatha.DEBUGGING_SKIP_DIALOG = false;
        // Keeps a save the test did not make.
        if (!hadSave)
            Gdx.files.local("save").deleteDirectory();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    /** Renders frames until the stage has loaded and faded in. */
    private void fadedIn() throws InterruptedException {
        for (boolean started = false; !started || controller.isFading(); started |= controller.isFading()) {
            screen.render(1 / 60f);
            // Lets the loader thread run.
            Thread.sleep(2);
        }
    }

    private float overlayAlpha() {
        return overlayAlphas.get(overlayAlphas.size() - 1);
    }

    /** Moves a character to another stage as a CHANGE_CHARACTER_STAGE action does. */
    private void changeStage(Character character, String stage) {
        ChangeCharacterStageAction action = new ChangeCharacterStageAction(character, character.getCurrentStage(), stage,
                -1, -1, new Vector2(2f, 1f), Orientation.S, null, -1, null, null, null, null, null, null, null,
                false, false, null);
        action.addStageChangeEventListener(controller::stageChanged);
        action.start();
        action.update(0);
    }

    @Test(timeout = 60000)
    public void cameraFollowsThePlayerAsTheControllerMapsHimAndStopsAtTheStageEdges() throws Exception {
        fadedIn();
        Character player = controller.getPlayerCharacter();
        // church_square is two textures wide, 12.8 units; the screen shows 6.4.
        float[][] playerAndCameraX = {{1f, 3.2f}, {6f, 6f}, {12f, 9.6f}};
        for (float[] xs : playerAndCameraX) {
            player.setWorldLocation(new Vector2(xs[0], 1f));
            projections.clear();
            screen.render(1 / 60f);
            // The world projection comes first, then the window pixels one.
            float[] m = projections.get(0).val;
            assertEquals(xs[1], -m[Matrix4.M03] / m[Matrix4.M00], 1e-4f);
            float drawnX = WorldRenderer.VIEWPORT_X
                    + (m[Matrix4.M00] * xs[0] + m[Matrix4.M03] + 1) / 2 * WorldRenderer.VIEWPORT_WIDTH_PIXELS;
            assertEquals(controller.worldToScreenLocation(player.getWorldLocation()).x, drawnX, 0.01f);
        }
    }

    @Test(timeout = 60000)
    public void thePlayersStageChangeLoadsTheStageOnceAndTheControllerFadesIn() throws Exception {
        fadedIn();
        // Opaque on the first frame, as the menu hands over, then faded in once loaded.
        assertEquals(1f, overlayAlphas.get(0), 0f);
        assertEquals(0f, overlayAlpha(), 0f);
        verify(assets).scheduleStageTexturesLoad("church_square");

        // A gate fades out first; the overlay stays opaque until the fade-in.
        renderer.fadeOut(Color.BLACK, 0.5f);
        for (int frame = 0; frame < 60; frame++)
            screen.render(1 / 60f);
        assertEquals(1f, overlayAlpha(), 0f);
        // A second fade-out goes on from the opaque screen instead of showing the scene again.
        renderer.fadeOut(Color.BLACK, 0.5f);
        screen.render(1 / 60f);
        assertEquals(1f, overlayAlpha(), 0f);
        Character other = world.getCharacters().get("priest");
        changeStage(other, other.getCurrentStage().equals("church") ? "church_square" : "church");
        changeStage(controller.getPlayerCharacter(), "church");
        fadedIn();
        verify(assets).scheduleStageTexturesLoad("church");
        verify(assets, times(2)).scheduleStageTexturesLoad(anyString());
        assertEquals(0f, overlayAlpha(), 0f);
    }
}
