/*
 * Sets a world entity's decal flag and its over value together on an update while running, then
 * calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

public class ToggleEntityDecalAction extends Action {
    protected boolean decal;
    protected String over;

    /**
     * The entity must be a WorldEntity because update casts it, and over is passed to setOver as
     * given, including null.
     */
    public ToggleEntityDecalAction(BaseEntity entity, boolean decal, String over) {
        super(ActionType.TOGGLE_ENTITY_DECAL);

        this.entity = entity;
        this.decal = decal;
        this.over = over;
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((WorldEntity) entity).setDecal(decal);
            ((WorldEntity) entity).setOver(over);

            finished();
        }
    }
}
