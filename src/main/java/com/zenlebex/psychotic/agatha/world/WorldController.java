/*
 * Runs the game world between input and drawing. Screen code calls the public methods for walking,
 * interactions, browsing dialog options, the inventory and saving. Each of these builds Action
 * objects, registers them with the ActionManager and starts them. The ActionManager reports back
 * through the ActionManagerEventListener callbacks, which update the state the WorldRenderer reads
 * (dialog balloon, stack of option sets, cutscene frame, camera, fading and vertical level) and
 * chain further actions such as branch dialogs or triggered sequences. update must run every
 * frame, and setWorldRenderer must be called before prepare or any coordinate, camera or fading
 * method, because the constructor leaves the renderer unset.
 */
package com.zenlebex.psychotic.agatha.world;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.actions.ActionManager;
import com.zenlebex.psychotic.agatha.actions.ActionSequence;
import com.zenlebex.psychotic.agatha.actions.ActionType;
import com.zenlebex.psychotic.agatha.actions.FadeInScreenAction;
import com.zenlebex.psychotic.agatha.actions.MoveCharacterAction;
import com.zenlebex.psychotic.agatha.actions.Sequence;
import com.zenlebex.psychotic.agatha.actions.SequenceComponent;
import com.zenlebex.psychotic.agatha.actions.ShowDialogAction;
import com.zenlebex.psychotic.agatha.actions.UpdateVariablesAction;
import com.zenlebex.psychotic.agatha.actions.events.AskFontOptionEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneUpdateEvent;
import com.zenlebex.psychotic.agatha.actions.events.DestinationReachedEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogChangeEvent;
import com.zenlebex.psychotic.agatha.actions.events.DialogEvent;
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
import com.zenlebex.psychotic.agatha.actions.listeners.ActionManagerEventListener;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogOptions;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.CharacterStatusName;
import com.zenlebex.psychotic.agatha.entities.CutsceneFrame;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;
import com.zenlebex.psychotic.agatha.entities.EntityStatus;
import com.zenlebex.psychotic.agatha.entities.InteractionIcon;
import com.zenlebex.psychotic.agatha.entities.InteractionName;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.ItemStatusName;
import com.zenlebex.psychotic.agatha.entities.TriggerEvent;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.inventory.Inventory;
import com.zenlebex.psychotic.agatha.navigation.Node;
import com.zenlebex.psychotic.agatha.navigation.PathFinder;
import com.zenlebex.psychotic.agatha.screens.GameScreen;
import com.zenlebex.psychotic.agatha.screens.MenuScreen;
import com.zenlebex.psychotic.agatha.tweens.CameraLocationAccessor;
import com.zenlebex.psychotic.agatha.tweens.DialogArrowAccessor;
import com.zenlebex.psychotic.agatha.tweens.MoveCameraEndedTweenCallback;
import com.zenlebex.psychotic.agatha.tweens.TweenTypeName;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldController implements ActionManagerEventListener {
    /**
     * Tweens stored by kind so that removeTweens can kill the running one. The map is static, and
     * each new controller replaces it in initTweenManager.
     */
    private static Map<TweenTypeName, Tween> tweenMap;
    /**
     * Static so that tween callbacks and addTween can reach it without an instance. Each
     * WorldController constructor replaces it with a fresh manager.
     */
    private static TweenManager tweenManager;
    /**
     * Stack of the option sets the player is browsing: push adds nested sets at the front, and
     * peek always reads the innermost set. A back option pops one level.
     */
    private ArrayDeque<DialogOptions> currentDialogOptions;
    private DialogBalloon currentDialogBalloon;
    /**
     * Name of the stage the player character is on. Entity updates, nav mesh lookups and the
     * interior or exterior screen height all key off it, and stageChanged rewrites it only for the
     * player.
     */
    private String currentStage;
    /**
     * Icons for the entity under interaction. showInteractionIcons only appends, so callers clear
     * them first; dialog events and fade-outs also clear them.
     */
    private List<InteractionIcon> currentInteractionIcons;
    private Agatha game;
    private GameScreen gameScreen;
    /**
     * Receivers of "currentStage" property changes, called directly by notifyListeners.
     */
    private List<PropertyChangeListener> listeners;
    private World world;
    private ActionManager actionManager;
    private boolean showInventory;
    /**
     * Confirmation flags are plain state set by the screen side; askFontOption is the only place
     * here that sets one.
     */
    private boolean waitingSaveConfirmation;
    private boolean waitingBackConfirmation;
    private boolean waitingFontConfirmation;
    /**
     * Last cursor position in screen pixels. It is updated in place, so the Vector2 returned by
     * getCursorLocation follows later moves.
     */
    private Vector2 cursorLocation;
    /**
     * Non-null exactly while a cutscene plays, between startCutscene and endCutscene; update and
     * isPlayingCutscene branch on it.
     */
    private CutsceneFrame currentCutsceneFrame;
    /**
     * Set by sequenceStarted and cleared by sequenceFinished; nothing counts nesting, so one
     * finish clears it even after several starts.
     */
    private boolean playingSequence;
    /**
     * Interaction the player is walking to perform. destinationReached and dialogChanged clear it
     * together with the bounding box.
     */
    private InteractionIcon ongoingInteraction;
    /**
     * Polygon around the player's dialog anchor, rebuilt on each player move while it is non-null.
     */
    private Polygon itemToBeUsedBoundingBox;
    private WorldRenderer worldRenderer;
    private boolean movingCamera;

    public WorldController(Agatha game, World world, GameScreen gameScreen) {
        this.game = game;
        this.world = world;
        this.gameScreen = gameScreen;
        this.showInventory = false;
        this.currentDialogBalloon = null;
        this.currentInteractionIcons = new ArrayList<InteractionIcon>();
        this.currentDialogOptions = new ArrayDeque<DialogOptions>();
        // The stage is read from the player character before anything else, because the entity
        // update below and later lookups key off it.
        this.currentStage = getPlayerCharacter().getCurrentStage();
        this.listeners = new ArrayList<PropertyChangeListener>();
        this.actionManager = new ActionManager();
        // Registering before any action is started ensures every callback from actions built by
        // this controller reaches it.
        this.actionManager.addListener(this);
        this.cursorLocation = new Vector2(0, 0);
        // Entities of the starting stage are updated once with a delta of -1 before the inventory
        // is loaded and the tweens are set up.
        this.world.updateWorldEntities(-1, this.currentStage, false);
        world.loadInventory(this);
        initTweenManager();
    }

    public void setWorldRenderer(WorldRenderer worldRenderer) {
        this.worldRenderer = worldRenderer;
    }

    /**
     * Registers the two accessors the tweens here animate: DialogBalloon for the dialog arrows and
     * Vector2 for the moving camera location. Registration is global to the tween engine.
     */
    private void initTweenManager() {
        tweenManager = new TweenManager();
        tweenMap = new HashMap<TweenTypeName, Tween>();
        Tween.registerAccessor(DialogBalloon.class,
                new DialogArrowAccessor());
        Tween.registerAccessor(Vector2.class,
                new CameraLocationAccessor());
    }

    public static void addTween(TweenTypeName tweenTypeName, Tween tween) {
        // Only one tween per kind is reachable; a later put replaces the map entry, and
        // removeTweens then kills only the stored one.
        tweenMap.put(tweenTypeName, tween);
    }

    public void removeTweens(TweenTypeName tweenTypeName) {
        // The loop stops right after removing, because continuing to iterate the HashMap's entry
        // set after a remove would throw ConcurrentModificationException. If no tween of that kind
        // is stored, nothing happens.
        for (Map.Entry<TweenTypeName, Tween> entry : tweenMap.entrySet()) {
            if (entry.getKey().equals(tweenTypeName)) {
                tweenMap.remove(tweenTypeName).kill();
                break;
            }
        }
    }

    public static TweenManager getTweenManager() {
        return tweenManager;
    }

    /**
     * Places the player at its current world location, which sets the vertical level and notifies
     * the stage listeners. It needs setWorldRenderer first.
     */
    public void prepare() {
        getPlayerToStage(getPlayerCharacter().getWorldLocation());
    }

    /**
     * Runs the "intro" sequence if the world has one; each component becomes an ActionSequence
     * that is registered and then started in component order.
     */
    public void showIntro() {
        List<Action> actions = new ArrayList<Action>();
        Sequence introSequence = world.getSequenceByName("intro");

        if (introSequence != null) {
            for (SequenceComponent sequenceComponent : introSequence
                    .getComponents()) {
                actions.add(sequenceComponent.getActionSequence(world,
                        sequenceComponent.mustTriggerSignal()));
            }
        }

        if (!actions.isEmpty()) {
            for (Action action : actions) {
                // Registering before start matters: start may fire listener callbacks that the
                // ActionManager must be able to match to a known action.
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    public String getCurrentStage() {
        return currentStage;
    }

    /**
     * The player character is always the one stored under "agatha"; the same literal is used in
     * notifyListeners, updateDialogAnchors and getPlayerToStage.
     */
    public Character getPlayerCharacter() {
        return world.getCharacters().get("agatha");
    }

    public void setWaitingBackConfirmation(boolean waitingBackConfirmation) {
        this.waitingBackConfirmation = waitingBackConfirmation;
    }

    public boolean isWaitingBackConfirmation() {
        return waitingBackConfirmation;
    }

    public void setWaitingSaveConfirmation(boolean waitingSaveConfirmation) {
        this.waitingSaveConfirmation = waitingSaveConfirmation;
    }

    public boolean isWaitingSaveConfirmation() {
        return waitingSaveConfirmation;
    }

    public void setWaitingFontConfirmation(boolean waitingFontConfirmation) {
        this.waitingFontConfirmation = waitingFontConfirmation;
    }

    public boolean isWaitingFontConfirmation() {
        return waitingFontConfirmation;
    }

    public void setOngoingInteraction(InteractionIcon ongoingInteraction) {
        this.ongoingInteraction = ongoingInteraction;
    }

    public InteractionIcon getOngoingInteraction() {
        return ongoingInteraction;
    }

    /**
     * Clearing the interaction also drops the bounding box, which stops playerLocationChanged from
     * rebuilding it.
     */
    public void clearOngoingInteraction() {
        this.ongoingInteraction = null;
        this.itemToBeUsedBoundingBox = null;
    }

    public Polygon getItemToBeUsedBoundingBox() {
        return itemToBeUsedBoundingBox;
    }

    /**
     * Builds the polygon from the player's world dialog anchor, so it follows the anchor that
     * updateDialogAnchors last stored.
     */
    public void updateItemToBeUsedBoundingBox() {
        itemToBeUsedBoundingBox = Polygon
                .getFromBaseLocation(getPlayerCharacter()
                        .getWorldDialogAnchor());
    }

    public DialogBalloon getCurrentDialogBalloon() {
        return currentDialogBalloon;
    }

    /**
     * Resets all dialog-choice state at once: the balloon, every nested option set and the arrow
     * tween tied to the balloon.
     */
    public void clearCurrentDialogBalloonAndOptions() {
        currentDialogBalloon = null;
        currentDialogOptions.clear();
        removeTweens(TweenTypeName.DIALOG_ARROWS_MOVEMENT);
    }

    /**
     * Acts on the option shown at the top of the option stack. A back option returns to the outer
     * option set and shows its next option. Any other option is played out as one ActionSequence.
     */
    public void selectCurrentDialogBalloon() {
        DialogBalloon selectedDialogBalloon;

        ActionSequence actionSequence = new ActionSequence();

        // A back option needs an outer set beneath the top one, because the peek after pollFirst
        // is dereferenced directly.
        if (currentDialogOptions.peek().getCurrentOption().isBack()) {
            removeTweens(TweenTypeName.DIALOG_ARROWS_MOVEMENT);
            currentDialogOptions.pollFirst();
            // After the pop, the outer set advances with getNextOption, and its result becomes the
            // new balloon. A back dialog has no line text (null) and shows only its idea.
            Dialog dialog = currentDialogOptions.peek().getNextOption(
                    world.getVariables());
            currentDialogBalloon = selectedDialogBalloon = new DialogBalloon(
                    dialog.isBack() ? null : LanguageManager.instance
                            .getDialogLine(dialog
                                    .getNextAlternative(false).getMessages()
                                    .get(0)),
                    currentDialogOptions.peek().getChatInstigator(),
                    false,
                    true,
                    currentDialogOptions.peek().onlyOneOptionLeft(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionFirst(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionLast(
                            world.getVariables()),
                    false,
                    false,
                    LanguageManager.instance.getDialogLine(dialog.getIdea()),
                    game.getAssetManager());
        } else {
            // Sequence order is: variables the chosen option sets, then the dialog itself, then
            // the variables of the response whose conditions match the world variables when this
            // method runs.
            Map<String, Boolean> setIfChosen = currentDialogOptions.peek()
                    .getCurrentOption().getSets();
            if (setIfChosen != null) {
                actionSequence.addAction(new UpdateVariablesAction(
                        currentDialogOptions.peek().getChatInstigator(),
                        setIfChosen, world));
            }
            ShowDialogAction showDialogAction = new ShowDialogAction(
                    currentDialogOptions.peek().getChatInstigator(),
                    currentDialogOptions.peek().getChatParticipant(),
                    currentDialogOptions.peek().getCurrentOption(), false,
                    world.getVariables(),
                    null,
                    null);
            showDialogAction.setAssetManager(game.getAssetManager());
            actionSequence.addAction(showDialogAction);
            if (currentDialogOptions.peek().getCurrentOption().hasAnyResponse()) {
                Map<String, Boolean> setIfResponseMatches = currentDialogOptions
                        .peek().getCurrentOption()
                        .getResponseMatchingConditions(world.getVariables()).getSets();
                if (setIfResponseMatches != null) {
                    actionSequence
                            .addAction(new UpdateVariablesAction(
                                    currentDialogOptions.peek()
                                            .getChatInstigator(),
                                    setIfResponseMatches, world));
                }
            }
            // A non-persistent option is removed from the world as soon as it is chosen, before
            // the action sequence starts, so it will not be offered again.
            if (!currentDialogOptions.peek().getCurrentOption().isPersistent()) {
                world.removeDialogOption(
                        currentDialogOptions.peek().getCurrentOption(),
                        currentDialogOptions.peek().getChatInstigator()
                                .getName(), currentDialogOptions.peek()
                                .getChatParticipant().getName(),
                        world.getVariables());
            }
            actionManager.addActionSequence(actionSequence);
            actionSequence.start();
        }
    }

    /**
     * Moves the top option set forward and rebuilds the balloon for the new option. If
     * getNextOption returns null, the current balloon and arrow tween are left as they are.
     */
    public void setNextDialogOption() {
        Dialog nextDialog = currentDialogOptions.peek().getNextOption(
                world.getVariables());
        if (nextDialog != null) {
            removeTweens(TweenTypeName.DIALOG_ARROWS_MOVEMENT);
            // The first/last/only-one flags are recomputed from the world variables, so the
            // balloon reflects which options are currently available.
            currentDialogBalloon = new DialogBalloon(
                    nextDialog.isBack() ? null : LanguageManager.instance
                            .getDialogLine(nextDialog
                                    .getNextAlternative(false).getMessages()
                                    .get(0)),
                    currentDialogOptions.peek().getChatInstigator(),
                    false,
                    true,
                    currentDialogOptions.peek().onlyOneOptionLeft(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionFirst(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionLast(
                            world.getVariables()),
                    false,
                    false,
                    LanguageManager.instance.getDialogLine(nextDialog.getIdea()),
                    game.getAssetManager());
        }
    }

    /**
     * Mirror of setNextDialogOption, stepping back with getPreviousOption. A null result leaves
     * the balloon unchanged.
     */
    public void setPreviousDialogOption() {
        Dialog previousDialog = currentDialogOptions.peek().getPreviousOption(
                world.getVariables());
        if (previousDialog != null) {
            removeTweens(TweenTypeName.DIALOG_ARROWS_MOVEMENT);
            currentDialogBalloon = new DialogBalloon(
                    previousDialog.isBack() ? null : LanguageManager.instance
                            .getDialogLine(previousDialog
                                    .getNextAlternative(false).getMessages()
                                    .get(0)),
                    currentDialogOptions.peek().getChatInstigator(),
                    false,
                    true,
                    currentDialogOptions.peek().onlyOneOptionLeft(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionFirst(
                            world.getVariables()),
                    currentDialogOptions.peek().isCurrentOptionLast(
                            world.getVariables()),
                    false,
                    false,
                    LanguageManager.instance.getDialogLine(previousDialog
                            .getIdea()),
                    game.getAssetManager());
        }
    }

    public void skipCurrentDialog() {
        actionManager.skipCurrentDialog();
    }

    public void abortCurrentDialog() {
        actionManager.abortCurrentDialog();
    }

    /**
     * The ActionManager always advances. While a cutscene frame is set, only that frame advances,
     * and tweens and stage entities stay frozen until endCutscene clears it.
     */
    public void update(float delta) {
        actionManager.update(delta);
        if (isPlayingCutscene()) {
            currentCutsceneFrame.update(delta);
        } else {
            tweenManager.update(delta);
            world.updateWorldEntities(delta, currentStage, false);
        }
    }

    /**
     * Walks, or runs, the player towards a world point over the current stage's navigation mesh.
     * If no unblocked path exists, it plays the stage's MOVE dialog for the target cell instead.
     */
    public void moveCharacterTo(Vector2 destination, boolean running) {
        Node fromNode = new Node(getPlayerCharacter().getWorldLocation());
        Vector2 worldDestination = destination;
        boolean playerIsRunning = false;
        boolean run = false;
        // Running needs both the caller's request and a stage that allows it; otherwise the player
        // walks to the exact point given.
        if (running
                && world.getStages().get(currentStage).playerCanRun()) {
            run = true;
        }

        // When running, the player heads for the stage gate in the chosen direction
        if (run) {
            Stage stage = world.getStages().get(currentStage);
            // Direction comes from the target x relative to the player: a target at x 8 with the
            // player at x 5 heads for the right gate, while an equal x counts as left. If the
            // chosen gate is missing, the clicked point is kept and the move is a walk.
            if (worldDestination.x > getPlayerCharacter()
                    .getWorldLocation().x) {
                String rightGateNodeName = stage.getRightGateNode();
                if (rightGateNodeName != null) {
                    worldDestination = stage.getNavigationMesh().getNodes()
                            .get(rightGateNodeName).getLocation();
                    playerIsRunning = true;
                }
            } else {
                String leftGateNodeName = stage.getLeftGateNode();
                if (leftGateNodeName != null) {
                    worldDestination = stage.getNavigationMesh().getNodes()
                            .get(leftGateNodeName).getLocation();
                    playerIsRunning = true;
                }
            }
        }
        Node toNode = new Node(worldDestination.x, worldDestination.y);
        List<Node> path = PathFinder.instance
                .getPath(
                        fromNode,
                        toNode,
                        world.getStages().get(currentStage).navMesh);
        Action actionToPlay = null;
        // A null path or one the PathFinder reports as blocked falls through to the dialog lookup,
        // keyed by interaction MOVE, stage and the nav mesh cell name at the target.
        if (path != null && !PathFinder.instance.isBlocked(path)) {
            actionToPlay = new MoveCharacterAction(getPlayerCharacter(), path,
                    playerIsRunning, -1, null);
        } else {
            Dialog dialog = world.getDialog(InteractionName.MOVE.toString(),
                    currentStage, world.getStages().get(currentStage)
                            .navMesh.getCellName(toNode.getLocation()),
                    world.getVariables());
            if (dialog != null) {
                actionToPlay = new ShowDialogAction(getPlayerCharacter(),
                        null, dialog, false, null, null, null);
                actionToPlay.setAssetManager(game.getAssetManager());
                // Only the dialog case stops the player's current actions here; a successful path
                // is simply added to the ActionManager.
                actionManager.stopAction(getPlayerCharacter(),
                        ActionType.ANY);
            }
        }
        if (actionToPlay != null) {
            actionManager.addAction(actionToPlay);
            actionToPlay.start();
        }
    }

    /**
     * Lays out one icon per interaction of the entity around its icon anchor. One icon is
     * centered, two sit at minus and plus half of INTERACTION_ICON_LOCATION_OFFSET, and three sit
     * at minus offset, center and plus offset. With an offset of 2, two icons land at x - 1 and x
     * + 1. Any other count adds nothing.
     */
    public void showInteractionIcons(InteractiveEntity triggeredEntity) {
        Vector2 interactionIconsLocation = triggeredEntity
                .getInteractionIconsLocation();
        switch (triggeredEntity.getInteractions().size()) {
            case 1:
                InteractionIcon middleInteractionIcon = new InteractionIcon(
                        triggeredEntity.getInteractions().get(0).toString(),
                        new Vector2(interactionIconsLocation.x,
                                interactionIconsLocation.y), triggeredEntity);
                middleInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                // Icons are appended to the existing list, so a caller that does not clear first
                // ends up with the old icons as well.
                currentInteractionIcons.add(middleInteractionIcon);
                break;
            case 2:
                InteractionIcon leftInteractionIcon = new InteractionIcon(
                        triggeredEntity.getInteractions().get(0).toString(),
                        new Vector2(interactionIconsLocation.x
                                - (WorldRenderer.INTERACTION_ICON_LOCATION_OFFSET / 2f),
                                interactionIconsLocation.y), triggeredEntity);
                InteractionIcon rightInteractionIcon = new InteractionIcon(
                        triggeredEntity.getInteractions().get(1).toString(),
                        new Vector2(interactionIconsLocation.x
                                + (WorldRenderer.INTERACTION_ICON_LOCATION_OFFSET / 2f),
                                interactionIconsLocation.y), triggeredEntity);
                leftInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                rightInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                currentInteractionIcons.add(leftInteractionIcon);
                currentInteractionIcons.add(rightInteractionIcon);
                break;
            case 3:
                leftInteractionIcon = new InteractionIcon(
                        triggeredEntity.getInteractions().get(0).toString(),
                        new Vector2(
                                interactionIconsLocation.x
                                        - WorldRenderer.INTERACTION_ICON_LOCATION_OFFSET,
                                interactionIconsLocation.y), triggeredEntity);
                middleInteractionIcon = new InteractionIcon(triggeredEntity
                        .getInteractions().get(1).toString(),
                        new Vector2(interactionIconsLocation.x,
                                interactionIconsLocation.y), triggeredEntity);
                rightInteractionIcon = new InteractionIcon(triggeredEntity
                        .getInteractions().get(2).toString(), new Vector2(
                        interactionIconsLocation.x
                                + WorldRenderer.INTERACTION_ICON_LOCATION_OFFSET,
                        interactionIconsLocation.y), triggeredEntity);
                leftInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                middleInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                rightInteractionIcon.setAssetManager(getGame()
                        .getAssetManager());
                currentInteractionIcons.add(leftInteractionIcon);
                currentInteractionIcons.add(middleInteractionIcon);
                currentInteractionIcons.add(rightInteractionIcon);
                break;
        }
    }

    /**
     * The layout is prepared before the flag is set, so the inventory is never flagged visible
     * with a stale layout.
     */
    public void showInventory(boolean stopCurrentAction) {
        if (stopCurrentAction) {
            actionManager.stopAction(getPlayerCharacter(),
                    ActionType.ANY);
        }
        world.getInventory().prepareLayout();
        showInventory = true;
    }

    /**
     * Clearing the item selection on hide means a later showInventory starts with nothing
     * selected.
     */
    public void hideInventory() {
        world.getInventory().cleanItemSelection();
        showInventory = false;
    }

    public boolean showingInventory() {
        return showInventory;
    }

    /**
     * Resolves an interaction in two stages. First it looks for a scripted sequence. USE and TAKE
     * are keyed by the triggered and involved entities; every other interaction is keyed by the
     * source character and the triggered entity. If no such sequence exists, or the sequence is
     * dialog-triggered, it falls back to the character's own action for that interaction.
     */
    public void interactWith(Character source, InteractiveEntity triggeredEntity,
                             InteractiveEntity involvedEntity, InteractionName interactionName) {
        // Whatever the source was doing is stopped and its status reset to IDLE before anything
        // new is built, so the new actions start from a still character.
        actionManager.stopAction(source, ActionType.ANY);
        source.setStatus(CharacterStatusName.IDLE.toString());
        List<Action> actions = new ArrayList<Action>();
        Sequence sequence = null;
        switch (interactionName) {
            case USE:
            case TAKE:
                sequence = world.getSequence(interactionName.toString(),
                        triggeredEntity.getName(), involvedEntity != null ? involvedEntity.getName() : null
                        , false);
                break;
            case OPEN_DOOR:
            case ENTER:
            case USE_STAIRS:
                sequence = world.getSequence(interactionName.toString(),
                        source.getName(), triggeredEntity != null ? triggeredEntity.getName() : null
                        , false);
                break;
            default:
                sequence = world.getSequence(interactionName.toString(),
                        source.getName(), triggeredEntity != null ? triggeredEntity.getName() : null
                        , false);
                break;
        }
        if (sequence != null && !sequence.isDialogTriggered()) {
            for (SequenceComponent sequenceComponent : sequence
                    .getComponents()) {
                actions.add(sequenceComponent.getActionSequence(world,
                        sequenceComponent.mustTriggerSignal()));
            }
        } else if (triggeredEntity.isCompatibleWithInteraction(interactionName)) {
            switch (interactionName) {
                case USE:
                    actions.add(source
                            .use(triggeredEntity, involvedEntity, world));
                    break;
                case TAKE:
                    actions.add(source.take(triggeredEntity, world));
                    break;
                case OPEN_DOOR:
                    actions.add(source.openDoor(triggeredEntity, world));
                    break;
                case ENTER:
                case USE_STAIRS:
                    // ENTER and USE_STAIRS share one action, which also receives the current stage
                    // name.
                    actions.add(source.enter(triggeredEntity, currentStage, world));
                    break;
                case TALK:
                    actions.add(source.talk(triggeredEntity, world));
                    break;
                case LOOK:
                    actions.add(source.look(triggeredEntity, world));
                    break;
            }
        } else {
            // An incompatible entity only logs; actions stays empty, and nothing is started.
            Gdx.app.log("INTERACTION",
                    "This interactive entity is not compatible with the "
                            + interactionName + " action.");
        }
        // The character turns only outside the inventory and when the built actions pass
        // Action.onlyShowDialogAction. USE with a second entity faces that entity. ENTER never
        // turns the character. USE_STAIRS and all other interactions face the triggered entity.
        if (!showingInventory() && Action.onlyShowDialogAction(actions)) {
            if (interactionName.equals(InteractionName.USE)
                    && involvedEntity != null) {
                source.face(involvedEntity);
            } else if (!interactionName.equals(InteractionName.ENTER)) {
                source.face(triggeredEntity);
            }
        }
        if (!actions.isEmpty()) {
            for (Action action : actions) {
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    /**
     * true selects "show_inventory_tutorial" and false selects
     * "show_inventory_tutorial_no_font_selection". Nothing happens if the world lacks the named
     * sequence.
     */
    public void showInventoryTutorial(boolean alternative) {
        Sequence showInventoryTutorial = world
                .getSequenceByName(alternative ? "show_inventory_tutorial"
                        : "show_inventory_tutorial_no_font_selection");
        if (showInventoryTutorial != null) {
            List<Action> actions = new ArrayList<Action>();
            for (SequenceComponent sequenceComponent : showInventoryTutorial
                    .getComponents()) {
                actions.add(sequenceComponent.getActionSequence(world,
                        sequenceComponent.mustTriggerSignal()));
            }
            for (Action action : actions) {
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    public void clearCurrentInteractionIcons() {
        currentInteractionIcons.clear();
    }

    public Array<InteractiveEntity> getInteractiveEntities() {
        return world.getCurrentStageInteractiveEntities();
    }

    public List<InteractionIcon> getCurrentInteractionIcons() {
        return currentInteractionIcons;
    }

    public Inventory getInventory() {
        return world.getInventory();
    }

    /**
     * The vertical level is floor(y / 3.75) on interior stages and floor(y / 4.8) otherwise. E.g.
     * y = 9 outdoors gives level 1. These are WorldRenderer's screen heights, also used in
     * getPlayerScreenLocation, stageChanged and moveCameraVerticallyStarted. This needs
     * setWorldRenderer first.
     */
    public void getPlayerToStage(Vector2 location) {
        // The javadoc's level formula is applied first, so the renderer's level is already set
        // when the listeners are notified.
        worldRenderer
                .setVerticalLevel((int) Math.floor(location.y
                        / (world.getStages().get(currentStage).interior ? WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR
                        : WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR)));
        // Old and new stage are the same here. The listeners are still called, since they are
        // invoked directly rather than through PropertyChangeSupport, and the entity refresh in
        // notifyListeners runs.
        notifyListeners("agatha", currentStage, currentStage);
        // The location, stage and path are set after the listeners run, so a listener still sees
        // the player's previous location.
        world.getCharacters().get("agatha").setWorldLocation(location);
        world.getCharacters().get("agatha")
                .setCurrentStage(currentStage);
        world.getCharacters().get("agatha").resetPath();
    }

    public Rectangle getViewport() {
        return gameScreen.getViewport();
    }

    /**
     * Converts a screen pixel to world units relative to the player, whose screen position is
     * known. A point outside the viewport (edges included as inside) gives null. Example: viewport
     * x 100, click at x 300 and player drawn at x 250 give 200 - 150 = 50 pixels, so world x is
     * the player's x plus 50 times WORLD_UNITS_BY_PIXEL_HORIZONTAL.
     */
    public Vector2 screenToWorldLocation(Vector2 screenLocation) {
        Vector2 playerWorldLocation = getPlayerCharacter().getWorldLocation();
        Vector2 playerScreenLocation = getPlayerScreenLocation(playerWorldLocation);
        Vector2 viewportLocation = new Vector2(screenLocation.x
                - getViewport().x, screenLocation.y - getViewport().y);
        if (viewportLocation.x < 0 || viewportLocation.y < 0
                || viewportLocation.x > getViewport().getWidth()
                || viewportLocation.y > getViewport().getHeight()) {
            return null;
        }
        Vector2 playerViewportLocation = new Vector2(playerScreenLocation.x
                - getViewport().x, playerScreenLocation.y
                - getViewport().y);
        float xOffset = (viewportLocation.x - playerViewportLocation.x)
                * WorldRenderer.WORLD_UNITS_BY_PIXEL_HORIZONTAL;
        float yOffset = (viewportLocation.y - playerViewportLocation.y)
                * WorldRenderer.WORLD_UNITS_BY_PIXEL_VERTICAL;
        float worldX = playerWorldLocation.x + xOffset;
        float worldY = playerWorldLocation.y + yOffset;
        return new Vector2(worldX, worldY);
    }

    /**
     * Inverse of screenToWorldLocation, measured from the player's screen position. There is no
     * viewport check, so points off screen come back with coordinates outside it.
     */
    public Vector2 worldToScreenLocation(Vector2 worldLocation) {
        Vector2 playerWorldLocation = getPlayerCharacter().getWorldLocation();
        Vector2 playerScreenLocation = getPlayerScreenLocation(playerWorldLocation);
        float xOffset = (worldLocation.x - playerWorldLocation.x)
                * WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL;
        float yOffset = (worldLocation.y - playerWorldLocation.y)
                * WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL;
        float screenX = playerScreenLocation.x + xOffset;
        float screenY = playerScreenLocation.y + yOffset;
        return new Vector2(screenX, screenY);
    }

    /**
     * Works out where the player is drawn. The vertical pixel is the player's height above the
     * bottom of the current vertical level, scaled to pixels. Horizontally, stages one texture
     * wide never scroll. Wider stages pin the player to the left or right part of the screen near
     * their ends and keep the player centered in between. If SCREEN_WIDTH_WORLD were 16 on a
     * 40-wide stage, x below 8 uses the left branch, x above 32 uses the right branch, and
     * anything else is centered.
     */
    private Vector2 getPlayerScreenLocation(Vector2 playerWorldLocation) {
        Stage stage = world.getStages().get(getCurrentStage());
        float playerChunkVerticalLocation = (playerWorldLocation.y - worldRenderer
                .getVerticalLevel()
                * (stage.interior ? WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR
                : WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR))
                * WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL;
        Vector2 playerScreenLocation;
        if (stage.getNumberOfHorizontalTextures() > 1) {
            if (playerWorldLocation.x < WorldRenderer.SCREEN_WIDTH_WORLD / 2) {
                playerScreenLocation = new Vector2(playerWorldLocation.x
                        * WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
                        playerChunkVerticalLocation).add(getViewport().x,
                        getViewport().y);
            } else if (playerWorldLocation.x > stage.getHorizontalSize()
                    - WorldRenderer.SCREEN_WIDTH_WORLD / 2) {
                // Near the right end, the x is measured back from the right screen edge: a player
                // 2 units from the stage end sits 2 times PIXEL_BY_WORLD_UNITS_HORIZONTAL pixels
                // left of SCREEN_WIDTH_PIXELS. This branch subtracts the viewport x, while the
                // others add it.
                playerScreenLocation = new Vector2(
                        WorldRenderer.SCREEN_WIDTH_PIXELS
                                - (stage.getHorizontalSize() - playerWorldLocation.x)
                                * WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
                        playerChunkVerticalLocation).add(-getViewport().x,
                        getViewport().y);
            } else {
                playerScreenLocation = new Vector2(
                        WorldRenderer.SCREEN_WIDTH_PIXELS / 2,
                        playerChunkVerticalLocation).add(0f, getViewport().y);
            }
        } else {
            playerScreenLocation = new Vector2(playerWorldLocation.x
                    * WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
                    playerChunkVerticalLocation).add(getViewport().x,
                    getViewport().y);
        }
        return playerScreenLocation;
    }

    /**
     * Sets the screen dialog anchor of every character on the current stage. A non-player
     * character that already has a world anchor gets it projected to the screen. The player, and
     * any character without an anchor, gets a new anchor at 92% of its height above its feet,
     * stored in both world and screen form. A height of 2 at y 3 gives an anchor at y 4.84.
     */
    public void updateDialogAnchors() {
        for (Map.Entry<String, Character> entry : world
                .getCurrentStageCharacters().entrySet()) {
            Character currentCharacter = entry.getValue();
            if (!currentCharacter.getName().equals("agatha")
                    && currentCharacter.getWorldDialogAnchor() != null) {
                currentCharacter
                        .setScreenDialogAnchor(worldToScreenLocation(currentCharacter
                                .getWorldDialogAnchor()));
            } else {
                Vector2 currentCharacterWorldLocation = currentCharacter
                        .getWorldLocation();
                Vector2 maxVisibleCharacterWorldLocation = new Vector2(
                        currentCharacterWorldLocation.x,
                        currentCharacterWorldLocation.y
                                + currentCharacter.getHeight()
                                * 0.92f);
                currentCharacter
                        .setScreenDialogAnchor(worldToScreenLocation(maxVisibleCharacterWorldLocation));
                currentCharacter
                        .setWorldDialogAnchor(maxVisibleCharacterWorldLocation);
            }
        }
    }

    @Override
    public void endGame(EndGameEvent event) {
        worldRenderer.setEnding(true);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                worldRenderer.setFading(true);
                worldRenderer.fadeOut(new Color(Color.BLACK),
                        5f);
                AudioManager.stopMusic(7f);
            }
        }, 7f);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                worldRenderer.dispose();
                game.setScreen(new MenuScreen(game, true, true));
            }
        }, 17f);
    }

    public boolean isEnding() {
        return worldRenderer.isEnding();
    }

    public boolean isPlayingCutscene() {
        return currentCutsceneFrame != null;
    }

    public CutsceneFrame getCurrentCutsceneFrame() {
        return currentCutsceneFrame;
    }

    public void skipCurrentCutsceneFrame() {
        actionManager.skipCurrentCutsceneFrame(currentCutsceneFrame);
    }

    /**
     * Cutscene textures are loaded under the frame's name before the frame is published, so update
     * and drawing never see a frame whose textures were not requested.
     */
    @Override
    public void startCutscene(CutsceneStartEvent event) {
        game.getAssetManager().loadCutsceneTextures(
                event.getFrame().getName());
        currentCutsceneFrame = event.getFrame();
    }

    @Override
    public void updateCutscene(CutsceneUpdateEvent event) {
        currentCutsceneFrame = event.getFrame();
    }

    /**
     * Clearing the frame resumes tweens and entity updates in update. Textures are unloaded by the
     * cutscene name carried in the event.
     */
    @Override
    public void endCutscene(CutsceneEndEvent event) {
        currentCutsceneFrame = null;
        game.getAssetManager().unloadCutsceneTextures(event.getCutsceneName());
    }

    @Override
    public void saveGame(SaveGameEvent event) {
        saveGame(false);
    }

    @Override
    public void moveCameraHorizontallyStarted(MoveCameraHorizontallyStartEvent event) {
        worldRenderer.setFixedCamera(false);
        worldRenderer.setMovingCamera(true);
        Tween tween = Tween.to(worldRenderer.getMovingCameraLocation(), CameraLocationAccessor.CAMERA_LOCATION_X,
                event.getTime()).target(event.getDestination()).ease(Quad.INOUT)
                .setCallback(new MoveCameraEndedTweenCallback(this, worldRenderer)).start(tweenManager);
        addTween(TweenTypeName.CAMERA_MOVEMENT, tween);
    }

    @Override
    public void moveCameraVerticallyStarted(MoveCameraVerticallyStartEvent event) {
        worldRenderer.setFixedCamera(false);
        worldRenderer.setMovingCamera(true);
        // The y target is the middle of the requested vertical level: level times the interior or
        // exterior screen height, plus half of SCREEN_HEIGHT_WORLD. Level 2 ends at 2 times that
        // height plus the half height. The callback also receives the level.
        Tween tween = Tween.to(worldRenderer.getMovingCameraLocation(), CameraLocationAccessor.CAMERA_LOCATION_Y,
                event.getTime())
                .target(
                        event.getLevel()
                                * (world.getStages().get(currentStage).interior ? WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR
                                : WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR)
                                + WorldRenderer.SCREEN_HEIGHT_WORLD / 2f)
                .ease(Quad.INOUT).setCallback(new MoveCameraEndedTweenCallback(this, worldRenderer, event.getLevel())).start(tweenManager);
        addTween(TweenTypeName.CAMERA_MOVEMENT, tween);
    }

    @Override
    public void fixCamera(FixCameraEvent event) {
        worldRenderer.setMovingCamera(false);
        worldRenderer.setMovingCameraLocation(null);
        worldRenderer.setFixedCamera(true);
        worldRenderer.setFixedCameraLocation(event.getX(), event.getVerticalLevel());
    }

    @Override
    public void setCursorVisibility(SetCursorVisibilityEvent event) {
        // Cursor capture is applied only on desktop; other application types ignore the event. A
        // hidden cursor means the cursor is caught.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Gdx.input.setCursorCatched(!event.isVisible());
        }
    }

    @Override
    public void showOnly(ShowOnlyEvent event) {
        worldRenderer.showOnly(event.getEntities());
    }

    @Override
    public void askFontOption(AskFontOptionEvent event) {
        // The waiting flag is set and any open option browsing is cleared before the
        // "ask_font_option" dialog is shown as a standalone action for the player.
        setWaitingFontConfirmation(true);
        clearCurrentDialogBalloonAndOptions();
        Action showDialogAction = new ShowDialogAction(getPlayerCharacter(),
                null, world.getDialogByName("ask_font_option", false),
                true, world.getVariables(), null, null);
        showDialogAction.setAssetManager(game.getAssetManager());
        actionManager.addAction(showDialogAction);
        showDialogAction.start();
    }

    @Override
    public void setDialogTailProperties(SetDialogTailPropertiesEvent event) {
        // A given location becomes the world and screen anchor of the event action's entity, which
        // must be a Character for the casts. Without a location, the player gets the 92%-of-height
        // anchor used in updateDialogAnchors, even when the action's entity is someone else.
        if (event.getLocation() != null) {
            ((Character) event.getAction().getEntity())
                    .setScreenDialogAnchor(worldToScreenLocation(event
                            .getLocation()));
            ((Character) event.getAction().getEntity())
                    .setWorldDialogAnchor(event.getLocation());
        } else {
            Vector2 playerLocation = getPlayerCharacter().getWorldLocation();
            Vector2 maxVisiblePlayerWorldLocation = new Vector2(
                    playerLocation.x,
                    playerLocation.y
                            + getPlayerCharacter().getHeight()
                            * 0.92f);
            getPlayerCharacter()
                    .setScreenDialogAnchor(worldToScreenLocation(maxVisiblePlayerWorldLocation));
            getPlayerCharacter().setWorldDialogAnchor(
                    maxVisiblePlayerWorldLocation);
        }
        // A rotation of -1 means none was given, and the tail falls back to 90 degrees.
        if (event.getRotation() != -1) {
            ((Character) event.getAction().getEntity())
                    .setDialogTailRotation(event.getRotation());
        } else {
            ((Character) event.getAction().getEntity())
                    .setDialogTailRotation(90f);
        }
    }

    /**
     * Clears the dialog and the inventory, then fades the world out over 1 second while stopping
     * music and all sounds. After 1.5 seconds, it disposes the renderer and opens the menu.
     */
    public void backToMenu() {
        clearCurrentDialogBalloonAndOptions();
        hideInventory();
        worldRenderer.setFading(true);
        worldRenderer.fadeOut(WorldRenderer.WORLD_TO_MENU_FADE_COLOR,
                1f);
        AudioManager.stopMusic(AudioManager.BACK_TO_MENU_SOUND_FADE_TIME);
        AudioManager.stopAllSounds();
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                worldRenderer.dispose();
                game.setScreen(new MenuScreen(game, true, false));
            }
        }, 1.5f);
    }

    /**
     * The world is always saved. Only with mustShowDialog is the SAVE interaction dialog shown,
     * and that dialog is looked up without entity names.
     */
    public void saveGame(boolean mustShowDialog) {
        world.save();
        if (mustShowDialog) {
            clearCurrentDialogBalloonAndOptions();
            Action showDialogAction = new ShowDialogAction(getPlayerCharacter(),
                    null, world.getDialog(InteractionName.SAVE.toString(),
                    null, null, world.getVariables()), true,
                    world.getVariables(), null, null);
            showDialogAction.setAssetManager(game.getAssetManager());
            actionManager.addAction(showDialogAction);
            showDialogAction.start();
        }
    }

    public void fadeIn() {
        // The fade runs as an action for the player, so it goes through the ActionManager like any
        // other action and lasts 0.5 seconds.
        Action fadeInScreenAction = new FadeInScreenAction(getPlayerCharacter(),
                WorldRenderer.WORLD_TO_WORLD_FADE_COLOR,
                0.5f);
        actionManager.addAction(fadeInScreenAction);
        fadeInScreenAction.start();
    }

    /**
     * Option browsing is cleared before the "font_confirmation" sequence is looked up, even if the
     * sequence does not exist.
     */
    public void showFontConfirmationDialog() {
        clearCurrentDialogBalloonAndOptions();
        Sequence showFontConfirmation = world.getSequenceByName("font_confirmation");
        if (showFontConfirmation != null) {
            List<Action> actions = new ArrayList<Action>();
            for (SequenceComponent sequenceComponent : showFontConfirmation.getComponents()) {
                actions.add(sequenceComponent.getActionSequence(world,
                        sequenceComponent.mustTriggerSignal()));
            }
            for (Action action : actions) {
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    public boolean isFading() {
        return worldRenderer.isFading();
    }

    public boolean isPlayingSequence() {
        return playingSequence;
    }

    public void addStageChangeListener(PropertyChangeListener stageListener) {
        listeners.add(stageListener);
    }

    /**
     * Refreshes the current stage's entities when the new stage is the player's. Both callers here
     * pass currentStage as newStage, so the refresh runs on every call. Each listener then gets a
     * "currentStage" change sent directly, even when old and new are equal. Dialog anchors are
     * recomputed only when a character other than the player moved.
     */
    private void notifyListeners(String characterName, String oldStage,
                                 String newStage) {
        if (currentStage.equals(newStage)) {
            world.updateWorldEntities(-1, newStage, true);
        }
        for (PropertyChangeListener listener : listeners) {
            listener.propertyChange(new PropertyChangeEvent(this,
                    "currentStage", oldStage, newStage));
        }
        if (!characterName.equals("agatha")) {
            updateDialogAnchors();
        }
    }

    @Override
    public void stageChanged(StageChangeEvent event) {
        String oldStage = event.getFrom();
        String newStage = event.getTo();
        String characterName = event.getAction().getEntity().getName();
        // currentStage is updated before the vertical level because the level uses the new stage's
        // interior flag. The stage change is then saved right away.
        if (characterName.equals("agatha")) {
            currentStage = newStage;
            worldRenderer
                    .setVerticalLevel((int) Math
                            .floor(getPlayerCharacter()
                                    .getWorldLocation().y
                                    / (world.getStages().get(currentStage).interior ? WorldRenderer.SCREEN_HEIGHT_WORLD_INTERIOR
                                    : WorldRenderer.SCREEN_HEIGHT_WORLD_EXTERIOR)));
            saveGame(false);
        }
        // The stage passed on is currentStage, not the event's target, so for another character
        // the listeners receive the player's stage as the new value.
        notifyListeners(characterName, oldStage, currentStage);
    }

    @Override
    public void playerLocationChanged(PlayerLocationChangeEvent event) {
        updateDialogAnchors();
        // The box is only rebuilt while one exists, that is, from updateItemToBeUsedBoundingBox
        // until clearOngoingInteraction.
        if (itemToBeUsedBoundingBox != null) {
            updateItemToBeUsedBoundingBox();
        }
    }

    @Override
    public void destinationReached(DestinationReachedEvent event) {
        clearOngoingInteraction();
    }

    @Override
    public void dialogOptionToSelect(DialogOptionToSelectEvent event) {
        // The new options go on top of the stack, so nested option menus stack and a back option
        // returns to the set beneath.
        currentDialogOptions.push(event.getDialogOptions());
        // With no balloon showing, a synthetic DialogTextDisplayedEvent is run through the status
        // triggers so instigator and participant switch animation as if text had just been shown.
        if (currentDialogBalloon == null) {
            handleAnimationChangeByDialogEvent(new DialogTextDisplayedEvent(
                    event.getAction(), event.getDialogOptions().getChatInstigator(),
                    event.getDialogOptions().getChatParticipant()));
        }
        setNextDialogOption();
    }

    @Override
    public void dialogChanged(DialogChangeEvent event) {
        if (event.getDialogBalloon() != null) {
            if (currentDialogOptions != null) {
                // The arrow tween belongs to the previous balloon, so it is killed before the
                // balloon is swapped.
                removeTweens(TweenTypeName.DIALOG_ARROWS_MOVEMENT);
            }
            clearOngoingInteraction();
            currentDialogBalloon = event.getDialogBalloon();
        } else if (event.isEndOfThread() && event.getDialog().getBranch() == null) {
            clearCurrentDialogBalloonAndOptions();
        } else if (!event.isEndOfThread() && (event.getDialog() != null)) {
            Action dialogAction = new ShowDialogAction(event.getChatInstigator(),
                    event.getChatParticipant(), event.getDialog(), false,
                    world.getVariables(), null, null);
            dialogAction.setAssetManager(game.getAssetManager());
            actionManager.addAction(dialogAction);
            dialogAction.start();
        } else if (event.getDialog() != null && event.getDialog().getBranch() != null) {
            clearCurrentDialogBalloonAndOptions();
            // The branch dialog brings its own instigator and participant, looked up by name. The
            // ideas to resume at come from the dialog that branched. The dialog that branched is
            // still running and finishes after this, so the branch is flagged as from a sequence,
            // which keeps addAction from stopping it and the rest of its chain.
            Dialog branchDialog = world.getDialogByName(event.getDialog().getBranch(), true);
            if (branchDialog != null) {
                Action dialogAction = new ShowDialogAction(
                        world.getCharacters().get(branchDialog.getInstigator()),
                        world.getCharacters().get(branchDialog.getParticipant()),
                        branchDialog, false, world.getVariables(),
                        event.getDialog().getBranchNextIdea(),
                        event.getDialog().getBranchNextSafeIdea());
                dialogAction.setAssetManager(game.getAssetManager());
                dialogAction.setFromSequence(true);
                actionManager.addAction(dialogAction);
                dialogAction.start();
            }
        } else {
            setNextDialogOption();
        }
    }

    @Override
    public void fadeInScreenStarted(FadeInScreenStartEvent event) {
        worldRenderer.setFading(true);
        worldRenderer.fadeIn(event.getColor(), event.getDuration());
    }

    @Override
    public void fadeInScreenEnded(FadeInScreenEndEvent event) {
        worldRenderer.setFading(false);
    }

    /**
     * Starting a fade-out drops the icons and any dialog choice, so neither is drawn over the
     * fade.
     */
    @Override
    public void fadeOutScreenStarted(FadeOutScreenStartEvent event) {
        clearCurrentInteractionIcons();
        clearCurrentDialogBalloonAndOptions();
        worldRenderer.setFading(true);
        worldRenderer.fadeOut(event.getColor(), event.getDuration());
    }

    @Override
    public void fadeOutScreenEnded(FadeOutScreenEndEvent event) {
        // During a transition, the fading flag stays set after the fade-out, so the screen counts
        // as fading until the following fade-in ends.
        if (!event.isInTransition()) {
            worldRenderer.setFading(false);
        }
    }

    @Override
    public void dialogTextStartedAppearing(DialogTextStartAppearingEvent event) {
        handleAnimationChangeByDialogEvent(event);
    }

    @Override
    public void dialogTextDisplayed(DialogTextDisplayedEvent event) {
        handleAnimationChangeByDialogEvent(event);
    }

    @Override
    public void dialogFinished(DialogFinishedEvent event) {
        handleAnimationChangeByDialogEvent(event);
        // A finished dialog clears the inventory's item selection while the inventory is open.
        if (showInventory) {
            getInventory().cleanItemSelection();
        }
    }

    /**
     * Switches character statuses for a dialog event, and does nothing while the inventory is
     * shown. Triggers match when their name equals the event's class simple name, for example
     * "DialogFinishedEvent", and the world variables meet their conditions. The speaker's statuses
     * are checked first. A self trigger changes the speaker, and any other trigger puts the
     * listener into that status name. Then the listener's own non-self triggers apply. Later
     * matches overwrite earlier ones, so the last matching status wins.
     */
    private void handleAnimationChangeByDialogEvent(DialogEvent event) {
        if (!showingInventory()) {
            // Any interaction icons are removed on every dialog event outside the inventory.
            if (currentInteractionIcons != null) {
                currentInteractionIcons.clear();
            }
            if (event.getSpeakingCharacter().getStatusList() != null) {
                for (EntityStatus status : event.getSpeakingCharacter()
                        .getStatusList()) {
                    for (TriggerEvent triggerEvent : status.getTriggerEvents()) {
                        if (triggerEvent.getName().equals(
                                event.getClass().getSimpleName())
                                && world.matchesConditions(triggerEvent
                                .getConditions())) {
                            if (triggerEvent.isSelf()
                                    && !event.getSpeakingCharacter()
                                    .ignoreDialogStatusChange()) {
                                event.getSpeakingCharacter().setStatus(
                                        status.getName());
                            } else if (!triggerEvent.isSelf()
                                    && event.getListeningCharacter() != null
                                    && event.getListeningCharacter()
                                    .getStatusList() != null
                                    && !event.getListeningCharacter()
                                    .ignoreDialogStatusChange()) {
                                event.getListeningCharacter().setStatus(
                                        status.getName());
                            }
                        }
                    }
                }
            }
            if (event.getListeningCharacter() != null
                    && event.getListeningCharacter().getStatusList() != null
                    && !event.getListeningCharacter()
                    .ignoreDialogStatusChange()) {
                for (EntityStatus status : event.getListeningCharacter()
                        .getStatusList()) {
                    for (TriggerEvent triggerEvent : status.getTriggerEvents()) {
                        if (triggerEvent.getName().equals(
                                event.getClass().getSimpleName())
                                && world.matchesConditions(triggerEvent
                                .getConditions())
                                && !triggerEvent.isSelf()) {
                            event.getListeningCharacter().setStatus(
                                    status.getName());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void entityStatusChanged(EntityStatusChangeEvent event) {
        // Only status changes of doors, reported by a CHANGE_ENTITY_STATUS action, touch
        // navigation. "open" unblocks the door's node and cell and disables interaction. "closed"
        // and "locked" block them and enable interaction. Any other status blocks them and leaves
        // interactivity unchanged.
        BaseEntity entity = event.getAction().getEntity();
        ActionType actionType = event.getAction().getActionType();
        if (entity instanceof Item) {
            Item item = (Item) entity;
            if (actionType.equals(ActionType.CHANGE_ENTITY_STATUS)) {
                if (item.isDoor()) {
                    String blockingNodeName = item.getBlockingNode();
                    String blockingCellName = item.getBlockingCell();
                    if (blockingNodeName != null) {
                        boolean blocked = true;
                        // Statuses are compared with the lowercase enum names, so item statuses
                        // must be stored in lowercase to match.
                        if (item.getStatus().equals(ItemStatusName.OPEN.toString().toLowerCase())) {
                            item.setInteractivityEnabled(false);
                            blocked = false;
                        } else if (item.getStatus().equals(ItemStatusName.CLOSED.toString().toLowerCase())
                                || item.getStatus().equals(ItemStatusName.LOCKED.toString().toLowerCase())) {
                            item.setInteractivityEnabled(true);
                        }
                        // The node and the cell are looked up in the current stage's mesh, so the
                        // door must be on the player's stage, and a door with a blocking node
                        // needs a blocking cell there too.
                        world.getStages().get(currentStage).getNavigationMesh()
                                .getNodes().get(blockingNodeName)
                                .setBlocked(blocked);
                        world.getStages().get(currentStage).getNavigationMesh()
                                .getCells().get(blockingCellName)
                                .setBlocked(blocked);
                    }
                }
            }
        }
    }

    @Override
    public void sequenceStarted() {
        playingSequence = true;
    }

    @Override
    public void sequenceFinished() {
        playingSequence = false;
    }

    /**
     * sequenceStarted runs once for each signalling component that built any action. The flag
     * stays set until sequenceFinished.
     */
    @Override
    public void sequenceStart(SequenceStartEvent event) {
        Sequence triggeredSequence = world.getSequenceByName(event
                .getSequenceName());
        List<Action> actions = new ArrayList<Action>();
        if (triggeredSequence != null) {
            for (SequenceComponent sequenceComponent : triggeredSequence
                    .getComponents()) {
                // getActionSequence must not return null here, because its action list is read
                // directly.
                ActionSequence actionSequence = sequenceComponent.getActionSequence(world,
                        sequenceComponent.mustTriggerSignal());
                if (sequenceComponent.mustTriggerSignal() && !actionSequence.getActionList().isEmpty()) {
                    sequenceStarted();
                }
                // Every component's sequence is registered and started, even one with no actions;
                // only the playing flag depends on the action list being non-empty.
                actions.add(actionSequence);
            }
        }
        if (!actions.isEmpty()) {
            for (Action action : actions) {
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    @Override
    public void showInventory(ShowInventoryEvent event) {
        showInventory(false);
    }

    @Override
    public void hideInventory(HideInventoryEvent event) {
        hideInventory();
    }

    public void updateMouseLocation(int x, int y) {
        cursorLocation.x = x;
        cursorLocation.y = y;
    }

    public Vector2 getCursorLocation() {
        return cursorLocation;
    }

    public boolean mustWearHabit() {
        // The Boolean is unboxed on return, so "mustWelcomeAnimals" must exist in the world
        // variables.
        return world.getVariables().get("mustWelcomeAnimals");
    }

    public void wearHabit() {
        // Stopping the player and resetting it to IDLE first gives the habit sequence a still
        // character to animate.
        actionManager.stopAction(getPlayerCharacter(), ActionType.ANY);
        getPlayerCharacter().setStatus(CharacterStatusName.IDLE.toString());
        // There is no null check, so the world must define "agatha_wears_habit_for_ritual" before
        // this is called.
        Sequence wearHabit = world.getSequenceByName("agatha_wears_habit_for_ritual");
        List<SequenceComponent> sequenceComponents = wearHabit.getComponents();
        List<Action> actions = new ArrayList<Action>();
        for (SequenceComponent sequenceComponent : sequenceComponents) {
            actions.add(sequenceComponent.getActionSequence(world,
                    sequenceComponent.mustTriggerSignal()));
        }
        if (!actions.isEmpty()) {
            for (Action action : actions) {
                if (action instanceof ActionSequence) {
                    actionManager.addActionSequence((ActionSequence) action);
                } else {
                    actionManager.addAction(action);
                }
                action.start();
            }
        }
    }

    public Agatha getGame() {
        return game;
    }
}
