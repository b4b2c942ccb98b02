/*
 * Broadcasts a list of entity names in a ShowOnlyEvent to each registered listener during update,
 * then calls finished(); what is done with the names is up to the listeners.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.ShowOnlyEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.ShowOnlyEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowOnlyAction extends Action {

    protected List<String> entities;

    protected List<ShowOnlyEventListener> showOnlyEventListeners;

    public ShowOnlyAction(BaseEntity entity, String[] names) {
        super(ActionType.SHOW_ONLY);

        this.entity = entity;
        // Copied into a new ArrayList, so later writes to the names array don't change the list; a
        // null array throws NullPointerException here.
        this.entities = new ArrayList<>(Arrays.asList(names));

        showOnlyEventListeners = new ArrayList<ShowOnlyEventListener>();
    }

    public void addShowOnlyEventListener(ShowOnlyEventListener showOnlyEventListener) {
        showOnlyEventListeners.add(showOnlyEventListener);
    }

    /**
     * Public, so it can also be called outside update() without finishing the action.
     */
    public void notifyListenersShowOnly() {
        for (ShowOnlyEventListener showOnlyEventListener : showOnlyEventListeners) {
            showOnlyEventListener.showOnly(new ShowOnlyEvent(this, entities));
        }
    }

    @Override
    public void update(float delta) {
        if (running) {
            notifyListenersShowOnly();

            finished();
        }
    }
}
