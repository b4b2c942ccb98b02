package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Playing;
import com.zenlebex.psychotic.agatha.actions.ChangeCharacterStageAction;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Orientation;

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

    private final Playing p = new Playing();
    private final List<Matrix4> projections = new ArrayList<>();
    private final List<Float> overlayAlphas = new ArrayList<>();
    private AssetManager assets;
    private WorldController controller;
    private WorldRenderer renderer;

    @Before
    public void startGame() throws Exception {
        assets = spy(p.game.getAssetManager());
        p.game = spy(p.game);
        doReturn(assets).when(p.game).getAssetManager();
        p.open(false, false);
        controller = p.controller;
        renderer = Playing.field(p.screen, "worldRenderer");
        Field field = WorldRenderer.class.getDeclaredField("batch");
        field.setAccessible(true);
        SpriteBatch batch = spy((SpriteBatch) field.get(renderer));
        field.set(renderer, batch);
        doAnswer(call -> projections.add(new Matrix4((Matrix4) call.getArgument(0)))).when(batch).setProjectionMatrix(any());
        doAnswer(call -> overlayAlphas.add(call.getArgument(3)))
                .when(batch).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @After
    public void stop() {
        p.stop();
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
    public void cameraFollowsThePlayerAsTheControllerMapsHimAndStopsAtTheStageEdges() {
        p.settle();
        Character player = controller.getPlayerCharacter();
        // church_square is two textures wide, 12.8 units; the screen shows 6.4.
        float[][] playerAndCameraX = {{1f, 3.2f}, {6f, 6f}, {12f, 9.6f}};
        for (float[] xs : playerAndCameraX) {
            player.setWorldLocation(new Vector2(xs[0], 1f));
            projections.clear();
            p.frame();
            // The world projection comes first, then the window pixels one.
            float[] m = projections.get(0).val;
            assertEquals(xs[1], -m[Matrix4.M03] / m[Matrix4.M00], 1e-4f);
            float drawnX = WorldRenderer.VIEWPORT_X
                    + (m[Matrix4.M00] * xs[0] + m[Matrix4.M03] + 1) / 2 * WorldRenderer.VIEWPORT_WIDTH_PIXELS;
            assertEquals(controller.worldToScreenLocation(player.getWorldLocation()).x, drawnX, 0.01f);
        }
    }

    @Test(timeout = 60000)
    public void thePlayersStageChangeLoadsTheStageOnceAndTheControllerFadesIn() {
        p.settle();
        // Opaque on the first frame, as the menu hands over, then faded in once loaded.
        assertEquals(1f, overlayAlphas.get(0), 0f);
        assertEquals(0f, overlayAlpha(), 0f);
        verify(assets).scheduleStageTexturesLoad("church_square");

        // A gate fades out first; the overlay stays opaque until the fade-in.
        renderer.fadeOut(Color.BLACK, 0.5f);
        for (int frame = 0; frame < 60; frame++)
            p.frame();
        assertEquals(1f, overlayAlpha(), 0f);
        // A second fade-out goes on from the opaque screen instead of showing the scene again.
        renderer.fadeOut(Color.BLACK, 0.5f);
        p.frame();
        assertEquals(1f, overlayAlpha(), 0f);
        Character other = p.world.getCharacters().get("priest");
        changeStage(other, other.getCurrentStage().equals("church") ? "church_square" : "church");
        changeStage(controller.getPlayerCharacter(), "church");
        p.settle();
        verify(assets).scheduleStageTexturesLoad("church");
        verify(assets, times(2)).scheduleStageTexturesLoad(anyString());
        assertEquals(0f, overlayAlpha(), 0f);
    }
}
