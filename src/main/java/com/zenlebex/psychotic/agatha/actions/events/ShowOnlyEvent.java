/*
 * Carries the triggering action and a list of entity names; the list is kept by reference, so
 * later changes to it show through getEntities.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

import java.util.List;

public class ShowOnlyEvent extends ActionEvent {

    protected List<String> entities;

    /**
     * @param action The action to notify.
     */
    public ShowOnlyEvent(Action action, List<String> entities) {
        super(action);
        this.entities = entities;
    }

    public List<String> getEntities() {
        return entities;
    }
}
