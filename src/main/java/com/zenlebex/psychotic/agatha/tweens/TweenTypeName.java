package com.zenlebex.psychotic.agatha.tweens;

/**
 * Tween groups; CAMERA_MOVEMENT tweens are removed together when a camera move ends.
 */
public enum TweenTypeName {
    DIALOG_ARROWS_MOVEMENT, CAMERA_MOVEMENT
}
