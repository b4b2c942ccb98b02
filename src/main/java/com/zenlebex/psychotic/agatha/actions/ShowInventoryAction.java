/*
 * Asks the game to show a character's inventory: each update while running sends a
 * ShowInventoryEvent to every registered listener and then calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.ShowInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.ShowInventoryEventListener;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.List;

public class ShowInventoryAction extends Action {

    /**
     * Filled through addShowInventoryEventListener; listeners are called in the order added.
     */
    protected List<ShowInventoryEventListener> showInventoryListeners;

    public ShowInventoryAction(Character character) {
        super(ActionType.SHOW_INVENTORY);
        this.entity = character;
        this.showInventoryListeners = new ArrayList<>();
    }

    @Override
    public void update(float delta) {
        // Notifying before finishing means the listeners run inside the same update that ends the
        // action.
        if (running) {
            notifyListenersShowInventory();

            finished();
        }
    }

    public void addShowInventoryEventListener(ShowInventoryEventListener showInventoryEventListener) {
        showInventoryListeners.add(showInventoryEventListener);
    }

    protected void notifyListenersShowInventory() {
        for (ShowInventoryEventListener showInventoryEventListener : showInventoryListeners) {
            showInventoryEventListener.showInventory(new ShowInventoryEvent(this));
        }
    }
}
