/*
 * On an update while running, calls GameSettings.toggleFont with false and then calls finished();
 * the stored entity is not used by update.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class ToggleFontAction extends Action {

    public ToggleFontAction(BaseEntity entity) {
        super(ActionType.TOGGLE_FONT);

        this.entity = entity;
    }

    @Override
    public void update(float delta) {
        if(running) {
            GameSettings.toggleFont(false);

            finished();
        }
    }
}
