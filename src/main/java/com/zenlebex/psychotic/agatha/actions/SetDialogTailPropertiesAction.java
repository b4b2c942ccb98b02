/*
 * Passes a location and a rotation for a dialog's tail to its listeners: the running update
 * notifies every registered listener with one event carrying both values, then finishes.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.actions.events.SetDialogTailPropertiesEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.SetDialogTailPropertiesEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SetDialogTailPropertiesAction extends Action
{
    /**
     * The vector is stored as passed, so the event gets the same Vector2 object the caller handed
     * in, and changes made to it before the action runs show up in the event.
     */
    protected Vector2 location;
    protected float rotation;
    protected List<SetDialogTailPropertiesEventListener> setDialogTailPropertiesEventListeners;

    public SetDialogTailPropertiesAction(BaseEntity entity, Vector2 location, float rotation)
    {
        super(ActionType.SET_DIALOG_TAIL_PROPERTIES);
        this.entity = entity;
        this.location = location;
        this.rotation = rotation;
        setDialogTailPropertiesEventListeners = new ArrayList<SetDialogTailPropertiesEventListener>();
    }

    public void update(float delta)
    {
        if(running)
        {
            notifyListenersSetDialogTailProperties();
            finished();
        }
    }

    public void addSetDialogTailPropertiesEventListener(SetDialogTailPropertiesEventListener setDialogTailPropertiesEventListener)
    {
        setDialogTailPropertiesEventListeners.add(setDialogTailPropertiesEventListener);
    }

    /**
     * This method is public, so it can also be called outside update, and each call builds a new
     * event for every listener.
     */
    public void notifyListenersSetDialogTailProperties()
    {
        for(SetDialogTailPropertiesEventListener setDialogTailPropertiesEventListener: setDialogTailPropertiesEventListeners)
            setDialogTailPropertiesEventListener.setDialogTailProperties(new SetDialogTailPropertiesEvent(this, location, rotation));
    }
}
