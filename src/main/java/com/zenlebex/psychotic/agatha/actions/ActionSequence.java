package com.zenlebex.psychotic.agatha.actions;

import java.util.Arrays;
import java.util.LinkedList;

public class ActionSequence extends Action {
	private LinkedList<Action> actionList;

	public ActionSequence(LinkedList<Action> actionList) {
		this.actionList = actionList;
	}

	public ActionSequence(Action... actions) {
		this(new LinkedList<Action>(Arrays.asList(actions)));
	}

	public void addAction(Action action) {
		actionList.add(action);
	}

	public LinkedList<Action> getActionList() {
		return actionList;
	}
	
	/**
	 * Only the first action starts here; the rest follow through the next links that ActionManager
	 * sets. An empty list starts nothing.
	 */
	@Override
	public void start() {
		if (!actionList.isEmpty())
			actionList.get(0).start();
	}

	@Override
	public void update(float delta) {
	}
}
