package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.entities.Character;

/**
 * One-shot action: it starts the music and finishes in the same update.
 */
public class StartMusicAction extends Action {

    private MusicName musicName;
    private float fadeOutTime;
    private float fadeInTime;
    private boolean loop;

    public StartMusicAction(Character entity, MusicName musicName, float fadeOutTime, float fadeInTime, boolean loop) {
        super(ActionType.START_MUSIC);

        this.entity = entity;

        this.musicName = musicName;
        this.fadeOutTime = fadeOutTime;
        this.fadeInTime = fadeInTime;
        this.loop = loop;
    }

    @Override
    public void update(float delta) {
        // For example, fadeOutTime -1 with fadeInTime 2 fades the new music in over 2 and the old
        // one out over 0.5. Any other negative value is passed through unchanged.
        if (running) {
            // Start the music, using default fade times where -1 is given
            AudioManager.playMusic(musicName, fadeInTime == -1 ? 0.0f : fadeInTime,
                    fadeOutTime == -1 ? 0.5f : fadeOutTime, loop);

            finished();
        }
    }

}
