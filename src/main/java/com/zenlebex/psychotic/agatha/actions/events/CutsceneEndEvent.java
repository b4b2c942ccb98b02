/*
 * Carries the triggering action and a cutscene name to listeners; the constructor sets both, and
 * no method here changes them later.
 */
package com.zenlebex.psychotic.agatha.actions.events;

import com.zenlebex.psychotic.agatha.actions.Action;

public class CutsceneEndEvent extends ActionEvent {

    protected String cutsceneName;

    /**
     *
     * Constructor.
     *
     * @param action The action to notify.
     */
    public CutsceneEndEvent(Action action, String cutsceneName) {
        super(action);
        this.cutsceneName = cutsceneName;
    }

    public String getCutsceneName() {
        return cutsceneName;
    }
}
