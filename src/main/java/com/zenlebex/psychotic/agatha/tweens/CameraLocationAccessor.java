/*
 * Lets the tween engine animate a Vector2 camera location one axis at a time. getValues reads the
 * chosen coordinate, and setValues writes the interpolated value back into the same vector.
 */
package com.zenlebex.psychotic.agatha.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class CameraLocationAccessor implements TweenAccessor<Vector2> {
    public static final int CAMERA_LOCATION_X = 1;
    public static final int CAMERA_LOCATION_Y = 2;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        // Returns how many values were written, always one slot at index 0, or -1 for an unknown
        // type.
        switch(tweenType){
            case CAMERA_LOCATION_X:
                returnValues[0] = target.x;
                return 1;
            case CAMERA_LOCATION_Y:
                returnValues[0] = target.y;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        // Unknown types are ignored and leave the vector unchanged.
        switch(tweenType){
            case CAMERA_LOCATION_X:
                target.x = newValues[0];
                break;
            case CAMERA_LOCATION_Y:
                target.y = newValues[0];
        }
    }
}
