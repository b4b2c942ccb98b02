/*
 * Applies a map of boolean world variables through World.updateVariables on an update while
 * running, then calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.world.World;

import java.util.Map;

public class UpdateVariablesAction extends Action {
    private World world;
    /**
     * The map is held by reference, so whatever entries it has when update runs are the ones
     * applied, not a copy taken at construction.
     */
    private Map<String, Boolean> variablesToUpdate;

    public UpdateVariablesAction(Character entity, Map<String, Boolean> variablesToUpdate, World world) {
        super(ActionType.UPDATE_VARIABLES);

        this.entity = entity;
        this.world = world;
        this.variablesToUpdate = variablesToUpdate;
    }

    @Override
    public void update(float delta) {
        if(running) {
            world.updateVariables(variablesToUpdate);

            finished();
        }
    }
}
