/*
 * Stops one named sound through AudioManager on an update while running, then calls finished();
 * update never reads the stored entity.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class StopSoundAction extends Action {
    protected SoundName soundName;

    public StopSoundAction(BaseEntity entity, SoundName soundName) {
        super(ActionType.STOP_SOUND);

        this.entity = entity;
        this.soundName = soundName;
    }

    @Override
    public void update(float delta) {
        if(running) {
            // Only the sound named here is stopped.
            AudioManager.stopSound(soundName);

            finished();
        }
    }
}
