/*
 * Stops the current music through AudioManager, with a fade-out, on an update while running, then
 * calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.entities.Character;

public class StopMusicAction extends Action {
    /**
     * Holds the value given to AudioManager.stopMusic; -1 is replaced by 500f / 1000f = 0.5.
     */
    private float fadeOutTime;

    public StopMusicAction(Character entity, float fadeOutTime) {
        super(ActionType.STOP_MUSIC);

        this.entity = entity;
        this.fadeOutTime = fadeOutTime;
    }

    @Override
    public void update(float delta) {
        if(running) {
            //A fadeOutTime of -1 means none was given, so the default is used
            AudioManager.stopMusic((fadeOutTime == -1 ? 500f / 1000f : fadeOutTime));

            finished();
        }
    }
}
