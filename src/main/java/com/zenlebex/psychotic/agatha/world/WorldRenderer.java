package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Draws the world. (Skeleton: being written.)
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

    public WorldRenderer(WorldController worldController, World world) {
    }

    public void update(float delta) {
    }

    public void setEnding(boolean ending) {
    }

    public boolean isEnding() {
        return false;
    }

    public void setFading(boolean fading) {
    }

    public boolean isFading() {
        return false;
    }

    public void fadeOut(Color color, float duration) {
    }

    public void fadeIn(Color color, float duration) {
    }

    public Vector2 getMovingCameraLocation() {
        return null;
    }

    public void setMovingCameraLocation(Vector2 location) {
    }

    public void setMovingCamera(boolean movingCamera) {
    }

    public void setFixedCamera(boolean fixedCamera) {
    }

    public void setFixedCameraLocation(float x, float verticalLevel) {
    }

    public void showOnly(List<String> entityNames) {
    }

    public float getVerticalLevel() {
        return 0;
    }

    public void setVerticalLevel(float verticalLevel) {
    }

    public void dispose() {
    }
}
