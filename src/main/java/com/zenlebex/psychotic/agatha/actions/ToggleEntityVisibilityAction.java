/*
 * Shows or hides any BaseEntity by setting its visibility on an update while running, then calls
 * finished(); no cast is needed here.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class ToggleEntityVisibilityAction extends Action {
    protected boolean visible;

    public ToggleEntityVisibilityAction(BaseEntity entity, boolean visible) {
        super(ActionType.TOGGLE_ENTITY_VISIBILITY);

        this.entity = entity;
        this.visible = visible;
    }

    @Override
    public void update(float delta) {
        if(running) {
            entity.setVisible(visible);

            finished();
        }
    }
}
