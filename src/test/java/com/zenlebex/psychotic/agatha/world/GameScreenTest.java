package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Playing;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Orientation;

import org.junit.After;
import org.junit.Test;

import static com.zenlebex.psychotic.agatha.Playing.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Plays the world's data in a real GameScreen (1280x720, on the application thread), with taps
 * and keys given to the input processor the screen installs.
 */
public class GameScreenTest {

    private final Playing p = new Playing();
    private WorldController controller;

    @After
    public void stop() {
        p.stop();
    }

    private void play(boolean intro) {
        controller = p.play(intro, false).controller;
    }

    @Test
    public void aNewGamePlaysTheIntroCutsceneThenAWalkAndALine() {
        play(true);
        assertTrue(controller.isPlayingSequence());
        p.until(controller::isPlayingCutscene);
        assertNotNull(p.game.getAssetManager().getCutsceneFrame("intro", 1));
        // Each ESC completes the text, then shows the next line, frame, and the end.
        int presses = 0;
        while (controller.isPlayingCutscene()) {
            p.escape();
            p.frame();
            presses++;
        }
        assertEquals(6, presses);
        p.until(() -> controller.getCurrentDialogBalloon() != null);
        p.assertAt(3.7f, 0.8f);
        assertEquals(line("dlg_intro"), p.text());
        assertTrue(controller.isPlayingSequence());
        p.tap(1, 1);
        p.frame();
        p.tap(1, 1);
        p.until(() -> !controller.isPlayingSequence());
        assertEquals(null, controller.getCurrentDialogBalloon());
        p.assertAt(3.7f, 0.8f);
    }

    @Test
    public void aTapOnTheGroundWalksAlongTheMeshThroughTheNodeBetweenCells() {
        play(false);
        p.tap(5.5f, 0.5f);
        p.until(() -> p.agatha().getStatus().equalsIgnoreCase("idle"));
        p.assertAt(5.5f, 0.5f);
        // The camera now follows her, so a point in the next cell is on screen.
        p.tap(8.5f, 1.8f);
        float[] yAtBorder = new float[1];
        p.until(() -> {
            Vector2 at = p.agatha().getWorldLocation();
            if (Math.abs(at.x - 6.4f) < 0.05f)
                yAtBorder[0] = at.y;
            return !p.agatha().getStatus().equalsIgnoreCase("walking");
        });
        // The straight line would cross x = 6.4 at y 0.89; the path goes through the node "mid".
        assertEquals(1.1f, yAtBorder[0], 0.03f);
        p.assertAt(8.5f, 1.8f);
    }

    @Test
    public void aTapOnAnUnreachableCellShowsItsMoveLineAndStays() {
        play(false);
        p.tap(2.3f, 2.7f);
        p.until(() -> controller.getCurrentDialogBalloon() != null);
        assertEquals(line("dlg_garden"), p.text());
        p.assertAt(0.9f, 1.0f);
    }

    @Test
    public void lookShowsTheEntitysLineAndATapElsewhereClearsTheIcons() {
        play(false);
        p.tap(4.2f, 1.0f);
        assertEquals(2, controller.getCurrentInteractionIcons().size());
        p.tapIcon("LOOK");
        p.until(() -> controller.getCurrentDialogBalloon() != null);
        assertEquals(line("dlg_look_candle"), p.text());
        p.tap(2, 1);
        p.frame();
        p.tap(2, 1);
        p.until(() -> controller.getCurrentDialogBalloon() == null);
        p.tap(4.2f, 1.0f);
        assertFalse(controller.getCurrentInteractionIcons().isEmpty());
        p.tap(2, 1);
        assertTrue(controller.getCurrentInteractionIcons().isEmpty());
    }

    @Test
    public void theGateTakesThePlayerToTheOtherStageAtItsSpawnNodeAndBack() {
        play(false);
        // Walks east until the church door is on screen.
        p.tap(6, 1.2f);
        p.until(() -> p.agatha().getStatus().equalsIgnoreCase("idle"));
        p.tap(9, 1.2f);
        p.until(() -> p.agatha().getStatus().equalsIgnoreCase("idle"));
        InteractiveEntity door = p.item("door");
        // The closed door blocks the way to the gate, so it is opened first.
        p.tap(10.4f, 2.5f);
        p.tapIcon("OPEN_DOOR");
        p.until(() -> !door.isInteractivityEnabled());
        p.tap(10.4f, 2.5f);
        p.tapIcon("ENTER");
        p.until(() -> controller.getCurrentStage().equals("church"));
        p.assertAt(1.1f, 1.0f);
        assertEquals(Orientation.E, p.agatha().getOrientation());
        p.until(() -> !controller.isFading());

        p.tap(0.45f, 1.5f);
        p.tapIcon("ENTER");
        p.until(() -> controller.getCurrentStage().equals("church_square"));
        p.assertAt(9.5f, 1.4f);
        assertEquals(Orientation.S, p.agatha().getOrientation());
        p.until(() -> !controller.isFading());
    }
}
