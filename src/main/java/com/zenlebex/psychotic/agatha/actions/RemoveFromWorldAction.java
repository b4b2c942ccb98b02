/*
 * Takes an item, or the acting character itself, out of the current stage: it marks it as waiting
 * to spawn, tells the world its old stage lost one entity, and drops it from both current-stage
 * lists.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.world.StageName;
import com.zenlebex.psychotic.agatha.world.World;

public class RemoveFromWorldAction extends Action
{
    private World world;
    private InteractiveEntity entityToRemove;
    public RemoveFromWorldAction(Character entity, Item entityToRemove, World world)
    {
        super(ActionType.REMOVE_FROM_WORLD);
        this.entity = entity;
        this.world = world;
        // A null item means the character removes itself.
        if(entityToRemove != null)
            this.entityToRemove = entityToRemove;
        else
            this.entityToRemove = entity;
    }

    public void update(float delta)
    {
        if(running)
        {
            // The old stage must be read before it is overwritten, because updateWorldEntities
            // needs it.
            String currentStage = entityToRemove.getCurrentStage();
            entityToRemove.setCurrentStage(StageName.TO_SPAWN.toString().toLowerCase());
            world.updateWorldEntities(-1, currentStage, true);
            world.getCurrentStageEntities().removeValue(entityToRemove, false);
            world.getCurrentStageInteractiveEntities().removeValue(entityToRemove, false);
            finished();
        }
    }
}
