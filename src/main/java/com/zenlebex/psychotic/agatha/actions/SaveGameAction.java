/*
 * Asks its listeners to save the game: on its running update it notifies every registered listener
 * and then finishes at once.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.SaveGameEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.SaveGameEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SaveGameAction extends Action
{
    protected List<SaveGameEventListener> saveGameEventListeners;

    public SaveGameAction(BaseEntity entity)
    {
        super(ActionType.SAVE_GAME);
        this.entity = entity;
        saveGameEventListeners = new ArrayList<SaveGameEventListener>();
    }

    public void update(float delta)
    {
        if(running)
        {
            notifyListenersSaveGame();
            finished();
        }
    }

    /**
     * Listeners must be added before the action runs, because notification happens only in the
     * update that finishes it.
     */
    public void addSaveGameEventListener(SaveGameEventListener saveGameEventListener)
    {
        saveGameEventListeners.add(saveGameEventListener);
    }

    protected void notifyListenersSaveGame()
    {
        // Each listener gets its own event, with this action as its source.
        for(SaveGameEventListener saveGameEventListener: saveGameEventListeners)
            saveGameEventListener.saveGame(new SaveGameEvent(this));
    }
}
