/*
 * Adapts a scene2d Image to the tween engine so menu images can slide along x or y or fade. Each
 * of these three properties is its own one-value tween type.
 */
package com.zenlebex.psychotic.agatha.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuImageAccessor implements TweenAccessor<Image> {
    public static final int IMAGE_POSITION_X = 1;
    public static final int IMAGE_POSITION_Y = 2;
    public static final int IMAGE_ALPHA     = 3;

    @Override
    public int getValues(Image target, int tweenType, float[] returnValues) {
        // Each supported type fills only index 0 and returns 1; unrecognised types return -1.
        switch (tweenType) {
            case IMAGE_POSITION_X:
                returnValues[0] = target.getX();
                return 1;
            case IMAGE_POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            case IMAGE_ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Image target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case IMAGE_POSITION_X:
                target.setX(newValues[0]);
                break;
            case IMAGE_POSITION_Y:
                target.setY(newValues[0]);
                break;
            case IMAGE_ALPHA:
                // Alpha is written into the image's own Color object, so the fade shows without
                // calling setColor. Other types are ignored.
                target.getColor().a = newValues[0];
                break;
        }
    }
}
