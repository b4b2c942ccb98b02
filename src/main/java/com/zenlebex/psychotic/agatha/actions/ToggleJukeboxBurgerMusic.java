/*
 * Switches the burger jukebox music through MusicName.toggleBurgerMusic and sets the entity's
 * status to match, then calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

public class ToggleJukeboxBurgerMusic extends Action {

    /**
     * The entity must be a WorldEntity because update casts it to set the status.
     */
    public ToggleJukeboxBurgerMusic(BaseEntity entity) {
        super(ActionType.TOGGLE_BURGER_JUKEBOX_MUSIC);

        this.entity = entity;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((WorldEntity) entity).setStatus(MusicName.toggleBurgerMusic() == MusicName.BURGER_ROCK ? "rock" : "mexican");

            finished();
        }
    }
}
