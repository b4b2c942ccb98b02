/*
 * Keeps the game's actions grouped by the entity they act on, updates them on each call to update,
 * and relays the events they raise to a set of outside listeners. An action comes in through
 * addAction, either directly or as one link of a chain from addActionSequence. addAction stores it
 * in its entity's list and subscribes this manager to its finish and sequence-start events, plus
 * the class-specific events picked in addAsListenerToSpecialActions. Each such event reaches one
 * of the overriding handlers at the end, which hands it unchanged to every listener registered
 * through addListener. A finish event removes the action from its list, while stopAction, the skip
 * methods and abortCurrentDialog reach into the lists to end or cut short actions from outside.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.ActionFinishEvent;
import com.zenlebex.psychotic.agatha.actions.events.AskFontOptionEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneUpdateEvent;
import com.zenlebex.psychotic.agatha.actions.events.DestinationReachedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogFinishedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogOptionToSelectEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextDisplayedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogTextStartAppearingEvent;
import com.zenlebex.psychotic.agatha.actions.events.EndGameEvent;
import com.zenlebex.psychotic.agatha.actions.events.EntityStatusChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeInScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.FadeOutScreenStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.FixCameraEvent;
import com.zenlebex.psychotic.agatha.actions.events.HideInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.events.MoveCameraHorizontallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.MoveCameraVerticallyStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.PlayerLocationChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.SaveGameEvent;
import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.SetCursorVisibilityEvent;
import com.zenlebex.psychotic.agatha.actions.events.SetDialogTailPropertiesEvent;
import com.zenlebex.psychotic.agatha.actions.events.ShowInventoryEvent;
import com.zenlebex.psychotic.agatha.actions.events.ShowOnlyEvent;
import com.zenlebex.psychotic.agatha.actions.events.StageChangeEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.ActionEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.ActionManagerEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.AskFontOptionEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneUpdateEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DestinationReachedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogChangeEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogFinishedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogOptionToSelectEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogTextDisplayedEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.DialogTextStartAppearingEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.EndGameEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.EntityStatusChangeEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeInScreenEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeInScreenStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeOutScreenEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FadeOutScreenStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.FixCameraEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.HideInventoryEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.MoveCameraHorizontallyStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.MoveCameraVerticallyStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.PlayerLocationChangeEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.SaveGameEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.SequenceStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.SetCursorVisibilityEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.SetDialogTailPropertiesEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.ShowInventoryEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.ShowOnlyEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.StageChangeEventListener;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.CutsceneFrame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementing each event's listener interface lets one manager object be passed to every action
 * kind. Its handlers forward without filtering, so outside listeners see events from the actions
 * of all entities alike.
 */
public class ActionManager implements ActionEventListener, StageChangeEventListener,
		DialogChangeEventListener, DialogOptionToSelectEventListener,
		PlayerLocationChangeEventListener, FadeInScreenStartEventListener,
		FadeOutScreenStartEventListener, FadeInScreenEndEventListener,
		FadeOutScreenEndEventListener, DialogFinishedEventListener,
		DialogTextStartAppearingEventListener, DialogTextDisplayedEventListener,
		EntityStatusChangeEventListener, SequenceStartEventListener,
		DestinationReachedEventListener, ShowInventoryEventListener,
		EndGameEventListener, HideInventoryEventListener, CutsceneStartEventListener,
		CutsceneUpdateEventListener, CutsceneEndEventListener, SaveGameEventListener,
		MoveCameraHorizontallyStartEventListener, MoveCameraVerticallyStartEventListener,
		FixCameraEventListener, SetCursorVisibilityEventListener, ShowOnlyEventListener, 
		AskFontOptionEventListener, SetDialogTailPropertiesEventListener {

	/**
	 * Maps each entity to its actions in arrival order, both running ones and ones stored but not
	 * yet running. The lists are CopyOnWriteArrayList, so update and the skip loops walk snapshots
	 * while actionFinished removes entries. A list is created on an entity's first action and
	 * never taken out of the map, so it can stay in place, empty, after all its actions finish.
	 */
	private Map<BaseEntity, List<Action>> currentActions;
	/**
	 * Outside receivers of every relayed event. As a HashSet it holds each listener once and calls
	 * them in no fixed order, so a listener must not rely on running before or after another.
	 */
	private Set<ActionManagerEventListener> listeners;

	public void addAction(Action action) {
		// ConcurrentHashMap rejects null keys, so an action whose getEntity returns null makes
		// this lookup throw NullPointerException before anything is stored.
		List<Action> entityActions = currentActions.get(action.getEntity());
		if (entityActions == null) {
			entityActions = new CopyOnWriteArrayList<Action>();
			currentActions.put(action.getEntity(), entityActions);
		} else {
			// A standalone action replaces any running action of the same type on the same entity.
			// Actions not yet started, such as those queued in the new action's own chain, are
			// kept. Actions flagged as from a sequence skip this, so a sequence can hold several
			// actions of one type for one entity without each stopping the one before. The stop
			// runs before the add, so the new action is never among those stopped.
			if (!action.isFromSequence()) {
				stopAction(action.getEntity(), action.getActionType());
			}
		}
		// An action added twice is stored twice, and actionFinished then removes only the first
		// copy.
		entityActions.add(action);
		// Subscribing only after the add means any finish event routed here is for an action
		// already in its list, which actionFinished relies on when it removes it.
		action.addListener(this);
		action.addSequenceStartEventListener(this);
		// Class-specific subscriptions come last; an action class not tested there gets no extra
		// subscriptions beyond the two above.
		addAsListenerToSpecialActions(action);
	}

	/**
	 * Links each action to the one after it through next, then registers it with addAction. For a
	 * list [a, b, c] this sets a.next = b and b.next = c, leaves c.next as it was, and puts all
	 * three into their entities' lists. The ActionSequence object itself is not stored, and
	 * neither this method nor addAction calls start, so the caller starts the chain, for instance
	 * with ActionSequence.start. An empty list adds nothing.
	 */
	public void addActionSequence(ActionSequence actionSequence) {
		List<Action> actionList = actionSequence.getActionList();
		for (int i = 0; i < actionList.size(); i++) {
			Action action = actionList.get(i);
			if (i < actionList.size() - 1) {
				action.next = actionList.get(i + 1);
			}
			// Each link goes through the same replacement rule as a standalone action, so one not
			// flagged isFromSequence stops any running action of its type on its entity now, when
			// the chain is registered, not later when its turn comes.
			addAction(action);
		}
	}

	/**
	 * Starts with no actions and no listeners; the two collections are filled through addAction,
	 * addActionSequence and addListener.
	 */
	public ActionManager() {
		currentActions = new ConcurrentHashMap<BaseEntity, List<Action>>();
		listeners = new HashSet<ActionManagerEventListener>();
	}

	public void update(float delta) {
		// Iteration over a ConcurrentHashMap is weakly consistent, so an entity that gets its
		// first action during this loop may or may not be visited in the same pass.
		for (Map.Entry<BaseEntity, List<Action>> entry : currentActions.entrySet()) {
			List<Action> entityActions = entry.getValue();
			// Every stored action is updated, whether running or not; what a not-yet-running
			// action does with delta is up to Action.update. The list iterator works on a
			// snapshot, so an action removed by actionFinished during its own update does not
			// disturb the loop, and one added mid-pass is first updated on the next call.
			for (Action action : entityActions) {
				action.update(delta);
			}
		}
	}

	private void addAsListenerToSpecialActions(Action action) {
		// Branches are tested in order and only the first match subscribes, so a class that
		// extends one of the listed types gets only the subscriptions of the earliest branch it
		// matches.
		if (action instanceof ChangeCharacterStageAction) {
			((ChangeCharacterStageAction) action).addStageChangeEventListener(this);
		} else if (action instanceof ShowDialogAction) {
			ShowDialogAction showDialogAction = (ShowDialogAction) action;
			// A dialog action gets five subscriptions, for change, option choice, text starting to
			// appear, text displayed and finish, each relayed separately below.
			showDialogAction.addDialogChangeEventListener(this);
			showDialogAction.addDialogOptionToSelectEventListener(this);
			showDialogAction.addDialogTextStartAppearingEventListener(this);
			showDialogAction.addDialogTextDisplayedEventListener(this);
			showDialogAction.addDialogFinishedEventListener(this);
		} else if (action instanceof MoveCharacterAction) {
			// A moving character reports both location changes and arrival at its destination.
			MoveCharacterAction moveCharacterAction = (MoveCharacterAction) action;
			moveCharacterAction.addPlayerLocationChangeEventListener(this);
			moveCharacterAction.addDestinationReachedEventListener(this);
		} else if (action instanceof FadeInScreenAction) {
			((FadeInScreenAction) action).addFadeInStartEventListener(this);
			((FadeInScreenAction) action).addFadeInEndEventListener(this);
		} else if (action instanceof FadeOutScreenAction) {
			((FadeOutScreenAction) action).addFadeOutStartEventListener(this);
			((FadeOutScreenAction) action).addFadeOutEndEventListener(this);
		} else if (action instanceof ChangeEntityStatusAction) {
			((ChangeEntityStatusAction) action).addEntityStatusChangeEventListener(this);
		} else if (action instanceof ShowInventoryAction) {
			((ShowInventoryAction) action).addShowInventoryEventListener(this);
		} else if (action instanceof HideInventoryAction) {
			((HideInventoryAction) action).addHideInventoryEventListener(this);
		} else if (action instanceof EndGameAction) {
			((EndGameAction) action).addEndGameEventListener(this);
		} else if (action instanceof PlayCutsceneAction) {
			PlayCutsceneAction playCutsceneAction = (PlayCutsceneAction) action;
			// A cutscene action reports start, update and end events, which outside listeners
			// receive through startCutscene, updateCutscene and endCutscene.
			playCutsceneAction.addCutsceneStartEventListener(this);
			playCutsceneAction.addCutsceneUpdateEventListener(this);
			playCutsceneAction.addCutsceneEndEventListener(this);
		} else if (action instanceof SaveGameAction) {
			((SaveGameAction) action).addSaveGameEventListener(this);
		} else if (action instanceof MoveCameraHorizontallyAction) {
			((MoveCameraHorizontallyAction) action).addMoveCameraHorizontallyStartEventListener(this);
		} else if (action instanceof MoveCameraVerticallyAction) {
			((MoveCameraVerticallyAction) action).addMoveCameraVerticallyStartEventListener(this);
		} else if (action instanceof FixCameraAction) {
			((FixCameraAction) action).addFixCameraEventListener(this);
		} else if (action instanceof SetCursorVisibilityAction) {
			((SetCursorVisibilityAction) action).addSetCursorVisibilityEventListener(this);
		} else if (action instanceof ShowOnlyAction) {
			((ShowOnlyAction) action).addShowOnlyEventListener(this);
		} else if (action instanceof AskFontOptionAction) {
			((AskFontOptionAction) action).addAskFontOptionEventListener(this);
		} else if (action instanceof SetDialogTailPropertiesAction) {
			((SetDialogTailPropertiesAction) action).addSetDialogTailPropertiesEventListener(this);
		}
	}

	/**
	 * Stops the entity's running actions of the given type, or all of its actions for
	 * ActionType.ANY. An entity with no list is ignored. actionType must not be null, or equals
	 * throws.
	 */
	public void stopAction(BaseEntity entity, ActionType actionType) {
		// An entity that never had an action gives a null list and nothing happens; one whose
		// actions all finished gives an empty list and nothing is stopped. A null entity makes
		// ConcurrentHashMap.get throw NullPointerException.
		List<Action> entityActions = currentActions.get(entity);
		if (entityActions != null) {
			// The targets are copied into a separate list first, so the set being stopped is fixed
			// before any stop call runs, even if stopping changes the entity's list.
			List<Action> actionsToFinish = new ArrayList<Action>();
			if (actionType.equals(ActionType.ANY)) {
				// ANY takes every stored action, including those not yet running, whereas the
				// typed branch keeps only running ones: with one running and one
				// stored-but-not-running SHOW_DIALOG action, ANY stops both while SHOW_DIALOG
				// stops only the running one.
				actionsToFinish.addAll(entityActions);
			} else {
				actionsToFinish.addAll(getEntityActionsByType(entityActions, actionType));
			}
			for (Action action : actionsToFinish) {
				if (action != null) {
					action.stop();
				}
			}
		}
	}

	/**
	 * Returns the running matches in list order. Every action's getActionType must be non-null, or
	 * equals throws.
	 */
	private List<Action> getEntityActionsByType(List<Action> entityActions, ActionType type) {
		List<Action> actions = new ArrayList<Action>();
		for (Action action : entityActions) {
			if (action.running && action.getActionType().equals(type)) {
				actions.add(action);
			}
		}
		return actions;
	}

	/**
	 * Skips each PLAY_CUTSCENE action, on any entity, whose current frame is the very object
	 * passed in. The == test compares identity, so an equal but distinct frame matches nothing,
	 * and a null argument matches actions whose currentFrame is null.
	 */
	public void skipCurrentCutsceneFrame(CutsceneFrame cutsceneFrame) {
		for (Map.Entry<BaseEntity, List<Action>> entry : currentActions.entrySet()) {
			List<Action> entityActions = entry.getValue();
			for (Action action : entityActions) {
				if (action.getActionType().equals(ActionType.PLAY_CUTSCENE)) {
					// The cast assumes each action reporting PLAY_CUTSCENE is a
					// PlayCutsceneAction; another class with that type would throw
					// ClassCastException here.
					PlayCutsceneAction playCutsceneAction = (PlayCutsceneAction) action;
					if (playCutsceneAction.currentFrame == cutsceneFrame) {
						playCutsceneAction.skip();
					}
				}
			}
		}
	}

	/**
	 * Calls skip on every SHOW_DIALOG action of every entity without checking running, so dialog
	 * actions stored but not yet running receive it too; what skip does to them is up to
	 * ShowDialogAction.
	 */
	public void skipCurrentDialog() {
		for (Map.Entry<BaseEntity, List<Action>> entry : currentActions.entrySet()) {
			List<Action> entityActions = entry.getValue();
			for (Action action : entityActions) {
				if (action.getActionType().equals(ActionType.SHOW_DIALOG)) {
					((ShowDialogAction) action).skip();
				}
			}
		}
	}

	/**
	 * Same traversal as skipCurrentDialog, but calls abort, again on every SHOW_DIALOG action
	 * whether running or not.
	 */
	public void abortCurrentDialog() {
		for (Map.Entry<BaseEntity, List<Action>> entry : currentActions.entrySet()) {
			List<Action> entityActions = entry.getValue();
			for (Action action : entityActions) {
				if (action.getActionType().equals(ActionType.SHOW_DIALOG)) {
					((ShowDialogAction) action).abort();
				}
			}
		}
	}

	@Override
	public void actionFinished(ActionFinishEvent event) {
		Action action = event.getAction();
		BaseEntity entity = action.getEntity();
		// Removing the action is how update stops reaching it. The list is found through the
		// action's entity; addAction creates it before subscribing this manager and nothing here
		// removes it, so for actions added there the get is non-null. remove matches by equals and
		// takes out the first match only.
		currentActions.get(entity).remove(action);
	}

	/**
	 * A listener already in the set is ignored, so adding one twice does not double its calls.
	 */
	public void addListener(ActionManagerEventListener listener) {
		listeners.add(listener);
	}

	/**
	 * Each notify method calls one ActionManagerEventListener callback on every registered
	 * listener, in the set's iteration order, passing the event object as is; with no listeners it
	 * does nothing.
	 */
	protected void notifyListenersStageChanged(StageChangeEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.stageChanged(event);
		}
	}

	protected void notifyListenersPlayerLocationChanged(PlayerLocationChangeEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.playerLocationChanged(event);
		}
	}

	protected void notifyListenersDestinationReached(DestinationReachedEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.destinationReached(event);
		}
	}

	protected void notifyListenersDialogChanged(DialogChangeEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.dialogChanged(event);
		}
	}

	protected void notifyListenersFadeInScreenStarted(FadeInScreenStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.fadeInScreenStarted(event);
		}
	}

	protected void notifyListenersFadeInScreenEnded(FadeInScreenEndEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.fadeInScreenEnded(event);
		}
	}

	protected void notifyListenersFadeOutScreenStarted(FadeOutScreenStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.fadeOutScreenStarted(event);
		}
	}

	protected void notifyListenersFadeOutScreenEnded(FadeOutScreenEndEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.fadeOutScreenEnded(event);
		}
	}

	protected void notifyListenersDialogOptionToSelect(DialogOptionToSelectEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.dialogOptionToSelect(event);
		}
	}

	protected void notifyListenersDialogTextDisplayed(DialogTextDisplayedEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.dialogTextDisplayed(event);
		}
	}

	protected void notifyListenersDialogTextStartedAppearing(DialogTextStartAppearingEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.dialogTextStartedAppearing(event);
		}
	}

	protected void notifyListenersDialogFinished(DialogFinishedEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.dialogFinished(event);
		}
	}

	protected void notifyListenersEntityStatusChanged(EntityStatusChangeEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.entityStatusChanged(event);
		}
	}

	/**
	 * The sequence started and finished notices carry no event, so listeners learn that they
	 * happened but not which actions were involved.
	 */
	protected void notifyListenersSequenceStarted() {
		for (ActionManagerEventListener listener : listeners) {
			listener.sequenceStarted();
		}
	}

	protected void notifyListenersSequenceFinished() {
		for (ActionManagerEventListener listener : listeners) {
			listener.sequenceFinished();
		}
	}

	protected void notifyListenersSequenceStart(SequenceStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.sequenceStart(event);
		}
	}

	protected void notifyListenersShowInventory(ShowInventoryEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.showInventory(event);
		}
	}

	protected void notifyListenersHideInventory(HideInventoryEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.hideInventory(event);
		}
	}

	protected void notifyListenersEndGame(EndGameEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.endGame(event);
		}
	}

	protected void notifyListenersSaveGame(SaveGameEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.saveGame(event);
		}
	}

	protected void notifyListenersCutsceneStart(CutsceneStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.startCutscene(event);
		}
	}

	protected void notifyListenersCutsceneUpdate(CutsceneUpdateEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.updateCutscene(event);
		}
	}

	protected void notifyListenersCutsceneEnd(CutsceneEndEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.endCutscene(event);
		}
	}

	protected void notifyListenersMoveCameraHorizontallyStarted(MoveCameraHorizontallyStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.moveCameraHorizontallyStarted(event);
		}
	}
	
	protected void notifyListenersMoveCameraVerticallyStarted(MoveCameraVerticallyStartEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.moveCameraVerticallyStarted(event);
		}
	}

	protected void notifyListenersFixCamera(FixCameraEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.fixCamera(event);
		}
	}

	protected void notifyListenersToggleCursorVisibility(SetCursorVisibilityEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.setCursorVisibility(event);
		}
	}

	protected void notifyListenersShowOnly(ShowOnlyEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.showOnly(event);
		}
	}

	protected void notifyListenersAskFontOption(AskFontOptionEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.askFontOption(event);
		}
	}

	protected void notifyListenersSetDialogTailProperties(SetDialogTailPropertiesEvent event) {
		for (ActionManagerEventListener listener : listeners) {
			listener.setDialogTailProperties(event);
		}
	}

	/**
	 * Each handler from here to the end passes its call straight to a notify method without
	 * reading the event, so the manager adds no filtering of its own.
	 */
	@Override
	public void stageChanged(StageChangeEvent event) {
		notifyListenersStageChanged(event);
	}

	@Override
	public void playerLocationChanged(PlayerLocationChangeEvent event) {
		notifyListenersPlayerLocationChanged(event);
	}

	@Override
	public void destinationReached(DestinationReachedEvent event) {
		notifyListenersDestinationReached(event);
	}

	@Override
	public void fadeInStarted(FadeInScreenStartEvent event) {
		notifyListenersFadeInScreenStarted(event);
	}

	@Override
	public void fadeInEnded(FadeInScreenEndEvent event) {
		notifyListenersFadeInScreenEnded(event);
	}

	@Override
	public void fadeOutStarted(FadeOutScreenStartEvent event) {
		notifyListenersFadeOutScreenStarted(event);
	}

	@Override
	public void fadeOutEnded(FadeOutScreenEndEvent event) {
		notifyListenersFadeOutScreenEnded(event);
	}

	@Override
	public void dialogChanged(DialogChangeEvent event) {
		notifyListenersDialogChanged(event);
	}

	@Override
	public void dialogOptionToSelect(DialogOptionToSelectEvent event) {
		notifyListenersDialogOptionToSelect(event);
	}

	@Override
	public void dialogTextDisplayed(DialogTextDisplayedEvent event) {
		notifyListenersDialogTextDisplayed(event);
	}

	@Override
	public void dialogTextStartedAppearing(DialogTextStartAppearingEvent event) {
		notifyListenersDialogTextStartedAppearing(event);
	}

	@Override
	public void dialogFinished(DialogFinishedEvent event) {
		notifyListenersDialogFinished(event);
	}

	@Override
	public void entityStatusChanged(EntityStatusChangeEvent event) {
		notifyListenersEntityStatusChanged(event);
	}

	/**
	 * sequenceStarted and sequenceFinished are separate from sequenceStart below: they take no
	 * event and map to their own callbacks on the outside listeners.
	 */
	@Override
	public void sequenceStarted() {
		notifyListenersSequenceStarted();
	}

	@Override
	public void sequenceFinished() {
		notifyListenersSequenceFinished();
	}

	@Override
	public void sequenceStart(SequenceStartEvent event) {
		notifyListenersSequenceStart(event);
	}

	@Override
	public void showInventory(ShowInventoryEvent event) {
		notifyListenersShowInventory(event);
	}

	@Override
	public void hideInventory(HideInventoryEvent event) {
		notifyListenersHideInventory(event);
	}

	@Override
	public void endGame(EndGameEvent event) {
		notifyListenersEndGame(event);
	}

	@Override
	public void startCutscene(CutsceneStartEvent event) {
		notifyListenersCutsceneStart(event);
	}

	@Override
	public void updateCutscene(CutsceneUpdateEvent event) {
		notifyListenersCutsceneUpdate(event);
	}

	@Override
	public void endCutscene(CutsceneEndEvent event) {
		notifyListenersCutsceneEnd(event);
	}

	@Override
	public void saveGame(SaveGameEvent event) {
		notifyListenersSaveGame(event);
	}

	@Override
	public void moveCameraHorizontallyStarted(MoveCameraHorizontallyStartEvent event) {
		notifyListenersMoveCameraHorizontallyStarted(event);	
	}

	@Override
	public void fixCamera(FixCameraEvent event) {
		notifyListenersFixCamera(event);
	}

	@Override
	public void moveCameraVerticallyStarted(MoveCameraVerticallyStartEvent event) {
		notifyListenersMoveCameraVerticallyStarted(event);
	}

	@Override
	public void setCursorVisibility(SetCursorVisibilityEvent event) {
		// Forwarded to notifyListenersToggleCursorVisibility, which calls setCursorVisibility on
		// each listener; the relay passes the event unchanged and keeps no cursor state of its
		// own.
		notifyListenersToggleCursorVisibility(event);
	}

	@Override
	public void showOnly(ShowOnlyEvent event) {
		notifyListenersShowOnly(event);
	}

	@Override
	public void askFontOption(AskFontOptionEvent event) {
		notifyListenersAskFontOption(event);	
	}

	@Override
	public void setDialogTailProperties(SetDialogTailPropertiesEvent event) {
		// Like every relay above, the tail properties are held nowhere in the manager; only the
		// outside listeners receive them.
		notifyListenersSetDialogTailProperties(event);
	}
}
