package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

/**
 *
 * Event fired when an action wants to toggle the selection of one of the
 * Selectable components it contains.
 *
 */
public class ComponentSelectionToggleEvent extends ActionEvent {

    /**
     * Name of the item whose selection state should be toggled.
     */
    protected String componentName;

    /**
     * Indicates whether the new state of the item should be selected.
     */
    protected boolean selected;

    /**
     *
     * Constructor.
     *
     * @param action The action that triggers the event.
     * @param componentName Name of the item whose selection state should be
     * toggled.
     * @param selected Indicates whether the new state of the item should be
     * selected.
     */
    public ComponentSelectionToggleEvent(Action action, String componentName, boolean selected) {
        super(action);
        // The name is stored as given; no null or empty check is made here.
        this.componentName = componentName;
        // Despite the toggle name, this flag holds the wanted end state. toBeSelected returns it
        // unchanged, so nothing here inverts the current state.
        this.selected = selected;
    }

    /**
     *
     * Get the name of the item whose selection state should be toggled.
     *
     * @return the name of the component.
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     *
     * Indicates whether the new state of the item should be selected.
     *
     * @return true if the item should be selected.
     */
    public boolean toBeSelected() {
        return selected;
    }
}
