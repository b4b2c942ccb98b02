package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Array;
import com.zenlebex.psychotic.agatha.actions.events.SetCursorVisibilityEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.SetCursorVisibilityEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

/**
 * Action to set the cursor visibility.
 */
public class SetCursorVisibilityAction extends Action
{
    /**
     * Fixed at construction, so every listener gets the same value each time the action runs.
     */
    protected boolean visible;
    protected Array<SetCursorVisibilityEventListener> setCursorVisibilityEventListeners;

    /**
     * Set the visibility of the cursor.
     * @param entity entity responsible of the action.
     * @param visible whether the cursor is visible or not.
     */
    public SetCursorVisibilityAction(BaseEntity entity, boolean visible)
    {
        super(ActionType.SET_CURSOR_VISIBILITY);
        this.entity = entity;
        this.visible = visible;
        // Listeners are notified in the order they were added. A listener added twice is notified
        // twice.
        setCursorVisibilityEventListeners = new Array<SetCursorVisibilityEventListener>();
    }

    public void update(float delta)
    {
        if(running)
        {
            // Listeners run before finished(), so the cursor change takes effect in the same
            // update.
            notifyListenersSetCursorVisibility();
            finished();
        }
    }

    /**
     * Adds a listener to be notified when the cursor visibility must be set.
     * @param setCursorVisibilityEventListener listener to be notified when the cursor visibility must be set.
     */
    public void addSetCursorVisibilityEventListener(SetCursorVisibilityEventListener setCursorVisibilityEventListener)
    {
        setCursorVisibilityEventListeners.add(setCursorVisibilityEventListener);
    }

    /**
     * Notifies the listeners, causing the actual set cursor visibility.
     */
    protected void notifyListenersSetCursorVisibility()
    {
        for(SetCursorVisibilityEventListener setCursorVisibilityEventListener:
                setCursorVisibilityEventListeners)
        {
            // Each listener gets its own event instance.
            setCursorVisibilityEventListener.setCursorVisibility(new SetCursorVisibilityEvent(this, visible));
        }
    }
}
