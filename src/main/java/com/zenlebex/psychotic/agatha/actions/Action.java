package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.actions.events.ActionFinishEvent;
import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.ActionEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.SequenceStartEventListener;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.dialogs.SequenceTrigger;
import com.zenlebex.psychotic.agatha.dialogs.SequenceTriggerWhen;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class defining basic actions to be performed by a BaseEntity.
 */
public abstract class Action {

    /**
     * The owner {@link BaseEntity} of this Action.
     */
    protected BaseEntity entity;

    /**
     * The AssetManager to be used in Actions.
     */
    protected AssetManager assetManager;

    /**
     * The actionType describing the type of this Action.
     */
    protected ActionType actionType;

    /**
     * Next {@link Action} to be executed after the current one.
     */
    protected Action next;

    /**
     * List of Action Event listeners to be notified when this Action finishes.
     */
    protected List<ActionEventListener> actionEventListeners;

    /**
     * List of Sequence Start listeners needed to notify when a sequence must start.
     */
    protected List<SequenceStartEventListener> sequenceStartListeners;

    /**
     * Indicates whether this action is currently running.
     */
    protected boolean running;

    /**
     * Indicates whether this action is within an ActionSequence or not.
     */
    protected boolean fromSequence;

    /**
     * Indicates whether this Action must send the sequence started and sequence finished signals to its listeners.
     */
    protected boolean mustTriggerSignal;

    /**
     * An optional Sequence to be executed when this Action starts or finishes.
     */
    protected SequenceTrigger sequenceToTrigger;

    /**
     * This constructor leaves both listener lists null, so addListener,
     * addSequenceStartEventListener and every notify method need an instance built with an
     * ActionType.
     */
    public Action(){

    }

    /**
     * Basic constructor for all actions with param to specify its actionType.
     *
     * @param actionType the ActionType of this Action.
     */
    public Action(ActionType actionType){
        this.actionType = actionType;
        // A copy-on-write list lets a listener add listeners while the finish or sequence events
        // are being sent, because each loop walks a snapshot taken when it began.
        actionEventListeners = new CopyOnWriteArrayList<ActionEventListener>();
        sequenceStartListeners = new ArrayList<SequenceStartEventListener>();
        running = false;
    }

    public BaseEntity getEntity() {
        return entity;
    }


    /**
     * Returns the actionType of this action.
     *
     * @return the actionType of this action.
     */
    public ActionType getActionType() {
        return actionType;
    }

    public void setFromSequence(boolean fromSequence) {
        this.fromSequence = fromSequence;
    }

    public void setMustTriggerSignal(boolean mustTriggerSignal) {
        this.mustTriggerSignal = mustTriggerSignal;
    }

    public boolean mustTriggerSignal() {
        return mustTriggerSignal;
    }

    public boolean isFromSequence() {
        return fromSequence;
    }

    public void setSequenceToTrigger(String sequenceName, SequenceTriggerWhen triggerWhen, boolean mustTriggerSignal) {
        // Only one trigger is kept per Action, so a later call replaces the earlier one.
        sequenceToTrigger = new SequenceTrigger(sequenceName, triggerWhen, mustTriggerSignal);
    }

    /**
     * Adds an ActionEventListener to this Action.
     *
     * @param listener an ActionEventListener.
     */
    public void addListener(ActionEventListener listener){
        actionEventListeners.add(listener);
    }

    /**
     * Adds a SequenceStartEventListener to this Action.
     *
     * @param listener a SequenceStartEventListener.
     */
    public void addSequenceStartEventListener(SequenceStartEventListener listener){
        sequenceStartListeners.add(listener);
    }

    /**
     * Sends a ActionFinishEvent to all listeners. Interested listeners should call the Action.next() method if they
     * want to execute the next action if available.
     */
    protected void notifyListenersActionFinished(){
        for (ActionEventListener listener : actionEventListeners) {
            // Each listener gets its own ActionFinishEvent, all naming this Action as source.
            listener.actionFinished(new ActionFinishEvent(this));
        }
    }

    /**
     * Sends a sequenceStarted event to all listeners.
     */
    protected void notifyListenersSequenceStarted(){
        for (ActionEventListener listener : actionEventListeners) {
            listener.sequenceStarted();
        }
    }

    /**
     * Sends a sequenceFinished event to all listeners.
     */
    protected void notifyListenersSequenceFinished(){
        for (ActionEventListener listener : actionEventListeners) {
            listener.sequenceFinished();
        }
    }

    /**
     * Sends a SequenceStartEvent event to all listeners.
     *
     * @param key the key of the sequence to start.
     */
    protected void notifyListenersSequenceStart(String key){
        for (SequenceStartEventListener listener : sequenceStartListeners) {
            listener.sequenceStart(new SequenceStartEvent(this, key));
        }
    }

    /**
     * Implement the action in this method (if needed) for execution. This method is called once when the Action
     * should start its work. Future updates should be done in the update(...) method. Here there should be
     * some initialization for the update(...) method. When finished, subclasses should call the
     * Action.finished() method so that this action sends the proper event signal to listeners of this Action.
     */
    public void start() {
        // Set before any signal is sent, so listeners reacting to the start already see this
        // Action as running.
        running = true;

        //In case this action belongs to a sequence it must notify listeners that the sequence has started.
        //Character movements do not send this signal.
        if (fromSequence && mustTriggerSignal && !actionType.equals(ActionType.MOVE_CHARACTER)) {
            notifyListenersSequenceStarted();
        }

        //Whenever needed it should trigger a sequence
        if (sequenceToTrigger != null && sequenceToTrigger.getWhen().equals(SequenceTriggerWhen.START)) {
            notifyListenersSequenceStart(sequenceToTrigger.getName());
        }
    }

    /**
     * Method used to update this Action's functionality. This method is called once per frame, and it is strongly
     * recommended to keep it light-weighted.
     *
     * @param delta the time between this and the previous calls.
     */
    public abstract void update(float delta);

    /**
     * Call this method to stop execution of this Action at any time. It also notifies listeners of the finished
     * event and stops the next action, if any. Use this method with caution.
     */
    public void stop() {
        // Stopping cascades down the whole chain, and every later Action sends its own finish
        // event even if it never started.
        running = false;
        notifyListenersActionFinished();
        if (next != null) {
            next.stop();
        }
    }

    /**
     * Subclasses should call this method when the current instance of an action finishes its execution.
     */
    public void finished() {
        running = false;
        // Listeners hear about this finish before the next Action starts, so its start signals
        // come after this event.
        notifyListenersActionFinished();

        //if finished, call next action.
        if (next != null) {
            // The next start runs synchronously, so if it finishes at once its whole chain
            // completes before this Action's END trigger below fires.
            next.start();
        } else {
            //Whenever there is no next action to execute and this action belongs to a sequence, a message signal the
            //sequence has finished must be send to notify the listeners so that the current Dialog may unblock its
            //elements.
            if (fromSequence && mustTriggerSignal) {
                // Only the last Action in a chain reaches this branch, so the sequence finished
                // signal is sent once per chain, not once per step.
                notifyListenersSequenceFinished();
            }
        }

        //Whenever needed it should trigger a sequence
        if (sequenceToTrigger != null && sequenceToTrigger.getWhen().equals(SequenceTriggerWhen.END)) {
            notifyListenersSequenceStart(sequenceToTrigger.getName());
        }
    }

    /**
     * Stops the current action and then starts the execution of the next one.
     * Calling this method is recommended when an action finished its update method, as it also notifies
     * listeners about this Action finished event.
     */
    public void next() {
        // next must be non-null here. Because stop() also stops next, next sends a finish event
        // and is marked not running before it is started again.
        stop();
        next.start();
    }

    /**
     * Returns true whenever the list, including the actions of any ActionSequence in it, contains only
     * ShowDialogAction and UpdateVariablesAction instances.
     * @param actionList the actions to check.
     * @return True whenever the list contains only ShowDialogAction and UpdateVariablesAction instances and false
     * otherwise.
     */
    public static boolean onlyShowDialogAction(List<Action> actionList) {

        // An empty list, or one holding only empty sequences, yields true.
        for (Action action : actionList) {
            if (action instanceof ActionSequence) {
                // Only one level is inspected; a sequence nested inside a sequence is judged by
                // its own type, not by its contents.
                for (Action subAction : ((ActionSequence) action).getActionList()) {
                    if (!(subAction instanceof ShowDialogAction) && !(subAction instanceof UpdateVariablesAction)) {
                        return false;
                    }
                }
            } else {
                if (!(action instanceof ShowDialogAction) && !(action instanceof UpdateVariablesAction)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }
}
