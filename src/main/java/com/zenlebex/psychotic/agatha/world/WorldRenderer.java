package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.entities.InteractionIcon;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

import java.util.List;

/**
 * Draws the world into the screen's viewport. World things are drawn in world units through a
 * camera one stage texture wide and one screen high; dialog balloons, cutscene frames, the ending
 * title and the fade overlay are drawn in window pixels. The sizes below are set from the viewport
 * and the current stage's interior flag, in the constructor and on every change of the player's
 * stage.
 */
public class WorldRenderer {

    public static int VIEWPORT_WIDTH_PIXELS;
    public static int VIEWPORT_HEIGHT_PIXELS;
    public static float VIEWPORT_X;
    public static float VIEWPORT_Y;
    public static float SCREEN_WIDTH_PIXELS;
    public static float SCREEN_HEIGHT_PIXELS;
    public static final float SCREEN_HEIGHT_WORLD_EXTERIOR = 4.8f;
    public static final float SCREEN_HEIGHT_WORLD_INTERIOR = 3.75f;
    public static float SCREEN_HEIGHT_WORLD;
    /**
     * The width of one stage texture, so a texture fills the viewport.
     */
    public static float SCREEN_WIDTH_WORLD;
    public static float PIXEL_BY_WORLD_UNITS_HORIZONTAL;
    public static float PIXEL_BY_WORLD_UNITS_VERTICAL;
    public static float WORLD_UNITS_BY_PIXEL_HORIZONTAL;
    public static float WORLD_UNITS_BY_PIXEL_VERTICAL;
    public static float INTERACTION_ICON_SIZE_WORLD;
    public static float INTERACTION_ICON_LOCATION_OFFSET;
    public static float ITEM_SIZE_IN_INVENTORY;
    public static float INVENTORY_WIDTH;
    public static float INVENTORY_HEIGHT;
    public static float INVENTORY_KEY_WIDTH;
    public static float INVENTORY_KEY_HEIGHT;
    public static float INVENTORY_USB_WIDTH;
    public static float INVENTORY_USB_HEIGHT;
    public static float INVENTORY_ARROW_WIDTH;
    public static float INVENTORY_ARROW_HEIGHT;
    public static float DIALOG_TAIL_SIZE;
    public static float DIALOG_ARROW_SIZE;
    public static float DIALOG_HEIGHT_SINGLE;
    public static float DIALOG_HEIGHT_DOUBLE;
    public static float DIALOG_CONFIRMATION_ICON_SIZE;
    public static final Color WORLD_TO_WORLD_FADE_COLOR = Color.BLACK;
    public static final Color WORLD_TO_MENU_FADE_COLOR = Color.BLACK;

    private WorldController worldController;
    private World world;
    private AssetManager assetManager;
    private SpriteBatch batch;
    private Matrix4 projection;
    private Texture fadeTexture;
    /**
     * The stage whose textures were last requested, and whether they are still loading. Nothing
     * of the stage is drawn while they load, because the old stage's atlas is already unloaded.
     */
    private String loadedStage;
    private boolean loading;
    private boolean ending;
    private boolean fading;
    /**
     * The screen starts opaque: a fade-out of no duration.
     */
    private Color fadeColor;
    private boolean fadingOut;
    private float fadeDuration;
    private float fadeTime;
    /**
     * The overlay's alpha when the current fade started, so a fade goes on from where the last
     * one left the screen.
     */
    private float fadeFrom;
    /**
     * Camera centre in world units, as drawn on the last frame.
     */
    private Vector2 cameraLocation;
    private boolean movingCamera;
    private Vector2 movingCameraLocation;
    private boolean fixedCamera;
    private Vector2 fixedCameraLocation;
    private float verticalLevel;
    private List<String> shownEntities;

    public WorldRenderer(WorldController worldController, World world) {
        this.worldController = worldController;
        this.world = world;
        this.assetManager = world.getAssetManager();
        this.batch = new SpriteBatch();
        this.projection = new Matrix4();
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        this.fadeTexture = new Texture(pixmap);
        pixmap.dispose();
        this.fadeColor = new Color(Color.BLACK);
        this.fadingOut = true;
        this.cameraLocation = new Vector2();
        this.fixedCameraLocation = new Vector2();
        setSizes(worldController.getCurrentStage());
        worldController.addStageChangeListener(event -> stageChanged((String) event.getNewValue()));
    }

    /**
     * Sets the sizes from the viewport and the stage type. Stages are one texture high and one
     * texture wide on screen, 6.4 x 4.8 outdoors and 5.0 x 3.75 indoors.
     */
    private void setSizes(String stageName) {
        Rectangle viewport = worldController.getViewport();
        Stage stage = world.getStages().get(stageName);
        VIEWPORT_WIDTH_PIXELS = (int) viewport.width;
        VIEWPORT_HEIGHT_PIXELS = (int) viewport.height;
        VIEWPORT_X = viewport.x;
        VIEWPORT_Y = viewport.y;
        SCREEN_WIDTH_PIXELS = Gdx.graphics.getWidth();
        SCREEN_HEIGHT_PIXELS = Gdx.graphics.getHeight();
        SCREEN_HEIGHT_WORLD = stage.interior ? SCREEN_HEIGHT_WORLD_INTERIOR : SCREEN_HEIGHT_WORLD_EXTERIOR;
        SCREEN_WIDTH_WORLD = stage.worldUnitsPerTextureHori;
        PIXEL_BY_WORLD_UNITS_HORIZONTAL = VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_WORLD;
        PIXEL_BY_WORLD_UNITS_VERTICAL = VIEWPORT_HEIGHT_PIXELS / SCREEN_HEIGHT_WORLD;
        WORLD_UNITS_BY_PIXEL_HORIZONTAL = 1f / PIXEL_BY_WORLD_UNITS_HORIZONTAL;
        WORLD_UNITS_BY_PIXEL_VERTICAL = 1f / PIXEL_BY_WORLD_UNITS_VERTICAL;
        INTERACTION_ICON_SIZE_WORLD = 0.1f * SCREEN_HEIGHT_WORLD;
        INTERACTION_ICON_LOCATION_OFFSET = 1.2f * INTERACTION_ICON_SIZE_WORLD;
        // The backpack covers 90% of the screen. Items must fit its slots, 0.1064 x 0.18 of it.
        INVENTORY_WIDTH = 0.9f * SCREEN_WIDTH_WORLD;
        INVENTORY_HEIGHT = 0.9f * SCREEN_HEIGHT_WORLD;
        ITEM_SIZE_IN_INVENTORY = 0.1f * INVENTORY_WIDTH;
        INVENTORY_KEY_WIDTH = 0.2f * INVENTORY_WIDTH;
        INVENTORY_KEY_HEIGHT = 0.37f * INVENTORY_HEIGHT;
        INVENTORY_USB_WIDTH = 0.16f * INVENTORY_WIDTH;
        INVENTORY_USB_HEIGHT = 0.33f * INVENTORY_HEIGHT;
        INVENTORY_ARROW_WIDTH = 0.045f * INVENTORY_WIDTH;
        INVENTORY_ARROW_HEIGHT = 0.12f * INVENTORY_HEIGHT;
        DIALOG_TAIL_SIZE = VIEWPORT_WIDTH_PIXELS / 40f;
        DIALOG_ARROW_SIZE = VIEWPORT_WIDTH_PIXELS / 50f;
        // 0.075 of the backpack width, which centres the icons in their boxes.
        DIALOG_CONFIRMATION_ICON_SIZE = 0.075f * INVENTORY_WIDTH * PIXEL_BY_WORLD_UNITS_HORIZONTAL;
    }

    /**
     * Every stage change is heard, but only a change of the player's stage loads textures, sets
     * the sizes and plays the stage's music. The fonts are loaded by now, so the balloon heights
     * are set here: 1.5 lines centre one line of text and 2.5 lines centre two.
     */
    private void stageChanged(String stageName) {
        if (!stageName.equals(loadedStage)) {
            loadedStage = stageName;
            loading = true;
            shownEntities = null;
            assetManager.scheduleStageTexturesLoad(stageName);
            setSizes(stageName);
            DIALOG_HEIGHT_SINGLE = 1.5f * assetManager.getDialogFont().getLineHeight();
            DIALOG_HEIGHT_DOUBLE = 2.5f * assetManager.getDialogFont().getLineHeight();
            updateCamera();
            worldController.updateDialogAnchors();
            AudioManager.playMusic(MusicName.getMusicForStage(StageName.valueOf(stageName.toUpperCase()), world.getVariables()),
                    AudioManager.CHANGE_STAGE_MUSIC_FADE_IN_TIME, AudioManager.CHANGE_STAGE_MUSIC_FADE_OUT_TIME, true);
        }
    }

    /**
     * The moving camera wins over the fixed one, which wins over following the player. Following
     * matches WorldController.getPlayerScreenLocation: stages wider than one texture scroll with
     * the player and stop at their edges, and the bottom is at the vertical level.
     */
    private void updateCamera() {
        if (movingCamera && movingCameraLocation != null) {
            cameraLocation.set(movingCameraLocation);
        } else if (fixedCamera) {
            cameraLocation.set(fixedCameraLocation.x, (fixedCameraLocation.y + 0.5f) * SCREEN_HEIGHT_WORLD);
        } else {
            Stage stage = world.getStages().get(worldController.getCurrentStage());
            cameraLocation.set(stage.getNumberOfHorizontalTextures() > 1
                            ? MathUtils.clamp(worldController.getPlayerCharacter().getWorldLocation().x,
                            SCREEN_WIDTH_WORLD / 2, stage.getHorizontalSize() - SCREEN_WIDTH_WORLD / 2)
                            : SCREEN_WIDTH_WORLD / 2,
                    (verticalLevel + 0.5f) * SCREEN_HEIGHT_WORLD);
        }
    }

    /**
     * Draws one frame. Once the stage's textures have loaded, the controller fades the screen in.
     */
    public void update(float delta) {
        if (loading && !(loading = assetManager.isLoading())) {
            worldController.fadeIn();
        }
        fadeTime += delta;
        updateCamera();
        batch.begin();
        if (!loading && !worldController.isPlayingCutscene()) {
            batch.setProjectionMatrix(projection.setToOrtho2D(cameraLocation.x - SCREEN_WIDTH_WORLD / 2,
                    cameraLocation.y - SCREEN_HEIGHT_WORLD / 2, SCREEN_WIDTH_WORLD, SCREEN_HEIGHT_WORLD));
            // Tile index = column + row * number of horizontal textures, row 0 at the bottom.
            Stage stage = world.getStages().get(loadedStage);
            for (int row = 0; row < stage.numberOfVerticalTextures; row++) {
                for (int column = 0; column < stage.numberOfHorizontalTextures; column++) {
                    batch.draw(assetManager.getStageTexture(loadedStage, column + row * stage.numberOfHorizontalTextures),
                            column * stage.worldUnitsPerTextureHori, row * stage.worldUnitsPerTextureVert,
                            stage.worldUnitsPerTextureHori, stage.worldUnitsPerTextureVert);
                }
            }
            for (WorldEntity entity : world.getCurrentStageEntities()) {
                if (shownEntities == null || shownEntities.isEmpty() || shownEntities.contains(entity.getName())) {
                    entity.draw(batch);
                }
            }
            for (InteractionIcon icon : worldController.getCurrentInteractionIcons()) {
                icon.draw(batch);
            }
            // The item chosen to be used is shown in its box above the player.
            if (worldController.getItemToBeUsedBoundingBox() != null) {
                InteractiveEntity item = worldController.getOngoingInteraction().getAssociatedEntity();
                Vector2 corner = worldController.getItemToBeUsedBoundingBox().getVertices().get(3);
                batch.draw(assetManager.getInventoryTexture(item.getName(), item.getStatus(), false),
                        corner.x, corner.y, ITEM_SIZE_IN_INVENTORY, ITEM_SIZE_IN_INVENTORY);
            }
            if (worldController.showingInventory()) {
                worldController.getInventory().draw(batch);
            }
        }
        batch.setProjectionMatrix(projection.setToOrtho2D(VIEWPORT_X, VIEWPORT_Y,
                VIEWPORT_WIDTH_PIXELS, VIEWPORT_HEIGHT_PIXELS));
        if (worldController.isPlayingCutscene()) {
            worldController.getCurrentCutsceneFrame().draw(batch);
        } else if (worldController.getCurrentDialogBalloon() != null) {
            worldController.getCurrentDialogBalloon().draw(batch);
        }
        batch.setColor(fadeColor.r, fadeColor.g, fadeColor.b, overlayAlpha());
        batch.draw(fadeTexture, VIEWPORT_X, VIEWPORT_Y, VIEWPORT_WIDTH_PIXELS, VIEWPORT_HEIGHT_PIXELS);
        batch.setColor(Color.WHITE);
        // The title shows over the fade overlay. It keeps its size against a 1920 pixels wide viewport, like the fonts.
        if (ending) {
            TextureRegion title = assetManager.getEndingTexture();
            float width = title.getRegionWidth() * VIEWPORT_WIDTH_PIXELS / 1920f;
            float height = title.getRegionHeight() * VIEWPORT_WIDTH_PIXELS / 1920f;
            batch.draw(title, SCREEN_WIDTH_PIXELS / 2 - width / 2, SCREEN_HEIGHT_PIXELS / 2 - height / 2, width, height);
        }
        batch.end();
    }

    public void setEnding(boolean ending) {
        this.ending = ending;
    }

    public boolean isEnding() {
        return ending;
    }

    public void setFading(boolean fading) {
        this.fading = fading;
    }

    public boolean isFading() {
        return fading;
    }

    /**
     * The overlay stays opaque after a fade-out until the next fade-in.
     */
    public void fadeOut(Color color, float duration) {
        fade(color, duration, true);
    }

    public void fadeIn(Color color, float duration) {
        fade(color, duration, false);
    }

    private float overlayAlpha() {
        float progress = fadeDuration > 0 ? Math.min(fadeTime / fadeDuration, 1f) : 1f;
        return fadeFrom + ((fadingOut ? 1f : 0f) - fadeFrom) * progress;
    }

    private void fade(Color color, float duration, boolean out) {
        fadeFrom = overlayAlpha();
        fadeColor.set(color);
        fadeDuration = duration;
        fadeTime = 0;
        fadingOut = out;
    }

    /**
     * The tweened camera centre. It starts where the camera was last drawn and is kept until it is
     * set to null.
     */
    public Vector2 getMovingCameraLocation() {
        if (movingCameraLocation == null) {
            movingCameraLocation = new Vector2(cameraLocation);
        }
        return movingCameraLocation;
    }

    public void setMovingCameraLocation(Vector2 location) {
        this.movingCameraLocation = location;
    }

    public void setMovingCamera(boolean movingCamera) {
        this.movingCamera = movingCamera;
    }

    public void setFixedCamera(boolean fixedCamera) {
        this.fixedCamera = fixedCamera;
    }

    /**
     * x is the camera centre; the bottom is at the vertical level.
     */
    public void setFixedCameraLocation(float x, float verticalLevel) {
        fixedCameraLocation.set(x, verticalLevel);
    }

    /**
     * Only the named entities are drawn until a null or empty list or a change of stage.
     */
    public void showOnly(List<String> entityNames) {
        this.shownEntities = entityNames;
    }

    public float getVerticalLevel() {
        return verticalLevel;
    }

    public void setVerticalLevel(float verticalLevel) {
        this.verticalLevel = verticalLevel;
    }

    public void dispose() {
        if (batch != null) {
            batch.dispose();
            fadeTexture.dispose();
            batch = null;
        }
    }
}
