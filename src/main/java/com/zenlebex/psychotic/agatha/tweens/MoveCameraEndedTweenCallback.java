/*
 * Finishes a camera move when its tween fires. It drops the camera-movement tweens from the
 * controller, clears the renderer's moving flag and target location, and applies a stored vertical
 * level. It refreshes dialog anchors last, after that renderer state is set.
 */
package com.zenlebex.psychotic.agatha.tweens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zenlebex.psychotic.agatha.world.WorldController;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

public class MoveCameraEndedTweenCallback implements TweenCallback {
    private WorldController worldController;
    private WorldRenderer worldRenderer;
    private float verticalLevel;

    /**
     * Captures the renderer's vertical level at construction, so the move ends on the level that
     * held when the callback was built, not when it fires.
     */
    public MoveCameraEndedTweenCallback(WorldController worldController, WorldRenderer worldRenderer) {
        this(worldController, worldRenderer, worldRenderer.getVerticalLevel());
    }

    public MoveCameraEndedTweenCallback(WorldController worldController, WorldRenderer worldRenderer, float verticalLevel) {
        this.worldController = worldController;
        this.worldRenderer = worldRenderer;
        this.verticalLevel = verticalLevel;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The event type and source are ignored, so every event the tween delivers runs the same
        // reset.
        worldController.removeTweens(TweenTypeName.CAMERA_MOVEMENT);
        worldRenderer.setMovingCamera(false);
        worldRenderer.setMovingCameraLocation(null);
        worldRenderer.setVerticalLevel(verticalLevel);
        worldController.updateDialogAnchors();
    }
}
