/*
 * Turns an entity's interactivity on or off and tells registered listeners about the change. On an
 * update while running, it sets the flag on the entity, notifies each listener with an event that
 * carries this action and the new value, and then calls finished(). Listeners must be added before
 * that update to receive the event.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.EntityInteractivityChangeEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.EntityInteractivityChangeEventListener;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

import java.util.ArrayList;
import java.util.List;

public class ToggleEntityInteractivityAction extends Action {
    protected boolean enabled;

    /**
     * Listeners are kept in the order they were added; the same listener added twice is notified
     * twice.
     */
    protected List<EntityInteractivityChangeEventListener> entityInteractivityChangeListeners;

    /**
     * Although typed as WorldEntity, the entity must also be an InteractiveEntity, because update
     * casts it.
     */
    public ToggleEntityInteractivityAction(WorldEntity entity, boolean enabled) {
        super(ActionType.TOGGLE_ENTITY_INTERACTIVITY);

        this.entity = entity;
        this.enabled = enabled;

        entityInteractivityChangeListeners = new ArrayList<EntityInteractivityChangeEventListener>();
    }

    @Override
    public void update(float delta) {
        if(running) {
            ((InteractiveEntity) entity).setInteractivityEnabled(enabled);

            // The flag is set before notifying, so listeners that inspect the entity see the new
            // state.
            notifyListenersEntityInteractivityChanged();

            finished();
        }
    }

    /*EntityInteractivityChanged*/
    public void addEntityInteractivityChangeEventListener(EntityInteractivityChangeEventListener listener) {
        entityInteractivityChangeListeners.add(listener);
    }

    protected void notifyListenersEntityInteractivityChanged() {
        for(EntityInteractivityChangeEventListener listener : entityInteractivityChangeListeners) {
            // Each listener gets its own new event object.
            listener.entityInteractivityChanged(new EntityInteractivityChangeEvent(this, enabled));
        }
    }
}
