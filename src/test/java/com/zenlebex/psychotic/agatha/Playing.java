package com.zenlebex.psychotic.agatha;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.actions.SequenceAlternatives;
import com.zenlebex.psychotic.agatha.actions.events.SequenceStartEvent;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.DialogBalloon;
import com.zenlebex.psychotic.agatha.entities.InteractionIcon;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.inventory.Inventory;
import com.zenlebex.psychotic.agatha.screens.GameScreen;
import com.zenlebex.psychotic.agatha.services.GamePlatformServices;
import com.zenlebex.psychotic.agatha.world.World;
import com.zenlebex.psychotic.agatha.world.WorldController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

/**
 * The game in a 1280x720 headless window, driven through the input processor its screen installs,
 * with mock sounds, music and platform services; play opens a real GameScreen on the world's data.
 * A save found at the start is put aside and back.
 */
public class Playing {

    public final GamePlatformServices services = mock(GamePlatformServices.class);
    public final Map<String, Sound> sounds = new HashMap<>();
    public final Map<String, Music> music = new HashMap<>();
    public Agatha game;
    public GameScreen screen;
    public WorldController controller;
    public World world;
    public InputProcessor input;
    private Graphics graphics;
    private Input gdxInput;
    private Audio audio;
    private final FileHandle keptSave = new FileHandle(new File(System.getProperty("java.io.tmpdir"), "agatha-play-kept-save"));

    public Playing() {
        Headless.start();
        moveFiles(Gdx.files.local("save"), keptSave);
        graphics = Gdx.graphics;
        gdxInput = Gdx.input;
        audio = Gdx.audio;
        Gdx.graphics = spy(graphics);
        doReturn(1280).when(Gdx.graphics).getWidth();
        doReturn(720).when(Gdx.graphics).getHeight();
        Gdx.input = spy(gdxInput);
        doAnswer(call -> input = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newSound(any())).thenAnswer(call -> sounds.computeIfAbsent(((FileHandle) call.getArgument(0)).nameWithoutExtension(), name -> mock(Sound.class)));
        when(Gdx.audio.newMusic(any())).thenAnswer(call -> music.computeIfAbsent(((FileHandle) call.getArgument(0)).nameWithoutExtension(), name -> mock(Music.class)));
        game = new Agatha(services);
        Headless.onAppThread(AudioManager::loadSounds);
    }

    public void stop() {
        Headless.onAppThread(() -> Timer.instance().clear());
        Gdx.graphics = graphics;
        Gdx.input = gdxInput;
        Gdx.audio = audio;
        Agatha.DEBUGGING_SKIP_DIALOG = false;
        GameSettings.currentFont = FontName.PSYCHOTIC;
        Gdx.files.local("save").deleteDirectory();
        moveFiles(keptSave, Gdx.files.local("save"));
    }

    private static void moveFiles(FileHandle from, FileHandle to) {
        for (FileHandle file : from.list())
            file.moveTo(to.child(file.name()));
        from.deleteDirectory();
    }

    /** Opens the game screen, a new game with or without the intro or the saved one, and waits for the stage to show. */
    public Playing play(boolean intro, boolean saved) {
        open(intro, saved);
        if (!intro)
            settle();
        return this;
    }

    /** Opens the game screen as play does, with no frame drawn yet. */
    public void open(boolean intro, boolean saved) {
        Agatha.DEBUGGING_SKIP_DIALOG = !intro;
        Headless.onAppThread(() -> {
            // The menu's textures are loaded when the game starts from it.
            game.getAssetManager().loadMenuTextures();
            game.setScreen(screen = new GameScreen(game, saved));
        });
        Agatha.DEBUGGING_SKIP_DIALOG = false;
        controller = field(screen, "worldController");
        world = field(screen, "world");
    }

    /** Waits until the stage's art has loaded and the fade-in that then starts is over. */
    public void settle() {
        until(() -> !(boolean) field(field(screen, "worldRenderer"), "loading"));
        until(() -> !controller.isFading() && !controller.isPlayingSequence());
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Renders frames on the application thread, so timers run between them, until the condition holds. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        boolean[] done = new boolean[1];
        while (!done[0]) {
            if (System.currentTimeMillis() > end)
                fail("condition not reached");
            Headless.onAppThread(() -> {
                game.getScreen().render(1 / 60f);
                done[0] = condition.getAsBoolean();
            });
        }
    }

    public void frame() {
        until(() -> true);
    }

    /** Runs the sequence given as its component list, started as a dialog or action trigger starts one. */
    public void run(String components) {
        Headless.onAppThread(() -> {
            world.getSequenceAlternatives().put("t", new Json().fromJson(SequenceAlternatives.class,
                    "{sequenceAlternatives:[{sequence:[" + components + "]}]}"));
            controller.sequenceStart(new SequenceStartEvent(null, "t"));
        });
    }

    /** Taps a point given in world units, at its place on screen. */
    public void tap(float x, float y) {
        Vector2 at = controller.worldToScreenLocation(new Vector2(x, y));
        tapScreen(at.x, at.y);
    }

    /** Taps a point of the window with y from the bottom, as balloons are laid out. */
    public void tapScreen(float x, float y) {
        Headless.onAppThread(() -> input.touchUp((int) x, 720 - (int) y, 0, 0));
    }

    public void escape() {
        Headless.onAppThread(() -> input.keyDown(Input.Keys.ESCAPE));
    }

    public static Vector2 centre(Polygon box) {
        Vector2 sum = new Vector2();
        for (Vector2 vertex : box.getVertices())
            sum.add(vertex);
        return sum.scl(0.25f);
    }

    /** Taps the middle of a box of the balloon on screen (balloon, arrows, accept, cancel). */
    public void tapBalloon(String box) {
        Vector2 at = centre(controller.getCurrentDialogBalloon().getBoundingBoxes().get(box));
        tapScreen(at.x, at.y);
    }

    /** Taps the middle of a box of the open backpack (agatha, key, usb, arrows, item slots). */
    public void tapInventory(String box) {
        Vector2 at = centre(inventory().getBoundingBoxes().get(box));
        tap(at.x, at.y);
    }

    /** The item shown in a slot of the backpack page. */
    public Item slot(int index) {
        return inventory().getClickedItem(centre(inventory().getBoundingBoxes().get("item_slot_" + index)));
    }

    public void tapIcon(String interaction) {
        for (InteractionIcon icon : controller.getCurrentInteractionIcons()) {
            if (icon.getName().equals(interaction)) {
                tap(icon.getWorldLocation().x, icon.getWorldLocation().y + icon.getHeight() / 2);
                return;
            }
        }
        fail("no " + interaction + " icon");
    }

    /** Taps the player to open the backpack. */
    public void openInventory() {
        tap(agatha().getWorldLocation().x, agatha().getWorldLocation().y + agatha().getHeight() / 2);
    }

    /** Lets the line finish typing, then taps once and waits for the next balloon, an option or none. */
    public void next() {
        DialogBalloon shown = controller.getCurrentDialogBalloon();
        until(shown::isAllTextDisplayed);
        frame();
        tapScreen(640, 30);
        until(() -> controller.getCurrentDialogBalloon() != shown);
    }

    /** Goes on through lines until none is shown or options or a prompt are. */
    public void tapThrough() {
        while (controller.getCurrentDialogBalloon() != null && !controller.getCurrentDialogBalloon().isAnOption()
                && !controller.getCurrentDialogBalloon().needsConfirmation())
            next();
    }

    public void waitForLine(String key) {
        until(() -> controller.getCurrentDialogBalloon() != null && line(key).equals(text()));
    }

    public String text() {
        DialogBalloon balloon = controller.getCurrentDialogBalloon();
        return balloon == null ? null : field(balloon, "dialogText");
    }

    public Character speaker() {
        return field(controller.getCurrentDialogBalloon(), "speaker");
    }

    public static String line(String key) {
        return LanguageManager.instance.getDialogLine(key);
    }

    public Character agatha() {
        return controller.getPlayerCharacter();
    }

    public Item item(String name) {
        return world.getItems().get(name);
    }

    public Inventory inventory() {
        return controller.getInventory();
    }

    public boolean variable(String name) {
        return world.getVariables().get(name);
    }

    public void assertAt(float x, float y) {
        assertEquals(x, agatha().getWorldLocation().x, 0.06f);
        assertEquals(y, agatha().getWorldLocation().y, 0.06f);
    }

    /** Puts the candle in the backpack and the player in the church at its entrance. */
    public void candleInChurch() {
        run("{sequenceActionList:[{entity:agatha,actionType:ADD_TO_INVENTORY,attributeMap:{itemName:candle}},"
                + "{entity:agatha,actionType:CHANGE_CHARACTER_STAGE,attributeMap:{newStage:church,spawnNode:entrance,spawnOrientation:E}}]}");
        until(() -> controller.getCurrentStage().equals("church"));
        settle();
    }

    /** Opens the backpack (its tutorial already seen), selects the item in slot 0 and closes it on the player's part. */
    public void armFirstItem() {
        world.getVariables().put("inventoryTutorialShown", true);
        openInventory();
        tapInventory("item_slot_0");
        tapInventory(Inventory.INVENTORY_AGATHA);
    }
}
