/*
 * Lets the tween engine move a dialog balloon's left and right arrows together under one tween
 * type, reading and writing both x positions as a pair.
 */
package com.zenlebex.psychotic.agatha.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.zenlebex.psychotic.agatha.entities.DialogBalloon;

public class DialogArrowAccessor implements TweenAccessor<DialogBalloon> {
    public static final int ARROWS_POSITION_X = 1;

    @Override
    public int getValues(DialogBalloon target, int tweenType, float[] returnValues) {
        // Returns two values, so a tween of this type needs two targets: index 0 drives the left
        // arrow and index 1 the right arrow.
        switch(tweenType){
            case ARROWS_POSITION_X:
                returnValues[0] = target.getLeftArrowX();
                returnValues[1] = target.getRightArrowX();
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(DialogBalloon target, int tweenType, float[] newValues) {
        // Other types leave the balloon unchanged.
        switch(tweenType){
            case ARROWS_POSITION_X:
                target.setLeftArrowX(newValues[0]);
                target.setRightArrowX(newValues[1]);
                break;
        }
    }
}
