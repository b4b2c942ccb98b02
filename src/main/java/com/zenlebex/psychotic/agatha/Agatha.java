/*
 * Entry game class driven by libGDX: a platform launcher constructs it with a GamePlatformServices
 * implementation, and the framework then calls create, pause, resume and dispose in turn. create
 * loads saved preferences, menu textures and sounds, then shows the splash screen. pause saves
 * preferences and switches music off, and resume switches it back on only if pause did. The public
 * static fields act as build-time switches and shared settings that can be read without an
 * instance.
 */
package com.zenlebex.psychotic.agatha;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.screens.SplashScreen;
import com.zenlebex.psychotic.agatha.services.GamePlatformServices;
import com.zenlebex.psychotic.agatha.world.StageName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The game's main class.
 *
 */
public class Agatha extends Game {

    /**
     * Evaluated when the class is initialised, giving the form 3.yyyyMMdd.0 with the date the
     * process started rather than a fixed release value.
     */
    public static final String GAME_VERSION_NUMBER = "3." + new SimpleDateFormat("yyyyMMdd")
            .format(Calendar.getInstance().getTime()) + ".0";
    public static final String GAME_VERSION_LABEL = "TEST VERSION";
    public static final boolean DEBUGGING = false;
    /**
     * Start in the stage set by this name.
     */
    public static final String DEBUGGING_STAGE_NAME = StageName.STREET_4.toString().toLowerCase();
    public static final boolean DEBUGGING_STAGE = false;
    /**
     * Display model positions
     */
    public static boolean DEBUGGING_ENTITIES;
    public static boolean DEBUGGING_Z_DEPTH;
    /**
     * Start in this orientation.
     *
     * @see #DEBUGGING_NAVIGATION_NODE
     */
    public static final String DEBUGGING_ORIENTATION = "SE";
    public static final boolean DEBUGGING_INVENTORY = false;
    public static boolean DEBUGGING_NAVIGATION;
    /**
     * Start in this navigation node, in the stage set by {@link #DEBUGGING_STAGE_NAME}.
     */
    public static final String DEBUGGING_NAVIGATION_NODE = "node1";
    /**
     * Speeds up movement.
     */
    public static boolean DEBUGGING_FAST_SPEED;
    public static boolean DEBUGGING_SKIP_DIALOG;
    public static final boolean DEBUGGING_SHOW_FPS = false;
    public static final boolean DEBUGGING_LOAD_SAVED_GAME = false;
    public static final boolean DEBUGGING_SKIP_TUTORIAL = false;
    public static final boolean DEBUGGING_SKIP_CUTSCENES = false;
    public static final boolean DEBUGGING_DIALOGS = false;
    public static final boolean DEBUGGING_SKIP_INTRO = false;
    public static final boolean SHOW_VERSION_LABEL = false;
    public static final boolean SHOW_LOADING_SAW = false;
    /**
     * Encodes the saved game data.
     */
    public static final boolean ENCODE_SAVE_DATA = true;
    public static final boolean SHADERS_ENABLED = false;
    /**
     * This will enable/disable Achievements (games services feature).
     */
    public static final boolean ACHIEVEMENTS_ENABLED = true;
    public static final boolean DEBUGGING_ACHIEVEMENTS = DEBUGGING && false;
    /** Force the non-panoramic mode. */
    public static boolean NON_PANORAMIC_MODE_FORCED = false;
    public static boolean SOUND_ENABLED = true;
    public static boolean MUSIC_ENABLED = true;
    public static boolean UPDATE_DIALOGS_FILE = DEBUGGING && false;
    public static GamePlatformServices gamePlatformServices;
    protected boolean paused;
    /**
     * True only between a pause that turned music off and the next resume.
     */
    protected boolean shouldResumeMusic;
    private AssetManager assetManager;

    public Agatha(GamePlatformServices gamePlatformServices) {
        Locale.setDefault(Locale.ROOT); // Use a fixed locale regardless of the device's settings
        assetManager = new AssetManager();
        // Kept static so code without a reference to this game can reach the services; each
        // construction overwrites it.
        Agatha.gamePlatformServices = gamePlatformServices;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    @Override
    public void create() {
        // Preferences load before the splash screen is created, so that screen starts with the
        // saved settings.
        GameSettings.loadPreferences();
        assetManager.loadMenuTextures();
        AudioManager.loadSounds();
        // Stops the Android back key from closing the app, so screens can handle it themselves.
        Gdx.input.setCatchBackKey(true);
        setScreen(new SplashScreen(this));
        // Automatic sign-in happens only on iOS.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            gamePlatformServices.signIn();
        }
    }

    @Override
    public void pause() {
        paused = true;
        // The flag is set before forwarding to the current screen, so that screen already sees
        // isPaused as true.
        super.pause();
        GameSettings.savePreferences();
        // shouldResumeMusic records that the toggle made here must be undone by resume.
        if (MUSIC_ENABLED) {
            AudioManager.toggleMusicEnabled();
            shouldResumeMusic = true;
        }
    }

    @Override
    public void resume() {
        paused = false;
        super.resume();
        // Undoes the pause toggle once; clearing the flag makes a repeated resume leave music
        // alone.
        if (shouldResumeMusic) {
            AudioManager.toggleMusicEnabled();
            shouldResumeMusic = false;
        }
    }

    @Override
    public void dispose() {
        assetManager.dispose();
        AudioManager.disposeAllAudio();
    }

    public boolean isPaused() {
        return paused;
    }
}
